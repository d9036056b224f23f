/*
 * Callback for a group when a different child becomes checked, saying whether a tap caused it.
 */
package com.obmeren.base.view.checkView;

public interface NavigationCheckGroupViewListener {
    public void selectedCheckView(boolean isUserTouch, NavigationCheckView currentCheckView);
}
