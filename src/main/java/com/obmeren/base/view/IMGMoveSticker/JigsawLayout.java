/*
 * Tracks whether this layout is on screen and composes its image children into one printable page
 * bitmap. While the window is visible, a handler re-checks isCover every 100 ms and tells the
 * listener each time the answer changes. getResultBitmap collects the shown SizeImageView
 * descendants and decodes the file of each one that holds an ImgDaoEntity. It draws each image
 * rotated about its scaled centre, in a fixed card slot, or at its scaled on-screen offset, then
 * puts white behind everything and an optional overlay on top. pageWidth and pageHeight are
 * shared: the constructor sets them and getResultBitmap overwrites them.
 */
package com.obmeren.base.view.IMGMoveSticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.itextpdf.text.PageSize;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.view.SizeImageView;

import java.util.ArrayList;
import java.util.List;

public class JigsawLayout extends FrameLayout implements View.OnClickListener {
    public static final int FontSize = 14;
    public static final int Degress = -45;
    private static final int HANDLER_CHECK = 1000;
    private OnClickListener mOnImageClickListener;
    private WindowVisibilityChangedListener mWindowVisibilityChangedListener;
    private boolean isVisiable = false;
    /**
     * Multiplier applied to the card dimensions from JigsawHelper.getCardSize to give their size
     * in page pixels in the card-slot layouts.
     */
    private float a4f = 118.11024F;
    /**
     * Polling loop bound to the looper of the thread that constructs the view: each HANDLER_CHECK
     * message recomputes isCover, calls the listener only when the result differs from isVisiable,
     * and re-posts itself 100 ms later, so it keeps running until onWindowVisibilityChanged
     * removes the pending message.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (HANDLER_CHECK == msg.what) {
                boolean flag = isCover();
                if (flag != isVisiable) {
                    isVisiable = flag;
                    if (mWindowVisibilityChangedListener != null) {
                        mWindowVisibilityChangedListener.change(JigsawLayout.this, isVisiable);
                    }
                }
                mHandler.sendEmptyMessageDelayed(HANDLER_CHECK, 100);
            }
        }
    };
    /**
     * getResultBitmap overwrites both values with 2479 by 3508, and every later reader of these
     * fields sees those values.
     */
    private int pageHeight = 4677;
    private int pageWidth = 0;
    public JigsawLayout(Context context) {
        this(context, null);
    }

