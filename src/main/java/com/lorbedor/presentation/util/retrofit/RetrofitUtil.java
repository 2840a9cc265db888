package com.lorbedor.presentation.util.retrofit;

import com.dalteza.assist.L;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;

/**
 * Re-points the app's one Retrofit at another server without rebuilding it (the API setting and
 * private-deployment screens, and AppLike at start).
 */
public class RetrofitUtil {

    private RetrofitUtil() {
    }

    /**
     * Replaces the Retrofit's base URL and drops its parsed service methods, which keep the base URL
     * they were parsed with. A URL that does not parse leaves the Retrofit as it was.
     */
    public static void setBaseUrl(Retrofit retrofit, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (retrofit == null || httpUrl == null) {
            return;
        }
        try {
            Field baseUrl = Retrofit.class.getDeclaredField("baseUrl");
            baseUrl.setAccessible(true);
            baseUrl.set(retrofit, httpUrl);
            Field cache = Retrofit.class.getDeclaredField("serviceMethodCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(retrofit)).clear();
        } catch (Exception e) {
            L.e(e);
        }
    }
}
