/*
 * Shows a list of pages handed over by the caller in a three-column grid, lets the user tick pages
 * and delete them, and hands the remaining list back when the screen closes. launchForResult
 * stores a copy in DataHolder before starting the activity, and onCreate reads it back. The
 * adapter reports each selection change through materialSelect, which keeps the delete button in
 * step. The materialChanged flag links onClick to finish, and it decides whether finish publishes
 * the list.
 */
package com.obmeren.base.ui.mvpPage.sucaiPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.sucaiPage.adapter.MaterialAdapter;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材: the pages of the PDF / long image being edited, where some can be picked and taken out.
 * It always answers RESULT_CODE; with "material_changed" true the pages kept wait in DataHolder
 * under "material_list" for the editor to take.
 */
public class MaterialActivity extends BaseActivity implements View.OnClickListener, MaterialAdapter.MaterialSelectListener {
    public static final int RESULT_CODE = 1001;
    public static final String MATERIAL_CHANGED = "material_changed";
    public static final String MATERIAL_LIST = "material_list";
    /**
     * DataHolder key used only to pass the starting list from launchForResult to onCreate;
     * MATERIAL_LIST is the separate key for the list going back.
     */
    private static final String DATA = "MaterialActivity_data";

    private MaterialAdapter mAdapter;
    private TextView tvDelete;
    private boolean materialChanged = false;

    public static void launchForResult(Activity activity, int requestCode, List<ImgDaoEntity> list) {
        // Stores a copy, so later changes to the caller's list do not show in this screen.
        DataHolder.getInstance().setData(DATA, new ArrayList<>(list));
        activity.startActivityForResult(new Intent(activity, MaterialActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int type) {
                if (type == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        tvDelete = findViewById(R.id.tv_material_delete);
        tvDelete.setOnClickListener(this);

        int padding = Utils.dip2px(10);
        // Each cell is a third of the screen width minus the padding. For example, a 1080 px wide
        // screen with 30 px padding gives cells of 360 - 30 = 330 px.
        mAdapter = new MaterialAdapter(getResources().getDisplayMetrics().widthPixels / 3 - padding, padding, this);
        RecyclerView rvList = findViewById(R.id.rv_material_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(mAdapter);
        List<ImgDaoEntity> list = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(DATA);
        // With no stored list the grid starts empty rather than failing.
        mAdapter.setList(list != null ? list : new ArrayList<ImgDaoEntity>());
        // Sets the button's starting state, "删除(0)" and disabled, unless the adapter starts with a
        // selection.
        materialSelect(mAdapter.getSelectList());
    }

    @Override
    public void materialSelect(List<ImgDaoEntity> list) {
        // The button is enabled only while at least one page is ticked, and its label carries the
        // count.
        tvDelete.setEnabled(!list.isEmpty());
        tvDelete.setText("删除(" + list.size() + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_material_delete && !mAdapter.getSelectList().isEmpty()) {
            mAdapter.removeSelect();
            // The selection is emptied after removal so the label drops back to 0 and the removed
            // pages cannot be removed twice.
            mAdapter.getSelectList().clear();
            materialSelect(mAdapter.getSelectList());
            // Marks the list as changed so finish hands it back.
            materialChanged = true;
        }
    }

    /**
     * A page edited from the preview is shown again.
     */
    @Override
    public void onImgDaoEntityChangeEvent(ImgDaoEntity imgDaoEntity) {
        mAdapter.notifyItemChanged(imgDaoEntity);
    }

    @Override
    public void finish() {
        if (materialChanged) {
            // Only a changed list is written back, as a copy of what the adapter holds now.
            DataHolder.getInstance().setData(MATERIAL_LIST, new ArrayList<>(mAdapter.getList()));
        }
        // Toolbar back and system back both end here, so the result is set on every exit path.
        setResult(RESULT_CODE, new Intent().putExtra(MATERIAL_CHANGED, materialChanged));
        super.finish();
    }
}
