/*
 * Builds, but does not show, a selection popup from a title and a list of strings. One row is
 * inflated per string, and the row equal to selectContent is drawn in the selected color. Every
 * row shares one TextViewClick, which passes the tapped row and its text to ItemSelect. When
 * needChange is set, that listener also keeps all rows so it can move the highlight to the tapped
 * one. The caller shows and closes the returned CustomPopWindow.
 */
package com.obmeren.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;

import java.util.ArrayList;
import java.util.List;

public class MidSelectPopWindow {
    /**
     * The items array is iterated directly, so it must not be null. An empty or null selectContent
     * highlights no row.
     */
    public static CustomPopWindow buildSelectWindow(Activity activity,String title,String [] items,String selectContent,
                                              boolean needChange, ItemSelect itemSelect, CustomPopWindow.ShowStateListener showStateListener){
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View inflate = layoutInflater.inflate(R.layout.window_select, null);

        ((TextView)inflate.findViewById(R.id.tv_midselect_title)).setText(title);
        TextViewClick textViewClick;
        // Only with needChange does the listener get a list and a context, the two things it needs
        // to recolor rows after a tap.
        if(needChange){
            textViewClick = new MidSelectPopWindow.TextViewClick(itemSelect, activity, new ArrayList<TextView>());
        }else{
            textViewClick = new MidSelectPopWindow.TextViewClick(itemSelect);
        }


        LinearLayout containerOperate = (LinearLayout) inflate.findViewById(R.id.layout_midselect_container);

        for (String item:items) {
            TextView itemView = (TextView) layoutInflater.inflate(R.layout.window_select_item,containerOperate,false);
            itemView.setText(item);
            itemView.setOnClickListener(textViewClick);
            // Every row whose text equals selectContent is highlighted, so duplicates are all
            // marked. With items {"A","B"} and selectContent "B", only B starts in the selected
            // color.
            if(!TextUtils.isEmpty(selectContent) && selectContent.equals(item)){
                itemView.setTextColor(ContextCompat.getColor(activity, R.color.selectTextColor));
            }else{
                itemView.setTextColor(ContextCompat.getColor(activity, R.color.textGrayColor));
            }
            containerOperate.addView(itemView);
            // Rows are registered in the same loop that adds them, so the listener's list matches
            // the container's rows.
            if(needChange) {
                textViewClick.addTextView(itemView);
            }
        }


        // The popup is focusable and closes on outside touches. The show-state listener is passed
        // through unchanged.
        return new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(inflate)
                .setAnimationStyle(R.style.anim_popu_copyormove)
                .setShadow(true)
               .setShowStateListener(showStateListener)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();

    }
    /**
     * Listener shared by all rows of one window.
     */
    static class TextViewClick implements  View.OnClickListener{
        ItemSelect itemSelect;
        List<TextView> textViews;
        Context context;
        boolean hasSelectColor;
        /**
         * The one-argument form leaves textViews null and hasSelectColor false. addTextView must
         * only be called on the three-argument form.
         */
        public TextViewClick(ItemSelect itemSelect){
            this.itemSelect = itemSelect;
        }
        public TextViewClick(ItemSelect itemSelect,Context context,List<TextView> textViews){
            this.itemSelect = itemSelect;
            this.hasSelectColor = true;
            this.textViews = textViews;
            this.context = context;
        }
        public void addTextView(TextView textView){
            textViews.add(textView);
        }

        @Override
        public void onClick(View v) {
            // Views that are not TextViews are ignored entirely.
            if(v == null){
                return;
            }
            if(v instanceof TextView){
                TextView textView = (TextView) v;
                if(itemSelect != null){
                    // The callback runs before any recoloring, so at that moment the rows still
                    // show the old highlight.
                    itemSelect.select(textView,textView.getText().toString());
                }
                // Every tracked row goes gray first, then the tapped one is highlighted. Tapping A
                // after B leaves only A highlighted.
                if(hasSelectColor){
                    if(context != null) {
                        int i = ContextCompat.getColor(context, R.color.textGrayColor);
                        for (TextView itemView : textViews) {
                            itemView.setTextColor(i);
                        }
                        textView.setTextColor(ContextCompat.getColor(context, R.color.selectTextColor));
                    }
                }
            }
        }

    }
    public interface ItemSelect{
        void select(TextView textView,String value);
    }
}
