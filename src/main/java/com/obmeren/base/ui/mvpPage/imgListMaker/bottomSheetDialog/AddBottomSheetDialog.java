/*
 * A bottom sheet that offers three ways to add images (camera, album, document) plus cancel.
 * ButterKnife routes taps on the four items to onClick, which forwards them to an optional
 * listener and then closes the sheet. The dialog observes the Lifecycle passed in and unbinds its
 * views on ON_DESTROY, so it needs no manual cleanup.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obmeren.base.R;
import com.obmeren.base.R2;

public class AddBottomSheetDialog extends BottomSheetDialog implements GenericLifecycleObserver {
    private View mView;
    private Unbinder unbinder;

    public AddBottomSheetDialog(Context context, Lifecycle lifecycle) {
        super(context);
        mView = View.inflate(context, R.layout.bottomsheet_layout_maker_add, null);
        setContentView(mView);
        setCanceledOnTouchOutside(true);
        // Binding has to follow setContentView, because the views are looked up inside the
        // inflated layout.
        unbinder = ButterKnife.bind(this, mView);
        // Registering here ties unbinding to the owner's lifecycle through onStateChanged.
        lifecycle.addObserver(this);
    }


    /**
     * The annotation takes R2 ids, while the body compares against R ids at run time.
     */
    @OnClick({R2.id.tv_bottomsheetadd_camera, R2.id.tv_bottomsheetadd_ablum, R2.id.tv_bottomsheetadd_document, R2.id.tv_bottomsheetadd_cancle})
    protected void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_bottomsheetadd_camera) {
            if (mAddBottomSheetDialogListener != null) {
                mAddBottomSheetDialogListener.fromCamera();
            }
        } else if (i == R.id.tv_bottomsheetadd_ablum) {
            if (mAddBottomSheetDialogListener != null) {
                mAddBottomSheetDialogListener.fromAblum();
            }
        } else if (i == R.id.tv_bottomsheetadd_document) {
            if (mAddBottomSheetDialogListener != null) {
                mAddBottomSheetDialogListener.fromDocument();
            }
        } else if (i == R.id.tv_bottomsheetadd_cancle) {//取消

        }
        // The sheet closes on every tap, including cancel and taps made while no listener is set.
        dismiss();
    }

    private AddBottomSheetDialogListener mAddBottomSheetDialogListener;

    public void setAddBottomSheetDialogListener(AddBottomSheetDialogListener listener) {
        mAddBottomSheetDialogListener = listener;
    }

    public interface AddBottomSheetDialogListener {
        public void fromCamera();

        public void fromAblum();

        public void fromDocument();
    }

    public void onDestroy() {
        // Unbinding twice throws IllegalStateException, and this catch swallows it.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        }catch (Exception e){}
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {

        } else if (event == Lifecycle.Event.ON_START) {

        } else if (event == Lifecycle.Event.ON_RESUME) {

        } else if (event == Lifecycle.Event.ON_PAUSE) {

        } else if (event == Lifecycle.Event.ON_STOP) {

        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }
}
