/*
 * Landscape full-screen board where the user signs either by drawing or by typing, then turns the
 * result into a bitmap, saves it as a PNG and puts a record of it at the front of the "SignList"
 * list in shared preferences. The radio group decides which panel is visible. isHandWritePanel
 * reads that visibility when the finish button is pressed, to choose between the drawing view's
 * bitmap and getNewBitMap rendering the typed text. Picking red sets the same colour on both the
 * drawing view and the EditText, so either path draws with it. Every close goes through the
 * overridden finish, which switches back to portrait.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.obmeren.base.view.HeadWritingView.SmartDrawingView;

import java.util.List;

/**
 * 手写签名板
 */
public class SignatureBoardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to setResult as the result code, not as a standard RESULT_OK value, so the caller has
     * to compare against this constant.
     */
    public static final int SIGN_RESULT = 1000;

    /**
     * Intent extra key; the finish path always stores false under it, even when an image was
     * saved.
     */
    public static final String SIGN_RESULT_HASBITMAP = "hasBitmap";

    private View mBtnBack;
    private RadioGroup mRgToggle;
    private RadioButton mRbHandwrite, mRbText;

    private GKImageView mIvColorBlue, mIvColorRed, mIvColorBlack;
    private View mBtnFinish;
    private View mBtnClear;


    private View mLayoutHand;
    private View mTvHandTips;
    private SmartDrawingView mSdvHandWrite;

    private RelativeLayout mLayoutText;
    private EditText mEtText;
    private InputMethodManager mInputMethodManager;

    /**
     * Set on finish from the drawing view or from getNewBitMap; it stays null when the visible
     * panel is empty, which skips saving.
     */
    private Bitmap mRetBitmap = null;
    private View mBtnBack1;

    /**
     * Uses plain startActivity plus custom enter and exit animations, so no request code is
     * attached.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, SignatureBoardActivity.class);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.act_skip_in_anim, R.anim.act_skip_out_anim);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation and the no-title feature are set before super.onCreate and setContentView,
        // because requestWindowFeature throws once content has been added.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signatureboard);
        initView();
        // ADJUST_NOTHING lets the keyboard cover the layout instead of resizing it, so the
        // EditText keeps the size that getNewBitMap uses for the bitmap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    private void initView() {
        mBtnBack1 = findViewById(R.id.btn_signactivity_back);
        mBtnBack1.setOnClickListener(this);
        mRgToggle = findViewById(R.id.rg_signactivity_toggle);
        mRbHandwrite = findViewById(R.id.rb_signactivity_handWrite);
        mRbText = findViewById(R.id.rb_signactivity_text);
        initRgToggle();

        mIvColorBlue = findViewById(R.id.btn_signactivity_colorBlue);
        mIvColorBlack = findViewById(R.id.btn_signactivity_colorBlack);
        mIvColorRed = findViewById(R.id.btn_signactivity_colorRed);
        findViewById(R.id.layout_signactivity_colorBlue).setOnClickListener(this);
        findViewById(R.id.layout_signactivity_colorRed).setOnClickListener(this);
        findViewById(R.id.layout_signactivity_colorBlack).setOnClickListener(this);
        mBtnFinish = findViewById(R.id.btn_signactivity_finish);

        mBtnClear = findViewById(R.id.btn_signactivity_clear);

        mBtnFinish.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);

        mLayoutHand = findViewById(R.id.layout_signactivity_hand);
        mTvHandTips = findViewById(R.id.tv_signactivity_handTip);
        mSdvHandWrite = findViewById(R.id.sdv_signactivity_handView);
        initSdvHandWrite();

        //text
        mLayoutText = findViewById(R.id.layout_signactivity_text);
        mEtText = findViewById(R.id.et_signactivity_text);
        // The EditText's typeface is reused by getNewBitMap, so the rendered signature uses the
        // same font as what was typed.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "DroidSansFallback_34.ttf");
        mEtText.setTypeface(mFont);

        // The toggle listener was registered earlier in initView, so checking this button runs it:
        // the hand panel is shown and the text panel hidden from the start.
        mRbHandwrite.setChecked(true);
    }


    private void initSdvHandWrite() {
        mSdvHandWrite.setDrawListener(new SmartDrawingView.DrawListener() {
            @Override
            public void draw(Path path) {
                // Runs after each draw callback and hides or shows the hint depending on whether
                // anything is drawn; the visibility checks skip setVisibility calls that would
                // change nothing.
                if (mSdvHandWrite.isHasDraw() && !(mTvHandTips.getVisibility() == View.GONE)) {
                    mTvHandTips.setVisibility(View.GONE);
                } else if (!mSdvHandWrite.isHasDraw() && !(mTvHandTips.getVisibility() == View.VISIBLE)) {
                    mTvHandTips.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    private void initRgToggle() {
        mRgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbHandwrite.getId()) {
                    mLayoutHand.setVisibility(View.VISIBLE);
                    mLayoutText.setVisibility(View.GONE);
                    mRbHandwrite.setTextColor(ContextCompat.getColor(SignatureBoardActivity.this, R.color.textBlackColor));
                    mRbText.setTextColor(ContextCompat.getColor(SignatureBoardActivity.this, R.color.white));
                    // The input method manager is fetched lazily once and shared by both branches.
                    if (mInputMethodManager == null) {
                        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    SoftKeyboardUtils.hideSoftKeyboard(mInputMethodManager, mEtText);

                } else if (checkedId == mRbText.getId()) {
                    mLayoutHand.setVisibility(View.GONE);
                    mLayoutText.setVisibility(View.VISIBLE);
                    mRbText.setTextColor(ContextCompat.getColor(SignatureBoardActivity.this, R.color.textBlackColor));
                    mRbHandwrite.setTextColor(ContextCompat.getColor(SignatureBoardActivity.this, R.color.white));


                    // The EditText must be focusable and focused before the keyboard is requested,
                    // otherwise the keyboard has no target.
                    mEtText.setFocusable(true);
                    mEtText.setFocusableInTouchMode(true);
                    mEtText.requestFocus();
                    if (mInputMethodManager == null) {
                        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    SoftKeyboardUtils.showSoftKeyboard(mInputMethodManager);


                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_signactivity_back) {
            finish();

        } else if (id == R.id.layout_signactivity_colorBlue) {

        } else if (id == R.id.layout_signactivity_colorBlack) {

        } else if (id == R.id.layout_signactivity_colorRed) {
            // All three indicators are cleared so that only the red one shows the selected mark.
            mIvColorBlue.setImageBitmap(null);
            mIvColorBlack.setImageBitmap(null);
            mIvColorRed.setImageBitmap(null);

            mIvColorRed.setImageResource(R.mipmap.sign_color_select);
            // The same ARGB value goes to the pen and the text colour; getNewBitMap later reads
            // the text colour back.
            mSdvHandWrite.setPaintColor(0xffd0021b);
            mEtText.setTextColor(0xffd0021b);

        } else if (id == R.id.btn_signactivity_clear) {
            // Clear acts only on the panel that is currently visible; the other panel keeps its
            // contents.
            if (isHandWritePanel()) {
                //清空画布
                mSdvHandWrite.clear();
            } else {
                //清空编辑
                mEtText.setText("");
            }

        } else if (id == R.id.btn_signactivity_finish) {

            Intent resultData = new Intent();
            resultData.putExtra(SIGN_RESULT_HASBITMAP, false);
            //写入图片返回
            if (isHandWritePanel()) {
                //手写模式
                if (mSdvHandWrite.isHasDraw()) {
                    mRetBitmap = mSdvHandWrite.getDrawBitmap();
                }
            } else {
                //文本模式
                if (!TextUtils.isEmpty(mEtText.getText().toString())) {
                    //绘制文字成位图
                    mRetBitmap = getNewBitMap(mEtText.getText().toString());
                }
            }

            // Guards against an empty panel (null) and against a bitmap that has already been
            // recycled.
            if (mRetBitmap != null && !mRetBitmap.isRecycled()) {
                // The source bitmap is destroyed right after it is scaled, so only bp is used from
                // here on.
                Bitmap bp = BitmapUtils.getZoomImageMaxSize(mRetBitmap, 500, 500);
                BitmapUtils.destroyBitmap(mRetBitmap);
                // The file name is built from the current time in milliseconds under
                // FileUtils.Path_Sign.
                String tempBitmapFileUrl = FileUtils.Path_Sign + System.currentTimeMillis() + "_sign.png";
                FileUtils.saveImgBitmapToPath(bp, tempBitmapFileUrl, 70);
                BitmapUtils.destroyBitmap(bp);
                //本地保存
                LocalSignEntity localSignEntity = new LocalSignEntity();
                localSignEntity.setSignType(2);
                localSignEntity.setSignSrcUrl(tempBitmapFileUrl);
                List<LocalSignEntity> localSignEntities = SharedPreferencesHelper.getInstance().getLocalSignEntityList("SignList");
                // The new entry goes in at index 0, so the stored list runs newest first; the
                // whole list is read, changed and written back.
                localSignEntities.add(0, localSignEntity);
                SharedPreferencesHelper.getInstance().putDataList("SignList", localSignEntities);
            }
            setResult(SIGN_RESULT, resultData);
            finish();
        }
    }

    @Override
    public void finish() {
        // Putting this in finish makes both the back button and the finish button restore portrait
        // before the activity closes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.finish();
    }

    public boolean isHandWritePanel() {

        // The mode is taken from panel visibility, which only the radio group listener changes.
        if (mLayoutHand.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 将Edittext 的文字生成一张位图
     */
    public Bitmap getNewBitMap(String text) {
        //获取EditText的宽高，单位px
        int width = mEtText.getWidth();
        int height = mEtText.getHeight();
        //获取字体大小
        int textSize1 = (width - 20) / text.length() - 10;
        int textSize2 = height - 20;
        if (textSize1 > textSize2) {
            textSize1 = textSize2 - 10;
        }
        int textSize = textSize1;
        //目标区域
        Rect rect = new Rect(0, 0, width, height);
        //创建一个等大的位图
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        //创建一个画布，并绑定bitmap
        Canvas canvas = new Canvas(bitmap);
        //画笔
        Paint paint = new Paint();
        //画笔颜色
        paint.setColor(mEtText.getCurrentTextColor());
        //画笔大小
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        // With CENTER alignment, the x passed to drawText is the horizontal middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        //设置字体
        paint.setTypeface(mEtText.getTypeface());
        //获取文字边框
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so this centres the glyph box vertically. Example:
        // centerY 100, top -160, bottom 40 gives a baseline of 160, and the box midpoint is
        // 160+(-160+40)/2=100.
        int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        //让文字位于矩形的中心
        canvas.drawText(text, rect.centerX(), baseLineY, paint);
        return bitmap;

    }
}
