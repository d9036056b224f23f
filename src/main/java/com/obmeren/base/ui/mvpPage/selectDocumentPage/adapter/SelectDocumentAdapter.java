/*
 * Drives a two-level list for picking documents, where each group is a project row and each
 * sub-item is an ImgDaoTwoHolder shown as one row with two image cells. Selection lives in the
 * adapter, not in the view holders. Each SubItemViewHolder reports taps back through selectBack,
 * and the adapter updates its ordered set and passes it to the listener. Every rebind reads the
 * set again, so recycled rows show the right state. Group taps turn the expand arrow and send a
 * click report.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter.SelectImgdaoFliter;
import com.obmeren.base.utils.EventClickReportUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectDocumentAdapter extends SecondaryListAdapter<GroupItemViewHolder, SubItemViewHolder> implements SubItemViewHolder.SelectBackListener {
    private List<DataTree<ImgProjDaoEntity, ImgDaoTwoHolder>> dts = new ArrayList<>();
    private Context context;
    private boolean isShowDetailed;
    /**
     * The set is insertion-ordered and deduplicated, so it records the order in which items were
     * selected; deselecting an item and selecting it again moves it to the end.
     */
    private Set<ImgDaoEntity> selectSet = new LinkedHashSet<>();
    private SelectDocumentListener mSelectDocumentListener;
    private SelectImgdaoFliter mFliter;

    public SelectDocumentAdapter(Context context, SelectDocumentListener selectDocumentListener, SelectImgdaoFliter fliterCallback) {
        this.context = context;
        mFliter = fliterCallback;
        mSelectDocumentListener = selectDocumentListener;
        // The config is read once here, so a later change to it is not seen by this adapter.
        isShowDetailed = GKConfigController.getInstance().getLocalConfig().getIsShowDetailed() == 1;
    }

    public void setData(List dts) {
        // The list is stored by reference, not copied.
        this.dts = dts;
        notifyNewData(this.dts);
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selectdocument_imgproj, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selectdocument_img, parent, false);
        return new SubItemViewHolder(view, this, mFliter);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        ((GroupItemViewHolder) holder).bindData(dts.get(groupPosition).getGroupItem());
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subItemPosition) {
        DataTree<ImgProjDaoEntity, ImgDaoTwoHolder> gp = dts.get(groupPosition);
        ImgDaoTwoHolder img2 = gp.getSubItems().get(subItemPosition);

        // When img2 is null, contains(null) is false unless null was ever added, so the empty cell
        // reads as unselected.
        boolean isSelect1 = selectSet.contains(img2.img1);
        boolean isSelect2 = selectSet.contains(img2.img2);

        SubItemViewHolder subHolder = (SubItemViewHolder) holder;
        // The same holder is bound twice, with the fourth argument true for img1 and false for
        // img2.
        subHolder.bindData(img2.img1Index, isShowDetailed, isSelect1, true, img2.img1);
        subHolder.bindData(img2.img2Index, isShowDetailed, isSelect2, false, img2.img2);
    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int subItemPosition) {

    }

    @Override
    public void onGroupItemClick(Boolean expandableArr, GroupItemViewHolder groupHolder, int groupPosition) {
        groupHolder.expandAnim(expandableArr);
        AppItem app = WorkflowController.getInstance().getAppItem();
        if (app != null) {
            AppItem element = WorkflowController.getInstance().getAppItem();
            String options = "NORMAL_OVERVAL_SelectDocumentActivity";
            if (element != null) {
                AppItem last_appItem = WorkflowController.getInstance().getAppItem();
                // The check compares by reference. Any item other than IMG_PDF_PREVIEW reports as
                // its typeStr plus the suffix, so typeStr "X" gives "X_SelectDocumentActivity",
                // while the preview item keeps the default label. With no app item, nothing is
                // reported.
                options = AppItemCreator.IMG_PDF_PREVIEW != last_appItem ? last_appItem.typeStr + "_SelectDocumentActivity" : "NORMAL_OVERVAL_SelectDocumentActivity";
            }
            EventClickReportUtil.getInstance().report(options,"groupitem_click");
        }
    }

    @Override
    public void selectBack(boolean isSelect, ImgDaoEntity imgDaoEntity) {
        // Adding an item already in the set, or removing one that is absent, leaves the set
        // unchanged, but the listener is still called.
        if (isSelect) {
            selectSet.add(imgDaoEntity);
        } else {
            selectSet.remove(imgDaoEntity);
        }
        if (mSelectDocumentListener != null) {
            // The listener gets the adapter's live set, so it sees later changes; getSelectList is
            // the way to take a snapshot.
            mSelectDocumentListener.selectDocument(selectSet);
        }
    }

    /**
     * Returns a copy in the order items were selected.
     */
    public List<ImgDaoEntity> getSelectList() {
        List<ImgDaoEntity> result = new ArrayList<>(selectSet);
        return result;
    }

    public interface SelectDocumentListener {
        void selectDocument(Set<ImgDaoEntity> set);
    }
}
