/*
 * A request's callback pair: a parsed result or an error message, each tagged with the caller's
 * request index.
 */
package com.obmeren.base.netNew.utils;

/**
 * 描述:请求成功或失败的接口
 */
public interface OnSuccessAndFaultListener {
    void onSuccess(int httpIndex, Object subscriber);
    void onFault(int httpIndex, String errorMsg);
}
