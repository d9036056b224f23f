/*
 * Shows OCR result text in two stacked views: a touch-listening text view for reading, with
 * clickable links, and an edit text for changing it. setShowContent writes the same text into both
 * views and then swaps each URLSpan of the text view for an AutolinkSpan placed over the matching
 * characters. Tapping the text view hides it and replays the recorded touch on the edit text, so
 * editing starts where the user tapped. When the keyboard closes, the edited text is pushed back
 * into both views. Clicking a link stores its URL and visible text in fields and opens a shared
 * popup, and itemClick then acts on those fields.
 */
package com.obmeren.base.refactor.ui.activity.ocrResult.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obmeren.base.R;
import com.obmeren.base.helper.SocieShareHelper;
import com.obmeren.base.ui.activity.ocrResult.fragment.OperateImpl;
import com.obmeren.base.ui.activity.sharePreview.SharePreviewAcvtity;
import com.obmeren.base.ui.fragment.baseFragment.BaseFragment;
import com.obmeren.base.ui.view.ListenTouchTextView;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcrYoutuTextFragment extends BaseFragment implements MidItemPopuWindow.OperateBack, OperateImpl, View.OnClickListener {

    /**
     * Argument key whose string value initData reads as the OCR text to show.
     */
    public static final String TEXT = "OcrYoutuTextFragment_text";

    private ListenTouchTextView mLttvContent;
    private EditText mEtContent;
    private View mLayoutMain;

    private MidItemPopuWindow mOperatePopupWindow;
    /**
     * Set by AutolinkSpan.onClick just before the popup opens and read by itemClick. mOperateText
     * holds the visible text and mOperateUrl the full span URL.
     */
    private String mOperateText;
    private String mOperateUrl;
    /**
     * Last touch taken from the text view, replayed on the edit text so the cursor lands at the
     * tapped spot.
     */
    private MotionEvent mMotionEvent;
    private String mOcrText;
    /**
     * Baseline for isContentChange; starts as "" so the comparison works even before initData
     * runs.
     */
    private String srcContent = "";
    private View emptLayout;

    @Override
    public int layoutId() {
        return R.layout.frgament_ocrtext_youtu;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments must be present; a missing bundle makes getArguments() return null and throws
        // here.
        mOcrText = getArguments().getString(TEXT);
        setShowContent(mOcrText);
        // Read back from the edit text after setShowContent so the baseline equals exactly what
        // getContent returns later.
        srcContent = getContent();
        if (TextUtils.isEmpty(srcContent)) {
            emptLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startProofread() {

    }

    @Override
    public void stopProofread() {
        // Copies edits back into the display view and rebuilds the link spans before the keyboard
        // is hidden.
        setShowContent(mEtContent.getText().toString());
        mEtContent.clearFocus();
        if (mEtContent != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtContent.getApplicationWindowToken(), 0); //强制隐藏键盘
        }
    }

    @Override
    public void softKeyboardStatus(boolean isShown) {
        if (mEtContent != null) {
            if (isShown) {
                mLttvContent.setVisibility(View.GONE);
                mEtContent.requestFocus();
                if (mMotionEvent != null)
                    mEtContent.onTouchEvent(mMotionEvent);
            } else {
                mEtContent.clearFocus();
                setShowContent(mEtContent.getText().toString());
                mLttvContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, whatever the content.
        return false;
    }

    @Override
    public void shareContent(String title) {
        // Shares the edited text. An empty title is replaced by a timestamp string, and empty
        // content only shows a toast.
        String mContent = getContent();
        if (!TextUtils.isEmpty(mContent)) {
            if (TextUtils.isEmpty(title)) {
                long mStamp = System.currentTimeMillis();
                title = TimeUtils.stampToStr_Second_toShare(mStamp);
            }
            SharePreviewAcvtity.launchContent(getActivity(), 3,
                    "text/plain", title, mContent);
        } else {
            ToastUtils.showNormal("识别内容为空");
        }
    }

    @Override
    public String getContent() {
        // Returns "" while initView has not yet bound the edit text.
        if (mEtContent == null) {
            return "";
        } else {
            return mEtContent.getText().toString();
        }
    }

    @Override
    public boolean isContentChange(){
        return !srcContent.equals(getContent());
    }

    @Override
    public void initView() {
        super.initView();
        mLayoutMain = findViewByID(R.id.layout_ocryouturesult);
        mEtContent = (EditText) findViewByID(R.id.et_ocryouturesult_content);

        mLttvContent = (ListenTouchTextView) findViewByID(R.id.lttv_ocryouturesult_content);
        mLttvContent.setOnClickListener(this);
        emptLayout = findViewByID(R.id.ocrEmptyLayout);
    }

    private void setShowContent(String source) {
        mLttvContent.setText(source);
        mEtContent.setText(source);
        URLSpan[] urls = mLttvContent.getUrls();
        if (mLttvContent.getText() instanceof Spannable) {
            Spannable s = (Spannable) mLttvContent.getText();
            // Here, we replace the default URLSpan with our own
            int start;
            int end;
            for (int i = 0; i < urls.length; i++) {
                URLSpan oldSpan = urls[i];
                String text = oldSpan.getURL();
                String url = text;
                // indexOf returns the first occurrence, so repeated copies of one URL all map onto
                // that first position.
                start = s.toString().indexOf(url);
                end = start + url.length();
                // Only the first scheme found in this order is removed, and replace removes every
                // occurrence of that scheme.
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
                    start = s.toString().indexOf(url);
                    end = start + url.length();
                    if (start == -1) {
                        // Fallback for phone numbers written differently from the span URL. It
                        // takes the first mobile-number match whose digits end the url.
                        int[] mapI = check(s.toString(), url);
                        start = mapI[0];
                        end = mapI[1];
                    }
                    if (start == -1) {
                        int[] mapI = check2(s.toString(), url);
                        start = mapI[0];
                        end = mapI[1];
                    }
                }
                // A link whose position was never found keeps its original URLSpan.
                if (start != -1) {
                    s.removeSpan(oldSpan);
                    // AutolinkSpan gets the full URL first and the located visible text second.
                    // EXCLUSIVE_INCLUSIVE lets text typed at the span's end join the link.
                    s.setSpan(new AutolinkSpan(text, url), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // replace by our own
                }
            }
        }
    }

    /**
     * The pattern is anchored with ^ and $, so it matches only when the whole source is one number
     * such as "010-12345678", giving {0, 12}. Otherwise, or on any exception, it returns {-1, -1}.
     */
    private int[] check2(String source, String text) {
        try {
            int[] mapInt = {-1, -1};
            Pattern p =
                    Pattern.compile("^(\\d{2,4}-?)?\\d{7,8}$");
            Matcher m = p.matcher(source);
            if (m.find()) {
                mapInt[0] = m.start();
                mapInt[1] = m.end();
            }
            return mapInt;
        } catch (Exception e) {
            return new int[]{-1, -1};
        }
    }

    /**
     * 查找文本中手机号码的位置
     */
    private int[] check(String source, String text) {
        try {
            int[] mapInt = {-1, -1};
            Pattern p =
                    Pattern.compile("((\\+86|0086)?\\s?1\\d{10})");
            Matcher m = p.matcher(source);
            while (m.find()) {
                // Keeps the last 11 digits of each match. Example: match "+86 13800000000" gives
                // "13800000000", and url "tel:+8613800000000" reduced to digits ends with it, so
                // the whole match, including the prefix, becomes the range.
                String number = m.group().substring(m.group().length() - 11);
                if (text.replaceAll("\\D", "").endsWith(number)) {
                    mapInt[0] = m.start();
                    mapInt[1] = m.end();
                    break;
                }
            }
            return mapInt;
        } catch (Exception e) {
            return new int[]{-1, -1};
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lttv_ocryouturesult_content) {
            // Taps are ignored while the link popup is showing; otherwise the view switches into
            // edit mode.
            if (mOperatePopupWindow != null && mOperatePopupWindow.isShowing()) {
                //防止一直弹出
            } else {
                mEtContent.requestFocus();
                mMotionEvent = mLttvContent.getMotionEvent();
                if (mMotionEvent != null)
                    mEtContent.onTouchEvent(mMotionEvent);
                mLttvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void itemClick(MidItemPopuWindow popupWindow, String item) {
        // Call and email act on mOperateText, the visible text with its scheme removed, while
        // opening a link uses the full URL.
        popupWindow.dismiss();
        if (getString(R.string.copy_to_board).equals(item)) {
            //添加到剪切板
            copyBoard(mOperateText);
        } else if (getString(R.string.openUrl).equals(item)) {
            //打开Url
            openUrl(mOperateUrl);
        } else if (getString(R.string.callPhone).equals(item)) {
            //打开电话
            diallPhone(mOperateText);
        } else if (getString(R.string.sendemail).equals(item)) {
            //发送邮件
            sendEmail(mOperateText);
        }
    }

    @Override
    public void dismiss(MidItemPopuWindow popupWindow) {

    }

    /**
     * 打开网址
     */
    private void openUrl(String url) {
        //添加浏览器跳转
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Opens the full span URL with the VIEW action, so the chooser depends on its scheme.
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * 发送邮件
     */
    private void sendEmail(String url) {
        SocieShareHelper.localShareTheEmail(getActivity(), url, "", "", 100);
    }

    /**
     * 拨打电话
     */
    public void diallPhone(String callPhoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Adds "tel:" back because mOperateText had that prefix removed when the span was built.
        Uri uri = Uri.parse("tel:" + callPhoneNumber);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * 复制文本到剪切板
     */
    private void copyBoard(String url) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the given text as plain text, then shows the copy label as a confirmation toast.
        cmb.setText(url);
        ToastUtils.showNormal(getString(R.string.copy_to_board));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 操作点击回调
     */
    public class AutolinkSpan extends URLSpan {
        String url;
        String text;

        /**
         * The first argument is the full URL, which is also passed to URLSpan; the second is the
         * text matched in the content.
         */
        public AutolinkSpan(String url, String index) {
            super(url);
            this.url = url;
            this.text = index;
        }

        @Override
        public void onClick(View widget) {
            mOperateUrl = url;
            mOperateText = text;
            // The copy item always fills slot 1, and slot 0 is chosen by the URL's scheme.
            String[] items = new String[2];
            items[1] = getString(R.string.copy_to_board);
            if (url.contains("http://") || url.contains("https://") || url.contains("rtsp://")) {
                items[0] = getString(R.string.openUrl);
            } else if (url.contains("tel:")) {
                items[0] = getString(R.string.callPhone);
            } else if (url.contains("mailto:")) {
                items[0] = getString(R.string.sendemail);
            }
            // One popup is created lazily and reused, with its items replaced on later clicks.
            if (mOperatePopupWindow == null) {
                mOperatePopupWindow = MidItemPopuWindow.showAtLocation(getActivity(), getString(R.string.operate),
                        items,
                        mLayoutMain,
                        OcrYoutuTextFragment.this);
            } else {
                mOperatePopupWindow.setItems(items);
                mOperatePopupWindow.showAtLocation(mLayoutMain, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            // Draws links in the theme color with an underline instead of the default link style.
            ds.setColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            ds.setUnderlineText(true);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

}
