/*
 * Shows a popup offering automatic or fixed orientation as radio rows. It pre-checks the current
 * choice and, after closing, passes the newly chosen tag to a callback. It follows the same setup
 * order as the flash popup: tag the rows, pre-check one, then register the change listener.
 */
package com.obmeren.base.view.cameraTop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.obmeren.base.R;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.XRadioGroup;

public class CameraOrientationPopupWindow extends PopupWindow {


    public static final String ORIENTATION_AUTO = "CameraOrientationPopupWindow_auto";
    public static final String ORIENTATION_FIXED = "CameraOrientationPopupWindow_fixed";
    private final XRadioGroup mainRgView;
    private String selectOrientation;
    private CameraOrientationPopupListener listener;

    public CameraOrientationPopupWindow(Context context, String selectOrientation, CameraOrientationPopupListener listener) {
        super(context);
        this.selectOrientation = selectOrientation;
        this.listener = listener;
        // The layout's root must be an XRadioGroup, or this cast throws ClassCastException.
        mainRgView = (XRadioGroup) LayoutInflater.from(context).inflate(R.layout.popup_cameraorientationpopup, null, false);
        this.setContentView(mainRgView);
        this.setWidth(Utils.dip2px(200));
        this.setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        CameraFlashPopupItemRadioButton cfpirbAuto = mainRgView.findViewById(R.id.cfpirb_cameraorientationpopup_auto);
        cfpirbAuto.setRbTag(ORIENTATION_AUTO);
        // The variable named cfpirbOpen holds the fixed-orientation row.
        CameraFlashPopupItemRadioButton cfpirbOpen = mainRgView.findViewById(R.id.cfpirb_cameraorientationpopup_fixed);
        cfpirbOpen.setRbTag(ORIENTATION_FIXED);
        // Any other value, such as a flash constant, leaves both rows unchecked.
        switch (selectOrientation) {
            case ORIENTATION_AUTO:
                cfpirbAuto.setChecked(true);
                break;
            case ORIENTATION_FIXED:
                cfpirbOpen.setChecked(true);
                break;
        }
        // Registering after the pre-check keeps the initial state from firing the callback or
        // dismissing the popup.
        mainRgView.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, String tag) {
                // Dismissing first closes the popup even when the listener is null.
                CameraOrientationPopupWindow.this.dismiss();
                if (listener != null) {
                    listener.cameraOrientationPopupListener(tag);
                }
            }
        });
    }

    public interface CameraOrientationPopupListener {
        void cameraOrientationPopupListener(String tag);
    }
}
