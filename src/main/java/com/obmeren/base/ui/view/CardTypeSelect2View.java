/*
 * Bottom panel for choosing a card type from a horizontal list of TabEntity templates, with a
 * sample image and a confirm button. The list comes from TabController.getTabList1, and its first
 * entry is the default. The adapter reports taps through selectType, which scrolls to the item,
 * stores the entity and reloads the sample image from its posterRes. Tapping the confirm text
 * hands the stored entity to CardTypeListener, and show and hide report visibility changes to that
 * listener as well.
 */
package com.obmeren.base.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.obmeren.base.R;
import com.obmeren.base.ui.adapter.jigsaw.JigsawBottomTemplateItem2Adapter;
import com.obmeren.base.ui.mvpPage.cameraPage.controller.TabController;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;

import java.util.List;

public class CardTypeSelect2View extends FrameLayout implements JigsawBottomTemplateItem2Adapter.TypeSelectListener,
        View.OnClickListener {

    private Context mContext;
    // 图像模板列表
    private RecyclerView mRecTempletes;
    private JigsawBottomTemplateItem2Adapter mJigsawBottomTemplateItem2Adapter;

    // 提示、确认
    private TextView mTvSelect;
    private ImageView mIvTips;
    private CardTypeListener mCardTypeListener;
    private TabEntity mTabEntity; //当前默认的状态
    private List<TabEntity> mList;

    public CardTypeSelect2View(@NonNull Context context) {
        this(context, null);
    }

    public CardTypeSelect2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTypeSelect2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The list must hold at least one entry, since get(0) throws on an empty list; the default
        // entity and setSelectIndex(0) in initRecyclerView both refer to that first entry.
        mList = TabController.getTabList1();
        mTabEntity = mList.get(0);
        initView();
        // tipImg needs both mIvTips from initView and mTabEntity, so it runs last.
        tipImg();
    }

    private void initView() {
        // The layout is inflated without a parent and then added, so its root takes FrameLayout's
        // default params, which match the parent in both directions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_camera_cardtype, null);
        addView(view);
        mRecTempletes = view.findViewById(R.id.rv_cameratype_template);
        initRecyclerView();

        mTvSelect = view.findViewById(R.id.tv_cameratype_select);
        mTvSelect.setOnClickListener(this);
        mIvTips = view.findViewById(R.id.iv_cameratype_tips);
    }

    private void initRecyclerView() {
        LinearLayoutManager llm = new WrapContentLinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecTempletes.setLayoutManager(llm);
        mJigsawBottomTemplateItem2Adapter = new JigsawBottomTemplateItem2Adapter(getContext());
        mJigsawBottomTemplateItem2Adapter.setTypeSelectListener(this);
        mJigsawBottomTemplateItem2Adapter.setImgTypeList(mList);
        // Right after this, change animations are turned off on the item animator, so rebinding a
        // row when the selection changes does not cross-fade it; the cast relies on the item
        // animator being a SimpleItemAnimator.
        mRecTempletes.setAdapter(mJigsawBottomTemplateItem2Adapter);
        ((SimpleItemAnimator) mRecTempletes.getItemAnimator()).setSupportsChangeAnimations(false);
        mJigsawBottomTemplateItem2Adapter.setSelectIndex(0);
    }

    public void setCardTypeListener(CardTypeListener cardTypeListener) {
        mCardTypeListener = cardTypeListener;
    }

    public void show() {
        // Acts only when not already visible, so the listener hears true once per change; alpha is
        // reset to 1 in case an earlier hide faded the view.
        if (View.VISIBLE != getVisibility()) {
            setVisibility(View.VISIBLE);
            setAlpha(1f);
            if (null != mCardTypeListener) {
                mCardTypeListener.visiableState(true);
            }
        }
    }

    public void hide() {
        // Skipped when already GONE; otherwise the view fades out, and only when the animation
        // ends does it become GONE and the listener hear false, so isShow stays true during the
        // fade.
        if (View.GONE != getVisibility()) {
            ViewAnimationUtils.alpha(CardTypeSelect2View.this, 200, 1f, 0f, new ViewAnimationUtils.SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    CardTypeSelect2View.this.setVisibility(View.GONE);
                    if (null != mCardTypeListener) {
                        mCardTypeListener.visiableState(false);
                    }
                }
            });
        }
    }

    public boolean isShow() {
        return View.VISIBLE == getVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // References are dropped on detach; later clicks and hide callbacks skip the listener
        // through their null checks.
        mContext = null;
        mCardTypeListener = null;
    }

    @Override
    public void selectType(TabEntity tabEntity, int pos) {
        // Called by the adapter on a tap; the tapped entity becomes the one the confirm button
        // reports.
        mRecTempletes.smoothScrollToPosition(pos);
        mTabEntity = tabEntity;
        tipImg();
    }

    @Override
    public void onClick(View v) {
        if (v == mTvSelect) {
            if (null != mCardTypeListener) {
                mCardTypeListener.type(mTabEntity);
            }
        }
    }

    private void tipImg() {
        // posterRes is loaded as a resource id, and Glide.with(mIvTips) ties the request to the
        // lifecycle around that view.
        int res = mTabEntity.posterRes;
        Glide.with(mIvTips).load(res).into(mIvTips);
    }

    /**
     * Receives the confirmed entity and the visibility changes from show and hide.
     */
    public interface CardTypeListener {
        void type(TabEntity tabEntity);

        void visiableState(boolean isShow);
    }
}
