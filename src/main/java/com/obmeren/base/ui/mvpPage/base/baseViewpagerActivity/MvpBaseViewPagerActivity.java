/*
 * Activity base for paged screens. initView installs the subclass's adapter on the view bound to
 * R.id.viewpager, sets a 60-pixel page margin and page 0, and calls setNoScroll(true). It fails
 * fast if that view was not bound. By default there is no presenter.
 */
package com.obmeren.base.ui.mvpPage.base.baseViewpagerActivity;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.view.NoScrollViewPager;

public abstract class MvpBaseViewPagerActivity<P extends MvpBaseActPresenter> extends MvpBaseActivity<P> {

  @BindView(R.id.viewpager)
  public NoScrollViewPager viewpager;

  private BaseViewPagerActivityAdapter mAdapter;
  private int removePage = 0;

  @Override
  protected int theContentView() {
    return 0;
  }

  @Override
  protected void initView() {
    super.initView();
    mAdapter = createAdapter();

    // A null field means no view with R.id.viewpager was bound in this activity's layout.
    if (viewpager == null)
      throw new RuntimeException("MvpBaseViewPagerActivity 的继承者必须要有一个id为R.id.viewpager的ViewPager");

    viewpager.setAdapter(mAdapter);
    // The page margin is given in pixels.
    viewpager.setPageMargin(60);
    viewpager.setCurrentItem(0);
    viewpager.setNoScroll(true);
  }

  protected abstract BaseViewPagerActivityAdapter createAdapter();

  @Override
  protected P createPresenter() {
    // No presenter unless a subclass overrides this.
    return null;
  }



  public void backToFinish(){

  }

  public void deleteClick(){
  }

}
