/*
 * Shows a camera top bar of five image buttons and turns taps on them into changes to the shared
 * config held by GKConfigController. Flash, orientation, filter and the more button each open a
 * popup. The first three seed it with a tag or entry built from the current config value. Each
 * popup's callback maps the choice back to a mode number, writes it to the config and calls
 * saveData. The crop button toggles auto trim directly. saveData saves the config and then tells
 * the CameraTopSettingListener. CameraTopParamListener hears about the first four buttons when
 * they are tapped, but about grid and level only once they are picked in the more menu.
 */
package com.obmeren.base.view.cameraTop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.discount.umengpush.UMManager;

public class CameraTopSettingView extends FrameLayout implements View.OnClickListener {

    /**
     * Button views found in initView; each has this view as its click listener, so onClick tells
     * them apart by view id.
     */
    private ImageView ivFlash, ivCrop, ivOrientation, ivFliter, ivMore;
    /**
     * Told after every config save made here, whichever button caused it; may stay null, so it is
     * checked before use.
     */
    private CameraTopSettingListener listener;
    /**
     * Told which button or more-menu entry the user picked; may stay null, so every call is
     * guarded.
     */
    private CameraTopParamListener paramListener;

    public CameraTopSettingView(@NonNull Context context) {
        this(context, null);
    }

