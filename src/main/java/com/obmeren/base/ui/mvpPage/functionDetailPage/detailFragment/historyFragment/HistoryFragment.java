package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.historyFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;

/**
 * History tab page; the presenter is tied to this fragment's lifecycle.
 */
public class HistoryFragment extends MvpBaseFragment<HistoryPresenter> implements HistoryView {
    @BindView(R2.id.rv_history_list)
    RecyclerView rvList;
    @BindView(R2.id.rl_history_empty)
    View tlEmptyLayout;

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(this, getLifecycle());
    }

    @Override
    protected int theContentView() {
        return R.layout.fragment_history;
    }


    @Override
    public Fragment getFragment() {
        return this;
    }
}
