/*
 * Lets the user edit recognised card fields in a RecyclerView, with two EditTexts per
 * OcrCardItemEntity, and writes each edit back into the list objects that getList returns. Each
 * bind colours the first field, fills both fields, tags them with the row position and registers
 * the adapter as their text watcher. onTextChanged ignores its arguments; it uses the
 * RecyclerView's focused view to find the field and row that changed. A focus change on the
 * item-string field records it as the field in use, which getEtOperating returns, and onDestroy
 * drops the list, inflater and RecyclerView references.
 */
package com.obmeren.base.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;

import java.util.List;

public class OcrCardAdapter extends RecyclerView.Adapter<OcrCardAdapter.CardHolder>
        implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * onTextChanged searches this view for the focused field; onDestroy sets it to null.
     */
    private RecyclerView mRvView;
    private LayoutInflater mInflater;
    private List<OcrCardItemEntity> mList;
    /**
     * The last EditText that gained focus; within this class only the item-string field reports
     * focus, so it stays null until one does.
     */
    private EditText mEtOperating;

    public OcrCardAdapter(RecyclerView recyclerView) {
        this.mRvView = recyclerView;
    }

    public void setData(List<OcrCardItemEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public EditText getEtOperating() {
        return mEtOperating;
    }

    public List<OcrCardItemEntity> getList() {
        return mList;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mInflater.inflate(R.layout.item_ocrcard, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        OcrCardItemEntity cardOcrEntity = mList.get(position);
        // An item equal to exactly "NO" is drawn in red and any other value, null included, in
        // gray; the colour is set on every bind because a recycled row keeps the colour of its
        // previous row.
        if ("NO".equals(cardOcrEntity.getItem())) {
            holder.etItem.setTextColor(ContextCompat.getColor(SDAppLication.getAppContext(), R.color.useRed));
        } else {
            holder.etItem.setTextColor(ContextCompat.getColor(SDAppLication.getAppContext(), R.color.textGrayColor));
        }

        holder.etItem.setText(cardOcrEntity.getItem());
        holder.etItemStr.setText(cardOcrEntity.getItemstring());

        holder.etItem.addTextChangedListener(this);
        holder.etItemStr.addTextChangedListener(this);

        // The tag is the position at bind time; onTextChanged reads it back as the index of the
        // entity to update.
        holder.etItem.setTag(position);
        holder.etItemStr.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // RecyclerView中EditText的重用问题
        View view = mRvView.findFocus();
        // Only the focused EditText is taken as the source of a change; if nothing in the
        // RecyclerView has focus, or the focused view is not an EditText, the edit is not stored.
        if (!(view instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) view;
        String text = editText.getText().toString();
        Integer tag = (Integer) editText.getTag();
        // The field is chosen by view id. Typing in the first field of the row tagged 2 calls
        // setItem on mList.get(2), and the second field calls setItemstring; a focused EditText
        // with any other id changes nothing.
        if (R.id.et_ocrcardact_item == editText.getId()) {
            mList.get(tag).setItem(text);
        } else if (R.id.et_ocrcardact_itemStr == editText.getId()) {
            mList.get(tag).setItemstring(text);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!(v instanceof EditText)) {
            return;
        }
        // getEtOperating returns this field, so callers can find the field being edited.
        mEtOperating = (EditText) v;
    }

    public class CardHolder extends RecyclerView.ViewHolder {

        EditText etItem, etItemStr;

        public CardHolder(View itemView) {
            super(itemView);
            etItem = itemView.findViewById(R.id.et_ocrcardact_item);
            etItemStr = itemView.findViewById(R.id.et_ocrcardact_itemStr);
            // Only this field reports focus to the adapter, so mEtOperating tracks item-string
            // fields alone.
            etItemStr.setOnFocusChangeListener(OcrCardAdapter.this);
        }
    }

    /**
     * Call when the owning screen is finished. Afterwards getItemCount reports zero rows, and the
     * next onCreateViewHolder would create a fresh inflater.
     */
    public void onDestroy() {
        mInflater = null;
        mList = null;
        mRvView = null;
    }
}
