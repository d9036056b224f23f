/*
 * Message carrying a user state code: login success, registration success or quit, as 1000, 1001
 * and 5000.
 */
package com.obmeren.base.model.RxHolder;

/**
 * 用户登陆状态修改
 */

public class RxUserStateHolder {
    public static final int Login_Success = 1000;
    public static final int Register_Success = 1001;

    public static final int Quit = 5000;

    public int type;

    public RxUserStateHolder(int type) {
        this.type = type;
    }
}
