/*
 * Inflates the bar into itself and routes taps on its three buttons to one listener by view id.
 * The new-folder button is kept in a field so it can be hidden later. Taps do nothing until a
 * listener is set.
 */
package com.obmeren.base.view.indexHeaderView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmeren.base.R;

/**
 * 首页、文件夹页列表上方的操作栏：新建文件夹、排序、标签
 */
public class IndexHeaderOperateView extends FrameLayout implements View.OnClickListener {

    private View tvNewfloder;
    private IndexHeaderOperateViewClickListener mListener;

    public IndexHeaderOperateView(Context context) {
        this(context, null);
    }

    public IndexHeaderOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexHeaderOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width when added as a list header; a layout file sets its own params afterwards.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below find them.
        inflate(getContext(), R.layout.view_indexheader_operate, this);
        tvNewfloder = findViewById(R.id.tv_indexheaderoperate_newfloder);
        tvNewfloder.setOnClickListener(this);
        findViewById(R.id.tv_indexheaderoperate_sort).setOnClickListener(this);
        findViewById(R.id.tv_indexheaderoperate_tag).setOnClickListener(this);
    }

    public void setIndexHeaderOperateViewClickListener(IndexHeaderOperateViewClickListener listener) {
        this.mListener = listener;
    }

    //子文件夹中不能再新建文件夹
    public void setNewfloderInvisible() {
        // GONE also frees the button's space. Nothing in this class shows it again.
        tvNewfloder.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // Without a listener every tap is dropped.
        if (mListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_indexheaderoperate_newfloder) {
            mListener.newfloderClick();
        } else if (id == R.id.tv_indexheaderoperate_sort) {
            mListener.sortClick();
        } else if (id == R.id.tv_indexheaderoperate_tag) {
            mListener.tagClick();
        }
    }

    public interface IndexHeaderOperateViewClickListener {
        void newfloderClick();

        void sortClick();

        void tagClick();
    }
}
