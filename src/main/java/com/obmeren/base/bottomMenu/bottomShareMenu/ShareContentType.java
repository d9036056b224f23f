/*
 * MIME type strings for ShareBuilder.shareType; with SOURCE retention the annotation is dropped at
 * compile time.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {

    String IMAGE = "image/*";

    String PDF = "application/pdf";

    String TEXT = "text/plain";

    String FILE = "*/*";
}
