/*
 * Uploads a local file to an OSS bucket asynchronously with short-lived STS credentials, and
 * reports progress, success or failure to an UploadOssBack listener. initOnThread must run first.
 * It builds the client, whose credentials provider fetches from the STS endpoint with the caller's
 * token, and it stores the listener. uploadToOss then starts one put request and keeps its task so
 * that cancelUpload can stop it. The client, listener, current file name and task are instance
 * state shared by these three calls.
 */
package com.obmeren.base.helper;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;

public class AliOssHelper {

    // STS服务器的地址
    public static final String BASE_STS_SERVER_URL = SDAppLication.getAppContext().getString(R.string.backend_base_url) + "api/sts/apply_sts?token=";
    /**
     * Both constants read string resources from the application context when the class first
     * loads, so that context must already exist. The STS URL ends with "token=" so the caller's
     * token is appended directly.
     */
    public static final String OSS_ENDPOINT = SDAppLication.getAppContext().getString(R.string.backend_oss_endpoint);


    /**
     * Set by initOnThread; uploadToOss dereferences it without a check, so initOnThread has to be
     * called before any upload.
     */
    private OSS mOSSClient;

    private OSSAsyncTask mOSSAsyncTask;

    private UploadOssBack mUploadOssBack;

    /**
     * Holds the key of the latest uploadToOss call. The success callback reads this field when it
     * fires, so it reports whichever name was set last.
     */
    private String mFileName = "";


    /**
     * 初始化操作，生成mOSSClient对象
     * @param token 申请STS凭证用的token
     * @param uploadOssBack 上传结果回调
     */
    public void initOnThread(String token, UploadOssBack uploadOssBack) {
        // The provider gets the full STS URL with the token in it. Using a new token means calling
        // this method again, which replaces the client.
        OSSAuthCredentialsProvider quthProvider = new OSSAuthCredentialsProvider
                (BASE_STS_SERVER_URL + token);
        ClientConfiguration ossConf = new ClientConfiguration();
        ossConf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        ossConf.setSocketTimeout(15 * 1000); // socket超时15秒
        ossConf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        ossConf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        mOSSClient = new OSSClient(SDAppLication.getAppContext(),OSS_ENDPOINT, quthProvider, ossConf);
        this.mUploadOssBack = uploadOssBack;
    }


    /**
     * 上传文件到Oss
     * @param fileName 上传到oss所用的文件名，包括后缀，不带路径
     * @param uploadFilePath 上传到文件的路径
     */
    public void uploadToOss(String fileName, String uploadFilePath) {
        mFileName = fileName;
        // The bucket name is fixed and the object key is the bare file name, so uploading the same
        // name again writes to the same key.
        PutObjectRequest put = new PutObjectRequest("scanner-bucket", mFileName, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                if (mUploadOssBack != null) {
                    mUploadOssBack.onProgress(request, currentSize, totalSize);
                }
            }
        });
        // The returned task is kept for cancelUpload; each call replaces it, so only the latest
        // upload can be cancelled.
        mOSSAsyncTask = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                if (mUploadOssBack != null) {
                    mUploadOssBack.onSuccess(mFileName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Builds the message from both exceptions. A client message A and a service raw
                // message B give "A, B"; either alone gives just its text; neither gives an empty
                // string.
                String msg = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    msg = clientExcepion.getMessage();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    if (TextUtils.isEmpty(msg)) {
                        msg = serviceException.getRawMessage();
                    } else {
                        msg += ", " + serviceException.getRawMessage();
                    }
                }
                if (mUploadOssBack != null) {
                    mUploadOssBack.onFailure(msg);
                }
            }
        });
    }


    public void cancelUpload() {
        // Does nothing if no upload has been started yet.
        if (mOSSAsyncTask != null) {
            mOSSAsyncTask.cancel();
        }
    }


    /**
     * onSuccess receives the uploaded object name, and onFailure receives the combined error text
     * built in onFailure above.
     */
    public interface UploadOssBack {
        void onSuccess(String fileName);
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
        void onFailure(String errorStr);
    }

}
