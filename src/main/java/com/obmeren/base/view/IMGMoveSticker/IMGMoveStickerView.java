/*
 * Lets an image sticker stand in for a SizeImageView so it can be moved, scaled and rotated, then
 * puts the source view back. setSimulateView loads the source's image path into an inner
 * ImageView, copies the source's size, position and rotation, removes the source from its parent
 * and adds this view to a container. bionics reverses that, adding the source to a JigsawLayout at
 * the sticker's current center and removing the sticker. setScale scales the content child and
 * lays this view out again around its center, and onMeasure counts child scale. Two 1x1 inner
 * anchors sit on the right corners, and draw reports their screen positions so the outside handle
 * views can be placed. setCheckInit creates the helpers that touch handling and the center lookup
 * rely on.
 */
package com.obmeren.base.view.IMGMoveSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.view.SizeImageView;

import me.alnerix.imaging.core.IMGStickerAdjustView;

/**
 * Describe:可移动控件
 */
public class IMGMoveStickerView extends FrameLayout implements IMGStickerAdjustView, IMGMoveStickerAdjustHelper.PointListener {
    private static final String TAG = "IMGStickerView";

    /**
     * Used here only through ANCHOR_SIZE_HALF (94), which sets the content margins.
     */
    public static final int ANCHOR_SIZE = 188;                  // 锚点的大小
    public static final int ANCHOR_SIZE_HALF = ANCHOR_SIZE / 2; // 上下间距
    /**
     * setScale caps the scale at this value minus 0.6, which is 3.4.
     */
    private static final float MAX_SCALE_VALUE = 4F;           // 缩放最大值4倍
    public static final int STROKE_WIDTH = 6;                   // 笔宽度

    /**
     * PAINT draws the border while selected and PAINTNormal draws it otherwise.
     */
    private Paint PAINT;                                                 // 颜色
    private Paint PAINTNormal;                                           // 颜色

    private ImageView mContentView;

    private float mScale = 1.0f;
    /**
     * Counts every ACTION_DOWN for the life of the view and is never reset.
     */
    private int mDownShowing = 0;
    private float mMaxScaleValue = MAX_SCALE_VALUE;     // 缩放最大值

    private Matrix mMatrix = new Matrix();
    private RectF mFrame = new RectF();
    private Rect mTempFrame = new Rect();

    /**
     * These 1x1 children are placed on the right corners, and only their screen positions are
     * read.
     */
    private View mAdjustPointCheckView;             // 内部的锚点
    private View mRemovePointCheckView;             // 内部的锚点

    /**
     * Handle views supplied by setCheckInit and made visible from draw once their positions are
     * known.
     */
    private View mAdjusShowView;             // 外部的锚点
    private View mRemoveShowView;             // 外部的锚点
    private IMGMoveStickerMoveHelper mMoveHelper;                // 旋转缩放帮助类
    private IMGMoveStickerAdjustHelper mIMGStickerAdjustHelper;  // 缩放旋转摆正帮助类
    IMGMoveStickerAdjustHelper.PointListener mPointlestener;

    /**
     * Holds the view taken over by setSimulateView, which bionics returns to a layout.
     */
    private SizeImageView mSrcView;// 源View


    public IMGMoveStickerView(Context context) {
        this(context, null);
    }

    public IMGMoveStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGMoveStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
        PAINT.setColor(0xFF25C4A4);
        PAINT.setStyle(Paint.Style.STROKE);          //线性样式为空心
        PAINT.setStrokeWidth(STROKE_WIDTH);

        PAINTNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        PAINTNormal.setColor(0xFF666666);
        PAINTNormal.setStyle(Paint.Style.STROKE);          //线性样式为空心
        PAINTNormal.setStrokeWidth(STROKE_WIDTH);

