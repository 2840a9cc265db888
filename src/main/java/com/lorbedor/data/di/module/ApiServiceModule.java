/*
 * Builds the app's shared Retrofit and OkHttpClient for Dagger, and wires the token repository,
 * proxy handler and API proxy on top of them. Both network objects live in static volatile fields
 * that are filled once under double-checked locking, so the arguments from the first call stay in
 * effect for the life of the process. Every request to the configured host passes through one
 * interceptor. It appends fixed query parameters, adds a version field to POST forms, can move
 * access_token from the query into a header and, in private mode, rebuilds report paths. The
 * report list that interceptor reads is filled when the Retrofit is built.
 */
package com.lorbedor.data.di.module;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.common.IAppUrl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.common.proxy.ProxyHandler;
import com.lorbedor.data.net.converter.GsonConverterFactory;
import com.lorbedor.data.net.converter.HttpLoggingInterceptor;
import com.lorbedor.data.repository.token.ITokenRepository;
import com.lorbedor.data.repository.token.impl.TokenRepositoryImpl;
import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.IOkHttpManager;
import com.lorbedor.data.util.OemUtils;
import com.lorbedor.data.util.OkHttpManager;
import com.dalteza.assist.BuildConfigHelper;
import com.dalteza.assist.L;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import me.brucezz.apimock.MockInterceptor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@Module
public class ApiServiceModule {

    /**
     * Shared by every module instance. Once it is set, later getRetrofit calls return it unchanged
     * and ignore their okHttpClient and appUrl arguments.
     */
    private static volatile Retrofit sRetrofitInstance;

    private static volatile OkHttpClient sOkHttpClientInstance;

    /**
     * Path fragments that mark a report request; isUrlContainsReport matches them as substrings of
     * the full URL. The list stays empty until getRetrofit runs on this instance, so report path
     * rewriting only starts after the Retrofit has been provided here.
     */
    private ArrayList<String> needHandleReportMethods = new ArrayList<>();

