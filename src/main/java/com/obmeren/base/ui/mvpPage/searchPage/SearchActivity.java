/*
 * Runs the search screen, which has a guide area with stored tags and recent searches and a result
 * area with matching projects. Typing, the keyboard's search action, tapping a tag or history
 * chip, and a tag passed in the launch intent all lead to SearchPresenter.searchKey or searchTag.
 * The presenter answers through loadTag, loadHistory and showSearchResultList. When the input
 * gains focus the guide area comes back, and a finished search clears focus and shows the results.
 * The isClickTag flag stops text set by a chip or search action from starting a second search
 * through the text watcher.
 */
package com.obmeren.base.ui.mvpPage.searchPage;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.joker.richeditor.keyboard.KeyboardUtils;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.activity.leftDrawer.TagManangerActivity;
import com.obmeren.base.ui.adapter.SearchAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.TagShowView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class SearchActivity extends MvpBaseActivity<SearchPresenter> implements SearchView,
    TagShowView.TagViewClickListsner, SearchAdapter.ItemClickListener {

  @BindView(R2.id.et_search_content)
  EditText searchTextEt;
  @BindView(R2.id.ll_search_guide)
  View layoutSearchGuide;
  @BindView(R2.id.layout_search_tagtitle)
  View layoutTagTitle;
  @BindView(R2.id.fl_search_tags)
  FlexboxLayout tagsFlexboxLayout;
  @BindView(R2.id.tv_search_emptytag)
  TextView tvEmptyTag;
  @BindView(R2.id.layout_search_historytitle)
  View layoutHistoryTitle;
  @BindView(R2.id.fl_search_history)
  FlexboxLayout historyLayout;
  @BindView(R2.id.ll_search_result)
  View layoutSearchResult;
  @BindView(R2.id.rv_search_list)
  RecyclerView rvResultList;
  @BindView(R2.id.tv_search_emptylist)
  TextView tvEmptyList;
  @BindView(R2.id.tv_search_empty_layout)
  LinearLayout tvEmptyLayout;
  @BindView(R2.id.iv_search_clear)
  ImageView clearIV;

  private SearchAdapter mSearchAdapter;
  private String searchTag;
  /**
   * Intent extra keys shared by launch and initView; the folder key carries a long, the tag key a
   * string.
   */
  public static final String SEARCH_TAG = "SearchActivity_searchTag";
  public static final String FLODER_ID = "SearchActivity_floderId";
  /**
   * Folder to limit keyword results to; -1 keeps every folder because the presenter only filters
   * for ids of 0 or more.
   */
  private long mFloderId;

  /**
   * Opens with folder -1 and an empty tag, so the results are unfiltered and no tag search runs on
   * open.
   */
  public static void launch(@NonNull Activity startContext) {
    launch(startContext, -1, "");
  }

  public static void launch(@NonNull Activity startContext, String tag) {
    launch(startContext, -1, tag);
  }

  public static void launch(@NonNull Activity startContext, long floderId, String tag) {
    Intent intent = new Intent(startContext, SearchActivity.class);
    intent.putExtra(FLODER_ID, floderId);
    intent.putExtra(SEARCH_TAG, tag);
    startContext.startActivity(intent);
  }

  /**
   * Set when the tag manager is opened and checked in onResume, so tags and history reload once
   * after returning from it and not on every resume.
   */
  boolean isToTagManagerAct = false;
  @Override
  protected int theContentView() {
    UMManager.getInstance().onEvent("SEA", "SEA01-01");
    return R.layout.activity_searchpage;
  }

  @Override
  protected SearchPresenter createPresenter() {
    return new SearchPresenter(this, getLifecycle());
  }

  @Override
  protected void initView() {
    super.initView();
    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarView(R.id.statusView)
        .statusBarDarkFont(true)
        .init();
    // The focus request is posted to the input's queue, so it runs after the rest of this setup
    // has finished.
    searchTextEtRequestFocuse();
    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SearchActivity", "expose");

    //focus变化
    searchTextEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Any gain of focus, including the one requested at start and after clearing, switches
        // back to the guide area and selects the text so that typing replaces it.
        if (hasFocus) {
          layoutSearchGuide.setVisibility(View.VISIBLE);
          layoutSearchResult.setVisibility(View.GONE);
          searchTextEt.selectAll();
        }
      }
    });
    //完成搜索
    searchTextEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a search; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String key = searchTextEt.getText().toString();
          searchKey(key);
          return true;
        }
        return false;
      }
    });
    //搜索输入框
    searchTextEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while there is text to clear.
        if (s.length() > 0) {
          clearIV.setVisibility(View.VISIBLE);
        } else {
          clearIV.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every non-empty edit runs a live keyword search, which also writes the text into
        // history; empty text starts no search.
        if (s.toString().length() > 0) {
          // When the edit comes from setText in searchKey or searchTag, that search has already
          // run, so it is skipped here and the flag is reset for the next real edit.
          if(!isClickTag){
            thePresenter.searchKey(s.toString());
          }else{
            isClickTag = false;
          }
          LogUtils.e("1111", "afterTextChanged:" + s.toString());
        }
      }
    });
    showSoftKeyboard();

    rvResultList.setLayoutManager(new WrapContentLinearLayoutManager(this));
    mSearchAdapter = new SearchAdapter(this);
    mSearchAdapter.setItemClickListener(this);
    rvResultList.setAdapter(mSearchAdapter);

    // The folder id must reach the presenter before any search, because searchKey filters by it.
    mFloderId = getIntent().getLongExtra(FLODER_ID, -1);
    thePresenter.setFloderId(mFloderId);
    // The intent tag is searched 300 ms later instead of right away; the null check covers an
    // activity destroyed in that time, since onDestroy clears searchTextEt.
    rvResultList.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (searchTextEt == null) {
          return;
        }
        searchTag = getIntent().getStringExtra(SEARCH_TAG);
        if (!TextUtils.isEmpty(searchTag)) {
          searchTag(searchTag);
        }
      }
    },300L);
  }

  private void searchTextEtRequestFocuse(){
    if(searchTextEt == null){
      return;
    }
    searchTextEt.post(new Runnable() {
      @Override
      public void run() {
        searchTextEt.setEnabled(true);
        searchTextEt.setFocusable(true);
        searchTextEt.setFocusableInTouchMode(true);
        searchTextEt.setSelectAllOnFocus(true);
        searchTextEt.requestFocus();
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();

    // Fills the tag and history chips once when the screen is set up.
    thePresenter.start();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(isToTagManagerAct){
      thePresenter.start();
      isToTagManagerAct = false;
    }
  }

  @Override
  public void loadTag(String[] tagList) {
    // Old chips are removed before the empty check, so a now-empty tag list leaves no stale chips
    // behind.
    tagsFlexboxLayout.removeAllViews();
    if (tagList == null || tagList.length <= 0) {
      layoutTagTitle.setVisibility(View.GONE);
      tagsFlexboxLayout.setVisibility(View.GONE);
    } else {
      layoutTagTitle.setVisibility(View.VISIBLE);
      tagsFlexboxLayout.setVisibility(View.VISIBLE);

      for (String tag : tagList) {
        TagShowView showView = createTagShowView(tag, true);
        // Each insert at index 0 reverses the order: tags [a, b, c] are shown as c, b, a.
        tagsFlexboxLayout.addView(showView, 0);
      }
    }
  }

  @Override
  public void loadHistory(List<String> history) {
    if (history == null || history.size() <= 0) {
      layoutHistoryTitle.setVisibility(View.GONE);
      historyLayout.setVisibility(View.GONE);
    } else {
      layoutHistoryTitle.setVisibility(View.VISIBLE);
      historyLayout.setVisibility(View.VISIBLE);

      // Here the chips are removed only in the non-empty branch; the empty branch hides the whole
      // section instead.
      historyLayout.removeAllViews();
      for (String historyStr : history) {
        TagShowView showView = createTagShowView(historyStr, false);
        // History is kept newest-first, so the inserts at index 0 show it oldest-first: [c, b, a]
        // is laid out as a, b, c.
        historyLayout.addView(showView, 0);
      }
    }
  }

  @Override
  public void showSearchResultList(List<ImgProjDaoEntity> list, String key) {
    layoutSearchGuide.setVisibility(View.GONE);
    layoutSearchResult.setVisibility(View.VISIBLE);
    // On no match the list is hidden and the message quotes the key; the adapter keeps its
    // previous list without showing it.
    if (list == null || list.size() <= 0) {
      UMManager.getInstance().onEvent("SEA", "SEA01-04");
      rvResultList.setVisibility(View.GONE);
      tvEmptyLayout.setVisibility(View.VISIBLE);
      tvEmptyList.setText("未发现“" + key + "”相关内容");
    } else {
      UMManager.getInstance().onEvent("SEA", "SEA01-03");
      mSearchAdapter.setList(list, key);
      rvResultList.setVisibility(View.VISIBLE);
      tvEmptyLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a chip with a 15 dp right margin that cannot be selected or deleted. The isTag flag is
   * stored under TagShowView_isTag so that click can pick a tag search or a keyword search.
   */
  private TagShowView createTagShowView(String data, boolean isTag) {
    TagShowView tagShowView = new TagShowView(this);
    tagShowView.setContext(data);
    ViewGroup.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    ((FlexboxLayout.LayoutParams) layoutParams).rightMargin = Utils.dip2px(15);
    tagShowView.setLayoutParams(layoutParams);

    tagShowView.setSelect(false);
    tagShowView.delMode(false);
    tagShowView.setCanDel(false);
    tagShowView.setTagViewClickListsner(this);
    tagShowView.setTag(R.id.TagShowView_isTag, isTag);
    return tagShowView;
  }

  @Override
  public void click(TagShowView view, boolean isDel, String data) {
    Object tagObj = view.getTag(R.id.TagShowView_isTag);
    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SearchActivity", "history_click");
    // A chip with no stored flag is treated as a keyword, the same as a history chip.
    if (tagObj == null) {
      searchKey(data);
    } else {
      boolean tag = (boolean) tagObj;
      if (tag) {
        searchTag(data);
      } else {
        searchKey(data);
      }
    }
  }

  @OnClick({R2.id.iv_search_clear, R2.id.tv_search_quit, R2.id.layout_search_historyclear, R2.id.iv_search_tagmanager})
  public void btnClick(View view) {
    int i = view.getId();
    if (i == R.id.iv_search_clear) {
      // Empty text hides the clear icon and starts no search; refocusing then brings back the
      // guide area through the focus listener.
      searchTextEt.setText("");
      searchTextEtRequestFocuse();
      EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SearchActivity", "clear");

    } else if (i == R.id.tv_search_quit) {
      EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SearchActivity", "cancel");
      finish();

    } else if (i == R.id.layout_search_historyclear) {
      // History is cleared only on the positive button. The event below is reported as soon as the
      // dialog is shown, whatever the user chooses.
      MaterialDialogUtils.showBasicDialog(this, "提示", "确定要清除所有历史记录吗？")
          .positiveText("清除")
          .negativeText("取消")
          .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              thePresenter.clearHistory();
            }
          })
          .show();
      EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SearchActivity", "delect");

    } else if (i == R.id.iv_search_tagmanager) {
      EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SearchActivity", "add_tag");
      // Marks the trip so onResume reloads the tag list after the tag manager closes.
      isToTagManagerAct = true;
      TagManangerActivity.startTagManangerActivity(getActivity());

    }
  }

  /**
   * True from a programmatic setText until the text watcher consumes it.
   */
  private boolean isClickTag = false;
  /**
   * The order matters. The flag is set before setText so the watcher skips it. Focus is cleared so
   * the focus listener no longer holds the guide area. The presenter search shows the results
   * before the text changes.
   */
  private void searchKey(String key) {
    UMManager.getInstance().onEvent("SEA", "SEA01-02");
    isClickTag = true;
    KeyboardUtils.hideSoftInput(this);
    searchTextEt.clearFocus();
    thePresenter.searchKey(key);
    searchTextEt.setText(key);
  }

  /**
   * Same flow as searchKey, but it looks projects up by tag and, unlike a keyword search, writes
   * no history.
   */
  private void searchTag(String key) {
    UMManager.getInstance().onEvent("SEA", "SEA01-02");
    isClickTag = true;
    KeyboardUtils.hideSoftInput(this);
    searchTextEt.clearFocus();
    thePresenter.searchTag(key);
    searchTextEt.setText(key);
  }

  @Override
  public void itemClick(View view, ImgProjDaoEntity entity) {
    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SearchActivity", "item_click");
    // Opens the tapped project from the result list.
    ProjectActivity.startProjectActivity(this, entity, true);
  }

  @Override
  public void finish() {
    super.finish();
    // Every way of closing the screen passes through finish, so the exit event is reported once
    // per close.
    UMManager.getInstance().onEvent("SEA", "SEA01-05");
  }

  @Override
  protected void onDestroy() {
    // Detaches the adapter listener, editor listeners and RecyclerView adapter and drops the view
    // references. A late callback, such as the delayed tag search, sees null and returns.
    if(mSearchAdapter != null){
      mSearchAdapter.setItemClickListener(null);
      mSearchAdapter = null;
    }
    if(searchTextEt != null){
      searchTextEt.setOnEditorActionListener(null);
      searchTextEt.setOnFocusChangeListener(null);
      searchTextEt = null;
    }

    layoutSearchGuide = null;
    layoutTagTitle = null;
    tagsFlexboxLayout = null;
    tvEmptyTag = null;
    layoutHistoryTitle = null;
    historyLayout = null;
    layoutSearchResult = null;
    tvEmptyList = null;

    if(rvResultList != null){
      rvResultList.setAdapter(null);
      rvResultList = null;
    }
    super.onDestroy();
  }
}
