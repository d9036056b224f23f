/*
 * Message carrying an int type; MoveCopyFinished (0) is the only code this class defines.
 */
package com.obmeren.base.model.RxHolder;

/**
 * 复制单个文件到用户指定目录/ 复制单个文件到用户指定目录等操作
 */

public class RxImgMoveCopyHolder {
    /**
     * 确认完成
     */
    public static final int MoveCopyFinished = 0;

    /**
     * 当前类型
     */
    public int type;

    public RxImgMoveCopyHolder(int type) {
        this.type = type;
    }
}
