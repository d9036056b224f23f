/*
 * Finds each LoginPageActivity view by id, stores it in the activity's fields, and sends clicks on
 * both login buttons to the activity's onClick. unbind clears those fields and detaches the click
 * listeners, and may run only once.
 */
package com.obmeren.base.ui.mvpPage.loginPage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class LoginPageActivity_ViewBinding implements Unbinder {
    private LoginPageActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove the listeners after it
     * nulls those fields.
     */
    private View loginWxView;
    private View loginQqView;

    public LoginPageActivity_ViewBinding(LoginPageActivity target) {
        // With only an activity, the window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPageActivity_ViewBinding(final LoginPageActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the text given names the field in that
        // error.
        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cv_login_wx, "field 'vWx' and method 'onClick'");
        target.vWx = view;
        loginWxView = view;
        // The debouncing listener drops repeat taps that come too soon after one, so a double tap
        // does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_login_qq, "field 'vQq' and method 'onClick'");
        target.vQq = view;
        loginQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.vXy = Utils.findRequiredView(source, R.id.ll_login_xy, "field 'vXy'");
        target.cbXy = Utils.findRequiredViewAsType(source, R.id.cb_login_xy, "field 'cbXy'", CheckBox.class);
        target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_login_xy, "field 'tvXy'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginPageActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.toolbar = null;
        target.vWx = null;
        target.vQq = null;
        target.vXy = null;
        target.cbXy = null;
        target.tvXy = null;

        loginWxView.setOnClickListener(null);
        loginWxView = null;
        loginQqView.setOnClickListener(null);
        loginQqView = null;
    }
}
