/*
 * Empty model for the PDF preview screen, inheriting only base behaviour.
 */
package com.obmeren.base.ui.mvpPage.pdfPreview;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class PdfPreviewModel extends MvpBaseModel {
}
