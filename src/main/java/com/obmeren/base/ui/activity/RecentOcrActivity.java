/*
 * Shows the full list of recent recognitions and keeps it in step with RxBus events. initView
 * loads the list from RecentOcrHelper into a RecentOcrAdapter. A String subscription on RxBus
 * reloads that list whenever "Refresh_RecentOcr" is posted. Tapping an entry opens OcrActivity for
 * it, with the main item that YoutuController returns for the entry's card type. The subscription
 * is held from onCreate until onDestroy disposes it.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.RecentOcrHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.ocrResult.OcrActivity;
import com.obmeren.base.ui.adapter.RecentOcrAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.TopTitleView;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 最近识别全部显示页
 */
public class RecentOcrActivity extends BaseActivity implements RecentOcrAdapter.RecentItemClick {

    private TopTitleView mTtvRecentOcr;

    private RecyclerView mRvList;

    private RecentOcrAdapter mRecentOcrAdapter;

    /**
     * The refresh handler clears and refills this same instance instead of reassigning it, then
     * calls notifyDataSetChanged on the adapter.
     */
    private List<ImgDaoEntity> mList;

    private Disposable mDisposable_refresh;

    public static void launchRecyclerActivity(Activity activity){
        Intent intent = new Intent(activity,RecentOcrActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentocr);
        initView();
        // initView has to run first because the handler uses mList and mRecentOcrAdapter. Events
        // are observed on the main thread since the handler touches the adapter, and any other
        // String event is ignored.
        mDisposable_refresh = RxBus.singleton().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                // Calling equals on the event means a null event would throw inside the consumer.
                if (event.equals("Refresh_RecentOcr")){
                    mList.clear();
                    mList.addAll(RecentOcrHelper.getRecentOcrList());
                    mRecentOcrAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.bottomMenuGrayColor)
                .statusBarDarkFont(true)
                .init();
        mTtvRecentOcr = (TopTitleView) findViewById(R.id.ttv_recentocr);
        // The title is a literal string here, not a string resource.
        mTtvRecentOcr.setTitle("最近识别");
        mTtvRecentOcr.setTopBtnClick(new TopTitleView.TopBtnClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v, TopTitleView.RightBtnHolder holder) {

            }

            @Override
            public void titleClick(View v) {

            }
        });
        mRvList = (RecyclerView) findViewById(R.id.rv_recentocr_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRecentOcrAdapter = new RecentOcrAdapter(this);
        mRvList.setAdapter(mRecentOcrAdapter);
        mList = RecentOcrHelper.getRecentOcrList();
        mRecentOcrAdapter.setList(mList);

    }


    @Override
    public void itemClick(ImgDaoEntity entity) {
        // The entity's card type selects the main item passed to OcrActivity.
        OcrActivity.launchOcrActivityWithResult(this, 0, entity, YoutuController.getInstance().getMainItemEntity(entity.getCardType()), 0);
    }

    @Override
    protected synchronized void onDestroy() {
        // Disposing stops the bus from calling into a destroyed activity, and nulling the field
        // makes a second call do nothing.
        if (mDisposable_refresh != null) {
            mDisposable_refresh.dispose();
            mDisposable_refresh = null;
        }
        super.onDestroy();
    }
}
