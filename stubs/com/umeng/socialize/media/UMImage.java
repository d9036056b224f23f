// Stand-in for UMeng share's UMImage (com.umeng.socialize.media): an image to share, held as a Bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    final Bitmap bitmap;
    UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        // ShareAction never reads the thumbnail, while the SDK uses it as the share preview.
        this.thumb = thumb;
    }

    /** The bitmap ShareAction writes out for the system share. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
