/*
 * Model with no state or behavior beyond MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.MyFragment;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class MyViewModel extends MvpBaseModel {

    public MyViewModel() {
    }

}
