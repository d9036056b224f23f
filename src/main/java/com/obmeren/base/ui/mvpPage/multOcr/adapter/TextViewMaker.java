/*
 * Binds one page of a multi-image text recognition screen to an ImgDaoEntity: it shows the
 * entity's image, a title, and the recognized text in both a read-only linkified view and an
 * editable field. setImgDaoEntity loads the state, and the owner then drives the loading and empty
 * overlays through the IViewMaker calls. Text edits are written back to the entity and persisted
 * by save, which runs on focus changes and on hideAll. Links found in the text become
 * AutolinkSpans, and tapping one opens a shared popup whose choice reaches itemClick through the
 * mOperateUrl and mOperateText fields.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SocieShareHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.translate.DocumentTranslateActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.ListenTouchTextView;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.photoview.PhotoView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most methods read mImgDaoEntity without a null check, so setImgDaoEntity must run before any of
 * them except startOcr, finishOcr and the visibility toggles.
 */
public class TextViewMaker  implements IViewMaker, MidItemPopuWindow.OperateBack, View.OnClickListener{

    private View mView;
    private PhotoView mPvImg;
    private LinearLayout mLayoutTitle;
    private TextView mTvTitle, mTvCopy, mTvTranslate;
    private EditText mEtContent;
    private GKImageView mGKtranslateVipTip;
    private ListenTouchTextView mLttvContent;
    private LinearLayout loadLayout, dealLayout;
    private RelativeLayout relativeLayout;
    private LinearLayout ocrEmptyLayout;
    private TextView tipEmptyTv;
    private TextView retryEmptyTv;
    private MidItemPopuWindow mOperatePopupWindow;
    private String mOperateUrl, mOperateText;
    private ImgDaoEntity mImgDaoEntity;
    private RetryOcrBack mRetryOcrBack;
    private String reportName;
    /**
     * This is the last path passed to showImg. Starting from an empty string means the first
     * non-empty path always loads.
     */
    private String currentImgUrl = "";
    /**
     * reportName is the event tag for every click report. Without an app item it keeps the
     * default; with one it becomes typeStr plus a suffix, e.g. "X" gives
     * "X_OcrMultPageMoveActivity".
     */
    public TextViewMaker(View view, RetryOcrBack retryOcrBack) {
        this.mView = view;
        this.mRetryOcrBack = retryOcrBack;
        initView();
        reportName = "TEXT_OCR_OcrMultPageMoveActivity";
        if (WorkflowController.getInstance().getAppItem() != null) {
            reportName = WorkflowController.getInstance().getAppItem().typeStr;
            // When typeStr is empty, reportName keeps that empty value, because the suffix is
            // added only to non-empty names.
            if(!TextUtils.isEmpty(reportName)){
                reportName = WorkflowController.getInstance().getAppItem().typeStr+"_OcrMultPageMoveActivity";
            }
            // This check runs last, so TEXT_TRANSLATION always reports under the default name
            // whatever its typeStr is.
            if(WorkflowController.getInstance().getAppItem() == AppItemCreator.TEXT_TRANSLATION){
                reportName = "TEXT_OCR_OcrMultPageMoveActivity";
            }
        }
    }


    private void initView() {
        mPvImg = mView.findViewById(R.id.ocrmult_imgPv);
        mLayoutTitle = mView.findViewById(R.id.ocrmult_titleLayout);
        mTvTitle = mView.findViewById(R.id.ocrmult_titleTv);
        relativeLayout = mView.findViewById(R.id.relativeLayout);
        mTvCopy = mView.findViewById(R.id.ocrmult_copy);
        mTvTranslate = mView.findViewById(R.id.ocrmult_translate);
        mEtContent = mView.findViewById(R.id.ocrmult_contentEt);
        mGKtranslateVipTip = mView.findViewById(R.id.tv_ocr_translate_vip_tip);
        // The paid-feature tip is shown under the same ocrIsOpenRecharge condition that routes
        // non-VIP users to the VIP page in the translate branch of onClick.
        if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
            mGKtranslateVipTip.setVisibility(View.VISIBLE);
        } else {
            mGKtranslateVipTip.setVisibility(View.GONE);
        }
        mLttvContent = mView.findViewById(R.id.ocrmult_contentLttv);
        loadLayout = mView.findViewById(R.id.ocrmult_loadLl);
        dealLayout = mView.findViewById(R.id.ocrmult_dealImg);
        ocrEmptyLayout = mView.findViewById(R.id.ocrEmptyLayout);
        tipEmptyTv = mView.findViewById(R.id.tipEmptyTextView);
        retryEmptyTv = mView.findViewById(R.id.retryEmptyTextView);