    public JigsawLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Integer width from the A4 aspect ratio: with iText's 595 by 842 point A4 page, 4677 ×
        // 595 / 842 ≈ 3305.006, truncated to 3305.
        pageWidth = (int) (pageHeight*PageSize.A4.getWidth()/PageSize.A4.getHeight());
    }

    public void setOnImageClickListener(OnClickListener listener){
        mOnImageClickListener = listener;
    }

    public void setWindowVisibilityChangedListener(WindowVisibilityChangedListener windowVisibilityChangedListener){
        mWindowVisibilityChangedListener = windowVisibilityChangedListener;
    }

    /**
     * Tests a raw screen coordinate against this layout's on-screen bounds, edges included; e.g.
     * at screen position (0, 200) with height 800, y = 1000 is inside and y = 1001 is not.
     */
    public boolean checkContain(float x, float y){
        int[] xy = new int[2];
        getLocationOnScreen(xy);

        return x>=xy[0] && x<=(xy[0]+getWidth()) && y>=xy[1] && y<=(xy[1]+getHeight());
    }

    @Override
    public void onClick(View v) {
        if(mOnImageClickListener!=null){
            mOnImageClickListener.onClick(v);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE starts the polling loop at once; INVISIBLE and GONE drop the pending check so
        // the loop stops.
        if(visibility == View.VISIBLE){
            mHandler.sendEmptyMessage(HANDLER_CHECK);
        }else if(visibility == View.INVISIBLE || visibility == View.GONE){
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(HANDLER_CHECK);
        }
    }

    /**
     * Counts the layout as on screen when part of it is visible and the visible top or bottom edge
     * lies strictly inside (0, screen height); on a 2000-pixel screen a visible rect from 1500 to
     * 2000 qualifies through its top, while one from 0 to 2000 does not.
     */
    protected boolean isCover(){
        boolean result = false;
        Rect rect = new Rect();
        boolean clip = getGlobalVisibleRect(rect);
        if(clip){
            boolean top = rect.top>0 && rect.top< SDAppLication.mScreenHeight;
            boolean bottom = rect.bottom>0 && rect.bottom<SDAppLication.mScreenHeight;
            if(top || bottom){
                result = true;
            }
        }
        return result;
    }

    @Override
    public void addView(View child) {
        super.addView(child, getChildCount()-1);
    }

    public static interface WindowVisibilityChangedListener{
        void change(JigsawLayout jigsawLayout, boolean isVisiable);
    }

    /**
     * Returns null when no shown SizeImageView exists, none carries an ImgDaoEntity, or an image
     * file fails to decode. The layout must already have a nonzero width, because that width sets
     * the screen-to-page scale.
     */
    public Bitmap getResultBitmap(Bitmap bitmap, boolean isRound){
        pageWidth = 2479;
        pageHeight = 3508;
        List<SizeImageView> sizeImageViewList = getAllChildViews(JigsawLayout.this);

        if(sizeImageViewList.size()<=0){
            return null;
        }

        Bitmap resultBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
//抗锯齿
        float scalowTimes = pageWidth*1.0F/getWidth();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
        boolean isAddBitmap = false;
        // Pre-check: drawing only goes ahead if at least one collected view holds an ImgDaoEntity;
        // otherwise the empty page is released before returning null.
        for(SizeImageView view:sizeImageViewList) {
            Object object = view.getData();
            if (object==null || !(object instanceof ImgDaoEntity)) {
                continue;
            }
            isAddBitmap = true;
            break;
        }
        if(!isAddBitmap){
            BitmapUtils.destroyBitmap(resultBitmap);
            return null;
        }
        // Draws in list order, so later views paint over earlier ones; i counts every listed view,
        // including ones skipped below, and picks the slot in getNoRotateRectFid.
        for (int i=0; i< sizeImageViewList.size(); i++) {
            SizeImageView view = sizeImageViewList.get(i);
            if(view.getVisibility()!= View.VISIBLE){
                continue;
            }
            Object object = view.getData();
            if(!(object instanceof ImgDaoEntity)){
                continue;
            }
            ImgDaoEntity imgDaoEntity = (ImgDaoEntity) object;
            Bitmap imageBitmap = BitmapFactory.decodeFile(imgDaoEntity.getUsefulImg());
            if(imageBitmap==null){
                return null;
            }
            // The canvas is turned about the view's scaled centre and the image is drawn into a
            // rect of the view's scaled size centred there, so it lands where the rotated view
            // appears.
            if(view.getRotation()!=0){
                canvas.save();
// 锁画布
                float centerX = scalowTimes*view.getCenterPoint()[0];
                float centerY = scalowTimes*view.getCenterPoint()[1];
                canvas.rotate(view.getRotation(), centerX, centerY);
// 画布旋转
                RectF srcF = new RectF(centerX - scalowTimes*view.getWidth()*1.0f/2, centerY -
                        scalowTimes*view.getHeight()*1.0f/2, centerX + scalowTimes*view.getWidth()*1.0f/2, centerY +
                        scalowTimes*view.getHeight()*1.0f/2);
                // Draws the rounded rect first and then the image with SRC_IN, which keeps image
                // pixels only where the canvas already has alpha, so the image's corners are cut
                // to the rounded shape.
                if(isRound) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    canvas.drawRoundRect(srcF, 48.750004F, 48.750004F, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(imageBitmap, null, srcF, paint);
                }else{
                    canvas.drawBitmap(imageBitmap, null, srcF, paint);
                }
                canvas.restore();
// 释放画布
            }else{
                // Unrotated rounded views ignore their screen position and go into a card slot;
                // unrotated plain views keep their on-screen offset within this layout, scaled to
                // the page.
                if(isRound) {
                    RectF srcF = getNoRotateRectFid(scalowTimes, view, i);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    canvas.drawRoundRect(srcF, 48.750004F, 48.750004F, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(imageBitmap, null, srcF, paint);
                }else{
                    RectF srcF = getNoRotateRectFU(scalowTimes, view);
                    canvas.drawBitmap(imageBitmap, null, srcF, paint);
                }
            }
            // Each decoded image is released right after drawing, so only one source bitmap is
            // held at a time.
            BitmapUtils.destroyBitmap(imageBitmap);
        }
        // DST_OVER paints white only beneath what is already drawn, so transparent areas,
        // including cut corners, turn white without covering the images.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER);
        // The overlay is stretched over the whole page on top of everything; a recycled bitmap is
        // skipped, since drawing one throws.
        if(bitmap!=null && !bitmap.isRecycled()) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, canvas.getWidth(),canvas.getHeight()), paint);
        }
        return resultBitmap;
    }

    /**
     * Depth-first walk in child order collecting shown SizeImageViews; a SizeImageView is never
     * descended into, and isShown also drops views whose ancestors are hidden.
     */
    private List<SizeImageView> getAllChildViews(View view) {
        List<SizeImageView> allViews = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            int count = vp.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = vp.getChildAt(i);
                if (child instanceof SizeImageView) {
                    if(child.isShown()) {
                        allViews.add((SizeImageView) child);
                    }
                } else if (child instanceof ViewGroup) {
                    allViews.addAll(getAllChildViews(child));
                }
            }
        }
        return allViews;
    }

    /**
     * Centres a rect of the card size, or of the view's own size when getCardSize returns an empty
     * array, on the page; with pageWidth 2479 the int division puts the centre x at 1239.
     */
    private RectF getNoRotateRectF(float scalowTimes, SizeImageView view){
        int[] thisLoacation = new int[2];
        getLocationOnScreen(thisLoacation);
        int[] oldLocation = new int[2];
        view.getLocationOnScreen(oldLocation);
        ImgDaoEntity imgDaoEntity = (ImgDaoEntity) view.getData();
        float width = view.getWidth();
        float height =view.getHeight();
        float[] fsize = JigsawHelper.getCardSize(imgDaoEntity.getCardType());
        if(fsize.length>0){
            width = fsize[0]*a4f;
            height = fsize[1]*a4f;
        }
        float left = (pageWidth)/2 - width/2;
        float top = pageHeight/2 - height/2;
        return new RectF(left, top, left+width, top+height);
    }

    /**
     * Centres the card horizontally with its centre at a quarter of the page height, except at
     * position 1, where it starts half a card below the middle. With a 3508 page and a 600-high
     * card, position 0 spans 577 to 1177 and position 1 spans 2054 to 2654; any index other than 1
     * uses the upper slot.
     */
    private RectF getNoRotateRectFid(float scalowTimes, SizeImageView view, int position){
        int[] thisLoacation = new int[2];
        getLocationOnScreen(thisLoacation);
        int[] oldLocation = new int[2];
        view.getLocationOnScreen(oldLocation);
        ImgDaoEntity imgDaoEntity = (ImgDaoEntity) view.getData();
        float width = view.getWidth();
        float height =view.getHeight();
        float[] fsize = JigsawHelper.getCardSize(imgDaoEntity.getCardType());
        if(fsize.length>0){
            width = fsize[0]*a4f;
            height = fsize[1]*a4f;
        }
        float left = (pageWidth)/2 - width/2;
        float top = pageHeight/4-height/2;
        float right = left+width;
        float bottom = top+height;
        if(position==1){
            top = pageHeight/2+height/2;
            bottom = top+height;
        }
        return new RectF(left, top, right, bottom);
    }

    /**
     * Maps the child's screen offset from this layout into page space; e.g. layout at (0, 200),
     * child at (100, 400), 300 × 300, factor 2.479 gives left 247.9, top 495.8, right 991.6,
     * bottom 1239.5.
     */
    private RectF getNoRotateRectFU(float scalowTimes, SizeImageView view){
        int[] thisLoacation = new int[2];
        getLocationOnScreen(thisLoacation);
        int[] oldLocation = new int[2];
        view.getLocationOnScreen(oldLocation);
        return new RectF(scalowTimes*(oldLocation[0]-thisLoacation[0]), scalowTimes*(oldLocation[1]-thisLoacation[1]),
                scalowTimes*(oldLocation[0]-thisLoacation[0]+view.getWidth()), scalowTimes*(oldLocation[1]-thisLoacation[1]+view.getHeight()));
    }
}
