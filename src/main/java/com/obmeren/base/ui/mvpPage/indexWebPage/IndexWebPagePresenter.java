/*
 * Presenter for the index web page, built with its view and lifecycle; all its behaviour comes
 * from MvpBaseFragPresenter.
 */
package com.obmeren.base.ui.mvpPage.indexWebPage;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseFragPresenter;

public class IndexWebPagePresenter extends MvpBaseFragPresenter<IndexWebPageView> {

  public IndexWebPagePresenter(IndexWebPageView view, Lifecycle lifecycle) {
    super(view, lifecycle);
  }

}
