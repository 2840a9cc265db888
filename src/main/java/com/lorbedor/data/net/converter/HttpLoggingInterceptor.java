/*
 * Sits in the OkHttp interceptor chain and logs by a level read once per request. NONE passes the
 * request on silently, BASIC logs the request and response lines, HEADERS adds headers and BODY
 * adds bodies. At BODY the response body is consumed for logging, and a rebuilt copy goes on so
 * later readers still get the text.
 */
package com.lorbedor.data.net.converter;

import com.dalteza.assist.L;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Writes each request and its response to the app log (L.d). Installed only in debug builds.
 */
public final class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** No logs. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Request and response lines and their headers. */
        HEADERS,
        /** Lines, headers and bodies. */
        BODY
    }

    /**
     * volatile, so a level set from another thread applies to the next request.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so one request is logged at one level even if setLevel runs meanwhile.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        L.d("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        if (logBody && requestBody != null) {
            Buffer buffer = new Buffer();
            // The request body is written into a buffer and logged as UTF-8 text.
            requestBody.writeTo(buffer);
            L.d(buffer.readUtf8());
        }

        // Timing covers only proceed, not the logging of the request.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            L.d("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        L.d("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody && response.body() != null) {
            ResponseBody body = response.body();
            MediaType contentType = body.contentType();
            // string() reads the whole body into memory and closes it, so the response is rebuilt
            // with that text and the same content type; otherwise the caller would get a spent
            // body.
            String text = body.string();
            L.d(text);
            return response.newBuilder().body(ResponseBody.create(contentType, text)).build();
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        // Each pair is logged on its own line, so a repeated header name appears once per value.
        for (int i = 0, count = headers.size(); i < count; i++) {
            L.d(headers.name(i) + ": " + headers.value(i));
        }
    }
}
