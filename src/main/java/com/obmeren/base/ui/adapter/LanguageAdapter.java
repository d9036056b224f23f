/*
 * Lists language entries, shows the currently selected language's name in a highlight colour and
 * the others in black, and reports taps to a listener. addDatas replaces both the list and the
 * selected name, then refreshes. One adapter instance is the click listener for every row; the
 * tapped row is identified by the LanguageEntity stored as a view tag during binding.
 */
package com.obmeren.base.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.model.entity.LanguageEntity;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> implements View.OnClickListener {

    private List<LanguageEntity> mList = new ArrayList<>();
    private LanguageItemClick mLanguageItemClick;
    private Activity mActivity;
    private String selectLanguage;

    public LanguageAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Clears before adding, so repeated calls replace the rows rather than append to them.
     */
    public void addDatas(List<LanguageEntity> list, String selectedLanguage) {
        selectLanguage = selectedLanguage;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setLanguageItemClick(LanguageItemClick click) {
        mLanguageItemClick = click;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rec_language, viewGroup, false);
        // Every row shares this single listener; which entry was tapped comes from the view's tag,
        // not from the holder position.
        root.setOnClickListener(this);
        return new Holder(root);
    }

    @Override
    public void onBindViewHolder(Holder viewHolder, final int i) {
        final LanguageEntity languageEntity = mList.get(i);
        // Compares with the name passed to addDatas, so addDatas must have run with a non-null
        // name before any bind.
        if (selectLanguage.equals(languageEntity.getName())) {
            // 0xFF00ACC1 is an opaque colour for the selected row; 0xFF000000 is opaque black.
            viewHolder.tv_name.setTextColor(0xFF00ACC1);
        } else {
            viewHolder.tv_name.setTextColor(0xFF000000);
        }
        viewHolder.tv_name.setText(languageEntity.getName());
        viewHolder.item_content.setTag(languageEntity);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Views without a LanguageEntity tag are ignored, as are taps while no listener is set.
        if (null != v.getTag() && v.getTag() instanceof LanguageEntity) {
            if (null != mLanguageItemClick) {
                mLanguageItemClick.selectLanguage((LanguageEntity) v.getTag());
            }
        }
    }

    public interface LanguageItemClick {
        void selectLanguage(LanguageEntity entity);
    }

    class Holder extends RecyclerView.ViewHolder {

        View item_content;
        TextView tv_name;

        public Holder(View itemView) {
            super(itemView);
            item_content = itemView.findViewById(R.id.item_content);
            tv_name = itemView.findViewById(R.id.item_language_tv);
        }
    }

}
