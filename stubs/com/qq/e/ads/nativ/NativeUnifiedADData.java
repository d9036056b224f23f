// Stand-in for the Tencent GDT ad SDK's self-rendered ad data (com.qq.e), which no registry serves.
// The loader never hands one out, since no ad is ever loaded.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews);

    int getAdPatternType();

    void setNativeAdEventListener(NativeADEventListener listener);

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    Map<String, Object> getExtraInfo();

    void resume();

    void destroy();
}
