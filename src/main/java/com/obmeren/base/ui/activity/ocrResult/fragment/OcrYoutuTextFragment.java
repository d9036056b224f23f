/*
 * Shows OCR text two ways: a link view for reading and an EditText for editing, both filled with
 * the same string. setShowContent fills both views, then finds where each URL span's link sits in
 * the shown text and replaces that span with an AutolinkSpan. Tapping a link stores mOperateUrl
 * and mOperateText and opens a MidItemPopuWindow; itemClick then copies, opens, dials or emails.
 * Tapping elsewhere hides the link view and replays the touch into the EditText. When the keyboard
 * closes or stopProofread runs, the edited text is linked and shown again. initData uses views
 * found in initView, so initView must run first.
 */
package com.obmeren.base.ui.activity.ocrResult.fragment;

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
     * Argument key under which initData reads the OCR text to show.
     */
    public static final String TEXT = "OcrYoutuTextFragment_text";

    private View mLayoutMain;
    private EditText mEtContent;
    private ListenTouchTextView mLttvContent;

    private String mOcrText;
    private MidItemPopuWindow mOperatePopupWindow;
    /**
     * Set together with mOperateText by AutolinkSpan.onClick and read by itemClick: this one is
     * the span's full URL with its scheme, mOperateText is the text matched in the content.
     */
    private String mOperateUrl;
    private String mOperateText;

    /**
     * Text captured in initData as the baseline for isContentChange; starts as "" so the
     * comparison works before initData runs.
     */
    private String srcContent = "";

    private View emptLayout;
    /**
     * Last touch on the link view, kept so softKeyboardStatus(true) can replay it into the
     * EditText and the cursor lands where the user tapped.
     */
    private MotionEvent mMotionEvent;


    @Override
    public int layoutId() {
        return R.layout.frgament_ocrtext_youtu;
    }

    @Override
    public void initData() {
        super.initData();
        mOcrText = getArguments().getString(TEXT);
        setShowContent(mOcrText);
        // Read back through getContent after setShowContent, so the baseline is the same EditText
        // string that isContentChange later compares against.
        srcContent = getContent();
        if (TextUtils.isEmpty(srcContent)){
            emptLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mLayoutMain = findViewByID(R.id.layout_ocryouturesult);
        mEtContent = (EditText) findViewByID(R.id.et_ocryouturesult_content);
        mLttvContent = (ListenTouchTextView) findViewByID(R.id.lttv_ocryouturesult_content);
        mLttvContent.setOnClickListener(this);
        emptLayout=findViewByID(R.id.ocrEmptyLayout);
    }

    @Override
    public void itemClick(MidItemPopuWindow popuWindow, String text) {
        popuWindow.dismiss();
        // Matches the chosen label against the same string resources AutolinkSpan.onClick used to
        // build the items. Copy and dial use the visible text, while open-URL uses the full URL.
        if (getString(R.string.copy_to_board).equals(text)) {
            copyBoard(mOperateText);
        } else if (getString(R.string.openUrl).equals(text)) {
            openUrl(mOperateUrl);
        } else if (getString(R.string.callPhone).equals(text)) {
            diallPhone(mOperateText);
        } else if (getString(R.string.sendemail).equals(text)) {
            sendEmail(mOperateText);
        }

    }

    @Override
    public void dismiss(MidItemPopuWindow popuWindow) {

    }

    /**
     * 更改过？
     */
    @Override
    public boolean isContentChange() {
        // True whenever the EditText differs from the text at load; editing back to the original
        // makes it false again.
        return !srcContent.equals(getContent());
    }

    @Override
    public boolean isEmpty() {
        // Always false; empty OCR text is shown through emptLayout in initData instead.
        return false;
    }

    private void setShowContent(String ocrText) {
        mLttvContent.setText(ocrText);
        mEtContent.setText(ocrText);
        // URL spans currently on the link view's text; the loop below re-places each one on the
        // text it covers.
        URLSpan[] rangeSpans = mLttvContent.getUrls();
        if (mLttvContent.getText() instanceof Spannable) {
            Spannable spannableContent = (Spannable) mLttvContent.getText();

            for (int i = 0; i < rangeSpans.length; i++) {
                URLSpan urlSpan = rangeSpans[i];
                String url = urlSpan.getURL();
                // Unchanged copy of the URL; url itself may have its scheme stripped below, but
                // the new span still needs the full form.
                String srcUrl = urlSpan.getURL();
                int start = spannableContent.toString().indexOf(url);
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
                    start = spannableContent.toString().indexOf(url);
                    end = start + url.length();
                    // Falls back to a mobile-number pattern, which returns the match whose digits
                    // end the url, and then a landline pattern, which only matches when the whole
                    // text is one number.
                    if (start == -1) {
                        int[] range = check(spannableContent.toString(), url);
                        start = range[0];
                        end = range[1];
                    }
                    if (start == -1) {
                        int[] range = check2(spannableContent.toString(), url);
                        start = range[0];
                        end = range[1];
                    }
                }
                // When no position was found, the original URLSpan stays in place unchanged.
                if (start != -1) {
                    spannableContent.removeSpan(urlSpan);
                    // The span keeps the full URL, whose scheme picks the popup action, and the
                    // stripped text used for copying and dialling.
                    spannableContent.setSpan(new AutolinkSpan(srcUrl, url), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

        }
    }

    /**
     * 座机
     */
    private int[] check2(String ocrText, String url) {
        try {
            int[] info = new int[2];
            info[0] = -1;
            info[1] = -1;
            // Anchored at both ends, so it only matches when the whole text is one number;
            // "010-12345678" gives [0, 12]. Any failure returns [-1, -1].
            String regex = "^(\\d{2,4}-?)?\\d{7,8}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(ocrText);
            if (m.find()) {
                int start = m.start(); // 匹配到的内容在被匹配的字符串中的起始位置（包含）
                info[0] = start;
                int end = m.end(); // 匹配到的内容的末位置（不包含）
                info[1] = end;
            }
            return info;
        } catch (Exception e) {
            return new int[]{-1, -1};
        }
    }

    /**
     * 手机号
     */
    private int[] check(String ocrText, String url) {

        try {
            int[] info = new int[2];
            info[0] = -1;
            info[1] = -1;
            // Optional +86 or 0086 prefix, optional whitespace, then 1 and ten digits. For "+86
            // 10000000001" the match's last 11 characters are "10000000001". A URL
            // "tel:+8610000000001" reduces to the digits "8610000000001", which end with that
            // number, so the match range is returned.
            String regex = "((\\+86|0086)?\\s?1\\d{10})";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(ocrText);
            while (m.find()) {
                String number = m.group().substring(m.group().length() - 11);
                // Matches whose number does not end the URL's digits are skipped; the first one
                // that fits wins, and [-1, -1] is returned if none fits.
                if (!url.replaceAll("\\D", "").endsWith(number)) {
                    continue;
                }
                int start = m.start(); // 匹配到的内容在被匹配的字符串中的起始位置（包含）
                info[0] = start;
                int end = m.end(); // 匹配到的内容的末位置（不包含）
                info[1] = end;
                break;
            }
            return info;
        } catch (Exception e) {
            return new int[]{-1, -1};
        }
    }

    @Override
    public void shareContent(String name) {
        // Shares the current edited text, not the original OCR text; an empty name is replaced by
        // a timestamp string. Empty content only shows a toast.
        String content = getContent();
        if (!TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(name))
                name = TimeUtils.stampToStr_Second_toShare(System.currentTimeMillis());
            SharePreviewAcvtity.launchContent(getActivity(), 3, "text/plain", name, content);
        } else {
            ToastUtils.showNormal("识别内容为空");
        }
    }

    @Override
    public String getContent() {
        // Returns "" before initView has found the EditText.
        if (mEtContent == null)
            return "";
        return mEtContent.getText().toString();
    }

    @Override
    public void startProofread() {
    }

    @Override
    public void stopProofread() {
        // Re-links the edited text; setShowContent also sets the EditText to the same string again
        // before focus is cleared and the keyboard hidden.
        setShowContent(mEtContent.getText().toString());
        mEtContent.clearFocus();
        if (mEtContent != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtContent.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 软键盘状态改变 刷新显示
     */
    @Override
    public void softKeyboardStatus(boolean open) {
        if (mEtContent != null) {
            // Opening hides the link view and gives focus to the EditText. Closing re-links the
            // edited text and shows the link view again.
            if (open) {
                mLttvContent.setVisibility(View.GONE);
                mEtContent.requestFocus();
                if (mMotionEvent != null) {
                    mEtContent.onTouchEvent(mMotionEvent);
                }
            } else {
                mEtContent.clearFocus();
                setShowContent(mEtContent.getText().toString());
                mLttvContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lttv_ocryouturesult_content) {
            // While the link popup is showing, a tap does nothing and editing is not started.
            if (mOperatePopupWindow != null && mOperatePopupWindow.isShowing()) {

            } else {
                mEtContent.requestFocus();
                // Stored so a later softKeyboardStatus(true) can replay the same touch.
                mMotionEvent = mLttvContent.getMotionEvent();
                if (mMotionEvent != null) {
                    mEtContent.onTouchEvent(mMotionEvent);
                }
                mLttvContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner class, not static, because its click writes the fragment's operate fields and uses the
     * fragment for strings and the popup callback. It is drawn underlined in the theme colour.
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
            // Slot 1 is always copy. Slot 0 comes from the URL scheme and stays null if none of
            // the listed schemes appears.
            String[] array = new String[2];
            array[1] = getString(R.string.copy_to_board);
            if (url.contains("http://") || url.contains("https://") || url.contains("rtsp://")) {
                array[0] = getString(R.string.openUrl);
            } else if (url.contains("tel:")) {
                array[0] = getString(R.string.callPhone);
            } else if (url.contains("mailto:")) {
                array[0] = getString(R.string.sendemail);
            }
            // The popup is created on the first link click with this fragment as its OperateBack;
            // later clicks reuse it with new items.
            if (mOperatePopupWindow == null)
                mOperatePopupWindow = MidItemPopuWindow.showAtLocation(getActivity(), getString(R.string.operate),
                        array, mLayoutMain, OcrYoutuTextFragment.this);
            else {
                mOperatePopupWindow.setItems(array);
                mOperatePopupWindow.showAtLocation(mLayoutMain, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            textPaint.setUnderlineText(true);
        }
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uses the full URL, scheme included, so ACTION_VIEW can resolve it.
        Uri content_url = android.net.Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    private void sendEmail(String email) {
        SocieShareHelper.localShareTheEmail(getActivity(), email, "", "", 100);
    }


    public void diallPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The visible text had any "tel:" stripped in setShowContent, so the prefix is added back
        // here.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    private void copyBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        // The toast reuses the copy label string as its message.
        ToastUtils.showNormal(getString(R.string.copy_to_board));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
