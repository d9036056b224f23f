/*
 * Shows a single-choice list of PDF page sizes, with each row giving a name, a size text and a
 * check box that mirrors the entity's select flag. setList marks the chosen entry at the start. A
 * click moves the flag from the first selected entity to the clicked one, refreshes just those two
 * rows and reports the choice to the SelectPdfSizeListener; a long click only forwards its entity.
 * Each row stores its entity as the tag of its clickable layout, which is how both handlers find
 * it.
 */
package com.obmeren.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.model.entity.PdfSizeEntity;

import java.util.List;

public class PdfSizeAdapter extends RecyclerView.Adapter<PdfSizeAdapter.Holder>
        implements View.OnClickListener, View.OnLongClickListener {

    private List<PdfSizeEntity> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * The size last chosen, either through setList or by a click; a click also sends it to the
     * listener.
     */
    private PdfSizeEntity mSelectPdfSizeEntity;
    private SelectPdfSizeListener mSelectPdfSizeListener;

    public void setSelectPdfSizeListener(SelectPdfSizeListener selectPdfSizeListener) {
        this.mSelectPdfSizeListener = selectPdfSizeListener;
    }

    public void setList(List<PdfSizeEntity> list, PdfSizeEntity selectPdfSizeEntity) {
        this.mList = list;
        // indexOf compares with equals, so the selection may be a different object equal to an
        // element; that list element is the one flagged. If no element matches (index -1), nothing
        // is flagged and mSelectPdfSizeEntity keeps its previous value.
        int index = mList.indexOf(selectPdfSizeEntity);
        if (index >= 0) {
            mList.get(index).setSelect(true);
            mSelectPdfSizeEntity = selectPdfSizeEntity;
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_pdfsize, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PdfSizeEntity pdfSizeEntity = mList.get(position);
        // The empty-string prefix turns a null name into the text "null" rather than passing null
        // to setText.
        holder.tvTitle.setText("" + pdfSizeEntity.getPdfName());
        // Auto-size entries show a fixed text instead of dimensions; otherwise a width of 21 and a
        // height of 30 display as "21cm x 30cm".
        if (pdfSizeEntity.isAutoSize()) {
            holder.tvInfo.setText("高度自适应，宽度自适应");
        } else {
            holder.tvInfo.setText(pdfSizeEntity.getWidth() + "cm x " + pdfSizeEntity.getHeight() + "cm");
        }
        holder.cbSelect.setChecked(pdfSizeEntity.isSelect());
        // Tagging the clickable layout with the entity lets onClick and onLongClick get it without
        // a position lookup; each rebind replaces the tag on recycled rows.
        holder.mView.setTag(pdfSizeEntity);
    }

    @Override
    public int getItemCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        PdfSizeEntity pdfSizeEntity = (PdfSizeEntity) v.getTag();
        if (pdfSizeEntity == null) {
            return;
        }

        // Clears only the first selected entry and stops, so it relies on at most one being
        // selected. If row 1 is selected and row 3 is clicked, rows 1 and 3 are refreshed.
        // Clicking the row that is already selected clears it and then sets it again.
        for (int i = 0; i < mList.size(); i++) {
            PdfSizeEntity _entity = mList.get(i);
            if (_entity.isSelect()) {
                _entity.setSelect(false);
                notifyItemChanged(i);
                break;
            }
        }

        pdfSizeEntity.setSelect(true);

        // The position is looked up again with indexOf so that only the clicked row is redrawn.
        notifyItemChanged(mList.indexOf(pdfSizeEntity));

        mSelectPdfSizeEntity = pdfSizeEntity;

        if (mSelectPdfSizeListener != null) {
            mSelectPdfSizeListener.selectSize(mSelectPdfSizeEntity);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        PdfSizeEntity pdfSizeEntity = (PdfSizeEntity) v.getTag();
        if (pdfSizeEntity == null) {
            // Returning false leaves the long press unconsumed.
            return false;
        }

        if (mSelectPdfSizeListener != null) {
            mSelectPdfSizeListener.longClick(pdfSizeEntity);
        }

        // Returning true consumes the long press even when no listener is set, so Android does not
        // also fire a click.
        return true;
    }

    /**
     * Gets the confirmed choice from a click and the entity under a long press.
     */
    public interface SelectPdfSizeListener {
        void selectSize(PdfSizeEntity pdfSizeEntity);

        void longClick(PdfSizeEntity pdfSizeEntity);
    }

    public class Holder extends RecyclerView.ViewHolder {
        View mView;
        TextView tvTitle, tvInfo;
        AppCompatCheckBox cbSelect;

        public Holder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.layout_pdfsize);
            tvTitle = itemView.findViewById(R.id.tv_pdfsize_title);
            tvInfo = itemView.findViewById(R.id.tv_pdfsize_info);
            cbSelect = itemView.findViewById(R.id.cb_pdfsize_select);
            // One adapter instance serves as the click and long-click listener for every row.
            mView.setOnClickListener(PdfSizeAdapter.this);
            mView.setOnLongClickListener(PdfSizeAdapter.this);
        }
    }

}
