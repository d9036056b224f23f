/*
 * The kinds of change that a SubWrapperChangeEvent can report.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event;

public enum SubChangeType {
    ADD,
    DEL,
    REFRESH,
    CHANGE
}
