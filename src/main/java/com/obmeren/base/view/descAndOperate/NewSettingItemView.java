/*
 * A settings row with an icon, an optional VIP badge, a title, a description, message text, an
 * optional bottom divider, and a right-side control chosen by an open mode: none, a switch, a
 * select mark or an open arrow. Construction runs three steps in order: initView inflates the row
 * and binds its views, initAttrs reads the XML attributes into fields, and initData applies those
 * fields to the views, so each step depends on the ones before it. Taps land on the inflated row,
 * which flips the switch in switch mode when auto-toggle is on and then forwards the click, with
 * this view as its argument, to the listener registered through setOnClickListener.
 */
package com.obmeren.base.view.descAndOperate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;

public class NewSettingItemView extends FrameLayout implements View.OnClickListener {

    /**
     * The inflated row is the only view given a click listener; this FrameLayout gets none, so the
     * row is the touch target that drives onClick.
     */
    private View mMainView;
    private ImageView mIvIcon, mIvVipIcon;
    private ImageView mIvOpen;
    private ImageView mIvSelect;
    private Switch mShOperate;
    private TextView mTvTitle;
    private TextView mTvDesc;
    private TextView mTvMsg;
    private LayoutInflater mInflater;

    /**
     * Holds the caller's listener instead of passing it to super, so clicks reach the caller only
     * through onClick.
     */
    private OnClickListener mOnClickListener;
    private View mBottomLine;
    private String descStr;
    private String titleStr;


    public NewSettingItemView(Context context) {
        this(context, null);
    }