    public CameraTopSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAttr, because setMode touches ivCrop and ivFliter, which would
     * still be null otherwise.
     */
    public CameraTopSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Reads the mode attribute, defaulting to 0 when it is absent or attrs is null, then
        // recycles the TypedArray as Android requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraTopSettingView);
        int mode = typedArray.getInt(R.styleable.CameraTopSettingView_CameraTopSettingView_mode, 0);
        setMode(mode);
        typedArray.recycle();
    }

    /**
     * Mode 0 shows the crop and filter buttons; mode 1 hides them with INVISIBLE, so they keep
     * their space and the other buttons do not shift. Any other value leaves the visibility as
     * inflated.
     */
    private void setMode(int mode) {
        switch (mode) {
            case 0:
                ivCrop.setVisibility(VISIBLE);
                ivFliter.setVisibility(VISIBLE);
                break;
            case 1:
                ivCrop.setVisibility(INVISIBLE);
                ivFliter.setVisibility(INVISIBLE);
                break;
        }
    }

    public void setListener(CameraTopSettingListener listener) {
        this.listener = listener;
    }


    public void setParamListener(CameraTopParamListener paramListener) {
        this.paramListener = paramListener;
    }

    /**
     * In card mode the orientation button is dimmed to half opacity and stops taking clicks;
     * leaving card mode restores both.
     */
    public void setIsCardMode(boolean isCardMode){
        if(ivOrientation == null){
            return;
        }
        if(isCardMode){
            ivOrientation.setAlpha( 0.5f);
            ivOrientation.setClickable(false);
        }else{
            ivOrientation.setAlpha( 1f);
            ivOrientation.setClickable(true);
        }
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        // The inflated layout becomes the only child of this FrameLayout; inflating with a null
        // parent means the root's layout_ attributes from XML are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.view_cameratopsetting, null, false);
        addView(view);
        ivFlash = view.findViewById(R.id.iv_cameratopsetting_flash);
        ivFlash.setOnClickListener(this);
        ivCrop = view.findViewById(R.id.iv_cameratopsetting_crop);
        ivCrop.setOnClickListener(this);
        ivOrientation = (ImageView) view.findViewById(R.id.iv_cameratopsetting_orientation);
        ivOrientation.setOnClickListener(this);
        ivFliter = (ImageView) view.findViewById(R.id.iv_cameratopsetting_fliter);
        ivFliter.setOnClickListener(this);
        ivMore = (ImageView) view.findViewById(R.id.iv_cameratopsetting_more);
        ivMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Flash: the current flash mode picks the tag shown as selected; a stored value outside 0
        // to 3 keeps the close tag.
        if (v.getId() == R.id.iv_cameratopsetting_flash) {
            if(paramListener!=null){
                paramListener.cameraTopLight();
            }
            UMManager.getInstance().onEvent("LIG", "LIG01-01");
            String flash = "CameraFlashPopupWindow_close";
            // flash modes: 0 auto, 1 on, 2 off, 3 torch
            switch (GKConfigController.getInstance().getConfig().getFlashMode()) {
                case 2:
                    flash = "CameraFlashPopupWindow_close";
                    break;

                case 1:
                    flash = "CameraFlashPopupWindow_open";
                    break;
                case 0:
                    flash = "CameraFlashPopupWindow_auto";
                    break;
                case 3:
                    flash = "CameraFlashPopupWindow_torch";
                    break;
            }
            final CameraFlashPopupWindow cameraFlashPopupWindow = new CameraFlashPopupWindow(getContext(), flash, new CameraFlashPopupWindow.CameraFlashPopupListener() {
                @Override
                public void cameraFlashPopupListener(String tag) {
                    // The chosen tag is mapped back to a mode and stored. An unknown tag leaves
                    // -1, so the config is untouched, yet saveData still runs and the listener is
                    // still told.
                    int flashMode = -1;
                    switch (tag) {
                        case "CameraFlashPopupWindow_auto":
                            flashMode = 0;
                            break;
                        case "CameraFlashPopupWindow_close":
                            flashMode = 2;
                            break;
                        case "CameraFlashPopupWindow_open":
                            flashMode = 1;
                            break;
                        case "CameraFlashPopupWindow_torch":
                            flashMode = 3;
                            break;
                    }

                    switch (flashMode) {
                        case 0:
                            GKConfigController.getInstance().getConfig().setFlashMode(0);
                            break;
                        case 1:
                            GKConfigController.getInstance().getConfig().setFlashMode(1);
                            break;
                        case 2:
                            GKConfigController.getInstance().getConfig().setFlashMode(2);
                            break;
                        case 3:
                            GKConfigController.getInstance().getConfig().setFlashMode(3);
                            break;
                    }
                    saveData();
                }
            });
            // Anchored under the flash button, shifted 10 pixels down.
            cameraFlashPopupWindow.showAsDropDown(v, 0, 10);
        } else if (v.getId() == R.id.iv_cameratopsetting_crop) {
            if(paramListener!=null){
                paramListener.cameraTopAutoClip();
            }
            UMManager.getInstance().onEvent("LIG", "LIG01-02");
            String autoTrim;
            // Auto trim counts as on only when it equals 1; any other value, such as 0 or 2,
            // switches it to 1. The toast then reports the new state.
            if (GKConfigController.getInstance().getConfig().getAutoTrim() == 1) {
                GKConfigController.getInstance().getConfig().setAutoTrim(0);
                autoTrim = "自动切边关闭";
            } else {
                GKConfigController.getInstance().getConfig().setAutoTrim(1);
                autoTrim = "自动切边开启";
            }
            ToastUtils.showNormal(autoTrim);
            saveData();
        } else if (v.getId() == R.id.iv_cameratopsetting_orientation) {
            if(paramListener!=null){
                paramListener.cameraTopOrientation();
            }
            UMManager.getInstance().onEvent("LIG", "LIG01-03");
            // Orientation: a stored 10 selects the fixed tag, and any value other than 0 or 10
            // falls back to auto.
            String orientation = "CameraOrientationPopupWindow_auto";
            // orientation modes: 0 auto, 10 fixed
            switch (GKConfigController.getInstance().getConfig().getImgOrientationMode()) {
                case 0:
                    orientation = "CameraOrientationPopupWindow_auto";
                    break;

                case 10:
                    orientation = "CameraOrientationPopupWindow_fixed";
                    break;
            }
            final CameraOrientationPopupWindow cameraOrientationPopupWindow = new CameraOrientationPopupWindow(
                    getContext(), orientation, new CameraOrientationPopupWindow.CameraOrientationPopupListener() {
                @Override
                public void cameraOrientationPopupListener(String tag) {
                    // As with flash, an unknown tag writes nothing to the config but still saves
                    // and notifies.
                    int orientationMode = -1;
                    switch (tag) {
                        case "CameraOrientationPopupWindow_auto":
                            orientationMode = 0;
                            break;
                        case "CameraOrientationPopupWindow_fixed":
                            orientationMode = 10;
                            break;
                    }

                    switch (orientationMode) {
                        case 0:
                            GKConfigController.getInstance().getConfig().setImgOrientationMode(0);
                            break;
                        case 10:
                            GKConfigController.getInstance().getConfig().setImgOrientationMode(10);
                            break;
                    }
                    saveData();
                }
            });
            int[] location=new int[2];
            v.getLocationOnScreen(location);
            // Placed from the top of the screen with y set just below the button plus 10 pixels.
            // For example, a button whose top is at 300 with height 48 gives y = 358.
            cameraOrientationPopupWindow.showAtLocation(v, Gravity.TOP, 0, location[1]+v.getHeight()+10);
        } else if (v.getId() == R.id.iv_cameratopsetting_fliter) {
            if(paramListener!=null){
                paramListener.cameraTopFilter();
            }
            UMManager.getInstance().onEvent("LIG", "LIG01-04");
            // The popup gets the full filter list, plus the toString of the entity for the stored
            // filter mode as the current choice.
            CameraFliterPopupWindow cameraFliterPopupWindow = new CameraFliterPopupWindow(getContext(), FliterHelper.getInstance().getFliterList(), FliterHelper.getInstance().getFliterEntity(GKConfigController.getInstance().getConfig().getAutoFliter()).toString(), new CameraFliterPopupWindow.CameraFliterPopupListener() {
                @Override
                public void cameraFliterPopupListener(int selectIndex, String name) {
                    // selectIndex is a position in the filter list; it only matches the popup's
                    // entries if the list has not changed since the popup was built. That entry's
                    // fliterMode is what gets logged and stored.
                    int filterFlag = FliterHelper.getInstance().getFliterList().get(selectIndex).fliterMode;
                    UmMengEventHelper.onEventFliter(filterFlag);
                    GKConfigController.getInstance().getConfig().setAutoFliter(FliterHelper.getInstance().getFliterList().get(selectIndex).fliterMode);

                    saveData();
                }
            });
            cameraFliterPopupWindow.showAsDropDown(v, 0, 10);
        } else if (v.getId() == R.id.iv_cameratopsetting_more) {
            // Tapping the more button fires no listener or analytics event itself; those follow
            // only when grid or level is chosen.
            CameraMorePopupWindow cameraMorePopupWindow = new CameraMorePopupWindow(getContext(), new CameraMorePopupWindow.CameraMorePopupListener() {
                @Override
                public void cameraMorePopupClick(String tag) {
                    // 0 grid lines, 1 level
                    int showDemo = -1;
                    switch (tag){
                        case "CameraMorePopupWindow_grid":
                            showDemo = 0;
                            break;
                        case "CameraMorePopupWindow_level":
                            showDemo = 1;
                            break;
                    }

                    switch (showDemo){
                        case 0:
                            if(paramListener!=null){
                                paramListener.cameraTopGrideline();
                            }
                            UMManager.getInstance().onEvent("LIG", "LIG01-05");
                            // Grid and level are flags that flip on each pick, so choosing grid
                            // twice turns it back off.
                            GKConfigController.getInstance().getConfig().setShowGrid(!GKConfigController.getInstance().getConfig().isShowGrid());

                            break;
                        case 1:
                            if(paramListener!=null){
                                paramListener.cameraTopLevel();
                            }
                            UMManager.getInstance().onEvent("LIG", "LIG01-06");
                            GKConfigController.getInstance().getConfig().setShowLevel(!GKConfigController.getInstance().getConfig().isShowLevel());
                            break;
                    }
                    saveData();
                }
            });
            int[] location=new int[2];
            v.getLocationOnScreen(location);
            cameraMorePopupWindow.showAtLocation(v, Gravity.TOP, 0, location[1]+v.getHeight()+10);
        }
    }

    /**
     * Runs after each setting change in this view, saving the config first and only then notifying
     * the listener.
     */
    private void saveData() {
        GKConfigController.getInstance().saveConfig();
        if (listener != null) {
            listener.cameraTopSettingViewListsner();
        }
    }

    /**
     * Notified once per saveData call.
     */
    public interface CameraTopSettingListener {
        public void cameraTopSettingViewListsner();
    }

    /**
     * One callback per button or more-menu entry. Light, auto clip, orientation and filter are
     * called on tap; grid line and level are called on choice from the more menu.
     */
    public interface CameraTopParamListener{
        public void cameraTopLight();
        public void cameraTopAutoClip();
        public void cameraTopOrientation();
        public void cameraTopFilter();
        public void cameraTopGrideline();
        public void cameraTopLevel();
    }
}
