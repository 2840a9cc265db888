package com.lorbedor.util;

import com.lorbedor.model.FormFile;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls of the first-generation screens (run them off the main thread). Each
 * answers the response body, or null when the request failed or the server answered an error
 * status. Form values go as given (callers encode the ones that need it; others are encoded
 * here).
 */
public class HttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private HttpUtil() {
    }

    private static String execute(Request request) {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.warn("HTTP " + response.code() + " " + request.url());
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e("HTTP failed " + request.url() + ": " + e);
            return null;
        }
    }

    /**
     * GET the address; with a body, POST the body instead, of the content type (plain text when
     * null).
     */
    public static String request(String url, String contentType, String body) {
        Request.Builder builder = new Request.Builder().url(url);
        if (body != null) {
            MediaType type = MediaType.parse(contentType != null ? contentType : "text/plain; charset=utf-8");
            builder.post(RequestBody.create(type, body));
        }
        return execute(builder.build());
    }

    public static String get(String url, String contentType, String body) {
        return request(url, contentType, body);
    }

    /** POST the parameters as a form; with a body, POST the body instead, of the content type. */
    public static String post(String url, Map<String, String> params, String contentType, String body) {
        if (body != null) {
            return request(url, contentType, body);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.addEncoded(entry.getKey(), entry.getValue());
                }
            }
        }
        return execute(new Request.Builder().url(url).post(form.build()).build());
    }

    public static String postPlain(String url, Map<String, String> params, String contentType, String body) {
        return post(url, params, contentType, body);
    }

    /** POST the parameters and files as multipart form data. */
    public static String post(String url, Map<String, String> params, FormFile[] files) {
        return upload(url, params, files);
    }

    /**
     * As {@link #post(String, Map, FormFile[])}; whether it goes over TLS is the address's
     * scheme (that of {@code NetConstant.API}).
     */
    public static String postSecure(String url, Map<String, String> params, FormFile[] files) {
        return upload(url, params, files);
    }

    /** POST the parameters and files as multipart form data. */
    public static String upload(String url, Map<String, String> params, FormFile[] files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                    empty = false;
                }
            }
        }
        if (files != null) {
            for (FormFile file : files) {
                if (file == null || file.getData() == null) {
                    continue;
                }
                body.addFormDataPart(file.getFormname(), file.getFilename(),
                        RequestBody.create(MediaType.parse(file.getContentType()), file.getData()));
                empty = false;
            }
        }
        if (empty) {
            return post(url, params, null, null);
        }
        return execute(new Request.Builder().url(url).post(body.build()).build());
    }

    /** As {@link #upload}; whether it goes over TLS is the address's scheme. */
    public static String uploadSsl(String url, Map<String, String> params, FormFile[] files) {
        return upload(url, params, files);
    }
}
