/*
 * Wraps another RequestBody so an upload can report progress. Content type and length pass
 * straight through, and writeTo routes the bytes through a counting sink that calls onLoading
 * after each chunk. The callback may be null; the bytes are then written but nothing is reported.
 */
package com.obmeren.base.netNew.fileUpload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明:包装上传文件的 RequestBody，写出时把已写字节数报给 RetrofitCallback.onLoading
 */
public class FileRequestBody<T> extends RequestBody {

    private final RequestBody requestBody;
    private final RetrofitCallback<T> callback;

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once up front, so every progress call uses the same total. It is whatever the inner
        // body reports, which RequestBody allows to be -1 when the length is unknown.
        final long total = contentLength();
        Sink countingSink = new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded before they are counted, so progress never runs ahead of the
                // real sink. written is cumulative: chunks of 8192 and 4000 bytes report 8192,
                // then 12192.
                super.write(source, byteCount);
                written += byteCount;
                if (callback != null) {
                    callback.onLoading(total, written);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        // The inner body needs a BufferedSink, so the counter is wrapped in one. The flush pushes
        // the last buffered bytes through the counter, so the final onLoading reports the full
        // length before writeTo returns.
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    /**
     * 上传文件回调，typeIndex 标记是哪一次请求
     */
    public static abstract class RetrofitCallback<T> {
        private int typeIndex;

        /**
         * Returns this so the index can be set inline where the callback is created.
         */
        public RetrofitCallback<T> setTypeIndex(int typeIndex) {
            this.typeIndex = typeIndex;
            return this;
        }

        public abstract void onSuccess(Call<T> call, Response<T> response);

        public abstract void onFailure(Call<T> call, Throwable t);

        public abstract void onLoading(long total, long progress);
    }
}
