// Stand-in for UMeng push's UMessage (com.umeng.message.entity): a push message; the app reads custom.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
