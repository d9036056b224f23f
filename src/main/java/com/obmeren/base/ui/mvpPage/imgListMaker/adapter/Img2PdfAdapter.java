/*
 * Creates the holders for the image-to-PDF page list. Every position uses the same single-page
 * layout id as its view type, and onCreateViewHolder inflates that id into an Img2PdfHolder.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base.BaseHolder;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base.BaseImgListMakerAdapter;

public class Img2PdfAdapter extends BaseImgListMakerAdapter {
    private LayoutInflater mLayoutInflater;

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built lazily from the first parent's context and reused for every later
        // holder.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new Img2PdfHolder(mLayoutInflater.inflate(viewType, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_pdfmaker_single;
    }
}
