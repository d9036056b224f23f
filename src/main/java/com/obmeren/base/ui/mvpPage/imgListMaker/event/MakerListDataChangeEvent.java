/*
 * Carries one change to a maker's page list from the place that adds pages to whatever listens for
 * it. It holds a SubChangeType and the affected pages.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.event;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event.SubChangeType;

import java.util.List;

/**
 * Pairs a change kind with the pages it concerns; posted on EventBus when pages are added to the
 * list of a maker (PDF, long image) from the camera, album or documents.
 */
public class MakerListDataChangeEvent {

    /**
     * Public and mutable. The list is stored as given and is not copied, so later changes to it
     * show in the event.
     */
    public SubChangeType type;
    public List<ImgDaoEntity> dataList;

    /**
     * The constructor is private, so this is the only way to build an event.
     */
    public static MakerListDataChangeEvent create(SubChangeType type, List<ImgDaoEntity> dataList) {
        return new MakerListDataChangeEvent(type, dataList);
    }

    private MakerListDataChangeEvent(SubChangeType type, List<ImgDaoEntity> dataList) {
        this.type = type;
        this.dataList = dataList;
    }
}
