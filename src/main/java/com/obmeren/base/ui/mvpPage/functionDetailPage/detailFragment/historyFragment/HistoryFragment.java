/*
 * Lists one tool's history in a vertical RecyclerView and shows an empty-state view when the list
 * is null or empty. setData can run before or after initView: it always stores the list in mData,
 * and showData pushes it to the adapter only once initView has built that adapter, so whichever
 * call comes last fills the list. Row layout, drawing and clicks all come from the overseer held
 * by WorkflowController. The presenter adds nothing beyond its base.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.historyFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;
import com.obmeren.base.ui.mvpPage.functionDetailPage.adapter.FunctionHistoryAdapter;

import java.util.List;

public class HistoryFragment extends MvpBaseFragment<HistoryPresenter> implements HistoryView {
    @BindView(R2.id.rv_history_list)
    RecyclerView rvList;
    @BindView(R2.id.rl_history_empty)
    View tlEmptyLayout;
    private FunctionHistoryAdapter mAdapter;
    /**
     * Null until setData runs; showData treats null the same as an empty list.
     */
    private List<FunctionHistoryEntity> mData;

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

    @Override
    protected void initView() {
        super.initView();
        // Rows use the layout and the click of the current tool's overseer.
        mAdapter = new FunctionHistoryAdapter(WorkflowController.getInstance().getAppOverseer().getHistoryLayotId());
        mAdapter.setFunctionHistoryClickListener(new FunctionHistoryAdapter.FunctionHistoryClickListener() {
            @Override
            public void functionHistoryClick(View imageView, FunctionHistoryEntity entity) {
                WorkflowController.getInstance().getAppOverseer().historyClick(imageView, entity);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);
        // Shows any data that setData stored before the view existed.
        showData();
    }

    /**
     * The tool's history, as FunctionDetailPresenter pruned it; kept until the view exists.
     */
    public void setData(List<FunctionHistoryEntity> data) {
        mData = data;
        showData();
    }

    private void showData() {
        // Before initView the adapter and bound views are absent, so the data waits in mData until
        // then.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setList(mData);
        tlEmptyLayout.setVisibility(mData == null || mData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
