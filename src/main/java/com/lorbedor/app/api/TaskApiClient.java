/*
 * Turns a path and parameters into an OkHttp GET or form POST with the access token added,
 * enqueues it, and converts the JSON reply on OkHttp's worker thread. The Answer passed to send
 * decides how the data is read. The Receiver gets one onAnswer or onError for the call, posted
 * through the main-looper Handler so screens may touch views. A refused plain request still
 * arrives through onAnswer as an ApiResult; a refused typed request, a network failure or an
 * unreadable body arrives through onError.
 */
package com.lorbedor.app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.http.OkHttpClientManager;
import com.lorbedor.app.utils.ResUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Sends the task centre's requests (with the access token) and reads the reply's envelope
 * ({"success", "data", "error_code", "error_msg"}): the data (under a key when given) read as the
 * asked type, or, for a plain request, an ApiResult. The answer reaches the callback on the main
 * thread. The call is returned so it can be told apart (its tag is the address).
 */
final class TaskApiClient {

    /**
     * Bound to the main looper, so every Receiver call runs on the UI thread rather than on
     * OkHttp's worker thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskApiClient() {
    }

    /**
     * What the reply's data is read into: null for an ApiResult; a class for an object; a class
     * with list true for a list of it.
     */
    static final class Answer {
        final Class<?> type;
        final boolean list;
        /**
         * Optional name of a field inside the data object to read instead of the whole object; it
         * is ignored when the data is not a JSON object, such as an array.
         */
        final String key;

        Answer(Class<?> type, boolean list, String key) {
            this.type = type;
            this.list = list;
            this.key = key;
        }
    }

    interface Receiver {
        void onAnswer(Call call, Object answer);

        void onError(Call call, Exception e, int code);
    }

    /**
     * params must not be null; entries with a null value are left out. The returned call is the
     * same object later handed to the Receiver, so it can be cancelled or matched.
     */
    static Call send(String path, Map<String, String> params, boolean post, final Answer answer, final Receiver receiver) {
        String url = ApiUrls.getUrl(path);
        String token = App.getInstance().getAccessToken();
        // The tag is the address without query parameters, so every call to the same path carries
        // the same tag.
        Request.Builder builder = new Request.Builder().tag(url);
        if (post) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            if (!TextUtils.isEmpty(token)) {
                form.add("access_token", token);
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            if (!TextUtils.isEmpty(token)) {
                urlBuilder.addQueryParameter("access_token", token);
            }
            builder.url(urlBuilder.build()).get();
        }
        final Call call = OkHttpClientManager.getInstance().getClient().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 marks a network failure; the original exception is kept as the
                        // cause behind the no-network message.
                        receiver.onError(call, new IOException(ResUtil.getStringRes(R.string.no_network), e), 0);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is reported the same way as a network failure.
                    onFailure(response.request(), e);
                    return;
                }
                Object result;
                Exception failure = null;
                int code = 0;
                try {
                    JSONObject envelope = new JSONObject(body);
                    // A missing success field counts as success, so a bare {"data":[...]} is
                    // accepted.
                    boolean success = !envelope.has("success") || envelope.optBoolean("success");
                    // Without error_code, the code is 1 on success and 0 on failure.
                    code = envelope.optInt("error_code", success ? 1 : 0);
                    String msg = envelope.optString("error_msg", "");
                    // Without a data field, the whole envelope is treated as the data.
                    Object data = envelope.has("data") ? envelope.opt("data") : envelope;
                    if (answer.type == null) {
                        // Example: {"success":false,"error_code":403,"error_msg":"denied"} gives
                        // ApiResult(403, "denied"), delivered through onAnswer rather than
                        // onError.
                        result = new ApiResult(success ? 1 : code, msg);
                    } else if (!success) {
                        result = null;
                        failure = new IOException(msg);
                    } else {
                        if (!TextUtils.isEmpty(answer.key) && data instanceof JSONObject) {
                            data = ((JSONObject) data).opt(answer.key);
                        }
                        // A missing key or a JSON null yields onAnswer with null, not an error.
                        if (data == null || data == JSONObject.NULL) {
                            result = null;
                        } else if (answer.list) {
                            result = JSON.parseArray(data.toString(), answer.type);
                        } else if (answer.type == String.class) {
                            result = data.toString();
                        } else {
                            result = JSON.parseObject(data.toString(), answer.type);
                        }
                    }
                } catch (JSONException | RuntimeException e) {
                    result = null;
                    failure = new IOException(ResUtil.getStringRes(R.string.data_parse_error), e);
                }
                final Object delivered = result;
                final Exception error = failure;
                final int errorCode = code;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            receiver.onError(call, error, errorCode);
                        } else {
                            receiver.onAnswer(call, delivered);
                        }
                    }
                });
            }
        });
        return call;
    }
}
