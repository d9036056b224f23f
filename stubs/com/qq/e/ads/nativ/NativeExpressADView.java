// Stand-in for the Tencent GDT ad SDK's template ad view (com.qq.e), which no registry serves.
// The loader never hands one out, since no ad is ever loaded.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