        onInitialize(context);
    }

    /**
     * Returns {0, 0} until setCheckInit has created the move helper.
     */
    public float[] getListenerPointResult() {
        if (mMoveHelper != null) {
            return mMoveHelper.getListenerPointResult();
        } else {
            return new float[]{0f, 0f};
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void onInitialize(Context context) {
        setBackgroundColor(Color.TRANSPARENT);

        mContentView = new ImageView(getContext());
        // FIT_XY stretches the image over the child's whole area.
        mContentView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mContentView, getViewLayout());

        // 添加锚点
        addAnchorView(context);

    }

    /**
     * 添加锚点
     *
     * @param context
     */
    private void addAnchorView(Context context) {
        mAdjustPointCheckView = new View(context);
        addView(mAdjustPointCheckView, getAnchorLayoutParams());


        mRemovePointCheckView = new View(context);
        addView(mRemovePointCheckView, getAnchorLayoutParams());
    }

    /**
     * 获取图片展示区域大小
     *
     * @return
     */
    private FrameLayout.LayoutParams getViewLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Each margin is 94 + 3 = 97 px, which leaves room around the content for the anchors and
        // the border stroke.
        layoutParams.leftMargin = ANCHOR_SIZE_HALF + STROKE_WIDTH / 2;
        layoutParams.topMargin = ANCHOR_SIZE_HALF + STROKE_WIDTH / 2;
        layoutParams.rightMargin = ANCHOR_SIZE_HALF + STROKE_WIDTH / 2;
        layoutParams.bottomMargin = ANCHOR_SIZE_HALF + STROKE_WIDTH / 2;
        return layoutParams;
    }

    /**
     * 获取缩放
     *
     * @return
     */
    @Override
    public float getScale() {
        return this.mScale;
    }

    /**
     * 获取中心坐标
     *
     * @return
     */
    @Override
    public synchronized float[] getCenter() {
        // Returns null rather than {0, 0} when there is no move helper.
        if (mMoveHelper != null) {
            return mMoveHelper.getListenerPointResult();
        } else {
            return null;
        }
    }

    /**
     * 设置缩放
     *
     * @param scale
     */
    public void setScale(float scale) {
        this.mScale = scale;
        // There is only an upper cap, so a scale of zero or below is kept as it is.
        if (mScale > MAX_SCALE_VALUE - 0.6f) {
            this.mScale = MAX_SCALE_VALUE - 0.6f;
        }
        // release sets the content view to null, so after detaching only the stored scale changes.
        if (mContentView == null) {
            return;
        }

        mContentView.setScaleX(mScale);
        mContentView.setScaleY(mScale);


        // Center in parent coordinates, taken from the current bounds.
        int centerX = (getLeft() + getRight()) >> 1;
        int centerY = (getTop() + getBottom()) >> 1;

        mFrame.set(centerX, centerY, centerX, centerY);
        // The frame gets the content's unscaled measured size around that center. For example,
        // content of 200x100 centered at (300,300) gives (200,250,400,350), and a scale of 2 maps
        // it to (100,200,500,400).
        int halfWidth = mContentView.getMeasuredWidth() >> 1;
        int halfHeight = mContentView.getMeasuredHeight() >> 1;
        mFrame.inset(-halfWidth, -halfHeight);

        mMatrix.setScale(mScale, mScale, mFrame.centerX(), mFrame.centerY());
        mMatrix.mapRect(mFrame);

        mFrame.round(mTempFrame);

        // 重新布局
        this.layout(mTempFrame.left, mTempFrame.top, mTempFrame.right, mTempFrame.bottom);

    }

    /**
     * 添加缩放
     *
     * @param value
     */
    @Override
    public void addScale(float value) {
        // The change multiplies the current scale: 1.5 times 2 gives 3.0, and 1.5 times 3 gives
        // 4.5, which setScale caps to 3.4.
        setScale(getScale() * value);
    }

    /**
     * 锚点的布局参数
     *
     * @return
     */
    private FrameLayout.LayoutParams getAnchorLayoutParams() {
        // A 1x1 size keeps the anchors from taking space, and onLayout then gives them 2x2 boxes.
        return new FrameLayout.LayoutParams(1, 1);
    }

    /**
     * 测量时计入子View缩放后的尺寸
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();
        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            // Gone children take no space.
            if (child.getVisibility() != View.GONE) {
                // Each visible child is measured with this view's own specs, then its size is
                // multiplied by its scale, so a child 200 px wide at scale 2 counts as 400.
                child.measure(widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.round(Math.max((float) maxWidth, (float) child.getMeasuredWidth() * child.getScaleX()));
                maxHeight = Math.round(Math.max((float) maxHeight, (float) child.getMeasuredHeight() * child.getScaleY()));
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        maxHeight = Math.max(maxHeight, this.getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, this.getSuggestedMinimumWidth());
        // Shifting childState by 16 moves the height state into the bits that resolveSizeAndState
        // expects for the height.
        this.setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState), resolveSizeAndState(maxHeight, heightMeasureSpec, childState << 16));

    }

    /**
     * 内容居中, 锚点放在右下角和右上角
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Stores the bounds in parent coordinates before any child is laid out.
        mFrame.set(left, top, right, bottom);
        if (getChildCount() == 0) {
            return;
        }

        // These centers are local coordinates, while left and top are in parent coordinates.
        final int centerX = (right - left) >> 1;
        final int centerY = (bottom - top) >> 1;
        final int halfWidth = mContentView.getMeasuredWidth() >> 1;
        final int halfHeight = mContentView.getMeasuredHeight() >> 1;

        // The adjust anchor covers a 2x2 box on the bottom-right corner and the remove anchor a
        // 2x2 box on the top-right corner.
        mAdjustPointCheckView.layout(getWidth() - 1, getHeight() - 1,
                getWidth() + 1, getHeight() + 1);
        mRemovePointCheckView.layout(getWidth() - 1, -1,
                getWidth() + 1, 1);

        // Centers the content at its measured size and does not use the margins from its layout
        // params. For example, a width of 400 with content 200 wide places the content at
        // 100..300.
        mContentView.layout(centerX - halfWidth, centerY - halfHeight,
                centerX + halfWidth, centerY + halfHeight);

    }

    @Override
    public void draw(Canvas canvas) {
        // Reports only while both handle views are set and at least one is hidden, so once both
        // are shown, later draws report nothing.
        if (mAdjusShowView != null
                && mRemoveShowView != null) {
            if (mAdjusShowView.getVisibility() != View.VISIBLE
                    || mRemoveShowView.getVisibility() != View.VISIBLE) {
                int left = 0;
                int top = 0;
                int rleft = 0;
                int rtop = 0;
                // Any handle that is not shown in this pass keeps 0 for its reported coordinates.
                if (mAdjusShowView != null
                        && mAdjusShowView.getVisibility() != View.VISIBLE
                        && mPointlestener != null
                        && mAdjustPointCheckView != null) {
                    int[] locationOnScreen = new int[2];
                    mAdjustPointCheckView.getLocationOnScreen(locationOnScreen);
                    left = locationOnScreen[0];
                    top = locationOnScreen[1];
                    mAdjusShowView.setVisibility(View.VISIBLE);
                }
                if (mRemoveShowView != null
                        && mRemoveShowView.getVisibility() != View.VISIBLE
                        && mPointlestener != null
                        && mRemovePointCheckView != null) {
                    int[] locationOnScreen = new int[2];
                    mRemovePointCheckView.getLocationOnScreen(locationOnScreen);
                    rleft = locationOnScreen[0];
                    rtop = locationOnScreen[1];
                    mRemoveShowView.setVisibility(View.VISIBLE);
                }
                // Both handle positions are reported in a single call, in screen coordinates.
                mPointlestener.point(left, top, rleft, rtop);
            }
        }
        // The border is drawn after the children, so it lies on top of the content.
        super.draw(canvas);
        if (isShowing) {
            canvas.drawRect(0, 0,
                    this.getWidth() - 0, this.getHeight() - 0, PAINT);
        } else {
            canvas.drawRect(0, 0,
                    this.getWidth() - 0, this.getHeight() - 0, PAINTNormal);
        }
    }


    /**
     * 分发点击
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The first touch on an unselected sticker only selects it and returns false, so that
        // gesture is not consumed.
        if (isShowing) {
            return super.dispatchTouchEvent(ev);
        } else {
            setShowing(true);
            return false;
        }

    }

    /**
     * 点击
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The move helper sees every event before the action switch, and its result is combined
        // with the default handling.
        boolean flag = mMoveHelper.onTouch(this, event);

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownShowing++;
                break;
            case MotionEvent.ACTION_UP:
                // From the second down onward, a tap shorter than the tap timeout returns true
                // without calling super, so the default click handling is skipped.
                if (mDownShowing > 1
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
                    return true;
                }
                break;
        }

        // The non-short-circuit | makes super.onTouchEvent run even when the helper already
        // returned true.
        return super.onTouchEvent(event) | flag;

    }

    /**
     * Selection flag, set by the first touch and by setSimulateView, which picks the border paint.
     */
    private boolean isShowing = false;

    /**
     * 是否展示
     *
     * @return
     */
    public boolean isShowing() {
        return isShowing;

    }

    /**
     * 是否展示
     *
     * @param isShowing
     */
    public void setShowing(boolean isShowing) {
        // Does not invalidate, so the border color changes on the next draw.
        this.isShowing = isShowing;


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // release nulls the content view, move helper, border paint, matrix and frames.
        this.release();
    }

    /**
     * 设置模拟视角
     *
     * @param view
     * @param add
     */
    public void setSimulateView(SizeImageView view, ViewGroup add) {
        //设置显示图片
        String path = (String) view.getTag(R.id.imageview_path);
        // Without a path tag the call does nothing, and the source view stays where it is.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Decodes the image at no more than 1300x1300 with fit-center, without memory or disk
        // caching.
        RequestOptions mRequestOptions = new RequestOptions()
                .override(1300, 1300)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter();

        Glide.with(mContentView.getContext())
                .load(path)
                .apply(mRequestOptions)
                .into(mContentView);

        isShowing = true;
        //计算两个的坐标  子坐标-父坐标
        int[] parent = new int[2];
        ((View) view.getParent()).getLocationOnScreen(parent);
        int[] addParent = new int[2];
        add.getLocationOnScreen(addParent);
        float[] centerPoint = view.getCenterPoint();
        // The cast expects FrameLayout params, or null when the view has none yet.
        FrameLayout.LayoutParams layoutParam = (LayoutParams) this.getLayoutParams();
        if (layoutParam == null) {
            layoutParam = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        } else {
            layoutParam.width = view.getWidth();
            layoutParam.height = view.getHeight();
        }
        // With no stored center, the margins come from screen positions, and the center is
        // computed in a posted task so that getWidth and getHeight hold the new size.
        if (centerPoint == null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            layoutParam.leftMargin = location[0] - addParent[0];
            layoutParam.topMargin = location[1] - addParent[1];
            post(new Runnable() {
                @Override
                public void run() {
                    int[] parent = new int[2];
                    IMGMoveStickerView.this.getLocationOnScreen(parent);

                    // Center in screen coordinates, given to the move helper.
                    float centerX = parent[0] + getWidth() / 2f;
                    float centerY = parent[1] + getHeight() / 2f;

                    if (mMoveHelper != null) {
                        mMoveHelper.setListenerPoint(centerX, centerY);
                    }
                }
            });

        } else {
            //设置中心点
            mMoveHelper.setListenerPoint(centerPoint[0] + parent[0], centerPoint[1] + parent[1]);
            // The stored center is relative to the source's parent. For example, a center of
            // (150,200) with a size of 100x80 gives x=100 and y=160, and with the parent at
            // (0,300) and the container at (0,100) that gives leftMargin 100 and topMargin 360.
            float x = centerPoint[0] - view.getWidth() / 2f;
            float y = centerPoint[1] - view.getHeight() / 2f;
            layoutParam.leftMargin = (int) x + parent[0] - addParent[0];
            // Both margins add the parent's screen position and subtract the container's.
            layoutParam.topMargin = (int) y + parent[1] - addParent[1];
        }

        //设置布局
        this.setLayoutParams(layoutParam);
        // 添加角度
        this.setRotation(view.getRotation());
        ((ViewGroup) view.getParent()).removeView(view);
        // The source has already been removed from its old parent when the sticker is added to the
        // container.
        add.addView(this);
        // Kept so that bionics can return this view later.
        mSrcView = view;
    }

    /**
     * 移动
     *
     * @param jigsawLayout
     * @return
     */
    public View bionics(JigsawLayout jigsawLayout) {
        //计算坐标-重新设置margin属性，保持整体效果一致
        int[] layoutL = new int[2];
        // bionics turns the helper's screen-space center into margins inside jigsawLayout.
        jigsawLayout.getLocationOnScreen(layoutL);

        int[] location = new int[2];
        this.getLocationOnScreen(location);

        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight());
        float[] centerPoint;
        if (mMoveHelper != null) {
            centerPoint = mMoveHelper.getListenerPointResult();
        } else {
            centerPoint = new float[]{0, 0};
        }
        // Top-left is found from the center: a center of (300,400) on a 100x80 sticker with the
        // layout at (0,100) gives margins of 250 and 260.
        float x = centerPoint[0] - this.getWidth() / 2f;
        float y = centerPoint[1] - this.getHeight() / 2f;
        layoutParam.leftMargin = (int) (x - layoutL[0]);
        layoutParam.topMargin = (int) (y - layoutL[1]);
        // Stores the center relative to jigsawLayout, in the same form that setSimulateView later
        // adds to the parent's screen origin.
        mSrcView.setCenterPoint(new float[]{centerPoint[0] - layoutL[0], centerPoint[1] - layoutL[1]});

        mSrcView.setLayoutParams(layoutParam);
        // 添加角度
        mSrcView.setRotation(this.getRotation());
        // The tag links the source view to the layout that now holds it.
        mSrcView.setTag(R.id.JigsawLayout_Parent, jigsawLayout);
        jigsawLayout.addView(mSrcView);

        ((ViewGroup) this.getParent()).removeView(this);
        return mSrcView;
    }

    /**
     * 释放
     */
    private synchronized void release() {
        if (mContentView != null) {
            mContentView.setOnClickListener(null);
            mContentView = null;
        }
        if (mMoveHelper != null) {
            mMoveHelper = null;
        }
        PAINT = null;
        mMatrix = null;
        mFrame = null;
        mTempFrame = null;

    }


    /**
     * Both helpers get the inner anchors, and this view is their listener, so their reports pass
     * through point() to the given listener.
     */
    public void setCheckInit(View adjusShowView, View removeShowView, IMGMoveStickerAdjustHelper.PointListener listener) {
        mAdjusShowView = adjusShowView;
        mRemoveShowView = removeShowView;
        mPointlestener = listener;
        mIMGStickerAdjustHelper = new IMGMoveStickerAdjustHelper(this, adjusShowView, mAdjustPointCheckView
                , removeShowView, mRemovePointCheckView);
        mIMGStickerAdjustHelper.setPointListener(this);
        // 移动
        mMoveHelper = new IMGMoveStickerMoveHelper(this, mAdjustPointCheckView, mRemovePointCheckView);
        mMoveHelper.setPointListener(this);
    }

    @Override
    public void addFlex(float x, float y) {

    }

    /**
     * Forwards the handle positions from either helper to the listener given in setCheckInit.
     */
    @Override
    public void point(int adjustX, int adjustY, int removeX, int removeY) {
        if (mPointlestener != null) {
            mPointlestener.point(adjustX, adjustY, removeX, removeY);
        }

    }


    /**
     * Hit test in screen coordinates with inclusive edges: at (100,200) with a width of 50, any ox
     * from 100 to 150 counts.
     */
    public boolean checkPointContain(float ox, float oy) {
        boolean c = false;
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        if (ox >= location[0] && ox <= location[0] + this.getWidth()) {
            if (oy >= location[1] && oy <= location[1] + this.getHeight()) {
                c = true;
            }
        }
        return c;
    }
}
