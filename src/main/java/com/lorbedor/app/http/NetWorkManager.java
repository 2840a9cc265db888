/*
 * Process-wide singleton that runs OkHttp downloads and multipart form posts and reports their
 * outcome through NetResponseCallback. Both request methods first call checkNetWork, which queues
 * a no-network failure and makes the caller return early. Success and failure always go through
 * sendSuccess and sendFailure, which post to mMainHandler so the callback runs on the main looper;
 * sendFailure also toasts most errors. Download progress is forwarded directly, not through the
 * handler. postWithFiles tags its request with the URL so cancel(url) can abort it.
 */
package com.lorbedor.app.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.http.callback.ResultCallback;
import com.lorbedor.app.http.request.OkHttpRequest;
import com.lorbedor.app.networkmanage.base.NetResponseCallback;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

@SuppressWarnings("unused")
public class NetWorkManager {

    public static final String TAG = "NetWorkManager";

    /**
     * Log prefixes put in front of the URL, result or error text in the download and post logging.
     */
    public static final String DOWNLOAD_URL = "download_url------>   ";
    public static final String DOWNLOAD_RESULT = "download_result------>   ";
    public static final String DOWNLOAD_ERROR = "download_url------>   " ;

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile NetWorkManager mInstance;
    private Handler mMainHandler;

