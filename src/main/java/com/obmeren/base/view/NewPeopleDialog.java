/*
 * A dialog shown to new users. On creation it writes to shared preferences that it has been shown,
 * along with the current time. Tapping the receive text reports a click event, opens the VIP
 * detail page for this dialog type and then dismisses the dialog.
 */
package com.obmeren.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.utils.EventClickReportUtil;

public class NewPeopleDialog extends Dialog {

    private Context mContext;

    private TextView receiveTv;

    public NewPeopleDialog(@NonNull Context context) {
        // A theme id of 0 makes Dialog use its default theme.
        this(context, 0);
        mContext = context;
    }

    public NewPeopleDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs once per dialog instance, on the first show, so the writes below are not
        // repeated when the same instance is shown again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_people);
        SharedPreferencesHelper.getInstance().put("FIRST_INSTALL", true);
        // The epoch milliseconds are stored as a decimal string, not as a number.
        String millis = System.currentTimeMillis() + "";
        SharedPreferencesHelper.getInstance().putString("NEWPEOPLE_SHOW_TIME", millis);
        receiveTv = (TextView) findViewById(R.id.dialog_receive);
        receiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "newpeople_vip");
                // The VIP page is requested before dismiss, so the dialog closes only after the
                // detail has been started.
                VipManager.INSTANCE.showVipDetail(VipPageType.NewPeopleDialog);
                dismiss();
            }
        });
    }
}
