/*
 * Lets the user pick images from saved projects and returns them to the caller. launchForResult
 * passes a count limit and a filter code through the intent, and its callback hands the returned
 * list to a SelectDocumentResultBack. On each resume the presenter rebuilds the project tree and
 * pushes it through setData into the adapter, which reports selection changes through
 * selectDocument. The selection goes back as an ArrayList under SELECT_LIST with RESULT_CODE,
 * either from the toolbar's done button or once the limit is reached. Exposure and save events are
 * reported under a name taken from the current workflow item.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter.DataTree;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter.ImgDaoTwoHolder;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter.SelectDocumentAdapter;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter.NoneFliter;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter.SelectImgdaoFliter;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter.TranslateFliter;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectDocumentActivity extends MvpBaseActivity<SelectDocumentPresenter> implements SelectDocumentView, SelectDocumentAdapter.SelectDocumentListener {
    /**
     * Receives the selected images once the page returns a non-null list.
     */
    public interface SelectDocumentResultBack{
        void selectDocumentResultBack(List<ImgDaoEntity> list);
    }


    /**
     * 打开文档选择页，并回调所选图片
     * @param limit 筛选文档数量限制
     */
    public static void launchForResult(Activity activity, int limit, int fliter,SelectDocumentResultBack selectDocumentResultBack) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectDocumentActivity.class);
        intent.putExtra(COUNT_LIMIT,limit);
        intent.putExtra(ITEM_FLITER,fliter);
        ActivityLauncher.init(activity).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                if (data == null) {
                    return;
                }
                // The cast to ArrayList holds because both return paths in this class store an
                // ArrayList under SELECT_LIST.
                ArrayList<ImgDaoEntity> list = (ArrayList<ImgDaoEntity>)data.getSerializableExtra(SELECT_LIST);
                if (list != null) {
                   if( selectDocumentResultBack!=null){
                       selectDocumentResultBack.selectDocumentResultBack(list);
                   }
                }
            }

        });
    }

    @BindView(R2.id.toolbar)
    CommonToolBar mCommonToolBar;
    @BindView(R2.id.rv_selectdocument_list)
    RecyclerView rvList;
    @BindView(R2.id.emptyView)
    View emptyView;

    private SelectDocumentAdapter mAdapter;
    /**
     * Read from COUNT_LIMIT, defaulting to -1; any value of zero or below turns off the automatic
     * return in selectDocument.
     */
    private int mLimit;

    /**
     * Set on both return paths; the launcher callback does not check it.
     */
    public static final int RESULT_CODE = 1000;
    public static final String SELECT_LIST = "select_list";
    public static final String COUNT_LIMIT = "count_limit";  //选择文档数量限制
    public static final String ITEM_FLITER = "item_fliter";

    public static final int FLITER_NONE = 0;
    /**
     * Only this code selects TranslateFliter; every other value, known or not, falls back to
     * NoneFliter.
     */
    public static final int FLITER_TRANSLATE = 5;
    private String reportName;


    @Override
    protected int theContentView() {
        return R.layout.activity_selectdocument;
    }

    @Override
    protected SelectDocumentPresenter createPresenter() {
        return new SelectDocumentPresenter(SelectDocumentActivity.this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView)
                .statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // With no workflow item, or with the PDF preview item, the name is
        // "NORMAL_OVERVAL_SelectDocumentActivity"; any other item uses its typeStr as the prefix,
        // so an item whose typeStr is "OCR" reports as "OCR_SelectDocumentActivity".
        reportName = "SelectDocumentActivity";
        if (WorkflowController.getInstance().getAppItem() != null) {
            AppItem appItem = WorkflowController.getInstance().getAppItem();
            if (appItem == AppItemCreator.IMG_PDF_PREVIEW) {
                reportName = "NORMAL_OVERVAL_SelectDocumentActivity";
            } else {
                reportName = appItem.typeStr + "_SelectDocumentActivity";
            }
        } else {
            reportName = "NORMAL_OVERVAL_SelectDocumentActivity";
        }

        EventClickReportUtil.getInstance().report(reportName, "expose");
        mCommonToolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int type) {
                // 0: 返回, 4: 右侧完成按钮
                if (type == CommonToolBar.BACK) {
                    finish();
                }else if (type == CommonToolBar.TEXTBTN) {
                    EventClickReportUtil.getInstance().report(reportName, "save");
                    Intent intent = new Intent();
                    // Copies the adapter's selection into an ArrayList so it can be put into the
                    // intent as a Serializable extra.
                    ArrayList<ImgDaoEntity> selectList = new ArrayList<>(mAdapter.getSelectList());
                    intent.putExtra(SELECT_LIST, selectList);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);

        // Read before the adapter is built, because the filter chosen here is passed to its
        // constructor.
        mLimit = getIntent().getIntExtra(COUNT_LIMIT,-1);
        int fliterType = getIntent().getIntExtra(ITEM_FLITER,FLITER_NONE);
        SelectImgdaoFliter fliter = null;
        switch (fliterType){
            case FLITER_TRANSLATE:
                fliter = new TranslateFliter();
                LogUtils.e("1111","TranslateFliter");
                break;
            case  FLITER_NONE:
            default:
                fliter = new NoneFliter();
                LogUtils.e("1111","NoneFliter");
                break;
        }

        mAdapter = new SelectDocumentAdapter(this, this,fliter);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void setData(List<DataTree<ImgProjDaoEntity, ImgDaoTwoHolder>> data) {
        mAdapter.setData(data);
        // A null or empty tree shows the empty view; the adapter receives the data either way.
        if (data != null && data.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectDocument(Set<ImgDaoEntity> selectList) {
        if(selectList != null && selectList.size()>0){
            if(mLimit>0 && selectList.size()>=mLimit){
                Intent intent = new Intent();
                intent.putExtra(SELECT_LIST, new ArrayList<>(selectList));
                setResult(RESULT_CODE, intent);
                finish();
            }
            mCommonToolBar.setRightMoreText("完成(" + selectList.size() + ")");
        }else{
            mCommonToolBar.setRightMoreText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling the presenter's loader on every resume rebuilds the tree from storage each time
        // the page comes back to the foreground.
        thePresenter.onCreate();
    }
}
