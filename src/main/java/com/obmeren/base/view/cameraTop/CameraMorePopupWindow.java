/*
 * Shows a popup with grid and level icons. Tapping either icon reports its tag constant to a
 * callback, and the popup closes after any click. Unlike the radio popups, it keeps no selection
 * state.
 */
package com.obmeren.base.view.cameraTop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;

public class CameraMorePopupWindow extends PopupWindow implements View.OnClickListener {

    public static final String MORE_TAG_GRID = "CameraMorePopupWindow_grid";
    public static final String MORE_TAG_LEVEL = "CameraMorePopupWindow_level";
    private final View mainView;
    private CameraMorePopupListener listener;
    private ImageView ivGrid;
    private ImageView ivLevel;

    public CameraMorePopupWindow(Context context, CameraMorePopupListener listener) {
        super(context);
        this.listener = listener;
        mainView = LayoutInflater.from(context).inflate(R.layout.popup_cameramorepopup, null, false);
        this.setContentView(mainView);
        // The width is the screen width held in SDAppLication, less 100 pixels.
        this.setWidth(SDAppLication.mScreenWidth - 100);
        this.setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        ivGrid = mainView.findViewById(R.id.iv_cameramorepopup_grid);
        ivGrid.setOnClickListener(this);
        ivLevel = mainView.findViewById(R.id.iv_cameramorepopup_level);
        ivLevel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two icons register this listener, so only their ids normally arrive here.
        int id = v.getId();
        if (id == R.id.iv_cameramorepopup_grid) {
            if (listener != null) {
                listener.cameraMorePopupClick(MORE_TAG_GRID);
            }
        } else if (id == R.id.iv_cameramorepopup_level) {
            if (listener != null) {
                listener.cameraMorePopupClick(MORE_TAG_LEVEL);
            }
        }
        // The popup is dismissed after the callback, and also when the listener is null or the id
        // matches neither icon.
        dismiss();
    }

    public interface CameraMorePopupListener {
        void cameraMorePopupClick(String tag);
    }
}
