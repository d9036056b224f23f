/*
 * Shows page sizes as selectable text rows in a RecyclerView, where a null entry stands for the
 * custom-size slot and is never drawn as selected. setList marks the starting choice, and a click
 * moves the selected flag to the tapped entry and reports it through SelectPdfSizeListener.
 * Tapping the null slot asks the listener to create a size instead. A long press forwards the
 * entry unless it is both selected and deletable, in which case a toast is shown. Each row's view
 * carries its entity as its tag, which is how the click handlers learn which entry was touched.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.PageSizeTextView;

import java.util.List;

public class PageSizeAdapter extends RecyclerView.Adapter<PageSizeAdapter.Holder> implements View.OnClickListener, View.OnLongClickListener {
    private List<PdfSizeEntity> mList;
    private LayoutInflater mLayoutInflater;
    private PdfSizeEntity mSelectPdfSizeEntity;

    private SelectPdfSizeListener mSelectPdfSizeListener;

    /**
     * The match is found through PdfSizeEntity.equals, so the flag is set on the list's own
     * element, while selectPdf itself is what gets stored. When nothing matches, no flag changes
     * and the stored selection keeps its old value.
     */
    public void setList(List<PdfSizeEntity> list, PdfSizeEntity selectPdf) {
        mList = list;
        int index = mList.indexOf(selectPdf);
        if (index >= 0) {
            mList.get(index).setSelect(true);
            mSelectPdfSizeEntity = selectPdf;
        }
        notifyDataSetChanged();
    }

    public void setSelectPdfSizeListener(SelectPdfSizeListener listener) {
        mSelectPdfSizeListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Built once from the first parent's context and reused for every later row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new Holder(mLayoutInflater.inflate(R.layout.item_pagesize, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PdfSizeEntity pdfSizeEntity = mList.get(position);
        // A null entry is the custom-size slot, so it gets the fixed label and is always
        // unselected.
        if (pdfSizeEntity == null) {
            holder.pageSizeTv.setText("自定义");
            holder.pageSizeTv.setSelect(false);
        } else {
            holder.pageSizeTv.setText(pdfSizeEntity.getPdfName() + "");
            holder.pageSizeTv.setSelect(pdfSizeEntity.isSelect());
        }
        // The tag is the only link from a clicked view back to its entry, and it is null for the
        // custom slot.
        holder.pageSizeTv.setTag(pdfSizeEntity);
        holder.pageSizeTv.setOnClickListener(this);
        holder.pageSizeTv.setOnLongClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        PdfSizeEntity pdfSize = (PdfSizeEntity) v.getTag();
        // Only the first selected entry found is cleared, so this relies on at most one entry
        // carrying the flag.
        if (pdfSize != null) {
            for (int i = 0; i < mList.size(); i++) {
                PdfSizeEntity pdfSizeEntity = mList.get(i);
                if (pdfSizeEntity != null && pdfSizeEntity.isSelect()) {
                    pdfSizeEntity.setSelect(false);
                    notifyItemChanged(i);
                    break;
                }
            }
            pdfSize.setSelect(true);
            int index = mList.indexOf(pdfSize);
            notifyItemChanged(index);
            mSelectPdfSizeEntity = pdfSize;
            // The full refresh redraws every row, which covers the two single-row notifications
            // above.
            notifyDataSetChanged();
            if (mSelectPdfSizeListener != null) {
                mSelectPdfSizeListener.selectSize(mSelectPdfSizeEntity);
            }
        } else if (mSelectPdfSizeListener != null) {
            mSelectPdfSizeListener.createSize();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        PdfSizeEntity sizeEntity = (PdfSizeEntity) v.getTag();
        // Returning false leaves the long press unconsumed for the custom slot.
        if (sizeEntity == null) {
            return false;
        }
        // A selected, deletable size is refused with a toast and is not passed on.
        if (sizeEntity.isSelect() && sizeEntity.isCanDel()) {
            ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.system_size_del_err2));
            return false;
        }
        if (mSelectPdfSizeListener != null) {
            mSelectPdfSizeListener.longClick(sizeEntity);
        }
        return true;
    }


    public class Holder extends RecyclerView.ViewHolder {
        private PageSizeTextView pageSizeTv;

        public Holder(View v) {
            super(v);
            pageSizeTv = (PageSizeTextView) v.findViewById(R.id.tv_page_size);
        }
    }

    /**
     * Callbacks for picking a size, long-pressing a size, and requesting a new custom size.
     */
    public interface SelectPdfSizeListener {
        void selectSize(PdfSizeEntity pdfSizeEntity);

        void longClick(PdfSizeEntity pdfSizeEntity);

        void createSize();
    }
}
