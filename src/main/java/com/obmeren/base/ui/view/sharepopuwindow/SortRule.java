/*
 * A pinned share target: it matches a resolved activity whose package equals packageName and whose
 * label equals either title.
 */
package com.obmeren.base.ui.view.sharepopuwindow;

public class SortRule {
    public String titleCn;
    public String titleEn;
    public String packageName;

    public SortRule(String packageName, String titleCn, String titleEn) {
        this.packageName = packageName;
        this.titleCn = titleCn;
        this.titleEn = titleEn;

    }
}
