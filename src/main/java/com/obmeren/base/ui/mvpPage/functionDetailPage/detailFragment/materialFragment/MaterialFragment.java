/*
 * Shows, in a three-column grid, the distinct images drawn from a list of history entries, with an
 * empty-state view when none remain. setData flattens the history into mData, and showData hands
 * that list to the adapter once initView has created it. As a result, data given before the view
 * exists is shown when initView runs. Cell size comes from the screen width.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.materialFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;
import com.obmeren.base.ui.mvpPage.sucaiPage.adapter.MaterialAdapter;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends MvpBaseFragment<MaterialPresenter> implements MaterialView {
    @BindView(R2.id.rv_material_list)
    RecyclerView rvList;
    @BindView(R2.id.rl_material_empty)
    View tlEmptyLayout;
    private MaterialAdapter mAdapter;
    /**
     * Never null, because setData always replaces it with a new list, so showData can call isEmpty
     * with no null check.
     */
    private List<ImgDaoEntity> mData = new ArrayList<>();

    @Override
    protected MaterialPresenter createPresenter() {
        return new MaterialPresenter(this, getLifecycle());
    }

    @Override
    protected int theContentView() {
        return R.layout.fragment_material;
    }


    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        int padding = Utils.dip2px(10);
        // Cell size is a third of the screen width minus the padding; if dip2px(10) gives 30 px, a
        // 1080 px wide screen gets 1080 / 3 − 30 = 330 px cells.
        mAdapter = new MaterialAdapter(getResources().getDisplayMetrics().widthPixels / 3 - padding, padding, null);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(mAdapter);
        showData();
    }

    /**
     * The pages the tool's history was made from, each once, in the order of the history.
     */
    public void setData(List<FunctionHistoryEntity> history) {
        // A fresh list on each call, so images from an earlier call never carry over.
        mData = new ArrayList<>();
        if (history != null) {
            for (FunctionHistoryEntity entity : history) {
                // An entry whose create-time list is null adds none of its images.
                if (entity.getImgCreateTimeList() == null) {
                    continue;
                }
                for (ImgDaoEntity img : entity.getImgDaoList()) {
                    // Null images are dropped, and contains uses ImgDaoEntity.equals, so entries
                    // holding [A, B] and [B, C] give A, B, C, each at its first position.
                    if (img != null && !mData.contains(img)) {
                        mData.add(img);
                    }
                }
            }
        }
        showData();
    }

    private void showData() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setList(mData);
        tlEmptyLayout.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
