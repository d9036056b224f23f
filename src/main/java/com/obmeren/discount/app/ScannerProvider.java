/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.obmeren.discount.app;

import androidx.core.content.FileProvider;

public class ScannerProvider extends FileProvider {
}
