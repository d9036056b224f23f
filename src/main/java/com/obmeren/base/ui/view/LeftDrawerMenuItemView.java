/*
 * Shows one drawer menu entry with an icon, a label, a message count badge and an overlay that
 * highlights while pressed. Touch down fades the overlay in and touch up fades it out, and a
 * String equal to "Recovery_Side_Btn" posted on RxBus also fades it out. The isShow flag is shared
 * by both paths so neither fades twice, and the bus subscription made at construction is disposed
 * on detach.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 *"侧边栏构建"
 */
public class LeftDrawerMenuItemView extends FrameLayout {

    //菜单点击接口
    public interface MenuClickListener {
        void itemClick(String tagStr);
    }

    private MenuClickListener mMenuClickListener;

    private String mTagStr;
    private View mViewOnTouch;
    private GKImageView mIvItem;
    private TextView mTvItem;
    private TextView mTvMsgCount;
    private int mImgId;

    private Context mContext;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The subscription is disposed once and set to null, so a second detach skips it. Nothing
        // subscribes again on a later attach, since the subscription is made only in initView.
        if (mDisposable_recovery != null && !mDisposable_recovery.isDisposed()) {
            mDisposable_recovery.dispose();
            mDisposable_recovery = null;
        }
    }

    public LeftDrawerMenuItemView(Context context) {
        this(context, null);
    }

    public LeftDrawerMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftDrawerMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    //初始化
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_leftdrawermenuitem, null);
        addView(view);
        mViewOnTouch = view.findViewById(R.id.layout_leftdrawermenuitem_select);
        mIvItem = (GKImageView) view.findViewById(R.id.iv_leftdrawermenuitem_item);
        mTvItem = (TextView) view.findViewById(R.id.tv_leftdrawermenuitem_item);
        mTvMsgCount = (TextView) view.findViewById(R.id.iv_leftdrawermenuitem_item_msgcount);

        mDisposable_recovery = RxBus.singleton().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Every String on the bus reaches this consumer; only the exact value
                // "Recovery_Side_Btn" acts, and only while the overlay is shown.
                if (s.equals("Recovery_Side_Btn") && mViewOnTouch != null && isShow) {
                    ViewAnimationUtils.alpha(mViewOnTouch, 100, 1f, 0f);
                    isShow = false;
                }
            }
        });
    }

    //给上层逻辑提供接口
    public void setData(int id, String name) {
        //设置图片
        mIvItem.setImageResource(id);
        //设置文字
        mTvItem.setText(name);
    }

    /**
     * 显示消息数量
     */
    public void setMsgCount(boolean isShow, String count) {
        // The count text is updated even when the badge is hidden.
        mTvMsgCount.setVisibility(isShow ? VISIBLE : GONE);
        mTvMsgCount.setText(count);
    }

    private Disposable mDisposable_recovery;

    /**
     * True while the overlay is faded in; both dispatchTouchEvent and the bus consumer read and
     * write it.
     */
    boolean isShow = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Checking isShow avoids a second fade-in for a press that has already shown the
            // overlay.
            if (!isShow) {
                ViewAnimationUtils.alpha(mViewOnTouch, 20, 0f, 1f);
                isShow = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (isShow) {
                ViewAnimationUtils.alpha(mViewOnTouch, 100, 1f, 0f);
                isShow = false;
            }
        }
        // The super result is returned unchanged, so children still get the touch and handle the
        // click.
        return super.dispatchTouchEvent(ev);
    }
}
