/*
 * Holds the state of the document translation screen: the chosen source and target languages, the
 * article name, the starting source and translated text, and the record the screen was opened
 * from. initData fills this state. It sets default languages and replaces the target with the
 * first one saved in shared preferences. It then takes the starting text from the Intent extras
 * written by DocumentTranslateActivity.launch. The presenter reads and changes this state through
 * the getters and setters.
 */
package com.obmeren.base.ui.mvpPage.translate;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.LanguageEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

import java.util.List;

public class DocumentTranslateModel extends MvpBaseModel {

    private LanguageEntity srcLanguageEntity;
    private LanguageEntity destLanguageEntity;
    private String articleName;
    private String lastTranStr = "";
    private String originalSrc = "";
    private String originalDest = "";
    private ImgDaoEntity imgDaoEntity;
    private FunctionHistoryEntity functionHistoryEntity;

    public void initData(Intent data) {
        //init
        srcLanguageEntity = new LanguageEntity("#", SDAppLication.getAppContext().getString(R.string.translate_auto), "");

        destLanguageEntity = new LanguageEntity("#", SDAppLication.getAppContext().getString(R.string.translate_english), "en");

        // The preference holds a JSON array of LanguageEntity. Only its first element is used,
        // with its initial forced to "#"; an empty value keeps English as the target.
        String userLangs = (String) SharedPreferencesHelper.getInstance().get("LastUseLanguage_Dest", "");
        if (!TextUtils.isEmpty(userLangs)) {
            List<LanguageEntity> languageEntityList = JSON.parseArray(userLangs, LanguageEntity.class);
            for (LanguageEntity languageEntity : languageEntityList) {
                languageEntity.setInitial("#");
            }
            if (languageEntityList != null && languageEntityList.size() > 0) {
                destLanguageEntity = languageEntityList.get(0);
            }
        }

        // Without an Intent, only the languages are set; articleName stays null and both original
        // strings stay empty.
        if (data == null) {
            return;
        }

        articleName = data.getStringExtra(DocumentTranslateActivity.ArticleName);
        String content = data.getStringExtra(DocumentTranslateActivity.CONTENT);
        String translateStr = "";

        this.imgDaoEntity = (ImgDaoEntity) data.getSerializableExtra(DocumentTranslateActivity.IMGDAOENTITY);
        // Image OCR text overrides the CONTENT extra only when non-empty, and it brings the
        // image's stored translation with it.
        if (this.imgDaoEntity != null) {
            if (!TextUtils.isEmpty(imgDaoEntity.getOcrTextResult())) {
                content = imgDaoEntity.getOcrTextResult();
                translateStr = imgDaoEntity.getTextTranslate();
            }
        }

        this.functionHistoryEntity = (FunctionHistoryEntity) data.getSerializableExtra(DocumentTranslateActivity.HISTORYENTITY);
        // A history record is applied last, so it wins over both earlier sources. If it carries an
        // image, the source is the OCR text and the translation comes from the image, or else from
        // the record. For example, an empty image translation with record dest "Hola" gives
        // "Hola". Without an image, the record's own source and dest are used.
        if (this.functionHistoryEntity != null) {
            ImgDaoEntity entity = this.functionHistoryEntity.getImgDaoEntity();
            if (entity != null) {
                content = entity.getOcrTextResult();
                if (!TextUtils.isEmpty(entity.getTextTranslate())) {
                    translateStr = entity.getTextTranslate();
                } else if (!TextUtils.isEmpty(this.functionHistoryEntity.getTranslateDest())) {
                    translateStr = this.functionHistoryEntity.getTranslateDest();
                }
            } else {
                content = this.functionHistoryEntity.getTranslateSrc();
                translateStr = this.functionHistoryEntity.getTranslateDest();
            }
        }

        // Keeps the text as loaded, separate from whatever the user later types into the boxes.
        originalSrc = content;
        originalDest = translateStr;
    }

    /**
     * set and get
     */
    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    /**
     * These setters replace the selection outright; nothing shown here writes them back to shared
     * preferences.
     */
    public void setSrcLanguageEntity(LanguageEntity srcLanguageEntity) {
        this.srcLanguageEntity = srcLanguageEntity;
    }

    public void setDestLanguageEntity(LanguageEntity destLanguageEntity) {
        this.destLanguageEntity = destLanguageEntity;
    }

    public LanguageEntity getSrcLanguageEntity() {
        return srcLanguageEntity;
    }

    public LanguageEntity getDestLanguageEntity() {
        return destLanguageEntity;
    }

    public ImgDaoEntity getImgDaoEntity() {
        return imgDaoEntity;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getLastTranStr() {
        return lastTranStr;
    }

    public String getOriginalSrc() {
        return originalSrc;
    }

    public String getOriginalDest() {
        return originalDest;
    }

    public FunctionHistoryEntity getFunctionHistoryEntity() {
        return functionHistoryEntity;
    }
}
