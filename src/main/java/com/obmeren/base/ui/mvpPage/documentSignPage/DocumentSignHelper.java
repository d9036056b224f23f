/*
 * Declares an empty helper class with no fields or methods.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage;

public class DocumentSignHelper {
}
