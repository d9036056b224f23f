/*
 * Drives the translate screen. The model is loaded from the launching Intent in the constructor,
 * and onCreate fills the view from it. translate posts the source text with the chosen language
 * codes and writes the translated text into the view. The language pickers, swap, clipboard and
 * share actions read and write the view's two texts and the model's two language entities. On
 * exit, saveAndQuit compares the texts with the originals to decide whether and where to store
 * them.
 */
package com.obmeren.base.ui.mvpPage.translate;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.LanguageEntity;
import com.obmeren.base.netNew.entity.TranslateEntity;
import com.obmeren.base.netNew.entity.resultModel.TranslateModel;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.controller.AppHistoryController;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.bottomMenu.bottomShareMenu.TxtSharer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Translates the source text through the backend's translate endpoint, lets the user pick the
 * languages, and keeps the result with the page or history entry the screen was opened with.
 */
public class DocumentTranslatePresenter extends MvpBaseActPresenter<DocumentTranslateView> {
    /**
     * Each row is a display name and a language code; selectLanguage turns list positions into
     * indexes of this table.
     */
    private static final String[][] LANGUAGES = {{"中文", "zh"}, {"英语", "en"}, {"日语", "ja"}, {"韩语", "ko"},
            {"法语", "fr"}, {"德语", "de"}, {"俄语", "ru"}, {"西班牙语", "es"}};

    private final DocumentTranslateModel mModel = new DocumentTranslateModel();

    public DocumentTranslatePresenter(DocumentTranslateView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
        // Runs before onCreate so the language entities and original texts are already loaded when
        // onCreate reads them.
        mModel.initData(theView.getActivity().getIntent());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        theView.setSrcLanguage(mModel.getSrcLanguageEntity().getName());
        theView.setDestLanguage(mModel.getDestLanguageEntity().getName());
        theView.setSrcStr(mModel.getOriginalSrc());
        theView.setDestStr(mModel.getOriginalDest());
        // The paste-from-clipboard hint appears only when the screen opened with no source text.
        theView.visiableTvFromClip(TextUtils.isEmpty(mModel.getOriginalSrc()) ? View.VISIBLE : View.GONE);
    }

