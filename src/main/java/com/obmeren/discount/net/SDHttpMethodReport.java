/*
 * Builds one shared Retrofit client whose base URL is the backend base URL plus "trace/", and
 * exposes its SDApi proxy and an Rx subscribe helper. The private constructor runs once through
 * the holder class. It sets up an OkHttp builder with a body-logging interceptor, a basic logging
 * interceptor, a persistent cookie jar, timeouts and default-trust TLS, then builds the client and
 * Retrofit from it. changeBaseUrl rebuilds Retrofit and the API proxy from the same builder, so
 * callers must call getHttpApi again afterwards. Unlike SDHttpMethods, no header interceptor is
 * added here.
 */
package com.obmeren.discount.net;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.ErrHelper;
import com.obmeren.base.netNew.utils.HttpMethodsImpl;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.discount.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SDHttpMethodReport implements HttpMethodsImpl {
    public String TAG = "SDHttpMethodReport";
    /**
     * Evaluated when the class initializes, so the application context must already be set. The
     * trailing slash of "trace/" lets Retrofit resolve relative endpoint paths under it.
     */
    public static final String BaseUrl = SDAppLication.getAppContext().getString(R.string.backend_base_url) + "trace/";
    private static final int DEFAULT_CONNECT_TIMEOUT = 15; //连接超时时间
    private static final int DEFAULT_WRITE_TIMEOUT = 30;   //写超时时间
    private static final int DEFAULT_READ_TIMEOUT = 30;    //读时间超时时间
    /**
     * Passed to Observable.retry, so a failed call is resubscribed once, giving up to two attempts
     * in total before onError reaches the observer.
     */
    private int RETRY_COUNT = 1;                //请求失败重连次数
    private Retrofit retrofit;
    private SDApi httpApi;
    /**
     * Kept as a field so changeBaseUrl can build a new client with the same interceptors, cookie
     * jar, timeouts and TLS settings.
     */
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final SDHttpMethodReport INSTANCE = new SDHttpMethodReport();
    }

    private SDHttpMethodReport() {

        //Log信息拦截器，retrofit请求的Log
        HttpLoggingInterceptor loggingR = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                LogUtils.e("RetrofitLog", "retrofitBack = " + s);
            }
        });
        loggingR.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //所有请求log拦截器
        okHttpBuilder.addInterceptor(new Interceptor(){
            String TAG = "LogInterceptor";

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Both readings come from TimeUtils.getCurrentTimeMillis, so the difference is in
                // milliseconds even though the variable is named startNs.
                long startNs = TimeUtils.getCurrentTimeMillis();
                Response response = chain.proceed(chain.request());
                long durationMs = TimeUtils.getCurrentTimeMillis()-startNs;

                MediaType contentType = response.body().contentType();
                // string() reads the whole body and closes its source, so it cannot be read a
                // second time; a copy is rebuilt before returning.
                String content = response.body().string();

                LogUtils.e(TAG, "\n");
                LogUtils.e(TAG, "----------Start----------------");
                LogUtils.e(TAG, "| " + request.toString() );
                // Only form-encoded POST bodies are printed; JSON or multipart bodies skip the
                // params line. Example: fields a=1 and b=2 build "a=1,b=2,", and the trailing
                // comma is then deleted, logging {a=1,b=2}.
                if ("POST".equals(request.method())){
                    StringBuilder sb = new StringBuilder();
                    if (request.body() instanceof FormBody) {
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                        }
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        LogUtils.e(TAG, "| RequestParams:{"+sb.toString()+"}");
                    }
                }
                LogUtils.e(TAG, "| Response:" + content);
                LogUtils.e(TAG, "----------End:"+durationMs+"毫秒----------");

                // Returns a response with a fresh body made from the buffered text and the
                // original content type, so Retrofit's converters can still read it.
                return response.newBuilder()
                        .body(ResponseBody.create(contentType, content))
                        .build();
            }
        });
        //Log信息拦截器，retrofit请求的Log
        HttpLoggingInterceptor loggingSubscribeHost = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                LogUtils.e(TAG, s);
            }
        });
        loggingSubscribeHost.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added after the body interceptor, so it runs inside it and sees the response before the
        // body interceptor consumes it; BASIC level logs only the request and response lines.
        okHttpBuilder.addInterceptor(loggingSubscribeHost);

        // Cookies are stored in SharedPreferences, so a session survives app restarts.
        CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(SDAppLication.getAppContext()));
        okHttpBuilder.cookieJar(cookieJar);

        okHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        try {
            // Trust managers come from the platform default store, and the first is cast to
            // X509TrustManager because OkHttp's sslSocketFactory needs one. If any step throws,
            // only the stack trace is printed and the builder keeps OkHttp's own TLS defaults.
            final TrustManager[] trustManagers = buildTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            okHttpBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }

        okHttpBuilder.retryOnConnectionFailure(true);
        OkHttpClient client = okHttpBuilder.build();
        // OkHttp allows five concurrent calls per host by default; with three, any further calls
        // to the same host wait in the dispatcher queue.
        client.dispatcher().setMaxRequestsPerHost(3);
        // Converters are tried in the order they are added: the scalars converter takes String and
        // primitive bodies, and FastJson handles every other type.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BaseUrl)
                .build();

        httpApi = retrofit.create(SDApi.class);

        // RxJava 2.x 中,不支持onError下游抛异常,避免整个rxjava通道中断的抛出异常的 Bug 导致应用 Crash!
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrHelper.uploadErrLog(null,UserInfoController.getInstance().getAvailableUserInfo(), throwable.getMessage());
            }
        });

    }

    public static SDHttpMethodReport getInstance(){
        return SDHttpMethodReport.SingletonHolder.INSTANCE;
    }

    /**
     * 获取retrofit实例
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 改变Retrofit的url主地址
     */
    public void changeBaseUrl(String url) {
        // Builds a fresh client from the shared builder. The previous Retrofit, and any SDApi
        // proxy already handed out, keep using the old base URL.
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
        httpApi = retrofit.create(SDApi.class);  //更新httpApi指向最新的Retrofit
    }
    /**
     * Retrofit请求的调用入口
     * @return retrofit接口实例
     */
    public SDApi getHttpApi() {
        return httpApi;
    }

    /**
     * 用于订阅rx
     * @param OBSl 被订阅事件
     * @param dispose 订阅事件
     * @param <T> 返回值的内容类型
     */
    public <T> void toSubscribe(Observable<T> OBSl, DisposableObserver<T> dispose) {
        // Subscription and disposal run on the IO scheduler and callbacks on the main thread.
        // Because retry resubscribes upstream, a retried request also runs on IO.
        OBSl
                .subscribeOn(Schedulers.io())                                        //事件的发生在子线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())                           //回调的处理在主线程，更新ui
                .retry(RETRY_COUNT)                                                  //获取到错误之后会尝试重新获取数据，如果尝试动作错误会回调 DisposableObserver 中的 OnError 方法
                .subscribe(dispose);                                                 //传入订阅事件
    }

    //使用系统默认的证书校验
    private static TrustManager[] buildTrustManagers() throws NoSuchAlgorithmException, KeyStoreException {
        // Initializing with a null KeyStore makes the factory use the system's default trusted
        // certificate authorities.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