        mTvTitle.setOnClickListener(this);
        mLttvContent.setOnClickListener(this);
        retryEmptyTv.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mTvTranslate.setOnClickListener(this);

        // This fires on both gaining and losing focus. An empty field is never saved through this
        // path, so clearing the text does not overwrite the stored text here.
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                    save();
                }

            }
        });
    }

    @Override
    public void setImgDaoEntity(ImgDaoEntity entity) {
        mImgDaoEntity = entity;
        String useful = mImgDaoEntity.getUsefulImg();
        // selectMode 0 shows the source image; any other mode shows the image from getUsefulImg.
        showImg(mImgDaoEntity.selectMode == 0 ? mImgDaoEntity.getSrcPath() : useful, mPvImg);
        String name = mImgDaoEntity.getName();
        if (TextUtils.isEmpty(name)) {
            mTvTitle.setText("输入标题");
        } else {
            mTvTitle.setText(name);
        }

        // The error state shows the stored error message and the no-content state shows a fixed
        // message. Only the remaining states fill the text views.
        if (mImgDaoEntity.getOcrStates() == ImgDaoEntity.OCR_STATE_DETECTED_ERROR) {
            setEmptyInfo(true, mImgDaoEntity.getOcrTextYoutuErrMsg());
        } else if (mImgDaoEntity.getOcrStates() == ImgDaoEntity.OCR_STATE_DETECTED_NoCONTENT) {
            setEmptyInfo(true, "未发现内容");
        } else {
            // setShowContent may overwrite the title set above and may rename and persist the
            // entity, so mImgDaoEntity must already be assigned.
            setShowContent(mImgDaoEntity.getOcrTextYoutu());
            setEmptyInfo(false, mImgDaoEntity.getOcrTextYoutuErrMsg());
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public ImgDaoEntity getImgDaoEntity() {
        return mImgDaoEntity;
    }

    @Override
    public void excelVipTip() {

    }

    @Override
    public void startOcr() {
        loadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishOcr() {
        // Both guards make a call that comes before setImgDaoEntity do nothing. The text shown
        // here comes from getOcrTextResult, while setImgDaoEntity and save use getOcrTextYoutu.
        if(loadLayout != null && mImgDaoEntity != null) {
            loadLayout.setVisibility(View.GONE);
            setShowContent(mImgDaoEntity.getOcrTextResult());

        }
    }

    @Override
    public void ocrFail(String string) {

    }

    @Override
    public void dealImgLoading() {
        dealLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealImgFinish() {
        dealLayout.setVisibility(View.GONE);
        // The processed image is reloaded only if its path differs from the one already shown.
        showImg(mImgDaoEntity.getUsefulImg(), mPvImg);
    }

    @Override
    public void setEmptyInfo(boolean isEmpty, String msg) {
        if (isEmpty) {
            ocrEmptyLayout.setVisibility(View.VISIBLE);
            tipEmptyTv.setText(msg);
        } else {
            ocrEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAll() {
         // Unlike the focus listener, this saves even an empty field.
         save();

    }

    @Override
    public void showAll() {

    }

    @Override
    public void setProofread(boolean isShow) {
        if (isShow) {
            mPvImg.setVisibility(View.VISIBLE);
        } else {
            mPvImg.setVisibility(View.GONE);
        }
    }

    /**
     * 受到保存操作，保存基本信息并保存内容
     */
    public void save() {
        // The edit field's text goes into the same field that setImgDaoEntity reads back, so user
        // edits are what the page shows when it reopens.
        mImgDaoEntity.setOcrTextYoutu(mEtContent.getText().toString());
        DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
    }

    @Override
    public void onClick(View view) {
        // A single listener serves the title, read-only text, retry, copy and translate views, and
        // dispatches on the view id.
        int i = view.getId();
        if (i == R.id.ocrmult_titleTv) {
            EventClickReportUtil.getInstance().report(reportName, "write_title");
            // The input is prefilled with the current title. onInput is left empty because the
            // value is read from the dialog's edit text in the positive callback.
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "提示", "重命名文档")
                    .input(mTvTitle.getText().toString(), "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                        }
                    })
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            String newName = dialog.getInputEditText().getText().toString();


                            // An empty name shows a toast and leaves both the title view and the
                            // entity unchanged.
                            if (TextUtils.isEmpty(newName)) {
                                ToastUtils.showNormal("文档名不能为空");
                            } else {
                                if (!TextUtils.isEmpty(newName)) {
                                    mTvTitle.setText(newName);
                                    // The name is read back from the title view, so the entity and
                                    // the view hold the same string before it is persisted.
                                    mImgDaoEntity.setName(mTvTitle.getText().toString());
                                    updataImgDaoEntity();
                                }
                            }
                        }
                    })
                    .show();
        }else if (i == R.id.retryEmptyTextView) {
            EventClickReportUtil.getInstance().report(reportName, "nodate_reocr");
            // The callback receives this maker and its entity. With no callback set, the tap only
            // reports the event.
            if (mRetryOcrBack != null) {
                mRetryOcrBack.retryOcr(this, mImgDaoEntity);
            }
        } else if (i == R.id.ocrmult_contentLttv) {
            // Tapping the read-only text switches to editing. The edit field gets focus, the touch
            // recorded by ListenTouchTextView is forwarded to it, and the read-only view is
            // hidden. This is skipped while the link popup is showing.
            if (mOperatePopupWindow == null || !mOperatePopupWindow.isShowing()) {
                mEtContent.requestFocus();
                MotionEvent motionEvent = mLttvContent.getMotionEvent();
                if (motionEvent != null) {
                    mEtContent.onTouchEvent(motionEvent);
                }
                mLttvContent.setVisibility(View.GONE);
            }
        } else if (i == R.id.ocrmult_copy) {
            // Copying is allowed only in the has-content state. It copies the edit field, so it
            // includes the user's edits.
            if (mImgDaoEntity.getOcrStates() != ImgDaoEntity.OCR_STATE_DETECTED_HasCONTENT) {
                ToastUtils.showNormal("未发现可复制的内容");
                return;
            }
            copyBoard(mEtContent.getText().toString());

        } else if (i == R.id.ocrmult_translate) {
            EventClickReportUtil.getInstance().report(reportName, "translate");
            if (mImgDaoEntity.getOcrStates() != ImgDaoEntity.OCR_STATE_DETECTED_HasCONTENT) {
                ToastUtils.showNormal("未发现可翻译的内容");
                return;
            }
            // VIP users always open translation. Non-VIP users see the VIP page when recharge is
            // open, and otherwise translation opens anyway.
            if (UserInfoController.getInstance().isVip()) {
                DocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, mImgDaoEntity.getName(), mImgDaoEntity);
            } else {
                if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
                    VipManager.INSTANCE.showVipDetail(VipPageType.TextViewMaker);

                } else {
                    DocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, mImgDaoEntity.getName(), mImgDaoEntity);
                }
            }
        }
    }




    private void showImg(String path, PhotoView imageView) {
        LogUtils.e("1111", "txt showImg:111:"+currentImgUrl+ " :" + path);
        // This skips reloading the image when the same path is set again, e.g. after a second
        // setImgDaoEntity with an unchanged source.
        if(!currentImgUrl.equals(path)){
            currentImgUrl = path;
            OcrMultImgLoader.loadGlide(1L, path, imageView);
            LogUtils.e("1111", "txt showImg:");
        }
    }

    /**
     * Non-empty content names an unnamed entity after its first characters via NameUtils.max16
     * and writes it to the database; a name the entity already has is kept.
     */
    private void setShowContent(String content) {
        // Empty content shows the placeholder title and leaves relativeLayout visibility
        // untouched.
        if (TextUtils.isEmpty(content)) {
            mTvTitle.setText("输入标题");
        } else {
            if (TextUtils.isEmpty(mImgDaoEntity.getName())) {
                mImgDaoEntity.setName(NameUtils.max16(content));
                updataImgDaoEntity();
            }
            mTvTitle.setText(mImgDaoEntity.getName());
            relativeLayout.setVisibility(View.VISIBLE);
        }


        // Both views get the same text. URLs are read only from the read-only view, whose spans
        // are rewritten below.
        mLttvContent.setText(content);
        mEtContent.setText(content);

        // Each URLSpan's target is looked up in the plain text, so the replacement span can cover
        // the exact characters that are shown.
        URLSpan[] urlSpans = mLttvContent.getUrls();

        if (mLttvContent.getText() instanceof Spannable) {
            Spannable spannable = ((Spannable) mLttvContent.getText());

            for (int i = 0; i < urlSpans.length; i++) {
                URLSpan urlSpan = urlSpans[i];
                String url = urlSpan.getURL();
                String show = urlSpan.getURL();
                // indexOf finds the first occurrence, so identical links found in several places
                // all map to the first one.
                int indexS = spannable.toString().indexOf(url);
                int indexE = indexS + url.length();

                if (indexS == -1) {
                    if (url.contains("http://")) {
                        url = url.replace("http://", "");
                    } else if (url.contains("https://")) {
                        url = url.replace("https://", "");
                    } else if (url.contains("rtsp://")) {
                        url = url.replace("rtsp://", "");
                    } else if (url.contains("tel:")) {
                        url = url.replace("tel:", "");
                    } else if (url.contains("mailto:")) {
                        url = url.replace("mailto:", "");
                    }

                    indexS = spannable.toString().indexOf(url);
                    indexE = indexS + url.length();

                    // check returns the mobile match whose digits end the url; check2 ignores
                    // the url argument and only matches when the whole content is one number.
                    if(indexS == -1) {
                        int[] index = check( spannable.toString(), url);
                        indexS = index[0];
                        indexE = index[1];
                    }

                    if(indexS == -1){
                        int[] index = check2(spannable.toString(), url);
                        indexS = index[0];
                        indexE = index[1];
                    }
                }

                // A span whose text cannot be found keeps its original URLSpan.
                if (indexS != -1) {
                    spannable.removeSpan(urlSpan);
                    // show, the full URL with its scheme, becomes the span's url and decides the
                    // popup actions. The stripped text is what gets copied, dialed or emailed.
                    // Both ends are inclusive, so text typed at either edge joins the span.
                    spannable.setSpan(new AutolinkSpan(show, url), indexS, indexE, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    private void updataImgDaoEntity(){
        DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
    }

    /**
     * The pattern is anchored, so it matches only when the whole content is one number: an
     * optional 2–4 digit area code with an optional hyphen, then 7–8 digits. For example,
     * "010-12345678" gives {0, 12}.
     */
    private int[] check2(String content, String url){
        int start = -1;
        int end = -1;
        int[] indexs = new int[]{start, end};
        try{
            Pattern pattern = Pattern.compile("^(\\d{2,4}-?)?\\d{7,8}$");
            Matcher matcher = pattern.matcher(content);
            if(matcher.find()){
                start = matcher.start();
                end = matcher.end();
                indexs[0] = start;
                indexs[1] = end;
            }
        }catch (Exception e){
            // Any exception returns {-1, -1}, which the caller treats as not found.
            indexs = new int[]{-1, -1};
        }
        return indexs;
    }

    /**
     * Mobile pattern, e.g. "+86 13812345678": optional +86 or 0086, optional whitespace, then 1
     * followed by 10 digits; returns the first match whose number ends the url's digits, or
     * {-1, -1} when none does.
     */
    private int[] check(String content, String url){
        int start = -1;
        int end = -1;
        int[] indexs = new int[]{start, end};
        try{
            Pattern pattern = Pattern.compile("((\\+86|0086)?\\s?1\\d{10})");
            Matcher matcher = pattern.matcher(content);
            while(matcher.find()){
                // The last 11 characters drop any +86 or 0086 prefix and space. For example, "+86
                // 13812345678" gives "13812345678".
                String number = matcher.group().substring(matcher.group().length() - 11);
                // Non-digits are removed from the url before comparing. "tel:+8613812345678"
                // becomes "8613812345678", which ends with the number, so the match's full range,
                // prefix included, is returned.
                if(url.replaceAll("\\D", "").endsWith(number)){
                    start = matcher.start();
                    end = matcher.end();
                    indexs[0] = start;
                    indexs[1] = end;
                    break;
                }
            }
        }catch (Exception e){
            indexs = new int[]{-1, -1};
        }
        return indexs;
    }

    @Override
    public void destory() {
    }

    /**
     * As an inner class, its clicks write the outer fields that itemClick later reads, so only the
     * most recently tapped link is acted on.
     */
    public class AutolinkSpan extends URLSpan {

        String url;
        String text;

        public AutolinkSpan(String url, String text) {
            super(url);
            this.url = url;
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            mOperateUrl = url;
            mOperateText = text;
            // Slot 1 is always the copy action. Slot 0 is chosen by scheme and stays null if the
            // url has none of the listed schemes.
            String[] items = new String[2];
            items[1] = view.getContext().getString(R.string.copy_to_board);
            if(url.contains("http://") || url.contains("https://") || url.contains("rtsp://") ){
                items[0] = view.getContext().getString(R.string.openUrl);
            }else if(url.contains("tel:")){
                items[0] = view.getContext().getString(R.string.callPhone);
            }else if(url.contains("mailto:")){
                items[0] = view.getContext().getString(R.string.sendemail);
            }

            // The popup is created on the first link tap and reused afterwards with new items.
            // onClick checks isShowing on this same instance.
            if (mOperatePopupWindow == null) {
               mOperatePopupWindow = MidItemPopuWindow.showAtLocation (SDAppLication.mCurrentActivity, view.getContext().getString(R.string.operate), items,  mView, TextViewMaker.this);
            } else {
                mOperatePopupWindow.setItems(items);
                mOperatePopupWindow.showAtLocation(mView, Gravity.CENTER,0 ,0);
            }


        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // The link colour is resolved from the current activity each time the span is drawn.
            ds.setColor(ContextCompat.getColor(SDAppLication.mCurrentActivity, R.color.themeColor));
            ds.setUnderlineText(true);
        }


    }

    @Override
    public void dismiss(MidItemPopuWindow window) {

    }

    @Override
    public void itemClick(MidItemPopuWindow window, String title) {
         window.dismiss();
        // Titles are matched against the same string resources used to build the items.
        if (SDAppLication.getAppContext().getString(R.string.copy_to_board).equals(title)) {
            copyBoard(mOperateText);
        } else if (SDAppLication.getAppContext().getString (R.string.openUrl).equals(title)) {
            // openUrl gets the full URL with its scheme, while dialing and email get the stripped
            // text. For example, "tel:13812345678" dials "13812345678", and diallPhone adds "tel:"
            // back.
            openUrl(mOperateUrl);
        } else if (SDAppLication.getAppContext().getString(R.string.callPhone).equals(title)) {
            diallPhone(mOperateText);
        } else if  (SDAppLication.getAppContext().getString(R.string.sendemail).equals(title)) {
            sendEmail(mOperateText);
        }
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // This starts the activity from the application's current activity rather than from this
        // view's context.
        SDAppLication.mCurrentActivity.startActivity(intent);
    }

    private void sendEmail(String email) {
        // The address goes in as the recipient with an empty subject and body.
        SocieShareHelper.localShareTheEmail(SDAppLication.mCurrentActivity,email,"", "", 100);
    }

    public void diallPhone(String url){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + url);
        intent.setData(data);
        SDAppLication.mCurrentActivity.startActivity(intent);
    }

    private void copyBoard(String text){
        ClipboardUtils.shareToClipboard(text);
        // The toast is shown after every copy, including link copies from the popup.
        ToastUtils.showNormal("已复制到剪切板");
    }
}
