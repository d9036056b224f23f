/*
 * Shows a popup with one radio row for each non-null entry of a caller-supplied list. Each row
 * uses the entry's toString as both its title and its tag, and the popup reports the chosen
 * entry's index and text. Unlike the fixed popups, it builds its rows in code at construction
 * time.
 */
package com.obmeren.base.view.cameraTop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obmeren.base.R;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.XRadioGroup;

import java.util.List;

public class CameraFliterPopupWindow extends PopupWindow {

    private final XRadioGroup mainRgView;
    /**
     * The list is raw, so any element type works, since only toString and null checks are applied
     * to its elements.
     */
    private List itemList;
    private String selectItem;
    private CameraFliterPopupListener listener;
    private Context context;

    public CameraFliterPopupWindow(Context context, List itemList, String selectItem, CameraFliterPopupListener listener) {
        super(context);
        this.context = context;
        this.itemList = itemList;
        this.selectItem = selectItem;
        this.listener = listener;
        mainRgView = (XRadioGroup) LayoutInflater.from(context).inflate(R.layout.popup_camerafliterpopup, null, false);
        this.setContentView(mainRgView);
        this.setWidth(Utils.dip2px(200));
        this.setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                // A null entry gets no row but keeps its index, so reported positions still match
                // the original list.
                if (itemList.get(i) == null) continue;
                CameraFlashPopupItemRadioButton camera = new CameraFlashPopupItemRadioButton(context);
                camera.setLayoutParams(new XRadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                camera.setRbTag(itemList.get(i).toString());
                camera.setTitle(itemList.get(i).toString());
                // Every row whose text equals selectItem is checked, so duplicate entries with
                // that text are all pre-checked.
                if (itemList.get(i).toString().equals(selectItem)) {
                    camera.setChecked(true);
                }
                mainRgView.addView(camera);
            }
        }
        mainRgView.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, String tag) {
                CameraFliterPopupWindow.this.dismiss();
                // With no listener or no list, the popup still dismisses but reports nothing. A
                // tag that matches no entry also reports nothing.
                if (listener == null || itemList == null)
                    return;
                // This picks the first index whose text matches. For example, the list ["A", null,
                // "B"] with tag "B" gives which 2, and for duplicate texts the earliest index
                // wins.
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i) != null && itemList.get(i).toString().equals(tag)) {
                        listener.cameraFliterPopupListener(i, tag);
                        break;
                    }
                }
            }
        });
    }

    public interface CameraFliterPopupListener {
        void cameraFliterPopupListener(int which, String filter);
    }
}
