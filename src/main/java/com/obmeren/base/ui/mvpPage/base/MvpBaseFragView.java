/*
 * Contract a fragment-backed view offers its presenter: host Activity and Fragment.
 */
package com.obmeren.base.ui.mvpPage.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface MvpBaseFragView {

    Activity getActivity();
    Fragment getFragment();

}
