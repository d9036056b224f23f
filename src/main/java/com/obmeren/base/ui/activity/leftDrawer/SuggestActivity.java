/*
 * Collects feedback text and an optional contact and sends them to the server with the user's
 * token. The send button is visible only while the feedback box has text. Tapping it shows a
 * loading dialog and starts the request, whose reply comes back to onSuccess or onFault under
 * Code_Request. On state 1, a success dialog is shown with this activity as its PromptEnd, and
 * finish(int) then closes the screen; otherwise the dialog is hidden.
 */
package com.obmeren.base.ui.activity.leftDrawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.netNew.entity.resultModel.MessageAddModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.ToastUtils;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener, LoadingSuccessFailedDialog.PromptEnd, OnSuccessAndFaultListener {
    public static void startSuggestActivity(Activity activity) {
        Intent intent = new Intent(activity, SuggestActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Serves as both the request code and the loading dialog state; Code_Request + 1, that is
     * 1001, is the state used for the success dialog.
     */
    public static final int Code_Request = 1000;

    private View mBtnSend;
    private EditText mEtAdvice;
    private EditText mEtContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_suggest_back).setOnClickListener(this);
        mBtnSend = findViewById(R.id.tv_suggest_send);
        mBtnSend.setOnClickListener(this);

        mEtAdvice = (EditText) findViewById(R.id.et_suggest_advice);
        mEtAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "a" shows the button, and deleting back to empty hides it, so empty
                // feedback cannot be sent from the UI.
                if (s.length() > 0) {
                    mBtnSend.setVisibility(View.VISIBLE);
                } else {
                    mBtnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtContact = (EditText) findViewById(R.id.et_suggest_contact);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iv_suggest_back) {
            finish();

        } else if (viewId == R.id.tv_suggest_send) {
            String advice = mEtAdvice.getText().toString();
            // The contact text is sent as it is, an empty string included; nothing checks it.
            String contact = mEtContact.getText().toString();
            String accessToken = UserInfoController.getInstance().getToken();
            // An empty text with no callback gives a loading state that onSuccess or onFault later
            // replaces or hides.
            showDialogWithState(Code_Request, "", null);

            AppConverter.getBasicSubscribe().messageadd(accessToken, advice, contact, new OnSuccessAndFaultSub(Code_Request, this, MessageAddModel.class));
        }
    }

    @Override
    public void onSuccess(int code, Object result) {
        if (Code_Request == code) {
            MessageAddModel messageAddModel = (MessageAddModel) result;
            if (messageAddModel.getResult().getState() == 1) {
                // Passing this makes the dialog call finish(int) when it ends, which closes the
                // screen.
                showDialogWithState(Code_Request + 1, getString(R.string.send_success), this);

            } else {
                // On a rejected send the loading dialog is hidden and a toast is shown.
                hideDialogWithState();
                ToastUtils.showNormal(messageAddModel.getResult().getMessage());
            }
        }
    }

    @Override
    public void onFault(int i, String s) {
        // A network fault only hides the loading dialog; the typed text stays, so the user can
        // send again.
        hideDialogWithState();
    }

    @Override
    public void finish(int i) {
        finish();
    }
}
