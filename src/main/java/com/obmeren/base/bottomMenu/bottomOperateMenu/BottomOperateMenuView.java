/*
 * A FrameLayout menu item that inflates a layout with a title, optional tips, a divider, a loading
 * icon, a VIP badge and a circular counter of remaining OCR uses. The three-argument constructor
 * first inflates the children and then reads the XML attributes. If showOcrTimes is true, it fills
 * the counter from UserInfoController and subscribes to RxBus strings, so that a
 * "Refresh_UserInfo" message refreshes the counter on the main thread. That subscription is
 * disposed when the view is detached. setIsLoading dims the item and swallows all touches until
 * loading is switched off.
 */
package com.obmeren.base.bottomMenu.bottomOperateMenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.view.CircleNumTextView;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * BottomOperateMenu下的子菜单
 */
public class BottomOperateMenuView extends FrameLayout {

  public BottomOperateMenuView(Context context) {
    this(context, null);
  }

  public BottomOperateMenuView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * init must come before initAttr, because the setters called by initAttr use the inflated
   * children, and initAttr sets isShowOcrTimes before it is tested here.
   */
  public BottomOperateMenuView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
    initAttr(context, attrs);
    if (isShowOcrTimes) {
      refreshOcrTimes();
      mDisposable_refreshUser = RxBus.singleton().toObservable(String.class)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
              // Every String posted on the bus arrives here; only this exact value triggers a
              // refresh.
              if (s.equals("Refresh_UserInfo")) {
                refreshOcrTimes();
              }
            }
          });
    }
  }

  /**
   * When false, dispatchTouchEvent consumes every touch; only setIsLoading changes it.
   */
  private boolean isAvaiable = true;
  private View mView;
  private TextView tvTitle;
  private TextView tvTips;
  private View vLines;
  private ImageView ivLoading;
  private ImageView ivVip;
  private CircleNumTextView cntvOcrTimes;
  /**
   * Read once, in the constructor, so setting it later would neither subscribe nor show the
   * counter.
   */
  private boolean isShowOcrTimes;

  private Disposable mDisposable_refreshUser;
  private RelativeLayout rlContainer;

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The null check covers items that never subscribed, and also a second detach after disposal.
    if (mDisposable_refreshUser != null) {
      mDisposable_refreshUser.dispose();
      mDisposable_refreshUser = null;
    }
  }

  /**
   * 设置剩余OCR次数
   */
  public void refreshOcrTimes() {
    // VIP users see the badge instead of the counter, and the count is not read.
    if (UserInfoController.getInstance().isVip()) {
      ivVip.setVisibility(VISIBLE);
      cntvOcrTimes.setVisibility(GONE);
    } else {
      ivVip.setVisibility(GONE);
      cntvOcrTimes.setVisibility(VISIBLE);

      int OCRTimes = UserInfoController.getInstance().getOCRTimes();
      // A negative count is shown as zero, for example -3 becomes "0".
      if (OCRTimes < 0) {
        OCRTimes = 0;
      }
      cntvOcrTimes.setText(OCRTimes + "");
    }
  }

  private void init() {
    // The layout is inflated with this view as parent, so its root layout params apply, but it is
    // not attached until addView.
    mView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottomoperatemenu, this, false);
    addView(mView);

    rlContainer = mView.findViewById(R.id.rl_bottomoperatemenu_container);
    cntvOcrTimes = mView.findViewById(R.id.iv_bottomoperatemenu_ocrTimes);
    ivVip = mView.findViewById(R.id.iv_bottomoperatemenu_viplimit);
    tvTitle = mView.findViewById(R.id.tv_bottomoperatemenu_title);
    tvTips = mView.findViewById(R.id.tv_bottomoperatemenu_tips);
    vLines = mView.findViewById(R.id.v_bottomoperatemenu_lines);
    ivLoading = mView.findViewById(R.id.iv_bottomoperatemenu_loading);

    // Both start hidden; refreshOcrTimes or showVipLimit may reveal the badge later.
    ivLoading.setVisibility(GONE);
    ivVip.setVisibility(GONE);
  }

  private void initAttr(Context context, AttributeSet attrs) {
    // attrs is null when the one-argument constructor is used; each attribute then gets its
    // default, so the title and tips are hidden and both flags are false.
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.NewBottomOperateMenuView);
    String title = array.getString(R.styleable.NewBottomOperateMenuView_BottomOperateMenuView_title);
    setStrTitle(title);
    String tips = array.getString(R.styleable.NewBottomOperateMenuView_BottomOperateMenuView_tips);
    setStrTips(tips);
    boolean isShowLines =
        array.getBoolean(R.styleable.NewBottomOperateMenuView_BottomOperateMenuView_showLine, false);
    showLine(isShowLines);
    isShowOcrTimes = array.getBoolean(
        R.styleable.NewBottomOperateMenuView_BottomOperateMenuView_showOcrTimes, false);

    // The TypedArray is returned to the system once all values are read, and it must not be used
    // after this.
    array.recycle();
  }

  /**
   * @param isLoading 是否正在后台处理
   */
  public void setIsLoading(boolean isLoading) {
    if (isLoading) {
      ivLoading.setVisibility(VISIBLE);

      // The alpha applies to the whole item, children included, as the visible sign that input is
      // blocked.
      setAlpha(0.5f);
      isAvaiable = false;
    } else {
      ivLoading.setVisibility(GONE);

      setAlpha(1f);
      isAvaiable = true;
    }
  }

  /**
   * 展示VIP标识
   *
   * @param isTrue true-展示
   */
  public void showVipLimit(boolean isTrue) {
    if (isTrue) {
      ivVip.setVisibility(VISIBLE);
    } else {
      ivVip.setVisibility(GONE);
    }
  }

  /**
   * 显示分割线
   *
   * @param isTrue true-显示
   */
  public void showLine(boolean isTrue) {
    if (isTrue) {
      vLines.setVisibility(VISIBLE);
    } else {
      vLines.setVisibility(GONE);
    }
  }

  /**
   * 设置底部的提示文案
   */
  public void setStrTips(String strTips) {
    // Both null and empty text hide the tips view rather than leaving a blank line.
    if (TextUtils.isEmpty(strTips)) {
      tvTips.setText("");
      tvTips.setVisibility(GONE);
    } else {
      tvTips.setText(strTips);
      tvTips.setVisibility(VISIBLE);
    }
  }

  /**
   * 设置菜单标题内容
   */
  public void setStrTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      tvTitle.setText("");
      tvTitle.setVisibility(GONE);
    } else {
      tvTitle.setText(title);
      tvTitle.setVisibility(VISIBLE);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Returning true consumes the event before super runs, so neither the children nor this view's
    // click listener see it while loading.
    if (!isAvaiable) {
      return true;
    }

    return super.dispatchTouchEvent(ev);
  }
}
