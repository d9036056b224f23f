// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves.
// show() lays a dimmed overlay over the Activity's content with a hole at each highlighted view and
// each RelativeGuide layout beside its view; a tap goes to the next page, and after the last page the
// overlay is removed. Each label is shown once (counted in SharedPreferences) unless alwaysShow is set.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    static final String PREFS = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private boolean alwaysShow;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /**
         * This returns nothing, while the library's show() returns a Controller for the guide it
         * shows.
         */
        public void show() {
            SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            int shown = sp.getInt(label, 0);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if ((!alwaysShow && shown > 0) || pages.isEmpty() || content == null) {
                return;
            }
            sp.edit().putInt(label, shown + 1).apply();
            GuideLayout layout = new GuideLayout(activity, pages);
            content.addView(layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.showPage(0);
        }
    }

    /** The overlay: the mask with its holes, and the guide layouts of the current page. */
    static class GuideLayout extends FrameLayout {
        private final List<GuidePage> pages;
        private final List<HighLight> guideOwners = new ArrayList<>();
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int index;

        GuideLayout(Context context, List<GuidePage> pages) {
            super(context);
            this.pages = pages;
            maskPaint.setColor(0xb2000000);
            setWillNotDraw(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index + 1 < GuideLayout.this.pages.size()) {
                        showPage(index + 1);
                    } else if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(GuideLayout.this);
                    }
                }
            });
        }

        void showPage(int page) {
            index = page;
            removeAllViews();
            guideOwners.clear();
            for (HighLight highLight : pages.get(page).highLights) {
                if (highLight.relativeGuide != null) {
                    addView(LayoutInflater.from(getContext()).inflate(highLight.relativeGuide.layout, this, false));
                    guideOwners.add(highLight);
                }
            }
            requestLayout();
            invalidate();
        }

        /** The highlighted view's bounds in this overlay's coordinates. */
        private RectF rectOf(View view) {
            int[] target = new int[2];
            int[] self = new int[2];
            view.getLocationInWindow(target);
            getLocationInWindow(self);
            float left = target[0] - self[0];
            float top = target[1] - self[1];
            return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                HighLight highLight = guideOwners.get(i);
                RectF rect = rectOf(highLight.view);
                int padding = highLight.relativeGuide.padding;
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x = rect.left;
                float y = rect.top;
                switch (highLight.relativeGuide.gravity) {
                    case Gravity.LEFT:
                        x = rect.left - padding - w;
                        break;
                    case Gravity.TOP:
                        y = rect.top - padding - h;
                        break;
                    case Gravity.RIGHT:
                        x = rect.right + padding;
                        break;
                    default:
                        y = rect.bottom + padding;
                        break;
                }
                int left = (int) Math.max(0, Math.min(x, getWidth() - w));
                int top = (int) Math.max(0, Math.min(y, getHeight() - h));
                child.layout(left, top, left + w, top + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            for (HighLight highLight : pages.get(index).highLights) {
                RectF rect = rectOf(highLight.view);
                if (highLight.shape == HighLight.Shape.CIRCLE) {
                    path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
                } else {
                    path.addRoundRect(rect, highLight.round, highLight.round, Path.Direction.CW);
                }
            }
            path.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(path, maskPaint);
        }
    }
}
