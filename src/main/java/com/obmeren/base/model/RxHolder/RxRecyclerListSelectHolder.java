/*
 * Message carrying a selection type, EMPTY (0) or SELECT (1); the constructor always overwrites
 * the EMPTY default.
 */
package com.obmeren.base.model.RxHolder;

/**
 * 文件列表选择通知
 */

public class RxRecyclerListSelectHolder {
    public static final int EMPTY = 0;//空
    public static final int SELECT = 1;//选择

    public int type = EMPTY;


    public RxRecyclerListSelectHolder(int type) {
        this.type = type;
    }
}
