/*
 * Holds a single static method whose body does nothing.
 */
package com.teltedor.gkscan;

public class ScannerController {

    public static void clipFromImgDaoEntity() {
    }

}
