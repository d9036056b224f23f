/*
 * Passes the three upload callbacks from FileRequestBody.RetrofitCallback to a listener, adding
 * the request index fixed at construction so one listener can tell several uploads apart. Each
 * callback passes its arguments on unchanged, and each does nothing when the listener is null.
 */
package com.obmeren.base.netNew.ocr;

import com.obmeren.base.netNew.fileUpload.FileRequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明:上传文件回调接口
 */
public class OcrRetrofitCallback extends FileRequestBody.RetrofitCallback {
    private OcrRetrofitListener ocrRetrofitListener;
    /**
     * Set only by the constructor, so the 0 initializer never reaches a listener.
     */
    private int httpIndex = 0;

    public OcrRetrofitCallback(int httpIndex, OcrRetrofitListener ocrRetrofitListener) {
        this.httpIndex = httpIndex;
        this.ocrRetrofitListener = ocrRetrofitListener;
    }

    @Override
    public void onSuccess(Call call, Response response) {
        if (ocrRetrofitListener != null)
            ocrRetrofitListener.onSuccess(httpIndex, call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (ocrRetrofitListener != null)
            ocrRetrofitListener.onFailure(httpIndex, call, t);
    }

    @Override
    public void onLoading(long total, long progress) {
        if (ocrRetrofitListener != null) {
            ocrRetrofitListener.onLoading(httpIndex, total, progress);
        }
    }

    /**
     * Mirrors the parent callbacks with the request index added as the first parameter.
     */
    public interface OcrRetrofitListener {
        public void onSuccess(int httpIndex, Call call, Response response);

        public void onFailure(int httpIndex, Call call, Throwable t);

        public void onLoading(int httpIndex, long total, long progress);
    }
}
