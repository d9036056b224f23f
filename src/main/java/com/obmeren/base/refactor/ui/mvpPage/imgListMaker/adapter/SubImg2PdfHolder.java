/*
 * Binds one image page in the list without a position argument, taking the page number from
 * getIndex(). It sizes the container to the screen width, taking the height either from the image
 * file's aspect ratio, capped at the screen height, or from the chosen page size. Glide then loads
 * the image at that size. The holder also toggles the watermark and title from inherited state and
 * writes a 1-based page counter.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base.SubBaseHolder;
import com.obmeren.base.utils.NameUtils;

public class SubImg2PdfHolder extends SubBaseHolder {
    /**
     * Full screen width and height in pixels, read once per holder.
     */
    private final int mImgWidth = (int) (1.0f * SDAppLication.mScreenWidth);
    private final int mImgMaxHeight = (int) (1.0f * SDAppLication.mScreenHeight);

    /**
     * The row's RelativeLayout, looked up once when the holder is built.
     */
    private final RelativeLayout postParent;

    public SubImg2PdfHolder(View itemView) {
        super(itemView);
        postParent = (RelativeLayout) itemView.findViewById(R.id.iv_item_pdfmaker_layout);
    }

    @Override
    protected void fillData() {
        PdfSizeEntity pdfSize = gkConfigHolder.getPdfSize();
        RelativeLayout.LayoutParams postParams = (RelativeLayout.LayoutParams) flContainer.getLayoutParams();
        if (pdfSize.isAutoSize()) {//自动模式。
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded. An unreadable file gives non-positive sizes, and the
            // layout params then keep their previous values.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgDaoEntityWrapper.getShowImgPath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            if (height > 0 && width > 0) {
                postParams.width = mImgWidth;
                // A 1080-wide screen and an 800×600 image give a height of 1080 / 800 × 600 = 810,
                // which is below any normal screen-height cap.
                postParams.height = (int) ((1.0f * postParams.width) / width * height);
                if (postParams.height > mImgMaxHeight) {
                    postParams.height = mImgMaxHeight;
                }
            }
        } else {//尺寸模式。
            postParams.width = mImgWidth;
            // The height follows the page's height-to-width ratio at screen width, with no cap in
            // this mode.
            postParams.height = (int) (postParams.width / pdfSize.getWidth() * pdfSize.getHeight());
        }
        flContainer.setLayoutParams(postParams);

        // A new time-based signature on every bind, plus skipping the memory cache, forces a fresh
        // decode even when the path is unchanged.
        long start = System.currentTimeMillis();
        RequestOptions options = RequestOptions.overrideOf(postParams.width, postParams.height)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(start))
                .placeholder(R.mipmap.img_holer_ver)
                .error(R.mipmap.img_holer_ver)
                .fitCenter();
        Glide.with(ivPoster)
                .load(imgDaoEntityWrapper.getShowImgPath())
                .apply(options)
                .into(ivPoster);
        // A recycled bitmap can't be drawn, so the watermark is hidden unless the bitmap is
        // present and still live.
        if (watermarkBitmap != null && !watermarkBitmap.isRecycled()) {
            ivWatermark.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivWatermark.setImageBitmap(watermarkBitmap);
            ivWatermark.setVisibility(View.VISIBLE);
        } else {
            ivWatermark.setVisibility(View.GONE);
        }

        if (gkConfigHolder.isWholeMode()) {
            stvTitle.setVisibility(View.GONE);
            vTitleLine.setVisibility(View.GONE);
        } else {
            stvTitle.setVisibility(View.VISIBLE);
            vTitleLine.setVisibility(View.VISIBLE);

            setTitle();
        }
        // The counter is 1-based, so index 2 of 5 images shows "3/5页".
        tvPageTips.setText((getIndex() + 1) + "/" + mList.size() + "页");
    }

    @Override
    protected void setTitle() {
        String originName = imgDaoEntityWrapper.getImgDaoEntity().getName();
        String builderName;
        if (TextUtils.isEmpty(originName)) {
            builderName = NameUtils.imgs2Pdf(getIndex() + 1);
        } else {
            builderName = originName + "_" + (getIndex() + 1);
        }
        stvTitle.setSuffixText(builderName);
    }
}
