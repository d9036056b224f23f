/*
 * Builds the main shared Retrofit client for the backend base URL, along with the device and app
 * headers sent with its requests. Field initializers run before the constructor body, so getHeader
 * captures the header set once when the singleton is created. The private constructor then adds a
 * body-logging interceptor, a header interceptor, a basic logging interceptor, a persistent cookie
 * jar, timeouts and default-trust TLS to one OkHttp builder and builds Retrofit from it. At
 * request time the header interceptor swaps in the current token. getHeaderMap builds a similar
 * set as a map for use outside OkHttp.
 */
package com.obmeren.discount.net;

import android.os.Build;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.ErrHelper;
import com.obmeren.base.netNew.NetConstants;
import com.obmeren.base.netNew.utils.HttpMethodsImpl;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.discount.R;
import com.obmeren.discount.app.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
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

public class SDHttpMethods implements HttpMethodsImpl {
    public String TAG = "HttpMethods";
    /**
     * Read when the class initializes, so the application context and string resource must be
     * available first. Retrofit rejects a base URL that does not end in '/'.
     */
    public static final String BaseUrl = SDAppLication.getAppContext().getString(R.string.backend_base_url);
    private static final int DEFAULT_CONNECT_TIMEOUT = 15; //连接超时时间
    private static final int DEFAULT_WRITE_TIMEOUT = 30;   //写超时时间
    private static final int DEFAULT_READ_TIMEOUT = 30;    //读时间超时时间
    /**
     * Used by retry in toSubscribe: one resubscription after an error, so at most two attempts
     * before onError.
     */
    private int RETRY_COUNT = 1;                //请求失败重连次数
    /**
     * Kept as a field so changeBaseUrl builds its new client with the same interceptors, cookie
     * jar, timeouts and TLS settings.
     */
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    /**
     * Headers are captured once at construction. Authorization is replaced on each request with
     * the token current at that time.
     */
    private final Headers mHeaders = getHeader();
    private Retrofit retrofit;
    private SDApi httpApi;

