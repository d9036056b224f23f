/*
 * Binds one recognized image page to its views: the page image, the recognized text, loading and
 * "nothing found" states, and copy, translate, proofread and share buttons. The host calls
 * setImgDaoEntity first, because save, the click handlers and dealImgFinish all read the entity it
 * stores. Text is shown twice: in a read-only link-aware view, and in an EditText that replaces it
 * on tap. Edits are written back to the entity and database on focus change and in hideAll.
 * setShowContent turns URL spans into AutolinkSpans, whose clicks open a shared popup that reports
 * the chosen action back through itemClick.
 */
package com.obmeren.base.refactor.ui.mvpPage.multOcr.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SocieShareHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.refactor.ui.mvpPage.translate.NewDocumentTranslateActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.IViewMaker;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.OcrMultImgLoader;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.RetryOcrBack;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.ListenTouchTextView;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewTextViewMaker implements IViewMaker, View.OnClickListener, MidItemPopuWindow.OperateBack {

    private View mView;
    private EditText mEtContent;
    private ListenTouchTextView mLttvContent;
    private PhotoView mPvImg;
    private LinearLayout mLayoutTitle;
    private RelativeLayout relativeLayout;
    private LinearLayout dealLayout;
    private LinearLayout loadLayout;
    private LinearLayout ocrEmptyLayout;
    private ImgDaoEntity mImgDaoEntity;
    private LinearLayout photoLayout;
    private TextView tipEmptyTv;
    private TextView retryEmptyTv;
    /**
     * Remembers the last path handed to the image loader, so showImg skips reloading when the same
     * path comes again.
     */
    private String currentImgUrl = "";
    private RetryOcrBack mRetryOcrBack;//ocr重试回调
    private ImageView checkIv, gifIv;
    /**
     * Number of images on the page; only a value of 1 triggers the first-use guide in initView.
     */
    private int multSize;//图片size

    private GKImageView mGKtranslateVipTip; // 翻译标签
    private LinearLayout mTvCopy;
    private LinearLayout mTvCHeck;
    private LinearLayout mTvShare;
    private RelativeLayout mTvTranslate;

    /**
     * initView runs before reportName is set, which works because reportName is read only later,
     * inside click handlers.
     */
    public NewTextViewMaker(View view, RetryOcrBack retryOcrBack, int size) {
        mView = view;
        mRetryOcrBack = retryOcrBack;
        multSize = size;
        initView();
        reportName = "TEXT_OCR_" + "NewOcrMultPageMoveActivity";
    }

    private View lineView;
    private void initView() {
        mPvImg = mView.findViewById(R.id.ocrmult_imgPv);
        mLayoutTitle = mView.findViewById(R.id.ocrmult_titleLayout);
        relativeLayout = mView.findViewById(R.id.relativeLayout);
        photoLayout = mView.findViewById(R.id.ocrmult_pic_layout);
        mTvCopy = mView.findViewById(R.id.ocrmult_copy);
        mTvTranslate = mView.findViewById(R.id.ocrmult_translate);
        mTvCHeck = mView.findViewById(R.id.ocrmult_check);
        mTvShare = mView.findViewById(R.id.ocrmult_share);
        checkIv = mView.findViewById(R.id.ocrtxt_check_iv);
        mEtContent = mView.findViewById(R.id.ocrmult_contentEt);
        mGKtranslateVipTip = mView.findViewById(R.id.tv_ocr_translate_vip_tip);
        // The VIP tag on the translate button follows the same recharge switch that onClick later
        // checks before translating.
        if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
            mGKtranslateVipTip.setVisibility(View.VISIBLE);
        } else {
            mGKtranslateVipTip.setVisibility(View.GONE);
        }
        gifIv = mView.findViewById(R.id.load_gif_iv);
        mLttvContent = mView.findViewById(R.id.ocrmult_contentLttv);
        loadLayout = mView.findViewById(R.id.ocrmult_loadLl);
        dealLayout = mView.findViewById(R.id.ocrmult_dealImg);
        ocrEmptyLayout = mView.findViewById(R.id.ocrEmptyLayout);
        tipEmptyTv = mView.findViewById(R.id.tipEmptyTextView);
        retryEmptyTv = mView.findViewById(R.id.retryEmptyTextView);

        mLttvContent.setOnClickListener(this);
        retryEmptyTv.setOnClickListener(this);

        mTvCopy.setOnClickListener(this);
        mTvTranslate.setOnClickListener(this);
        mTvCHeck.setOnClickListener(this);
        mTvShare.setOnClickListener(this);

        /**
         * edittext焦点改变监听
         */
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                //保存数据到数据库
                if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                    save();
                }
            }
        });

        // Posting waits until checkIv is laid out, so the circular highlight can be placed around
        // it; with alwaysShow(false) the guide library shows this label only once.
        if (multSize == 1) {
            checkIv.post(new Runnable() {
                @Override
                public void run() {
                    NewbieGuide.with(SDAppLication.mCurrentActivity)
                            .setLabel("NewOcrActivity")
                            .alwaysShow(false)//总是显示，调试时可以打开
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(checkIv, HighLight.Shape.CIRCLE, Utils.dip2px(8), new RelativeGuide(R.layout.view_guide_txtocr, Gravity.BOTTOM, 10)))
                            .show();
                }
            });
        }
    }

    @Override
    public void setImgDaoEntity(ImgDaoEntity daoEntity) {
        mImgDaoEntity = daoEntity;
        String useFulImg = mImgDaoEntity.getUsefulImg();
        if (mImgDaoEntity.selectMode == 0) {
            useFulImg = mImgDaoEntity.getSrcPath();
        }
        showImg(useFulImg, mPvImg);
        mImgDaoEntity.getName();
        if (mImgDaoEntity.getOcrStates() == 3) {
            setEmptyInfo(true, mImgDaoEntity.getOcrTextYoutuErrMsg());
        } else if (mImgDaoEntity.getOcrStates() == 2) {
            setEmptyInfo(true, "未发现内容");
        } else {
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
    public void startOcr() {
        loadLayout.setVisibility(View.VISIBLE);
        Glide.with(gifIv).load(R.drawable.loading).into(gifIv);
    }

    @Override
    public void finishOcr() {
        if (loadLayout == null || mImgDaoEntity == null) {
            return;
        }
        loadLayout.setVisibility(View.GONE);
        setShowContent(mImgDaoEntity.getOcrTextResult());
    }

    @Override
    public void dealImgLoading() {
        dealLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealImgFinish() {
        dealLayout.setVisibility(View.GONE);
        showImg(mImgDaoEntity.getUsefulImg(), mPvImg);
    }

    @Override
    public void setEmptyInfo(boolean show, String errMsg) {
        if (show) {
            ocrEmptyLayout.setVisibility(View.VISIBLE);
            tipEmptyTv.setText(errMsg);
        } else {
            ocrEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAll() {
        save();
    }

    @Override
    public void setProofread(boolean isProForread) {
        if (isProForread) {
            mPvImg.setVisibility(View.VISIBLE);
        } else {
            mPvImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAll() {

    }

    @Override
    public void ocrFail(String errMsg) {

    }


    @Override
    public void excelVipTip() {
    }

    /**
     * Overwrites the entity's text with whatever the EditText holds, even an empty string, then
     * writes the whole entity to the database.
     */
    public void save() {
        //保存数据到数据库
        mImgDaoEntity.setOcrTextYoutu(mEtContent.getText().toString());
        DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
    }


    @Override
    public void destory() {
    }

    /**
     * Same retry request as the retry button, but without the one-second double-click guard.
     */
    public void setRetry() {
        if (mRetryOcrBack != null) {
            mRetryOcrBack.retryOcr(this, mImgDaoEntity);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retryEmptyTextView) {//重试按钮
            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }
            if (mRetryOcrBack != null) {
                mRetryOcrBack.retryOcr(this, mImgDaoEntity);
            }
        } else if (view.getId() == R.id.ocrmult_contentLttv) {
            // While the link popup is showing, a tap on the text does nothing, so choosing a link
            // action does not also switch into editing.
            if ((mOperatePopupWindow != null && mOperatePopupWindow.isShowing())) {

            } else {
                // Swaps the read-only view for the editor and replays the touch that mLttvContent
                // recorded, so the cursor lands where the user tapped.
                mEtContent.requestFocus();
                MotionEvent motionEvent = mLttvContent.getMotionEvent();
                if (motionEvent != null) {
                    mEtContent.onTouchEvent(motionEvent);
                }
                mLttvContent.setVisibility(View.GONE);

            }
        } else if (view.getId() == R.id.ocrmult_copy) { //复制按钮
            EventClickReportUtil.getInstance().report(reportName, "copy");
            // Only state 1 counts as having text. The copied string comes from the editor, so user
            // edits are included.
            if (mImgDaoEntity.getOcrStates() != 1) {
                ToastUtils.showNormal("未发现可复制的内容");
                return;
            }
            copyBoard(mEtContent.getText().toString());
        } else if (view.getId() == R.id.ocrmult_translate) {//翻译按钮
            EventClickReportUtil.getInstance().report(reportName, "translate");
            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }
            if (mImgDaoEntity.getOcrStates() != 1) {
                ToastUtils.showNormal("未发现可翻译的内容");
                return;
            }
            // VIP users always reach translation. Others are sent to the VIP page only while the
            // recharge switch is on; otherwise they translate too.
            if (UserInfoController.getInstance().isVip()) {
                NewDocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, mImgDaoEntity.getName(),mImgDaoEntity);
                return;
            }

            //支持 VIP
            if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
                VipManager.INSTANCE.showVipDetail(VipPageType.NewTextViewMaker);
            } else {
                NewDocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, mImgDaoEntity.getName(),mImgDaoEntity);
            }


        } else if (view.getId() == R.id.ocrmult_check) {//校对按钮
            EventClickReportUtil.getInstance().report(reportName, "check");
            // Toggles the image panel and flips the arrow icon to match.
            if (photoLayout.getVisibility() == View.VISIBLE) {
                photoLayout.setVisibility(View.GONE);
                checkIv.setImageResource(R.mipmap.ic_txtocr_bottpm_point);
            } else {
                photoLayout.setVisibility(View.VISIBLE);
                checkIv.setImageResource(R.mipmap.ic_txtocr_toppoint);
            }
        } else if (view.getId() == R.id.ocrmult_share) {//分享按钮
            EventClickReportUtil.getInstance().report(reportName, "share");
            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }
            if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                ToastUtils.showNormal("未发现可分享的内容");
                return;
            }
            // The title is the current epoch milliseconds followed by the "text recognition"
            // label, so titles differ between shares.
            String title = System.currentTimeMillis() + "文字识别";
            ArrayList<String> list = new ArrayList<>();
            list.add(mEtContent.getText().toString());
            FileBottomShareMenuFragment.showMenuImg((FragmentActivity) SDAppLication.mCurrentActivity, title, null,
                    mEtContent.getText().toString(), list, 5, false, reportName, sharePrefix, payPrefix, null);
        }
    }

    private void showImg(String url, final PhotoView photoView) {
        // Loads with a fixed key of 1L; the path comparison is what prevents duplicate loads.
        if (!currentImgUrl.equals(url)) {
            currentImgUrl = url;
            OcrMultImgLoader.loadGlide(1L, url, photoView);
            LogUtils.e("1111", "txt showImg:");
        }
    }

    /**
     * relativeLayout is made visible for non-empty content but never hidden here. Every URL span
     * found in the text view is relocated and replaced by an AutolinkSpan.
     */
    private void setShowContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            //可点击链接
            relativeLayout.setVisibility(View.VISIBLE);
        }
        mLttvContent.setText(content);
        mEtContent.setText(content);
        URLSpan[] urls = mLttvContent.getUrls();
        if (mLttvContent.getText() instanceof Spannable) {
            Spannable spannable = (Spannable) mLttvContent.getText();
            // Each span is searched first by its full URL. If that fails, it is searched again
            // with the first matching scheme removed. For example, "tel:13800000000" is not in the
            // text, so it is stripped to "13800000000" and found at that number's offset.
            for (int i = 0; i < urls.length; i++) {
                URLSpan urlSpan = urls[i];
                String url = urlSpan.getURL();
                // Keeps the unstripped URL. It becomes the span's url, while the stripped form
                // becomes its text, because the constructor takes (url, text) and receives (text,
                // url).
                String text = urlSpan.getURL();
                int start = spannable.toString().indexOf(url);
                int end = start + url.length();
                if (start == -1) {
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
                    start = spannable.toString().indexOf(url);
                    end = start + url.length();
                    if (start == -1) {
                        // check returns the mobile match whose digits end the url; check2 ignores
                        // the url argument and only matches when the whole text is one number.
                        int[] is = check(spannable.toString(), url);
                        // For example, the URL "tel:+8613800000000" against the text "+86
                        // 13800000000": the stripped form is not found, but check matches "+86
                        // 13800000000", since the URL's digits end in 13800000000.
                        start = is[0];
                        end = is[1];
                    }
                    if (start == -1) {
                        int[] is = check2(spannable.toString(), url);
                        start = is[0];
                        end = is[1];
                    }
                }
                // A span that cannot be located keeps its original URLSpan, with its default click
                // behaviour.
                if (start != -1) {
                    spannable.removeSpan(urlSpan);
                    spannable.setSpan(new AutolinkSpan(text, url), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Stores what onClick needs for the popup: url keeps its scheme and is used to pick the
     * action, and text is the string that was found in the content.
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
        public void onClick(View widget) {
            // The popup is shared by all links, so the clicked link's values are stashed in fields
            // that itemClick reads later.
            mOperateUrl = url;
            mOperateText = text;
            String[] items = new String[2];
            items[1] = widget.getContext().getString(R.string.copy_to_board);
            if (url.contains("http://") || url.contains("https://") || url.contains("rtsp://")) {
                items[0] = widget.getContext().getString(R.string.openUrl);
            } else if (url.contains("tel:")) {
                items[0] = widget.getContext().getString(R.string.callPhone);
            } else if (url.contains("mailto:")) {
                items[0] = widget.getContext().getString(R.string.sendemail);
            }
            // The popup is created once and then reused, with only its items replaced on later
            // clicks.
            if (mOperatePopupWindow == null) {
                mOperatePopupWindow = MidItemPopuWindow.showAtLocation(SDAppLication.mCurrentActivity, widget.getContext().getString(
                        R.string.operate), items, mView, NewTextViewMaker.this);
            } else {
                mOperatePopupWindow.setItems(items);
                mOperatePopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Draws links in the theme colour with an underline instead of the default link style.
            paint.setColor(ContextCompat.getColor(SDAppLication.mCurrentActivity, R.color.themeColor));
            paint.setUnderlineText(true);
        }
    }

    /**
     * The last clicked link's matched text; copy, dial and email use this form without a scheme.
     */
    private String mOperateText;
    private String mOperateUrl;
    private MidItemPopuWindow mOperatePopupWindow;

    private void updataImgDaoEntity() {
        DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
    }

    /**
     * Anchored at both ends, so it matches only when the whole text is one landline number. For
     * example, "010-12345678" gives {0, 12}, and anything else gives {-1, -1}.
     */
    private int[] check2(String trim, String group) {
        try {
            int[] is = new int[]{-1, -1};
            String parent = "^(\\d{2,4}-?)?\\d{7,8}$";// 验证固定电话
            Pattern p = Pattern.compile(parent);
            Matcher m2 = p.matcher(trim);
            if (m2.find()) {
                is[0] = m2.start();
                is[1] = m2.end();
            }
            return is;
        } catch (Exception e) {
        }
        return new int[]{-1, -1};
    }

    private int[] check(String trim, String group) {
        try {
            int[] is = new int[]{-1, -1};
            // Mobile: optional +86 or 0086, optional space, then 1 and ten digits, e.g. "+86
            // 13800000000"; unanchored, so the first run whose number ends the url's digits matches.
            String parent = "((\\+86|0086)?\\s?1\\d{10})";// 验证手机号
            Pattern p = Pattern.compile(parent);
            Matcher m2 = p.matcher(trim);
            while (m2.find()) {
                // The match always ends in eleven digits, so the last 11 characters are the bare
                // mobile number whatever prefix came before it.
                String number = m2.group().substring(m2.group().length() - 11);
                if (group.replaceAll("\\D", "").endsWith(number)) {
                    is[0] = m2.start();
                    is[1] = m2.end();
                    break;
                }
            }
            return is;
        } catch (Exception e) {
        }
        // A regex failure falls back to "not found", leaving the caller's span unreplaced.
        return new int[]{-1, -1};
    }

    @Override
    public void itemClick(MidItemPopuWindow window, String text) {
        window.dismiss();
        if (SDAppLication.getAppContext().getString(R.string.copy_to_board).equals(text)) {
            copyBoard(mOperateText);
        } else if (SDAppLication.getAppContext().getString(R.string.openUrl).equals(text)) {
            //打开链接
            openUrl(mOperateUrl);
        } else if (SDAppLication.getAppContext().getString(R.string.callPhone).equals(text)) {
            //拨号
            diallPhone(mOperateText);
        } else if (SDAppLication.getAppContext().getString(R.string.sendemail).equals(text)) {
            //发送邮件
            sendEmail(mOperateText);
        }
    }

    @Override
    public void dismiss(MidItemPopuWindow window) {

    }

    /**
     * Hands the URI to whichever app handles ACTION_VIEW for it.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        SDAppLication.mCurrentActivity.startActivity(intent);
    }

    private void sendEmail(String text) {
        SocieShareHelper.localShareTheEmail(SDAppLication.mCurrentActivity, text, "", "", 100);
    }

    /**
     * Puts "tel:" back in front of the stripped number and opens the dialer without placing the
     * call.
     */
    public void diallPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        SDAppLication.mCurrentActivity.startActivity(intent);
    }

    /**
     * Has its own 500 ms double-click guard, which covers both the copy button and the popup's
     * copy item. VIP users copy directly. Non-VIP users copy only when isVipFunction is false;
     * otherwise they get a members-only toast and the purchase screen.
     */
    private void copyBoard(String content) {
        if (ClickSpeedUtils.isFastDoubleClick(500)) {
            return;
        }

        if (UserInfoController.getInstance().isVip()) {
            ClipboardUtils.shareToClipboard(content);
            ToastUtils.showNormal("已复制到剪切板");
            return;
        }

//支持 VIP
        if (!UserInfoController.getInstance().isVipFunction()) {
            ClipboardUtils.shareToClipboard(content);
            ToastUtils.showNormal("已复制到剪切板");
        } else {
            ToastUtils.showNormal("该功能仅会员可用");
            GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity,
                    "BaseGetOrRenewVipActivity_type_times", reportName, payPrefix);
        }
    }


    // 文字识别
    private String reportName;

    private String sharePrefix;
    private String payPrefix;

}