    /**
     * Dagger passes in the client from provideOkHttpClient, so the Retrofit sends its calls
     * through the rewriting interceptor built below.
     */
    @Singleton
    @Provides
    Retrofit provideRetrofitApi(OkHttpClient okHttpClient, IAppUrl appUrl) {
        return getRetrofit(okHttpClient, appUrl);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(IAppUrl appUrl) {
        return getOkHttpClient(appUrl);
    }

    @Singleton
    @Provides
    IOkHttpManager provideOkHttpManager(OkHttpClient okHttpClient) {
        return new OkHttpManager(okHttpClient);
    }

    @Provides
    @Singleton
    ITokenRepository provideTokenRepository(Retrofit retrofit, GlobalEntity globalEntity, IAppParam appParam) {
        return new TokenRepositoryImpl(globalEntity, retrofit, appParam);
    }

    @Provides
    @Singleton
    ProxyHandler provideProxyHandler(ITokenRepository tokenRepository, GlobalEntity globalEntity, INetworkManager networkManager, IMDGlobalManager mdGlobalManager) {
        return new ProxyHandler(tokenRepository, globalEntity, networkManager, mdGlobalManager);
    }

    @Provides
    @Singleton
    ApiServiceProxy provideApiServiceProxy(Retrofit retrofit, ProxyHandler proxyHandler) {
        return ApiServiceProxy.getInstance(retrofit, proxyHandler);
    }

    private Retrofit getRetrofit(OkHttpClient okHttpClient, IAppUrl appUrl) {
        // The list is rebuilt on every call, even when the static Retrofit already exists, so any
        // module instance that reaches this method gets the report fragments.
        needHandleReportMethods = new ArrayList<>();
        // 以下4个报表接口需要重写 url 路径
        needHandleReportMethods.add("report/report/list");
        needHandleReportMethods.add("report/report/get");
        needHandleReportMethods.add("report/custom/getPage");
        needHandleReportMethods.add("report/custom/updatePage");
        if (sRetrofitInstance == null) {
            synchronized (Retrofit.class) {
                if (sRetrofitInstance == null) {
                    // Dates in JSON use year-month-day hour:minute with no seconds.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                    Retrofit.Builder retrofit = new Retrofit.Builder()
                            .baseUrl(appUrl.getHttpHostAddress())
                            .client(okHttpClient)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
                    try {   // replace converterFactories via reflection, fall back to addConverterFactory
                        final List<Converter.Factory> converterList = new ArrayList<>();
                        converterList.add(GsonConverterFactory.create(gson));
                        // Replaces the builder's private converterFactories list with one that
                        // holds only the Gson factory. If the field is missing or can't be set,
                        // the catch adds the same factory through the public call.
                        Field converFactory = retrofit.getClass().getDeclaredField("converterFactories");
                        converFactory.setAccessible(true);
                        converFactory.set(retrofit, converterList);
                    } catch (Exception e) {
                        retrofit.addConverterFactory(GsonConverterFactory.create(gson));
                    }
                    sRetrofitInstance = retrofit.build();
                    try {   // Retrofit puts its built-in converters first on build(); keep the Gson one alone
                        Field built = Retrofit.class.getDeclaredField("converterFactories");
                        built.setAccessible(true);
                        // Copies the list that build() produced and puts a Gson factory at index
                        // 0, so Retrofit tries it before any other converter. Any reflection
                        // failure leaves the built list as it is.
                        List<Converter.Factory> factories = new ArrayList<>(sRetrofitInstance.converterFactories());
                        factories.add(0, GsonConverterFactory.create(gson));
                        built.set(sRetrofitInstance, java.util.Collections.unmodifiableList(factories));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return sRetrofitInstance;
    }

    HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    /**
     * Same once-only rule as the Retrofit: the appUrl captured by the interceptor is the one from
     * the first call.
     */
    private OkHttpClient getOkHttpClient(IAppUrl appUrl) {
        if (sOkHttpClientInstance == null) {
            synchronized (OkHttpClient.class) {
                if (sOkHttpClientInstance == null) {
                    // All three timeouts are 30 seconds.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                            .readTimeout(30000L, TimeUnit.MILLISECONDS)
                            .writeTimeout(30000L, TimeUnit.MILLISECONDS);
                    builder.addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request originalRequest = chain.request();
                            // Form 参数要重新赋值
                            boolean isHaveForm = false;
                            okhttp3.FormBody formbody = null;
                            // Only the exact spellings POST and post get their form rebuilt; other
                            // methods and non-form bodies keep their original body.
                            if (originalRequest.method().equals("POST") || originalRequest.method().equals("post")) {
                                RequestBody body = originalRequest.body(); //获取FormBody
                                if (body instanceof FormBody) {
                                    FormBody.Builder newFormBuilder = new FormBody.Builder();
                                    FormBody originalFormBody = (FormBody) body;
                                    if (originalFormBody.size() > 0) {
                                        for (int i = 0; i < originalFormBody.size(); i++) {
                                            String key = originalFormBody.name(i);
                                            String value = originalFormBody.value(i);
                                            newFormBuilder.add(key, value);
                                        }
                                    }
                                    // Copies every original field in order and then appends
                                    // version, so a form with no fields ends up with version
                                    // alone.
                                    formbody = newFormBuilder.add("version", BuildConfigHelper.VERSION_NAME).build();
                                    isHaveForm = true;
                                }
                            }
                            HttpUrl originUrl = originalRequest.url();
                            HttpUrl baseUrl = HttpUrl.parse(appUrl.getHttpHostAddress());
                            // Only the host is compared. A request to any other host goes out
                            // unchanged, and the form rebuilt above is dropped.
                            boolean isBaseUrlRequest = TextUtils.equals(originUrl.host(), baseUrl.host());
                            if (!isBaseUrlRequest) {
                                return chain.proceed(originalRequest);
                            }
                            List<String> extraUrls = new ArrayList<>();
                            try {
                                if (NetConstant.isPrivate) {
                                    String origin = originalRequest.url().url().toString();
                                    // 标记是报表接口
                                    boolean isReportRequest = isUrlContainsReport(origin);
                                    if (isReportRequest) {
                                        List<String> originUrlStrings = originalRequest.url().pathSegments();
                                        for (String s : baseUrl.pathSegments()) {
                                            // 把BaseUrl 和 Origin Url 去掉相同部分
                                            if ("api".equals(s) || originUrlStrings.contains(s)) {
                                                continue;
                                            }
                                            extraUrls.add(s);
                                        }
                                        extraUrls.addAll(originUrlStrings);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            HttpUrl.Builder originBuilder = originalRequest.url().newBuilder();
                            // The result of build() is discarded; the parameters stay on
                            // originBuilder and are part of every later build.
                            originBuilder
                                    .addEncodedQueryParameter("format", "json")
                                    .addEncodedQueryParameter("account", "true")
                                    .addQueryParameter("version", BuildConfigHelper.VERSION_NAME)
                                    .addQueryParameter("appSource", "0")
                                    .build();
                            try {
                                if (NetConstant.isPrivate && extraUrls.size() > 0) {
                                    List<String> base = originalRequest.url().pathSegments();
                                    // Removes the first segment as many times as the original path
                                    // had segments, each in its own try so one failure doesn't
                                    // stop the rest. Then writes extraUrls as the new path.
                                    for (int i = 0; i < base.size(); i++) {
                                        try {
                                            originBuilder.removePathSegment(0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // 把去除掉的部分加入
                                    for (String s : extraUrls) {
                                        originBuilder.addPathSegment(s);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            HttpUrl httpUrl;
                            String tokenStr = null;
                            // The token is read from a built URL before it is removed, so tokenStr
                            // holds the first access_token value, or null when there is none.
                            if (needRemoveTokenRequest(originalRequest)) {
                                tokenStr = originBuilder.build().queryParameter("access_token");
                                originBuilder.removeAllQueryParameters("access_token");
                            }
                            httpUrl = originBuilder.build();
                            Request authorised;
                            // post(formbody) swaps the body for the copy that carries version.
                            if (isHaveForm) {
                                authorised = originalRequest.newBuilder()
                                        .post(formbody)
                                        .url(httpUrl)
                                        .build();
                            } else {
                                authorised = originalRequest.newBuilder()
                                        .url(httpUrl)
                                        .build();
                            }
                            Request.Builder requestBuilder = authorised.newBuilder();
                            // The header is set only when a token was found; an absent or empty
                            // value leaves no accessToken header.
                            if (needRemoveTokenRequest(originalRequest) && !TextUtils.isEmpty(tokenStr)) {
                                requestBuilder
                                        .header("accessToken", tokenStr);
                            }

                            // 添加平台标识
                            requestBuilder.header("platform", "Android");

                            authorised = requestBuilder.build();
                            return chain.proceed(authorised);
                        }
                    });
                    // Application interceptors run in the order they were added, so the mock and
                    // logging interceptors see the request after rewriting; Stetho sits at the
                    // network level.
                    if (BuildConfigHelper.DEBUG) {
                        builder.addNetworkInterceptor(new StethoInterceptor());
                        builder.addInterceptor(new MockInterceptor());
                        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                        builder.addInterceptor(httpLoggingInterceptor);
                    }

                    sOkHttpClientInstance = builder.build();
                }
            }
        }
        return sOkHttpClientInstance;
    }

    // 由 OEM 配置决定是否删除 token，改成 header 放置
    private boolean needRemoveTokenRequest(Request request) {
        request.method().equalsIgnoreCase("get");
        // The answer is the OEM flag alone, so every base-host request gets the same result
        // whatever its method.
        boolean isNeedRemoveToken = OemUtils.getInstance().isNeedRemoveGetToken;
        return isNeedRemoveToken;
    }

    private boolean isUrlContainsReport(String origin) {
        boolean isReportRequest = false;
        if (needHandleReportMethods != null) {
            // Substring test against the whole URL string that stops at the first fragment found.
            // A null or empty list means no request counts as a report.
            for (String report : needHandleReportMethods) {
                if (origin.contains(report)) {
                    isReportRequest = true;
                    break;
                }
            }
        }
        return isReportRequest;
    }
}
