/*
 * A bottom-sheet dialog that shows images in a four-column grid and acts as its own adapter's
 * selection listener. Calling show(list) hands the list to the adapter before the sheet opens.
 * Picking an image opens the operate screen for that entity and then dismisses the sheet.
 */
package com.obmeren.base.ui.mvpPage.functionJigsawCard.bottomSheetDialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.functionJigsawCard.adapter.ImgSelectBottomSheetAdapter;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;

import java.util.List;

/**
 * 底部选择
 * 以recyclerview展示图片，
 * 选择图片后跳转FunctionOperateActivity
 */
public class ImgSelectBottomSheetDialog extends BottomSheetDialog implements ImgSelectBottomSheetAdapter.SelectedImgListener {
    private RecyclerView recyclerView;
    private ImgSelectBottomSheetAdapter mAdapter;
    private View mView;

    public ImgSelectBottomSheetDialog(@NonNull Context context) {
        super(context);
        // Inflated without a parent, so the sheet's own container sets its layout.
        mView = View.inflate(context, R.layout.bottomsheet_layout_imgselect, null);
        setContentView(mView);
        /** 点击dialog外部时关闭dialog*/
        setCanceledOnTouchOutside(true);

        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new ImgSelectBottomSheetAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    public void show(List<ImgDaoEntity> list) {
        if (mAdapter != null) {
            // The adapter is set in the constructor, so a new list always reaches it before
            // show().
            mAdapter.setList(list);
        }
        show();
    }

    @Override
    public void selectedImg(ImgDaoEntity entity) {
        // The launch uses the application's current activity rather than the dialog's context. It
        // happens before dismiss, while the dialog is still attached.
        FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, entity, true, false);
        dismiss();
    }
}
