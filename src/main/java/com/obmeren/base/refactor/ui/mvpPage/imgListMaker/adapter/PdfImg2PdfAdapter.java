/*
 * Adapter that builds a PdfImg2PdfHolder for every item from one shared single-page layout. The
 * view type returned is the layout resource id itself, which onCreateViewHolder inflates directly.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obmeren.base.R;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base.PdfBaseHolder;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base.PdfBaseImgListMakerAdapter;

public class PdfImg2PdfAdapter extends PdfBaseImgListMakerAdapter {

    private LayoutInflater mLayoutInflater;

    @Override
    public PdfBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new PdfImg2PdfHolder(mLayoutInflater.inflate(viewType, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, so all rows share one view type and one
        // holder class.
        return R.layout.item_sub_pdfmaker_single;
    }
}
