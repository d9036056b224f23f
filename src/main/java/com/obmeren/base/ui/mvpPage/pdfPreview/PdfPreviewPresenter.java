/*
 * Presenter for the PDF preview screen. It only passes the view and lifecycle to its base class.
 */
package com.obmeren.base.ui.mvpPage.pdfPreview;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

public class PdfPreviewPresenter extends MvpBaseActPresenter<PdfPreviewView> {
    public PdfPreviewPresenter(PdfPreviewView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }
}
