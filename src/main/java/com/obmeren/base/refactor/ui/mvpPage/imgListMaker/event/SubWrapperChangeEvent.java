/*
 * Pairs a change kind with the SubImgDaoEntityWrapper it applies to. Instances come only from
 * create, but both public fields can be reassigned afterwards.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event;

import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.SubImgDaoEntityWrapper;

public class SubWrapperChangeEvent {

    public SubChangeType type;
    public SubImgDaoEntityWrapper wrapper;

    public static SubWrapperChangeEvent create(SubChangeType type, SubImgDaoEntityWrapper wrapper) {
        return new SubWrapperChangeEvent(type, wrapper);
    }

    private SubWrapperChangeEvent(SubChangeType type, SubImgDaoEntityWrapper wrapper) {
        this.type = type;
        this.wrapper = wrapper;
    }
}
