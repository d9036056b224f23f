// Stand-in for the Tencent GDT ad SDK's ADSize (com.qq.e), which no registry serves.
// The size an express ad is asked for; FULL_WIDTH and AUTO_HEIGHT leave the choice to the SDK.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
