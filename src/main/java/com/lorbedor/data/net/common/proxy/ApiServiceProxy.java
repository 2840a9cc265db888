package com.lorbedor.data.net.common.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import retrofit2.Retrofit;

/**
 * Hands out the Retrofit services. getProxy wraps a service so that every call goes through the
 * {@link ProxyHandler} (network check, token refresh, logout on a dead session); getNoProxy gives
 * the bare service.
 */
public class ApiServiceProxy {

    private static volatile ApiServiceProxy sInstance;

    private final Retrofit mRetrofit;
    private final ProxyHandler mProxyHandler;

    private ApiServiceProxy(Retrofit retrofit, ProxyHandler proxyHandler) {
        mRetrofit = retrofit;
        mProxyHandler = proxyHandler;
    }

    public static ApiServiceProxy getInstance(Retrofit retrofit, ProxyHandler proxyHandler) {
        if (sInstance == null) {
            synchronized (ApiServiceProxy.class) {
                if (sInstance == null) {
                    sInstance = new ApiServiceProxy(retrofit, proxyHandler);
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> service) {
        final T target = mRetrofit.create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return mProxyHandler.invoke(target, method, args);
            }
        });
    }

    public <T> T getNoProxy(Class<T> service) {
        return mRetrofit.create(service);
    }
}