    public NewSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     */
    public NewSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(attrs, defStyleAttr);
        initData();
        mMainView.setOnClickListener(this);
    }

    /**
     * Reads fields filled by initAttrs and views bound by initView, so it must run after both.
     */
    private void initData() {
        // 操作类型
        switch (openMode) {
            case 0:
                mIvSelect.setVisibility(INVISIBLE);
                mIvOpen.setVisibility(INVISIBLE);
                mShOperate.setVisibility(INVISIBLE);
                break;
            case 1:
                mIvSelect.setVisibility(INVISIBLE);
                mIvOpen.setVisibility(INVISIBLE);
                mShOperate.setVisibility(VISIBLE);
                break;
            case 2:
                mIvSelect.setVisibility(VISIBLE);
                mIvOpen.setVisibility(INVISIBLE);
                mShOperate.setVisibility(INVISIBLE);
                break;
            case 3:
                mIvSelect.setVisibility(INVISIBLE);
                mIvOpen.setVisibility(VISIBLE);
                mShOperate.setVisibility(INVISIBLE);
                break;
            // Any other open mode value leaves the three controls as the layout declares them.
            default:
                break;
        }

        // 尺寸
        if (iconSize != -1) {
            RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
            vlp.width = vlp.height = iconSize;
            mIvIcon.setLayoutParams(vlp);
        }

        // With no icon attribute the icon becomes INVISIBLE rather than GONE, so the row keeps the
        // icon's space.
        if (iconRes != -1) {
            mIvIcon.setImageResource(iconRes);
            mIvIcon.setVisibility(VISIBLE);
        } else {
            mIvIcon.setVisibility(INVISIBLE);
        }


        // -1 marks an unset tint; as an ARGB int it equals opaque white 0xFFFFFFFF, so that exact
        // color leaves the icon untinted.
        if (iconColor != -1) {
            ColorStateList csl = ColorStateList.valueOf(iconColor);
            mIvIcon.setImageTintList(csl);
        }

        // 底部线
        setShowBottomLine(showBottomLine);

        //标题
        setTitle(titleStr);
        setDescStr(descStr);
        setMsgStr(msgStr);
    }

    /**
     * initAttrs assigns all six of these fields from the attributes, so after construction msgStr
     * is null rather than empty when no message attribute is set; setMsgStr treats null and empty
     * alike.
     */
    private String msgStr = "";
    private boolean showBottomLine = true;
    private int iconRes;
    private int iconColor = -1;
    private int openMode = 0; // 0不显示右侧图标， 1开关， 2选择，3直接打开
    private int iconSize = -1;

    public void setShowBottomLine(boolean showBottomLine) {
        if (showBottomLine) {
            mBottomLine.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space, so hiding it does not change the row height.
            mBottomLine.setVisibility(INVISIBLE);
        }
        this.showBottomLine = showBottomLine;
    }

    public void setTitle(String title) {
        this.titleStr = title;
        mTvTitle.setText(title);
    }

    public void setMsgStr(String msg) {
        this.msgStr = msg;
        // Null and empty both hide the message with GONE; the old text stays in the TextView but
        // is not shown.
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(GONE);
        } else {
            mTvMsg.setVisibility(VISIBLE);
            mTvMsg.setText(msg);
        }
    }

    /**
     * Setting the checked state here does not pass through onClick, so mOnClickListener is not
     * called.
     */
    public void setSwitch(boolean open) {
        if (mShOperate != null) {
            mShOperate.setChecked(open);
        }
    }

    /**
     * When true, a tap in open mode 1 flips the switch before the listener runs, so the listener
     * reads the new state; when false the listener must change the switch itself, for example
     * through setSwitch.
     */
    private boolean isAutoToggle = true;

    public boolean isAutoToggle() {
        return isAutoToggle;
    }

    public void setAutoToggle(boolean autoToggle) {
        isAutoToggle = autoToggle;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setDescStr(String desc) {
        this.descStr = desc;
        if (TextUtils.isEmpty(desc)) {
            mTvDesc.setVisibility(GONE);
        } else {
            mTvDesc.setVisibility(VISIBLE);
            mTvDesc.setText(desc);
        }
    }

    /**
     * Loads the image with a circular crop and with disk and memory caching off, so every call
     * fetches the URL again; it replaces whatever iconRes set but leaves the icon's visibility as
     * initData left it.
     */
    public void setIcon(String url) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存
                .skipMemoryCache(true) // 禁用内存缓存
                ;
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .into(mIvIcon);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // Values missing from the XML fall back to the style resolved from defStyleAttr; every
        // value is copied into a field before the array is recycled below.
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.NewSettingItemView, defStyleAttr, 0);
        msgStr = typedArray.getString(R.styleable.NewSettingItemView_settingItemViewMsg);
        showBottomLine = typedArray.getBoolean(R.styleable.NewSettingItemView_settingItemViewBottomLine, true);
        iconColor = typedArray.getColor(R.styleable.NewSettingItemView_settingItemViewIconTint, -1);
        openMode = typedArray.getInt(R.styleable.NewSettingItemView_settingItemViewOpenMode, 0);
        iconSize = (int) typedArray.getDimension(R.styleable.NewSettingItemView_settingItemViewIconSize, -1);
        iconRes = typedArray.getResourceId(R.styleable.NewSettingItemView_settingItemViewIcon, -1);
        titleStr = typedArray.getString(R.styleable.NewSettingItemView_settingItemViewTitle);
        descStr = typedArray.getString(R.styleable.NewSettingItemView_settingItemViewDesc);
        typedArray.recycle();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added, so mMainView is a separate child that can
        // hold its own click listener.
        mMainView = mInflater.inflate(R.layout.item_newsetting, this, false);
        addView(mMainView);

        mIvVipIcon = mMainView.findViewById(R.id.vipIcon);
        mIvIcon = mMainView.findViewById(R.id.icon);
        mTvTitle = mMainView.findViewById(R.id.title);
        mTvDesc = mMainView.findViewById(R.id.desc);
        mTvMsg = mMainView.findViewById(R.id.operateMsg);

        mIvOpen = mMainView.findViewById(R.id.operateOpenIcon);
        mIvSelect = mMainView.findViewById(R.id.operateSelectIcon);
        mShOperate = mMainView.findViewById(R.id.operateSwitch);
        mBottomLine = mMainView.findViewById(R.id.operateBottomLine);
    }

    public void setVipLimit(boolean vipLimit) {
        // GONE removes the badge's space, unlike the INVISIBLE used for the icon and divider.
        mIvVipIcon.setVisibility(vipLimit ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        // 如果是开关模式，点击后根据设置自动切换开关
        if (isAutoToggle && openMode == 1) {
            // Only open mode 1 toggles; for example openMode 2 with isAutoToggle true just
            // forwards the click.
            mShOperate.setChecked(!mShOperate.isChecked());
        }
        if (mOnClickListener != null) {
            // Passes this row rather than the inner view, so callers can compare it against their
            // NewSettingItemView or call getTitleStr on it.
            mOnClickListener.onClick(this);
        }
    }
}
