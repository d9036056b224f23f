/*
 * Contract a group child meets so it can be checked and linked to its parent group.
 */
package com.obmeren.base.view.checkView;

public interface NavigationGroupCheckable {
    void setChecked(boolean isChecked);
    boolean isChecked();
    void toggle();
    void registerParent(NavigationCheckGroupView radioGroup);
}
