// Stand-in for the Tencent GDT ad SDK's self-rendered ad listener (com.qq.e), which no registry serves.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError adError);
}
