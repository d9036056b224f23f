/*
 * Plain mutable container that groups a MainItemFloderAdapter row holder, the FloderDaoEntity it
 * goes with and a Rect so the three travel as one value; the constructor sets all of them and each
 * getter and setter stores or returns the reference with no checks.
 */
package com.obmeren.base.ui.adapter.MainAdapterTouchMove;

import android.graphics.Rect;

import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.ui.adapter.MainItemFloderAdapter;

public class FloderItemInfoHolder {

    private MainItemFloderAdapter.ViewHolder viewHolder;
    private FloderDaoEntity floderDaoEntity;
    /**
     * Held by reference, so later edits the caller makes to this Rect are seen through getRect.
     */
    private Rect rect;

    public FloderItemInfoHolder(MainItemFloderAdapter.ViewHolder viewHolder, FloderDaoEntity floderDaoEntity, Rect rect) {
        this.viewHolder = viewHolder;
        this.floderDaoEntity = floderDaoEntity;
        this.rect = rect;
    }

    public MainItemFloderAdapter.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(MainItemFloderAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public FloderDaoEntity getFloderDaoEntity() {
        return floderDaoEntity;
    }

    public void setFloderDaoEntity(FloderDaoEntity floderDaoEntity) {
        this.floderDaoEntity = floderDaoEntity;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
