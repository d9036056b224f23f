/*
 * Placeholder shown when an OCR run produced no text, either offering a retry or asking the user
 * to become VIP, depending on the arguments. Tapping the tips view posts "ocr_youtu_retry" on
 * RxBus or opens the VIP purchase screen. While it is alive, it listens on RxBus for
 * "Refresh_UserInfo" and switches to the retry texts once a VIP-mode user can run OCR again. It
 * has no content, so sharing only shows a toast and it never reports a change.
 */
package com.obmeren.base.ui.activity.ocrResult.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.fragment.baseFragment.BaseFragment;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OcrYoutuEmptyFragment extends BaseFragment implements View.OnClickListener, OperateImpl {
    /**
     * Argument key for a boolean: true shows the become-VIP prompt, false shows retry.
     */
    public static final String IS_GETVIP = "is_getvip";
    /**
     * Argument key for the tip text; a null or empty value falls back to a default message.
     */
    public static final String DATA_TIPS = "data_tips";

    private TextView mTvTips;
    private TextView mTvRetry;
    private boolean isShowVip;

    private String mTips;
    /**
     * RxBus subscription opened in initData and disposed in onDestroy.
     */
    private Disposable mDisposable_refreshUser;

    @Override
    public int layoutId() {
        return R.layout.frgament_empty_youtu;

    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mTvTips = (TextView) findViewByID(R.id.tv_emptyyoutu_tips);
        mTvRetry = (TextView) findViewByID(R.id.tv_emptyyoutu_retry);
        mTvRetry.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mTips = getArguments().getString(DATA_TIPS);
        isShowVip = getArguments().getBoolean(IS_GETVIP);

        if (isShowVip) {
            mTvTips.setText(mTips);
            mTvRetry.setText(getString(R.string.become_vip));
        } else {
            mTvTips.setText(mTips);
            mTvRetry.setText(getString(R.string.retry_ocr));
        }
        //tips 为空时显示默认提示
        if (TextUtils.isEmpty(mTips)) {
            mTvTips.setText("未检测到文字，请重新识别");
        }
        // Any String posted on RxBus reaches this consumer on the main thread, and only
        // "Refresh_UserInfo" is acted on.
        mDisposable_refreshUser = RxBus.singleton().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("Refresh_UserInfo")) {
                    // The texts change only in VIP mode and when canOcr() returns exactly 1.
                    // isShowVip stays true, so the click action is not changed here.
                    if (isShowVip && UserInfoController.getInstance().canOcr() == 1) {
                        mTvTips.setText("未检测到文字，请重新识别");
                        mTvRetry.setText(getString(R.string.retry_ocr));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the tips view's id is checked, and isShowVip chooses between the retry event and
        // the VIP screen.
        if (v.getId() == R.id.tv_emptyyoutu_tips) {
            if (!isShowVip) {
                RxBus.singleton().post("ocr_youtu_retry");
            } else {
                GetVipWindowActivity.launchActivity(getActivity(), "BaseGetOrRenewVipActivity_type_times");
            }
        }
    }

    @Override
    public void shareContent(String bundleName) {
        ToastUtils.showNormal("未发现可分享的文字内容");
    }


    @Override
    public String getContent() {
        return "";
    }

    @Override
    public void softKeyboardStatus(boolean isOpen) {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isContentChange() {
        return false;
    }

    @Override
    public void startProofread() {

    }

    @Override
    public void stopProofread() {

    }

    @Override
    public void onDestroy() {
        if (mDisposable_refreshUser != null) {
            mDisposable_refreshUser.dispose();
            mDisposable_refreshUser = null;
        }
        super.onDestroy();
    }
}
