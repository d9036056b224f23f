/*
 * Lays out and fills one page of the image-to-PDF list. The container is set to screen width, and
 * its height comes from either the image's own aspect ratio or the configured page size. The image
 * is loaded through Glide at that size, the shared watermark is shown or hidden, and the page
 * title and an n/total counter are shown unless whole mode is on. BaseHolder.bindData stores the
 * wrapper, list, watermark and config this code reads, then calls fillData.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base.BaseHolder;
import com.obmeren.base.utils.NameUtils;

public class Img2PdfHolder extends BaseHolder {
    private final int mImgWidth;

    private final int mImgMaxHeight;

    public Img2PdfHolder(View view) {
        super(view);
        // Width and maximum height are read once per holder from the screen size held by the
        // application class.
        mImgWidth = (int) (SDAppLication.mScreenWidth * 1f);
        mImgMaxHeight = (int) (SDAppLication.mScreenHeight * 1f);
    }

    @Override
    protected void fillData() {
        PdfSizeEntity pdfSizeEntity = gkConfigHolder.getPdfSize();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flContainer.getLayoutParams();
        // Auto size decodes only the bounds and keeps the image's ratio. For example, a 1000x2000
        // image on a 1080-wide screen gives 1080/1000*2000 = 2160, which is then capped at the
        // screen height. If the bounds come back as zero or negative, width and height keep
        // whatever the layout params already held.
        if (pdfSizeEntity.isAutoSize()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgDaoEntityWrapper.getShowImgPath(), options);
            int imgWidth = options.outWidth;
            int imgHeight = options.outHeight;
            if (imgHeight > 0 && imgWidth > 0) {
                layoutParams.width = mImgWidth;
                layoutParams.height = (int) (layoutParams.width * 1f / imgWidth * imgHeight);
                if (layoutParams.height > mImgMaxHeight) {
                    layoutParams.height = mImgMaxHeight;
                }
            }
        } else {
            layoutParams.width = mImgWidth;
            // With a fixed page size, the height follows the page's height-to-width ratio at
            // screen width, whatever the image's own shape.
            layoutParams.height = (int) (layoutParams.width / pdfSizeEntity.getWidth() * pdfSizeEntity.getHeight());
        }
        flContainer.setLayoutParams(layoutParams);

        // A signature built from the current time gives each bind a new cache key, so a file
        // rewritten at the same path is loaded again instead of served from Glide's cache.
        long time = System.currentTimeMillis();
        RequestOptions options = RequestOptions.overrideOf(layoutParams.width, layoutParams.height)
                .signature(new ObjectKey(time))
                .placeholder(R.mipmap.img_holer_ver)
                .error(R.mipmap.img_holer_ver)
                .fitCenter();
        Glide.with(ivPoster)
                .load(imgDaoEntityWrapper.getShowImgPath())
                .apply(options)
                .into(ivPoster);

        // A null or recycled watermark bitmap hides the overlay instead of drawing it.
        if (watermarkBitmap == null || watermarkBitmap.isRecycled()) {
            ivWatermark.setVisibility(View.GONE);
        } else {
            ivWatermark.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivWatermark.setImageBitmap(watermarkBitmap);
            ivWatermark.setVisibility(View.VISIBLE);
        }

        if (gkConfigHolder.isWholeMode()) {
            stvTitle.setVisibility(View.GONE);
            vTitleLine.setVisibility(View.GONE);
        } else {
            stvTitle.setVisibility(View.VISIBLE);
            vTitleLine.setVisibility(View.VISIBLE);

            setTitle();
        }

        // The counter is the wrapper's 1-based position in the shared list over its size. For
        // example, the third of five pages reads 3/5页.
        tvPageTips.setText((getIndex() + 1) + "/" + mList.size() + "页");
    }

    @Override
    protected void setTitle() {
        // With no image name, the title is generated from the 1-based index. Otherwise it is the
        // name, an underscore and the index, e.g. scan_2. The title view adds the .pdf suffix and
        // reports its text back through BaseHolder.setText.
        String imgName = imgDaoEntityWrapper.getImgDaoEntity().getName();
        String title;
        if (TextUtils.isEmpty(imgName)) {
            title = NameUtils.imgs2Pdf(getIndex() + 1);
        } else {
            title = imgName + "_" + (getIndex() + 1);
        }
        stvTitle.setSuffixText(title);
    }
}
