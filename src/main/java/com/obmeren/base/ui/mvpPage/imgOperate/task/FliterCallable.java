/*
 * Filters a bitmap as a Callable meant for another thread, working on a copy so the source bitmap
 * is left as it was.
 */
package com.obmeren.base.ui.mvpPage.imgOperate.task;

import android.graphics.Bitmap;

import com.obmeren.base.helper.fliter.FliterHelper;

import java.util.concurrent.Callable;

public class FliterCallable implements Callable<Bitmap>
{
    private Bitmap src;
    private int mode;
    public FliterCallable(Bitmap src,int mode)
    {
        this.src = src;
        this.mode = mode;
    }

    @Override
    public Bitmap call() throws Exception
    {
        Bitmap dest = src.copy(Bitmap.Config.RGB_565, true);
        // Bitmap.copy returns null if the copy fails, and then call returns null without running
        // the filter.
        if(dest != null){
            dest = FliterHelper.getInstance().doBitmapFliter(dest,mode);
        }
        return dest;
    }
}
