/*
 * Runs a bitmap filter as an AsyncTask. The listener hears of the start on the UI thread, the
 * filter runs in the background on a mutable copy of the bitmap, and the result and mode go back
 * to the listener on the UI thread. The background work and the delivery both lock on the
 * presenter class, so they run one at a time with any other code that holds that lock.
 */
package com.obmeren.base.ui.mvpPage.imgOperate.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperatePresenter;

public class FliterTask extends AsyncTask<Void, Void, Bitmap>
{
    int mode;
    Bitmap bitmap;
    FliterTaskListener fliterTaskListener;

    public FliterTask(int mode, Bitmap bitmap, FliterTaskListener fliterTaskListener)
    {
        this.mode = mode;
        this.bitmap = bitmap;
        this.fliterTaskListener = fliterTaskListener;
    }

    @Override
    protected void onPreExecute()
    {
        if (null != fliterTaskListener)
        {
            fliterTaskListener.fliterStart();
        }
    }

    @Override
    protected Bitmap  doInBackground(Void... params)
    {
        synchronized (FunctionImgOperatePresenter.class)
        {
            Bitmap dest = null;

            // A null or recycled bitmap gives a null result, and that null is still passed to
            // fliterFinish.
            if (null != bitmap && !bitmap.isRecycled())
            {
                Bitmap src = bitmap.copy(bitmap.getConfig(), true);
                dest = FliterHelper.getInstance().doBitmapFliter(src, mode);
            }
            return dest;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {
        synchronized (FunctionImgOperatePresenter.class)
        {
            if (null != fliterTaskListener)
            {
                fliterTaskListener.fliterFinish(mode, result);
            }
        }
    }

    public interface FliterTaskListener
    {
        public void fliterStart();

        public void fliterFinish(int mode, Bitmap result);
    }
}
