/*
 * Bottom panel for picking a card type from a horizontal template list, tracking the choice as an
 * integer code. The adapter reports taps through selectType, which scrolls to the item, stores the
 * code and shows a matching sample image through tipImg. Tapping the confirm text passes the
 * stored code to CardTypeListener. show and hide run on every call and always notify the listener,
 * whatever the current visibility.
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

import com.obmeren.base.R;
import com.obmeren.base.helper.JigsawTypeHolder;
import com.obmeren.base.ui.adapter.jigsaw.JigsawBottomTemplateItemAdapter;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;

public class CardTypeSelectView extends FrameLayout implements JigsawBottomTemplateItemAdapter.TypeSelectListener, View.OnClickListener {

    private Context mContext;
    // 图像模板列表
    private RecyclerView mRecTempletes;
    private JigsawBottomTemplateItemAdapter mJigsawBottomTemplateItemAdapter;

    // 提示、确认
    private TextView mTvSelect;
    private int mType;
    private ImageView mIvTips;
    private CardTypeListener mCardTypeListener;

    public CardTypeSelectView(@NonNull Context context) {
        this(context, null);
    }

    public CardTypeSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTypeSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        // The code starts at 2, which tipImg maps to sample_namecard; it is set after initView and
        // before tipImg, because tipImg needs both mIvTips and mType.
        mType = 2;
        tipImg();
    }

    private void initView() {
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
        mJigsawBottomTemplateItemAdapter = new JigsawBottomTemplateItemAdapter(getContext(), true);
        mJigsawBottomTemplateItemAdapter.setTypeSelectListener(this);
        mRecTempletes.setAdapter(mJigsawBottomTemplateItemAdapter);
        ((SimpleItemAnimator) mRecTempletes.getItemAnimator()).setSupportsChangeAnimations(false);
        mJigsawBottomTemplateItemAdapter.setSelectIndex(0);
    }

    public void setCardTypeListener(CardTypeListener cardTypeListener) {
        mCardTypeListener = cardTypeListener;
    }

    /**
     * Runs on every call, so the listener hears true even when the panel was already visible.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        setAlpha(1f);
        if (null != mCardTypeListener) {
            mCardTypeListener.visiableState(true);
        }
    }

    /**
     * Always starts the fade, even when the view is already hidden; the view becomes GONE and the
     * listener hears false only when the animation ends.
     */
    public void hide() {
        ViewAnimationUtils.alpha(CardTypeSelectView.this, 200, 1f, 0f, new ViewAnimationUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                CardTypeSelectView.this.setVisibility(View.GONE);
                if (null != mCardTypeListener) {
                    mCardTypeListener.visiableState(false);
                }

            }
        });
    }

    public boolean isShow() {
        return View.VISIBLE == getVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // References are dropped on detach; onClick and the hide callback then skip the listener
        // through their null checks.
        mContext = null;
        mCardTypeListener = null;
    }

    @Override
    public void selectType(int type, int pos, JigsawTypeHolder item) {
        mRecTempletes.smoothScrollToPosition(pos);
        mType = type;
        tipImg();
    }

    @Override
    public void onClick(View v) {
        if (v == mTvSelect) {
            if (null != mCardTypeListener) {
                mCardTypeListener.type(mType);
            }
        }
    }

    /**
     * Maps type codes to sample images: 1 sample_idcard, 2 sample_namecard, 3 sample_driver, 4
     * sample_biz, 5 sample_housecard and 6 sample_passport; any other code leaves res at 0, and
     * that value is still passed to setImageResource.
     */
    private void tipImg() {
        int res = 0;
        switch (mType) {
            case 1:
                res = R.mipmap.sample_idcard;
                break;
            case 5:
                res = R.mipmap.sample_housecard;
                break;
            case 6:
                res = R.mipmap.sample_passport;
                break;
            case 3:
                res = R.mipmap.sample_driver;
                break;
            case 4:
                res = R.mipmap.sample_biz;
                break;
            case 2:
                res = R.mipmap.sample_namecard;
                break;
        }
        mIvTips.setImageResource(res);

    }
    /**
     * Receives the confirmed type code and the visibility changes from show and hide.
     */
    public interface CardTypeListener {
        void type(int cardType);

        void visiableState(boolean isShow);
    }
}
