/*
 * Adds only a launcher to NewOcrActivity. It fills the parent's IMGDAOENTITY, OCR_MODE and
 * YOUTUTYPE extras, turns DATA_OPEN_SHARE off, and starts CardOcrActivity for a result, so the
 * caller's onActivityResult gets requestCode back.
 */
package com.obmeren.base.refactor.ui.activity.ocrResult;

import android.app.Activity;
import android.content.Intent;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.YoutuItemEntity;

/**
 * The result of a card or certificate recognition. NewOcrActivity already shows a card engine's
 * result as its key:value list (OcrYoutuCardFragment); this screen is that page, opened for cards.
 */
public class CardOcrActivity extends NewOcrActivity {

    public static void launchOcrActivityWithResult(Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuType, int ocrMode) {
        Intent intent = new Intent(activity, CardOcrActivity.class);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(OCR_MODE, ocrMode);
        intent.putExtra(YOUTUTYPE, youtuType);
        intent.putExtra(DATA_OPEN_SHARE, false);
        activity.startActivityForResult(intent, requestCode);
    }
}
