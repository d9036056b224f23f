/*
 * Creates the holders for the long-image list. Every position returns the same item layout id as
 * its view type, and onCreateViewHolder inflates that id into an Img2PiiicHolder.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base.BaseHolder;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base.BaseImgListMakerAdapter;

public class Img2PiiicAdapter extends BaseImgListMakerAdapter {
    private LayoutInflater mLayoutInflater;

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for all later rows.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new Img2PiiicHolder(mLayoutInflater.inflate(viewType, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_pdfmaker_img2piiic;
    }
}
