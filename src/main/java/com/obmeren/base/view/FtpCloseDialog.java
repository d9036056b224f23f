/*
 * Asks for confirmation before closing the computer transfer service. The cancel button dismisses
 * the dialog. The close button passes control to the listener.
 */
package com.obmeren.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.obmeren.base.R;

/**
 * 关闭电脑传输（FTP 服务）前的确认框；确认后交给 ClickListener.close。
 */
public class FtpCloseDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; without it the close button only dismisses the dialog.
     */
    private ClickListener listener;

    public FtpCloseDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ftp_close);
        findViewById(R.id.dialog_ftp_cancel_tv).setOnClickListener(this);
        findViewById(R.id.dialog_ftp_close_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener, the close button calls close and leaves the dialog open, so the
        // listener has to dismiss it.
        if (v.getId() == R.id.dialog_ftp_close_tv && listener != null) {
            listener.close();
        } else {
            dismiss();
        }
    }

    public interface ClickListener {
        void close();
    }
}
