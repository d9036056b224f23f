/*
 * Shows a popup that lists four flash modes as rows inside an XRadioGroup. It pre-checks the row
 * matching the mode passed in and reports the next change to a callback. Each row's radio button
 * is tagged with one of the public string constants, and the same constants are expected as the
 * initial selection. Choosing an option closes the popup before the callback runs.
 */
package com.obmeren.base.view.cameraTop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.obmeren.base.R;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.XRadioGroup;

public class CameraFlashPopupWindow extends PopupWindow {

    /**
     * These values serve both as the radio-button tags and as the cases of the string switch,
     * which compares them with equals.
     */
    public static final String FLASH_AUTO = "CameraFlashPopupWindow_auto";
    public static final String FLASH_OPEN = "CameraFlashPopupWindow_open";
    public static final String FLASH_CLOSE = "CameraFlashPopupWindow_close";
    public static final String FLASH_TORCH = "CameraFlashPopupWindow_torch";
    private final XRadioGroup mainRgView;
    private String selectFlash;
    private CameraFlashPopupListener listener;

    public CameraFlashPopupWindow(Context context, String selectFlash, CameraFlashPopupListener listener) {
        super(context);
        this.selectFlash = selectFlash;
        this.listener = listener;
        // The layout's root must be an XRadioGroup, or this cast throws ClassCastException.
        mainRgView = (XRadioGroup) LayoutInflater.from(context).inflate(R.layout.popup_cameraflashpopup, null, false);
        this.setContentView(mainRgView);
        this.setWidth(Utils.dip2px(200));
        this.setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        CameraFlashPopupItemRadioButton cfpirbAuto = mainRgView.findViewById(R.id.cfpirb_cameraflashpopup_auto);
        cfpirbAuto.setRbTag(FLASH_AUTO);
        CameraFlashPopupItemRadioButton cfpirbOpen = mainRgView.findViewById(R.id.cfpirb_cameraflashpopup_open);
        cfpirbOpen.setRbTag(FLASH_OPEN);
        CameraFlashPopupItemRadioButton cfpirbClose = mainRgView.findViewById(R.id.cfpirb_cameraflashpopup_close);
        cfpirbClose.setRbTag(FLASH_CLOSE);
        CameraFlashPopupItemRadioButton cfpirbAlways = mainRgView.findViewById(R.id.cfpirb_cameraflashpopup_always);
        cfpirbAlways.setRbTag(FLASH_TORCH);
        // A value that matches none of the four constants leaves every row unchecked. For example,
        // FLASH_TORCH checks the row found by the always id.
        switch (selectFlash) {
            case FLASH_AUTO:
                cfpirbAuto.setChecked(true);
                break;
            case FLASH_OPEN:
                cfpirbOpen.setChecked(true);
                break;
            case FLASH_CLOSE:
                cfpirbClose.setChecked(true);
                break;
            case FLASH_TORCH:
                cfpirbAlways.setChecked(true);
                break;
        }
        // The listener is registered only after the initial check, so pre-selecting a row cannot
        // dismiss the popup or call the listener.
        mainRgView.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, String tag) {
                CameraFlashPopupWindow.this.dismiss();
                if (listener != null) {
                    // The popup is dismissed even when the listener is null, and the tag is passed
                    // through unchanged.
                    listener.cameraFlashPopupListener(tag);
                }
            }
        });
    }

    public interface CameraFlashPopupListener {
        void cameraFlashPopupListener(String tag);
    }
}
