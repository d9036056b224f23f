/*
 * Contract an activity-backed view offers its presenter: its hosting Activity.
 */
package com.obmeren.base.ui.mvpPage.base;

import android.app.Activity;

public interface MvpBaseActView {

    Activity getActivity();

}