    private NetWorkManager() {
        // Bound to the main looper, so posted Runnables run on the UI thread whichever thread
        // first calls getInstance.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static NetWorkManager getInstance() {
        if(null == mInstance) {
            synchronized (NetWorkManager.class) {
                if(null == mInstance) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * Order: connectivity check, then a guard that the file name stays inside savedDir, then the
     * transfer through OkHttpRequest with a ResultCallback that adapts to responseCallback.
     */
    public void download(String url, String savedDir, String mFileName, final NetResponseCallback responseCallback) {
        if(checkNetWork(responseCallback)) {
            return;
        }
        if(!isInsideDir(savedDir, mFileName)) {
            // A name such as "../x" escapes savedDir; the callback then gets onFailure with an
            // empty message.
            sendFailure("", "", responseCallback);
            return;
        }
        new OkHttpRequest.Builder().url(url).destFileDir(savedDir).destFileName(mFileName).download(new ResultCallback<String>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }
            @Override
            public void onError(Request request, Exception paramException) {
                L.e(TAG, DOWNLOAD_URL + request.urlString());
                L.e(TAG, DOWNLOAD_URL + paramException.getMessage());
                // parseErrorMsg gives text only for timeouts, so any other download error reaches
                // the callback as "".
                sendFailure("", parseErrorMsg(paramException), responseCallback);
            }

            @Override
            public void inProgress(float paramFloat) {
                super.inProgress(paramFloat);
                // Called straight from ResultCallback's thread, unlike success and failure, which
                // are posted to the main thread.
                responseCallback.inProgress(paramFloat);
            }
            
            @Override
            public void onResponse(Request request, String result) {
                L.i(TAG, DOWNLOAD_URL + request.urlString());
                L.i(TAG, DOWNLOAD_RESULT + result);
                sendSuccess(result, responseCallback);
            }
        });
    }

    /**
     * A form post with files: the params (and the access token) as fields, each non-null pair as
     * a file part named by its first item, of the given type. The callback gets the reply's data
     * (as JSON text) or, on failure, the server's error code / message (posted to the main
     * thread, as download does).
     */
    public void postWithFiles(String url, Map<String, String> params, String mimeType,
                              final NetResponseCallback responseCallback, Pair<String, File>... files) {
        if(checkNetWork(responseCallback)) {
            return;
        }
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if(params != null) {
            for(Map.Entry<String, String> entry : params.entrySet()) {
                if(entry.getKey() != null && entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        String token = App.getInstance().getAccessToken();
        // A caller-supplied access_token wins; the stored token is added only when one exists and
        // params lacks that key.
        if(!TextUtils.isEmpty(token) && (params == null || !params.containsKey("access_token"))) {
            builder.addFormDataPart("access_token", token);
        }
        // && binds tighter than ||, so this is (params non-empty) or (token non-empty); a file
        // part sets it below.
        boolean hasPart = params != null && !params.isEmpty() || !TextUtils.isEmpty(token);
        if(files != null) {
            MediaType type = MediaType.parse(mimeType);
            for(Pair<String, File> file : files) {
                // Null pairs, null files and files that do not exist are skipped without any
                // error.
                if(file != null && file.second != null && file.second.exists()) {
                    builder.addFormDataPart(file.first, file.second.getName(), RequestBody.create(type, file.second));
                    hasPart = true;
                }
            }
        }
        // OkHttp's MultipartBuilder refuses to build with no parts, so an otherwise empty form
        // still sends format=json.
        if(!hasPart) {
            builder.addFormDataPart("format", "json");
        }
        // Tagged with its own URL, which is what cancel(url) matches.
        Request request = new Request.Builder().url(url).tag(url).post(builder.build()).build();
        OkHttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                L.e(TAG, DOWNLOAD_URL + failed.urlString());
                // A timeout maps to the connection_timeout text; any other transport error falls
                // back to the no_network text.
                sendFailure("", parseErrorMsg(e).length() > 0 ? parseErrorMsg(e) : ResUtil.getStringRes(R.string.no_network), responseCallback);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body;
                try {
                    // Reading the body can fail mid-stream; that is reported like a transport
                    // failure.
                    body = response.body().string();
                } catch (IOException e) {
                    sendFailure("", parseErrorMsg(e).length() > 0 ? parseErrorMsg(e) : ResUtil.getStringRes(R.string.no_network), responseCallback);
                    return;
                }
                try {
                    JSONObject envelope = new JSONObject(body);
                    // Only an explicit "success": false fails, passing error_code and error_msg
                    // (each defaulting to ""); a reply with no success key counts as success.
                    if(envelope.has("success") && !envelope.optBoolean("success")) {
                        sendFailure(envelope.optString("error_code", ""), envelope.optString("error_msg", ""), responseCallback);
                        return;
                    }
                    // {"data":{"id":1}} yields the text {"id":1}; {"data":null} yields null; a
                    // reply with no data key yields the whole envelope as text.
                    Object data = envelope.has("data") ? envelope.opt("data") : envelope;
                    sendSuccess(data == JSONObject.NULL ? null : String.valueOf(data), responseCallback);
                } catch (JSONException e) {
                    // A body that is not a JSON object gives data_parse_error, which sendFailure
                    // does not toast.
                    sendFailure("", ResUtil.getStringRes(R.string.data_parse_error), responseCallback);
                }
            }
        });
    }

    /**
     * Compares canonical paths; the trailing separator stops "/a/bc" counting as inside "/a/b".
     * Dir "/d" with "../e" gives "/e" and fails; an empty name resolves to "/d" itself and also
     * fails.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir + File.separator + fileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true when offline, after the failure has already been queued.
     */
    private boolean checkNetWork(NetResponseCallback responseCallback) {
        boolean isNoNetWork = false;
        if(!NetworkUtil.isAvailable(App.getContext())) {
            sendFailure("", ResUtil.getStringRes(R.string.no_network), responseCallback);
            isNoNetWork = true;
        }
        return isNoNetWork;
    }

    public void cancel(String url) {
        OkHttpClientManager.getInstance().cancelTag(url);
    }

    /**
     * A null callback is ignored.
     */
    public void sendSuccess(final Object data, final NetResponseCallback responseCallback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(responseCallback != null) {
                    responseCallback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Case-sensitive substring match on "timeout" or "time out"; a null exception or any other
     * message gives "".
     */
    private String parseErrorMsg(Exception paramException) {
        String errorMsg = "";
        if(null != paramException && !TextUtils.isEmpty(paramException.getMessage()) && (paramException.getMessage().contains("timeout") || paramException.getMessage().contains("time out"))) {//超时
            errorMsg = ResUtil.getStringRes(R.string.connection_timeout);
        }
        return errorMsg;
    }

    /**
     * Both strings are dereferenced on the main thread, so they must not be null.
     */
    public void sendFailure(final String errorCodeMsg, final String errorMsg, final NetResponseCallback responseCallback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // No toast for messages starting with "bug:", for codes containing any of the
                // listed numbers (substring match), or for the parse-error text.
                if(!errorMsg.startsWith("bug:")
                        && !errorCodeMsg.contains("10014")
                        && !errorCodeMsg.contains("10103")
                        && !errorCodeMsg.contains("10104")
                        && !errorCodeMsg.contains("10101")
                        && !ResUtil.getStringRes(R.string.data_parse_error).equals(errorMsg)) {
                    Toastor.showSingletonToast(App.getContext(), errorMsg);
                }
                if(responseCallback != null) {
                    // A non-empty code replaces the message, so a failure with code "10101"
                    // reports "10101" to onFailure.
                    if(!TextUtils.isEmpty(errorCodeMsg)) {
                        responseCallback.onFailure(errorCodeMsg);
                    } else {
                        responseCallback.onFailure(errorMsg);
                    }
                }
            }
        });
    }
}
