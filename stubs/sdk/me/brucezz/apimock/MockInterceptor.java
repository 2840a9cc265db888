// Stand-in for ApiMock's MockInterceptor (me.brucezz.apimock, not served by any registry): no mock
// answers are configured, so every request goes on to the network unchanged.
package me.brucezz.apimock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MockInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
