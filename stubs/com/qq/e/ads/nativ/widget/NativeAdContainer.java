// Stand-in for the Tencent GDT ad SDK's ad container view (com.qq.e), which no registry serves.
// A plain FrameLayout, so layouts that declare it inflate.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
