/*
 * Carries one change to a single page of a maker's list, as a SubChangeType together with that
 * page's ImgDaoEntityWrapper.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.event;

import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event.SubChangeType;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;

/**
 * Pairs a change kind with the page wrapper it concerns; posted on EventBus when an editor has
 * changed one page of the list.
 */
public class WrapperChangeEvent {

    public SubChangeType type;
    /**
     * The wrapper is stored as given, so a listener sees the same page object the editor changed.
     */
    public ImgDaoEntityWrapper wrapper;

    /**
     * The constructor is private, so every event is built here.
     */
    public static WrapperChangeEvent create(SubChangeType type, ImgDaoEntityWrapper wrapper) {
        return new WrapperChangeEvent(type, wrapper);
    }

    private WrapperChangeEvent(SubChangeType type, ImgDaoEntityWrapper wrapper) {
        this.type = type;
        this.wrapper = wrapper;
    }
}
