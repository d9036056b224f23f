// Stand-in for the HighLight guide library (zhy.com.highlight, isanwenyu's fork), which no registry
// serves. show() lays an overlay over the Activity's content: the mask colour with each highlight's
// lit area cut out (drawn by its LightShape) and each highlight's decor layout placed where its
// OnPosCallback says. With enableNext() the highlights come one per tap; otherwise all show at once.
// A tap after the last one removes the overlay and calls the OnRemoveCallback.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {

    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    /**
     * Places a decor layout: given the highlight's distances to the overlay's right and bottom edges
     * and its rectangle, fill marginInfo with the layout's margins in the overlay. A non-zero
     * rightMargin or bottomMargin anchors the layout to that edge instead of the left or top.
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public static class ViewPosInfo {
        public RectF rectF;
        View view;
        int layoutId;
        OnPosCallback onPosCallback;
        LightShape lightShape;
    }

    private final Context context;
    private final List<ViewPosInfo> viewPosInfos = new ArrayList<>();
    private int maskColor = 0xcc000000;
    private boolean next;
    private int step;
    private FrameLayout overlay;
    private HighLightInterface.OnRemoveCallback onRemoveCallback;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight enableNext() {
        next = true;
        return this;
    }

    /** A null view (nothing to light up) is left out. */
    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        if (view != null) {
            ViewPosInfo info = new ViewPosInfo();
            info.view = view;
            info.layoutId = decorLayoutId;
            info.onPosCallback = onPosCallback;
            info.lightShape = lightShape;
            viewPosInfos.add(info);
        }
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
        return this;
    }

    public HighLight show() {
        final ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        if (overlay != null || viewPosInfos.isEmpty() || content == null || content.getWidth() == 0) {
            return this;
        }
        overlay = new FrameLayout(context);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (next && step + 1 < viewPosInfos.size()) {
                    step++;
                    showStep(content);
                } else {
                    content.removeView(overlay);
                    overlay = null;
                    if (onRemoveCallback != null) {
                        onRemoveCallback.onRemove();
                    }
                }
            }
        });
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        step = 0;
        showStep(content);
        return this;
    }

    private void showStep(ViewGroup content) {
        List<ViewPosInfo> shown = next ? viewPosInfos.subList(step, step + 1) : viewPosInfos;
        int width = content.getWidth();
        int height = content.getHeight();
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap light = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        maskCanvas.drawColor(maskColor);
        overlay.removeAllViews();
        int[] origin = new int[2];
        int[] location = new int[2];
        content.getLocationInWindow(origin);
        for (ViewPosInfo info : shown) {
            info.view.getLocationInWindow(location);
            float left = location[0] - origin[0];
            float top = location[1] - origin[1];
            info.rectF = new RectF(left, top, left + info.view.getWidth(), top + info.view.getHeight());
            View decor = LayoutInflater.from(context).inflate(info.layoutId, overlay, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) decor.getLayoutParams();
            MarginInfo marginInfo = new MarginInfo();
            if (info.onPosCallback != null) {
                info.onPosCallback.getPos(width - info.rectF.right, height - info.rectF.bottom, new RectF(info.rectF), marginInfo);
            }
            lp.leftMargin = (int) marginInfo.leftMargin;
            lp.topMargin = (int) marginInfo.topMargin;
            lp.rightMargin = (int) marginInfo.rightMargin;
            lp.bottomMargin = (int) marginInfo.bottomMargin;
            lp.gravity = (marginInfo.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (marginInfo.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            overlay.addView(decor, lp);
            if (info.lightShape != null) {
                info.lightShape.shape(light, info);
            } else {
                new Canvas(light).drawRect(info.rectF, new Paint());
            }
        }
        Paint cut = new Paint();
        cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawBitmap(light, 0, 0, cut);
        light.recycle();
        overlay.setBackground(new BitmapDrawable(context.getResources(), mask));
    }
}