    /**
     * Holder idiom: the instance, and with it getHeader and the whole client setup, is created on
     * the first getInstance call, once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final SDHttpMethods INSTANCE = new SDHttpMethods();
    }

    private SDHttpMethods() {

        //定制请求，在原来的请求添加
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // headers() replaces all existing request headers, including any declared on
                // Retrofit API methods, with mHeaders and the current token. Only the method and
                // body of the original request are kept.
                Headers.Builder headersBuilder = mHeaders.newBuilder().removeAll("Authorization");
                // The token is read on every request, so a login or logout after construction
                // takes effect without rebuilding the client. An empty or null token leaves
                // Authorization out entirely.
                String token = UserInfoController.getInstance().getToken();
                if (!TextUtils.isEmpty(token)){
                    headersBuilder.add("Authorization",token);
                }
                // The original method and body are passed back in, so POST and PUT payloads
                // survive the header replacement.
                builder.headers(headersBuilder.build()).method(request.method(), request.body());
                return chain.proceed(builder.build());
            }
        };

        //Log信息拦截器，retrofit请求的Log
        HttpLoggingInterceptor loggingR = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                //Log信息拦截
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

                long startNs = TimeUtils.getCurrentTimeMillis();
                // This interceptor is added before the header interceptor, so it runs outside it.
                // The request it logs is the one before headers are replaced, and the timing
                // covers the header interceptor plus the network.
                Response response = chain.proceed(chain.request());
                long durationMs = TimeUtils.getCurrentTimeMillis()-startNs;

                MediaType contentType = response.body().contentType();
                // string() consumes the body, so it cannot be read again; the text is buffered
                // here and a new body is rebuilt from it below.
                String content = response.body().string();

                LogUtils.e(TAG, "\n");
                LogUtils.e(TAG, "----------Start----------------");
                LogUtils.e(TAG, "| " + request.toString() );
                // Only form-encoded POST bodies are logged. For fields a=1 and b=2 the loop builds
                // "a=1,b=2,", and the last comma is removed to give {a=1,b=2}.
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

                // Rebuilds the body from the buffered string and the original content type so that
                // the converters downstream can still read it.
                return response.newBuilder()
                        .body(ResponseBody.create(contentType, content))
                        .build();
            }
        });
        //添加请求头
        okHttpBuilder.addInterceptor(headerInterceptor);

        //Log信息拦截器，retrofit请求的Log
        HttpLoggingInterceptor loggingSubscribeHost = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                //Log信息拦截
                LogUtils.e(TAG, s);
            }
        });
        loggingSubscribeHost.setLevel(HttpLoggingInterceptor.Level.BASIC);
        okHttpBuilder.addInterceptor(loggingSubscribeHost);

        // Cookies persist in SharedPreferences and are sent again after an app restart.
        CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(SDAppLication.getAppContext()));
        okHttpBuilder.cookieJar(cookieJar);

        okHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        try {
            // Uses the platform's default trust managers. OkHttp needs the X509TrustManager passed
            // alongside the socket factory; if setup throws, the builder keeps OkHttp's own TLS
            // defaults.
            final TrustManager[] trustManagers = buildTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            okHttpBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }

        okHttpBuilder.retryOnConnectionFailure(true);
        OkHttpClient client = okHttpBuilder.build();
        // Lowers the per-host limit from OkHttp's default of five to three; a fourth concurrent
        // call to the same host waits in the queue.
        client.dispatcher().setMaxRequestsPerHost(3);
        // Only FastJson is registered here, unlike SDHttpMethodReport, so every response type,
        // String included, goes through FastJson.
        retrofit = new Retrofit.Builder()
                .client(client)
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

    public static SDHttpMethods getInstance(){
        return SDHttpMethods.SingletonHolder.INSTANCE;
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
        // A new client is built from the shared builder. Proxies already returned by getHttpApi
        // keep the old base URL, so callers must fetch the API again.
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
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
        // Work and disposal run on the IO scheduler and results on the main thread.
        // retry(RETRY_COUNT) resubscribes once after an error before passing it to the observer.
        OBSl
                .subscribeOn(Schedulers.io())                                        //事件的发生在子线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())                           //回调的处理在主线程，更新ui
                .retry(RETRY_COUNT)                                                  //获取到错误之后会尝试重新获取数据，如果尝试动作错误会回调 DisposableObserver 中的 OnError 方法
                .subscribe(dispose);                                                 //传入订阅事件

    }

    /**
     * Most Build values go through URLEncoder, so spaces and non-ASCII characters become
     * percent-escapes; OkHttp's Headers.Builder throws on non-ASCII header values. CPU_ABI,
     * CPU_ABI2 and ID are added unencoded, and the single-argument encode uses the platform
     * default charset.
     */
    public static Headers getHeader() {
        Headers.Builder builder = new Headers.Builder();
        builder.add("os", NetConstants.android)
                .add("User-Agent", AppConverter.getAppNameEn()+"/"+ PackageAndDeviceUtils.getVersionCode()+"/android/"+App.getAppConverter().getBasicSubscribeImpl().getChannel())
                .add("BOARD", URLEncoder.encode(Build.BOARD))
                .add("PACKAGENAME", AppConverter.getPackageName())
                .add("BOOTLOADER",URLEncoder.encode(Build.BOOTLOADER))
                .add("BRAND",URLEncoder.encode(Build.BRAND))
                .add("CPU_ABI", Build.CPU_ABI)
                .add("CPU_ABI2", Build.CPU_ABI2)
                .add("DEVICE",URLEncoder.encode(Build.DEVICE))
                .add("DISPLAY",URLEncoder.encode(Build.DISPLAY))
                .add("FINGERPRINT",URLEncoder.encode(Build.FINGERPRINT))
                .add("HARDWARE",URLEncoder.encode(Build.HARDWARE))
                .add("ID",Build.ID)
                .add("MODEL",URLEncoder.encode(Build.MODEL))
                .add("MANUFACTURER",URLEncoder.encode(Build.MANUFACTURER))
                .add("PRODUCT",URLEncoder.encode(Build.PRODUCT))
                .add("TAGS",URLEncoder.encode(Build.TAGS))
                .add("TYPE",URLEncoder.encode(Build.TYPE))
                .add("USER",URLEncoder.encode(Build.USER))
                .add("RELEASE",URLEncoder.encode(Build.VERSION.RELEASE))
                .add("CODENAME",URLEncoder.encode(Build.VERSION.CODENAME))
                .add("INCREMENTAL",URLEncoder.encode(Build.VERSION.INCREMENTAL))
                .add("CHANNEL", App.getAppConverter().getBasicSubscribeImpl().getChannel())
                .add("APPVNAME", App.getAppConverter().getBasicSubscribeImpl().getVersionName())
                .add("APPVCODE", App.getAppConverter().getBasicSubscribeImpl().getVersionCode())
                .add("SDKINT", ""+Build.VERSION.SDK_INT);
        // If the emulator check throws, the exception is dropped and the isEmulator header is
        // simply absent. With a null callback, only the returned boolean is used.
        try {
            builder.add("isEmulator",""+ EasyProtectorLib.checkIsRunningInEmulator(SDAppLication.getAppContext(), null))
            ;
        } catch (Exception e) {}
        // This token is the one present at build time. On the client's own requests the header
        // interceptor removes it and adds the current token instead.
        String token = UserInfoController.getInstance().getToken();
        if (!TextUtils.isEmpty(token)){
            builder.add("Authorization",token);
        }
        return builder.build();
    }

