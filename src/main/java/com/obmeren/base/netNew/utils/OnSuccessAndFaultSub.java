/*
 * RxJava observer that reads each HTTP response body as a string, parses it with fastjson into the
 * class given at construction, and passes the object with the request index to the listener.
 * Network and HTTP errors become fixed Chinese messages sent through onFault. A parse failure also
 * goes to onFault, carrying the exception's message. Calling onCancelProgress disposes the
 * subscription, after which no further callbacks arrive. Every listener call checks for a null
 * listener first.
 */
package com.obmeren.base.netNew.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obmeren.base.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> implements ProgressCancelListener {
    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private int mHttpIndex;
    /**
     * Raw Class passed to JSON.parseObject, so listeners receive a plain Object and must check its
     * type, as AddStarOnSuccessAndFaultListener does with instanceof.
     */
    private Class mClazz;

    public OnSuccessAndFaultSub(int httpIndex, OnSuccessAndFaultListener onSuccessAndFaultListener, Class clazz) {
        this.mOnSuccessAndFaultListener = onSuccessAndFaultListener;
        this.mHttpIndex = httpIndex;
        this.mClazz = clazz;
    }

    public OnSuccessAndFaultSub(int httpIndex, OnSuccessAndFaultListener onSuccessAndFaultListener, Context context, Class clazz) {
        this.mOnSuccessAndFaultListener = onSuccessAndFaultListener;
        this.mHttpIndex = httpIndex;
        this.mClazz = clazz;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }


    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first matching type decides the message, so each error
        // produces at most one onFault call.
        try {
            if (e instanceof SocketTimeoutException) {//请求超时
                if (mOnSuccessAndFaultListener != null)
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "网络请求超时");
            } else if (e instanceof ConnectException) {//连接超时
                if (mOnSuccessAndFaultListener != null)
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "网络连接超时");
            } else if (e instanceof SSLHandshakeException) {//安全证书异常
                if (mOnSuccessAndFaultListener != null)
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "安全证书异常");
            } else if (e instanceof HttpException) {//HTTP错误码
                // Only 504 and 404 get their own messages; any other status, for example 500, gets
                // the generic request-failed text.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    if (mOnSuccessAndFaultListener != null)
                        mOnSuccessAndFaultListener.onFault(mHttpIndex, "网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    if (mOnSuccessAndFaultListener != null)
                        mOnSuccessAndFaultListener.onFault(mHttpIndex, "请求的地址不存在");
                } else {
                    if (mOnSuccessAndFaultListener != null)
                        mOnSuccessAndFaultListener.onFault(mHttpIndex, "请求失败");
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                if (mOnSuccessAndFaultListener != null)
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "域名解析失败");
            } else {
                // Any other throwable passes its own message; a null message becomes the text
                // "error:null" through string concatenation.
                if (mOnSuccessAndFaultListener != null)
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "error:" + e.getMessage());
            }
        } catch (Exception e1) {
            // Catches exceptions thrown by the listener's onFault, so they are printed instead of
            // escaping from onError.
            e1.printStackTrace();
        } finally {
            // The finally block only logs; the listener has had its one onFault above.
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
        }

    }

    @Override
    public void onNext(ResponseBody t) {
        try {
            // Reads the whole body into memory; an OkHttp ResponseBody can be consumed only once,
            // so this is the only read.
            String str = t.string();
            LogUtils.e("Response", str);
            // Malformed JSON throws here and jumps to the catch, so the listener gets onFault in
            // place of onSuccess.
            Object subscriber = JSON.parseObject(str, mClazz);
            if (mOnSuccessAndFaultListener != null) {
                mOnSuccessAndFaultListener.onSuccess(mHttpIndex, subscriber);
            }
        } catch (Exception e) {
            // The catch also covers exceptions thrown by the listener's onSuccess, so a single
            // response can trigger onSuccess and then onFault.
            e.printStackTrace();
            if (mOnSuccessAndFaultListener != null) {
                mOnSuccessAndFaultListener.onFault(mHttpIndex, e.getMessage());
            }
        }
    }

    @Override
    public void onCancelProgress() {
        // Disposing cuts this observer off from the upstream, so neither onNext nor onError
        // reaches the listener after a cancel.
        if (!isDisposed()) {
            dispose();
        }
    }
}
