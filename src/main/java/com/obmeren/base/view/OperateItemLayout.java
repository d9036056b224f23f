/*
 * Builds a white, horizontal row of icon-and-title buttons from a list of OperateItemHoler entries
 * and reports taps to one HolderSelectListener. setItemList inflates a view per entry, stores the
 * entry as that view's tag and indexes the view by its type in mBtnViewMap. onClick reads the tag
 * back and forwards it to the listener. setUnOperate and allOperate work through the same map to
 * dim and disable buttons, so they only reach buttons that setItemList added.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 操作块布局管理类
 */

public class OperateItemLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Type constants that callers can place in OperateItemHoler.type and pass to setUnOperate;
     * this class uses a type only as a map key.
     */
    public static final int Ablum = 0; //相册
    public static final int Operate = 1; //操作台
    public static final int Search = 2; //搜索
    public static final int Recent = 3; //最近添加
    public static final int Recycler = 4; //回收站

    /**
     * Keyed by OperateItemHoler.type; if two entries share a type, the later entry's view replaces
     * the earlier one in the map, so only the later view is reached by setUnOperate and
     * allOperate.
     */
    private Map<Integer, View> mBtnViewMap; //按钮视图

    private LayoutInflater mLayoutInflater;

    private HolderSelectListener mHolderSelectListener;

    private List<OperateItemHoler> itemList;

    public OperateItemLayout(Context context) {
        this(context, null);
    }

    public OperateItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperateItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        mBtnViewMap = new HashMap<>();
    }

    //设置条目点击数据
    public OperateItemLayout setItemList(List<OperateItemHoler> listHolder) {
        // Existing children, spacers included, are removed first so repeated calls don't stack
        // rows. A spacer goes before the first button, between each pair and after the last: three
        // entries give spacer, A, spacer, B, spacer, C, spacer, so four spacers share the free
        // width. An empty list yields just two spacers. Returns this so calls can be chained.
        removeAllViews();
        this.itemList = listHolder;
        addCutLine();
        for (int i = 0; i < listHolder.size(); i++) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(getContext());
            }
            OperateItemHoler item = listHolder.get(i);
            View root = mLayoutInflater.inflate(R.layout.item_mainbase_list, this, false);
            addView(root);
            mBtnViewMap.put(item.type, root);

            ImageView ivImg = root.findViewById(R.id.iv_item_mainbase_list);
            ivImg.setImageResource(item.iconRes);
            TextView tvName = root.findViewById(R.id.tv_item_mainbase_list);
            tvName.setText(item.title);

            // The tag carries the entry back to onClick, which is how the listener learns which
            // button was pressed.
            root.setTag(item);
            root.setOnClickListener(this);
            if (i < listHolder.size() - 1) {
                addCutLine();
            }
        }
        addCutLine();
        return this;
    }

    //设置选择监听
    public OperateItemLayout setHolderSelectListener(HolderSelectListener listener) {
        this.mHolderSelectListener = listener;
        return this;
    }

    //添加间隔线
    private void addCutLine() {
        View ivView = new View(getContext());
        // Zero width and height with weight 1 make each spacer take an equal share of the row's
        // leftover width, which spreads the buttons evenly.
        LayoutParams layoutParams = new LayoutParams(0, 0);
        layoutParams.weight = 1;
        ivView.setLayoutParams(layoutParams);
        addView(ivView);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set, and only views whose tag is an
        // OperateItemHoler are forwarded.
        if (mHolderSelectListener != null) {
            Object object = v.getTag();
            if (object != null && (object instanceof OperateItemHoler)) {
                OperateItemHoler tag = (OperateItemHoler) object;
                mHolderSelectListener.setlectHolder(tag);
            }
        }
    }

    //选择监听
    public interface HolderSelectListener {
        void setlectHolder(OperateItemHoler holder);
    }

    /**
     * 设置不可操作
     */
    public void setUnOperate(int ... args) {
        // Types with no matching button are ignored. Disabling together with setClickable(false)
        // stops the view delivering clicks, and alpha 0.6 dims it; allOperate(true) undoes this.
        for (int type : args) {
            if (mBtnViewMap.containsKey(type)) {
                View btn = mBtnViewMap.get(type);
                btn.setEnabled(false);
                btn.setClickable(false);
                btn.setAlpha(0.6f);
            }
        }
    }

    /**
     * 设置全部可操作
     */
    public void allOperate(boolean isOperate) {
        // Applies to every button in mBtnViewMap: true restores enabled, clickable and full alpha,
        // while false applies the same dimmed, disabled state as setUnOperate.
        for (Map.Entry<Integer, View> entry : mBtnViewMap.entrySet()) {
            if (isOperate) {
                View btn = entry.getValue();
                btn.setEnabled(true);
                btn.setClickable(true);
                btn.setAlpha(1f);
            } else {
                View btn = entry.getValue();
                btn.setEnabled(false);
                btn.setClickable(false);
                btn.setAlpha(0.6f);
            }
        }
    }

    //-------------------------------实体------------------------------

    /**
     * 单按钮数据对象
     */
    public static class OperateItemHoler {
        /**
         * iconRes is a drawable resource id for the button image, title is its label text, and
         * type is the key under which the button's view is stored in mBtnViewMap.
         */
        public int iconRes;
        public String title;
        public int type;

        public OperateItemHoler(int iconRes, String title, int type) {
            this.iconRes = iconRes;
            this.title = title;
            this.type = type;
        }
    }
}
