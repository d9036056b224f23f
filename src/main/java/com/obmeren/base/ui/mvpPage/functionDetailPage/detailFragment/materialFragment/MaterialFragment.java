package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.materialFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;

/**
 * Material tab page; the presenter is tied to this fragment's lifecycle.
 */
public class MaterialFragment extends MvpBaseFragment<MaterialPresenter> implements MaterialView {
    @BindView(R2.id.rv_material_list)
    RecyclerView rvList;
    @BindView(R2.id.rl_material_empty)
    View tlEmptyLayout;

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
}
