/*
 * A compound view showing a count text, a horizontal list of saved signatures and an add button,
 * and relaying their events to one listener. The constructor inflates the layout, binds the views,
 * converts the item gap to pixels and configures the list. setSignData then fills the text and the
 * adapter. Taps and long presses on items come back from the adapter through this view's
 * SignImgClickListener methods and are forwarded. The add button goes to addImgClick.
 */
package com.obmeren.base.view.sign;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.adapter.SignImgAdapter;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * Description: 手写签名的签名选择集中包括，图库选择，当前签名列表等
 */
public class HandWriteImageSelectView extends FrameLayout implements SignImgAdapter.SignImgClickListener {

    /**
     * There is a single listener slot; passing null silences every callback.
     */
    public void setHandWriteImageSelectListener(HandWriteImageSelectListener handWriteImageSelectListener) {
        mHandWriteImageSelectListener = handWriteImageSelectListener;
    }

    private HandWriteImageSelectListener mHandWriteImageSelectListener;

    public HandWriteImageSelectView(@NonNull Context context) {
        this(context, null);
    }

    public HandWriteImageSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mMarginRight must be set before any layout pass, because the item decoration reads it then.
     * It is 10dp converted to pixels.
     */
    public HandWriteImageSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_handwriteimageselect, this);
        unbinder = ButterKnife.bind(this, this);
        mMarginRight = Utils.dip2px(10);
        initView();
    }

    /**
     * Needs tvCountTips bound, which holds from construction until detach. The adapter is not
     * cleared by unbinding, so the list part keeps working.
     */
    public void setSignData(String signCountTips, List<LocalSignEntity> data) {
        tvCountTips.setText(signCountTips);
        mSignImgAdapter.setSignList(data);
    }

    @BindView(R2.id.tv_handwriteimageselect_counttips)
    TextView tvCountTips;
    @BindView(R2.id.rv_handwriteimageselect_List)
    RecyclerView rvSign;
    private SignImgAdapter mSignImgAdapter;
    /**
     * Right-hand gap between list items in pixels.
     */
    private int mMarginRight;

    private void initView() {
        // Horizontal and not reversed, so items run left to right.
        rvSign.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvSign.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The gap is added after every item, including the last one.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = mMarginRight;
            }
        });
        // The adapter receives 50dp in pixels twice, and this view as its click listener, so item
        // events flow through clickSign and longClick below.
        mSignImgAdapter = new SignImgAdapter(Utils.dip2px(50),
                Utils.dip2px(50), this);
        rvSign.setAdapter(mSignImgAdapter);
    }

    /**
     * The id check repeats the single id bound by the annotation, so only the add layout leads
     * here.
     */
    @OnClick(R2.id.layout_handwriteimageselect_add)
    void onClick(View view) {
        if (view.getId() == R.id.layout_handwriteimageselect_add) {
            if (mHandWriteImageSelectListener != null) {
                mHandWriteImageSelectListener.addImgClick();
            }
        }
    }

    private Unbinder unbinder;

    /**
     * Unlike the constructor, this does not call initView. The rebind finds the same child views,
     * which still hold their layout manager, decoration and adapter.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void clickSign(LocalSignEntity localSignEntity) {
        if (mHandWriteImageSelectListener != null) {
            mHandWriteImageSelectListener.clickSign(localSignEntity);
        }
    }

    /**
     * Without a listener it returns false; otherwise it returns the listener's own result
     * unchanged.
     */
    @Override
    public boolean longClick(LocalSignEntity localSignEntity) {
        if (mHandWriteImageSelectListener != null) {
            return mHandWriteImageSelectListener.longClick(localSignEntity);
        }
        return false;
    }

    /**
     * Extending the adapter's listener means one implementer receives item taps, long presses and
     * add clicks.
     */
    public interface HandWriteImageSelectListener extends SignImgAdapter.SignImgClickListener {
        void addImgClick();
    }
}
