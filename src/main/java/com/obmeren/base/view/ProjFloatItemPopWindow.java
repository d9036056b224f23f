/*
 * Shows a full-width pop-up with tag, rename and delete actions for one ImgProjDaoEntity and
 * reports the chosen action to a ProjFloatListener. Callers set the entity and the listener, then
 * show the window; each tap dismisses it before calling back. Both show methods do nothing once
 * the activity is finishing or onDestroy has cleared it, and showAsDropDown waits for an
 * unattached anchor to attach.
 */
package com.obmeren.base.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.Utils;

/**
 * 项目悬浮
 */

public class ProjFloatItemPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;

    private ProjFloatListener listener;
    private ImgProjDaoEntity imgProjDaoEntity;

    public ProjFloatItemPopWindow(Activity activity) {
        mActivity = activity;
        View view = View.inflate(mActivity, R.layout.popup_window_projfloat, null);
        setContentView(view);
        initView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // getHeight is overridden below, so this sets the fixed height from Utils.dip2px(160f)
        // rather than the window's current height.
        setHeight(getHeight());
        setFocusable(true);
        setAnimationStyle(R.style.anim_popu_copyormove);
        setClippingEnabled(false);
    }

    private void initView(View view) {
        view.findViewById(R.id.layout_popupprojfloat_tag).setOnClickListener(this);
        view.findViewById(R.id.layout_popupprojfloat_rename).setOnClickListener(this);
        view.findViewById(R.id.layout_popupprojfloat_del).setOnClickListener(this);
    }

    public void setListener(ProjFloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(final View anchor, final int xOff, final int yOff) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // An anchor without a window token isn't attached, so showing now would fail. The listener
        // instead shows the window once the anchor attaches, then removes itself so later attaches
        // don't show it again.
        if (anchor.getWindowToken() != null) {
            super.showAsDropDown(anchor, xOff, yOff);
        } else {
            anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (view.getWindowToken() != null) {
                        ProjFloatItemPopWindow.super.showAsDropDown(anchor, xOff, yOff);
                        view.removeOnAttachStateChangeListener(this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setImgProjDaoEntity(ImgProjDaoEntity imgProjDaoEntity) {
        this.imgProjDaoEntity = imgProjDaoEntity;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the window closes even when no listener is set.
        // imgProjDaoEntity is whatever was last set, possibly null.
        dismiss();
        if (listener == null) return;
        int i = v.getId();
        if (i == R.id.layout_popupprojfloat_tag) {
            listener.projFloatBack(ProjFloatOperate.TAG, imgProjDaoEntity);
        } else if (i == R.id.layout_popupprojfloat_rename) {
            listener.projFloatBack(ProjFloatOperate.RENAME, imgProjDaoEntity);
        } else if (i == R.id.layout_popupprojfloat_del) {
            listener.projFloatBack(ProjFloatOperate.DEL, imgProjDaoEntity);
        }
    }

    @Override
    public int getHeight() {
        return Utils.dip2px(160f);
    }

    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        // Clearing mActivity makes later show calls return early.
        mActivity = null;
    }

    public interface ProjFloatListener {
        void projFloatBack(ProjFloatOperate operate, ImgProjDaoEntity imgProjDaoEntity);
    }

    public enum ProjFloatOperate {
        TAG,//标签
        DEL, //删除
        RENAME // 重命名
    }
}