    /**
     * Returns a new mutable map of device and app information on each call, for code that sets
     * headers itself. Keys differ from getHeader: SDK_INT, APP_VNAME and APP_VCODE replace SDKINT,
     * APPVNAME and APPVCODE. There is no PACKAGENAME or Authorization, and RELEASE, CODENAME and
     * INCREMENTAL are left unencoded.
     */
    public static Map<String,String> getHeaderMap() {
        Map<String, String> header = new HashMap<>();
        header.put("os", NetConstants.android);
        header.put("User-Agent",AppConverter.getAppNameEn()+"/"+PackageAndDeviceUtils.getVersionCode()+"/android/"+App.getAppConverter().getBasicSubscribeImpl().getChannel());
        header.put("BOARD", URLEncoder.encode(Build.BOARD));
        header.put("BOOTLOADER",URLEncoder.encode(Build.BOOTLOADER));
        header.put("BRAND",URLEncoder.encode(Build.BRAND));
        header.put("CPU_ABI", Build.CPU_ABI);
        header.put("CPU_ABI2", Build.CPU_ABI2);
        header.put("DEVICE",URLEncoder.encode(Build.DEVICE));
        header.put("DISPLAY",URLEncoder.encode(Build.DISPLAY));
        header.put("FINGERPRINT",URLEncoder.encode(Build.FINGERPRINT));
        header.put("HARDWARE",URLEncoder.encode(Build.HARDWARE));
        header.put("ID",Build.ID);
        header.put("MODEL",URLEncoder.encode(Build.MODEL));
        header.put("MANUFACTURER",URLEncoder.encode(Build.MANUFACTURER));
        header.put("PRODUCT",URLEncoder.encode(Build.PRODUCT));
        header.put("TAGS",URLEncoder.encode(Build.TAGS));
        header.put("TYPE",URLEncoder.encode(Build.TYPE));
        header.put("USER",URLEncoder.encode(Build.USER));
        header.put("RELEASE",Build.VERSION.RELEASE);
        header.put("CODENAME",Build.VERSION.CODENAME);
        header.put("INCREMENTAL",Build.VERSION.INCREMENTAL);
        header.put("CHANNEL", App.getAppConverter().getBasicSubscribeImpl().getChannel());
        header.put("SDK_INT", ""+Build.VERSION.SDK_INT);
        header.put("APP_VNAME", ""+App.getAppConverter().getBasicSubscribeImpl().getVersionName());
        header.put("APP_VCODE", ""+App.getAppConverter().getBasicSubscribeImpl().getVersionCode());
        try {
            // The callback does nothing, so only the boolean result is stored; any exception
            // leaves isEmulator out of the map.
            header.put("isEmulator",""+ EasyProtectorLib.checkIsRunningInEmulator(SDAppLication.getAppContext(), new EmulatorCheckCallback() {
                @Override
                public void findEmulator(String s) {
                }
            }));
        } catch (Exception e) {}
        return header;
    }

    //使用系统默认的证书校验
    private static TrustManager[] buildTrustManagers() throws NoSuchAlgorithmException, KeyStoreException {
        // Initializing with a null KeyStore makes the factory fall back to the system's default
        // trusted certificate authorities.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
