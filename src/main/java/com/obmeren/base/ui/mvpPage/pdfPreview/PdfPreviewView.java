/*
 * View contract for the PDF preview screen, adding nothing to the base view.
 */
package com.obmeren.base.ui.mvpPage.pdfPreview;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface PdfPreviewView extends MvpBaseActView {
}
