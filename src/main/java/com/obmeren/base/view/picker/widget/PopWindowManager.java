/*
 * Turns a title into a folder switcher: tapping it opens a dropdown of folder names with image
 * counts, and choosing one posts a FolderClickEvent and closes the dropdown.
 */
package com.obmeren.base.view.picker.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.obmeren.base.view.picker.bean.FolderClickEvent;
import com.obmeren.base.view.picker.bean.ImageFolder;
import com.obmeren.base.view.picker.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：点击标题弹出相册文件夹列表，选中后经RxBus发出FolderClickEvent
 */
public class PopWindowManager {

    public void init(final TextView title, final List<ImageFolder> folders) {
        // Labels are built once, so later changes to folders are not shown; the list must also
        // keep its order, since clicks index into it by position.
        List<String> names = new ArrayList<>();
        for (ImageFolder folder : folders) {
            // Example: a folder Camera with 12 images reads Camera (12).
            names.add(folder.getName() + " (" + folder.getImages().size() + ")");
        }
        final ListPopupWindow popupWindow = new ListPopupWindow(title.getContext());
        popupWindow.setAnchorView(title);
        popupWindow.setAdapter(new ArrayAdapter<>(title.getContext(), android.R.layout.simple_list_item_1, names));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RxBus.singleton().post(new FolderClickEvent(position, folders.get(position)));
                popupWindow.dismiss();
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.show();
            }
        });
    }
}