    public void translate() {
        String src = theView.getSrcStr();
        // Text made only of spaces counts as empty, so no request is sent for it.
        if (TextUtils.isEmpty(src.trim())) {
            ToastUtils.showNormal("请输入要翻译的内容");
            return;
        }
        showIndeterminateProgressDialog(getString(R.string.loading), true);
        // The endpoint's form fields are token, text, target and source, in that order.
        AppConverter.getBasicSubscribe().translate(UserInfoController.getInstance().getToken(), src,
                mModel.getDestLanguageEntity().getCode(), mModel.getSrcLanguageEntity().getCode(),
                new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            TranslateModel model = JSON.parseObject(responseBody.string(), TranslateModel.class);
                            TranslateEntity entity = model == null ? null : model.getResult();
                            // The response counts as a translation only when its result has state
                            // 1; otherwise the server's message is shown.
                            if (entity != null && entity.getState() == 1) {
                                theView.setDestStr(entity.getData());
                            } else {
                                ToastUtils.showNormal(entity == null ? "翻译失败" : entity.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showNormal("翻译失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is the only callback that closes the dialog when the request
                        // fails, because onComplete is not called then.
                        hideIndeterminateProgressDialog();
                        ToastUtils.showNormal("翻译失败");
                    }

                    @Override
                    public void onComplete() {
                        hideIndeterminateProgressDialog();
                    }
                });
    }

    public void selectSrcLanguage() {
        selectLanguage(true);
    }

    public void selectDestLanguage() {
        selectLanguage(false);
    }

    private void selectLanguage(final boolean isSrc) {
        List<String> names = new ArrayList<>();
        if (isSrc) {
            // Only the source list starts with the automatic entry, so its positions are shifted
            // by one against LANGUAGES.
            names.add(getString(R.string.translate_auto));
        }
        for (String[] language : LANGUAGES) {
            names.add(language[0]);
        }
        MaterialDialogUtils.showBasicListDialog(theView.getActivity(), "", names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // In the source list, position 0 gives index -1, which selects the
                        // automatic entry with an empty code, and position 3 gives index 2, 日语
                        // "ja". In the target list the position is the index itself.
                        int index = isSrc ? position - 1 : position;
                        LanguageEntity entity = index < 0 ? new LanguageEntity("#", text.toString(), "")
                                : new LanguageEntity("#", LANGUAGES[index][0], LANGUAGES[index][1]);
                        if (isSrc) {
                            mModel.setSrcLanguageEntity(entity);
                            theView.setSrcLanguage(entity.getName());
                        } else {
                            mModel.setDestLanguageEntity(entity);
                            theView.setDestLanguage(entity.getName());
                            // Only the target language is remembered, stored as a JSON list
                            // holding one entity.
                            SharedPreferencesHelper.getInstance().put("LastUseLanguage_Dest", JSON.toJSONString(Collections.singletonList(entity)));
                        }
                    }
                }).show();
    }

    /**
     * Swaps the texts and, when the source language is a real one, the languages too.
     */
    public void exchange() {
        String src = theView.getSrcStr();
        theView.setSrcStr(theView.getDestStr());
        theView.setDestStr(src);
        // An empty source code means automatic detection, which cannot become a target, so in that
        // case only the texts are swapped. For example, 英语→中文 becomes 中文→英语, while auto→中文 keeps
        // its languages.
        if (!TextUtils.isEmpty(mModel.getSrcLanguageEntity().getCode())) {
            LanguageEntity dest = mModel.getDestLanguageEntity();
            mModel.setDestLanguageEntity(mModel.getSrcLanguageEntity());
            mModel.setSrcLanguageEntity(dest);
            theView.setSrcLanguage(dest.getName());
            theView.setDestLanguage(mModel.getDestLanguageEntity().getName());
        }
    }

    public void fromClip() {
        String text = ClipboardUtils.getText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showNormal("剪贴板没有内容");
        } else {
            theView.setSrcStr(text);
        }
    }

    public void copyBoard(String text) {
        ClipboardUtils.shareToClipboard(text);
        ToastUtils.showNormal("已复制");
    }

    public void share() {
        TxtSharer.shareTxt(theView.getActivity(), theView.getSrcStr(), SHARE_MEDIA.MORE);
    }

    public void shareTxt() {
        TxtSharer.shareTxt(theView.getActivity(), theView.getDestStr(), SHARE_MEDIA.MORE);
    }

    public boolean isDataChanged() {
        // Compares against the texts the screen opened with, so typing and then undoing an edit
        // counts as unchanged.
        return !TextUtils.equals(theView.getSrcStr(), mModel.getOriginalSrc())
                || !TextUtils.equals(theView.getDestStr(), mModel.getOriginalDest());
    }

    /**
     * Keeps a changed translation with the page, or the history entry, it came from; text that came
     * from neither becomes a new entry in the translate tool's history.
     */
    public void saveAndQuit() {
        // Nothing is stored when the texts are unchanged or the translation is empty, but the
        // screen closes either way.
        if (isDataChanged() && !TextUtils.isEmpty(theView.getDestStr())) {
            ImgDaoEntity imgDaoEntity = mModel.getImgDaoEntity();
            FunctionHistoryEntity historyEntity = mModel.getFunctionHistoryEntity();
            // The page is updated only when it has an id, which is taken as a sign that it is
            // already stored.
            if (imgDaoEntity != null && imgDaoEntity.getId() != null) {
                imgDaoEntity.setTextTranslate(theView.getDestStr());
                DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
            } else if (historyEntity != null) {
                historyEntity.setTranslateSrc(theView.getSrcStr());
                historyEntity.setTranslateDest(theView.getDestStr());
                AppHistoryController.getInstance().updateAppHistory(historyEntity);
            } else {
                String title = TextUtils.isEmpty(mModel.getArticleName()) ? "翻译" : mModel.getArticleName();
                // The new history entry takes the tool type of the workflow's current source item
                // and uses "翻译" when there is no article name.
                FunctionHistoryEntity entity = FunctionHistoryEntity.createWithFilePath(title, "", WorkflowController.getInstance().getSourceItem().typeStr, null);
                entity.setTranslateSrc(theView.getSrcStr());
                entity.setTranslateDest(theView.getDestStr());
                AppHistoryController.getInstance().addToAppHistoryList(entity);
            }
        }
        theView.getActivity().finish();
    }
}
