package com.lorbedor.app.networkmanage.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.networkmanage.entity.EntityRequest;
import com.lorbedor.app.networkmanage.page.IPaginationWay;
import com.lorbedor.app.networkmanage.page.ResponsePageData;
import com.lorbedor.app.utils.ResUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request of the gen-2 API, built with {@link Builder}: the address and parameters (given
 * directly, or by an EntityRequest / ResponsePageData that describes the request), the key inside
 * the reply's data that holds the answer, and what the answer is read into (a model class, a
 * list of models, a Map of strings, or the data as a String when no class is given). The signed-in
 * user's access token goes with every request; a paged request also sends pageIndex and pageSize.
 * <p>
 * The server answers {"success", "data", "error_code", "error_msg"}; success false is a failure
 * with error_msg. A reply that is no such envelope is taken whole as the data.
 * <p>
 * A RequestManager runs the request for a screen; asGet/asPost run it on their own and hand the
 * answer to the RequestCallback given with setCallback. Either way the answer arrives on the main
 * thread. The tag (also getKey/getRequestKey/getRequestId) names the request in the answers; it
 * is the address unless setTag gave another.
 */
public class NetworkRequest {

    private static final Gson GSON = new Gson();
    private static OkHttpClient sClient;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onSuccess(NetworkRequest request, Object result);

        void onFailure(NetworkRequest request, String errorMsg);
    }

    private String url;
    private Map<String, String> params;
    private Class resultClass;
    private Class itemClass;
    private String dataKey;
    private String tag;
    private int pageIndex;
    private boolean paged;
    private boolean cache;
    private boolean listResult;
    private int action;
    private EntityRequest entity;
    private ResponsePageData pageData;
    private RequestCallback callback;
    private volatile Call call;
    private volatile boolean canceled;
    private volatile String errorCode = "";

    private NetworkRequest() {
    }

    public String getUrl() {
        if (entity != null && entity.getApiPath() != null) {
            return entity.getApiPath();
        }
        if (pageData != null && pageData.getUrl() != null) {
            return pageData.getUrl();
        }
        return url;
    }

    public String getTag() {
        return tag != null ? tag : getUrl();
    }

    public String getKey() {
        return getTag();
    }

    public String getRequestKey() {
        return getTag();
    }

    public String getRequestId() {
        return getTag();
    }

    /**
     * The page this request loads; for a request without a page, its action (1 the first load, 2
     * a further one); 0 for neither.
     */
    public int getPageIndex() {
        return pageIndex > 0 ? pageIndex : action;
    }

    /**
     * The server's error_code of the last failure ("" when it never answered).
     */
    public String getErrorCode() {
        return errorCode;
    }

    public int getAction() {
        return action;
    }

    public boolean isListResult() {
        return listResult;
    }

    public boolean isCache() {
        return cache;
    }

    public EntityRequest getEntity() {
        return entity;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    /**
     * The parameters sent: the request's own (or its EntityRequest's / page data's), the paging
     * and the access token.
     */
    public Map<String, String> getParams() {
        Map<String, String> result = new LinkedHashMap<>();
        if (entity != null) {
            putAll(result, entity.getParams());
        } else if (pageData != null) {
            putAll(result, pageData.getFilterParams());
        }
        putAll(result, params);
        if (pageIndex > 0 && (paged || entity != null)) {
            result.put("pageIndex", String.valueOf(pageIndex));
            result.put("pageSize", String.valueOf(getPageSize()));
        }
        String token = App.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token) && !result.containsKey("access_token")) {
            result.put("access_token", token);
        }
        return result;
    }

    private int getPageSize() {
        if (entity != null) {
            return entity.getPageSize();
        }
        if (pageData != null) {
            return pageData.getPageSize();
        }
        return IPaginationWay.PAGE_SIZE;
    }

    private static void putAll(Map<String, String> target, Map<String, String> source) {
        if (source == null) {
            return;
        }
        for (Map.Entry<String, String> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private String getDataKey() {
        if (entity != null) {
            return entity.getModuleName();
        }
        if (pageData != null && pageData.getJsonKey() != null) {
            return pageData.getJsonKey();
        }
        return dataKey;
    }

    /**
     * Runs the request as a GET and hands the answer to the RequestCallback.
     */
    public NetworkRequest asGet() {
        execute(false, callbackListener());
        return this;
    }

    /**
     * Runs the request as a POST and hands the answer to the RequestCallback.
     */
    public NetworkRequest asPost() {
        execute(true, callbackListener());
        return this;
    }

    private Listener callbackListener() {
        return new Listener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(NetworkRequest request, Object result) {
                if (callback != null) {
                    callback.onSuccess(getTag(), result);
                }
            }

            @Override
            public void onFailure(NetworkRequest request, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorMsg);
                }
            }
        };
    }

    /**
     * Sends the request on the calling thread (never the main thread) and returns the answer;
     * a failure throws with the server's (or a network) message.
     */
    public Object sync(boolean post) throws Exception {
        try {
            return parse(send(post));
        } catch (ApiError e) {
            throw new Exception(e.getMessage());
        } catch (IOException e) {
            throw new Exception(ResUtil.getStringRes(R.string.no_network));
        }
    }

    /**
     * Stops waiting for the answer; the listener is then not called.
     */
    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    /**
     * Sends the request on a worker thread; the listener gets the answer on the main thread.
     */
    public void execute(final boolean post, final Listener listener) {
        canceled = false;
        errorCode = "";
        App.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                String error = null;
                try {
                    result = parse(send(post));
                } catch (ApiError e) {
                    result = null;
                    error = e.getMessage();
                } catch (Exception e) {
                    result = null;
                    error = e instanceof IOException ? ResUtil.getStringRes(R.string.no_network)
                            : ResUtil.getStringRes(R.string.data_parse_error);
                }
                final Object answer = result;
                final String failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled || listener == null) {
                            return;
                        }
                        if (failure != null) {
                            listener.onFailure(NetworkRequest.this, failure);
                        } else {
                            listener.onSuccess(NetworkRequest.this, answer);
                        }
                    }
                });
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    private String send(boolean post) throws IOException {
        Map<String, String> sent = getParams();
        HttpUrl httpUrl = HttpUrl.parse(getUrl());
        if (httpUrl == null) {
            throw new IOException("bad url " + getUrl());
        }
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : sent.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : sent.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build()).get();
        }
        call = client().newCall(builder.build());
        try (Response response = call.execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful() && !isEnvelope(text)) {
                throw new IOException("HTTP " + response.code());
            }
            return text;
        }
    }

    private static boolean isEnvelope(String body) {
        try {
            JsonElement root = JsonParser.parseString(body);
            return root.isJsonObject() && root.getAsJsonObject().has("success");
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Reads the reply: the envelope's data (or the whole reply), then the part under the data key,
     * then into the result class.
     */
    Object parse(String body) throws ApiError {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        JsonElement root = JsonParser.parseString(body);
        JsonElement data = root;
        if (root.isJsonObject() && root.getAsJsonObject().has("success")) {
            JsonObject envelope = root.getAsJsonObject();
            if (!envelope.get("success").getAsBoolean()) {
                String msg = envelope.has("error_msg") && !envelope.get("error_msg").isJsonNull()
                        ? envelope.get("error_msg").getAsString() : "";
                errorCode = envelope.has("error_code") && !envelope.get("error_code").isJsonNull()
                        ? envelope.get("error_code").getAsString() : "";
                throw new ApiError(msg);
            }
            data = envelope.get("data");
        }
        String key = getDataKey();
        if (!TextUtils.isEmpty(key) && data != null && data.isJsonObject()) {
            data = data.getAsJsonObject().get(key);
        }
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return convert(data, resolveResultClass(), resolveItemClass());
    }

    private Class resolveResultClass() {
        if (entity != null) {
            return entity.getResultType();
        }
        if (pageData != null) {
            return pageData.getCollection() != null ? pageData.getCollection() : pageData.getType();
        }
        if (listResult && resultClass == null) {
            return List.class;
        }
        return resultClass != null ? resultClass : itemClass;
    }

    private Class resolveItemClass() {
        if (entity != null) {
            return entity.getModelClass();
        }
        if (pageData != null) {
            return pageData.getType();
        }
        return itemClass;
    }

    static Object convert(JsonElement data, Class resultClass, Class itemClass) {
        if (resultClass == null || resultClass == String.class) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        if (Collection.class.isAssignableFrom(resultClass)) {
            List<Object> list = new ArrayList<>();
            if (data.isJsonArray()) {
                for (JsonElement element : data.getAsJsonArray()) {
                    list.add(itemClass == null || itemClass == resultClass ? toPlain(element)
                            : convert(element, itemClass, null));
                }
            }
            return list;
        }
        if (Map.class.isAssignableFrom(resultClass)) {
            return toPlain(data);
        }
        return GSON.fromJson(data, resultClass);
    }

    /**
     * JSON as plain values: objects as Maps, arrays as Lists, everything else as its text (so a
     * count of 1 reads "1").
     */
    static Object toPlain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toPlain(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toPlain(item));
            }
            return list;
        }
        return ((JsonPrimitive) element).getAsString();
    }

    static class ApiError extends Exception {
        ApiError(String message) {
            super(message);
        }
    }

    /**
     * Builds a NetworkRequest. Several names stand for the same setting (url/setUrl,
     * params/setParams, the result-class setters…), as the screens use them.
     */
    public static class Builder {
        private final NetworkRequest request = new NetworkRequest();

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder params(Map<String, String> params) {
            request.params = params;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            return params(params);
        }

        /**
         * What the answer is read into: a model class, Map, String, or List (then with the item
         * class).
         */
        public Builder resultType(Class clazz) {
            request.resultClass = clazz;
            return this;
        }

        public Builder setResponseType(Class clazz) {
            return resultType(clazz);
        }

        public Builder responseType(Class clazz) {
            return resultType(clazz);
        }

        public Builder type(Class clazz) {
            return resultType(clazz);
        }

        public Builder clazz(Class clazz) {
            return resultType(clazz);
        }

        public Builder resultClass(Class clazz) {
            return resultType(clazz);
        }

        public Builder setResultClass(Class clazz) {
            return resultType(clazz);
        }

        public Builder responseClass(Class clazz) {
            return resultType(clazz);
        }

        public Builder rawResultType(Class clazz) {
            return resultType(clazz);
        }

        public Builder containerClass(Class clazz) {
            return resultType(clazz);
        }

        /**
         * The model class: the answer itself, or each item when the result type is a List.
         */
        public Builder model(Class clazz) {
            request.itemClass = clazz;
            return this;
        }

        public Builder setModelClass(Class clazz) {
            return model(clazz);
        }

        public Builder itemClass(Class clazz) {
            return model(clazz);
        }

        public Builder setItemType(Class clazz) {
            return model(clazz);
        }

        public Builder setEntityClass(Class clazz) {
            return model(clazz);
        }

        /**
         * The key inside the reply's data that holds the answer.
         */
        public Builder key(String key) {
            request.dataKey = key;
            return this;
        }

        public Builder setDataKey(String key) {
            return key(key);
        }

        public Builder setResultKey(String key) {
            return key(key);
        }

        public Builder setTag(String tag) {
            request.tag = tag;
            return this;
        }

        public Builder entity(EntityRequest entity) {
            request.entity = entity;
            return this;
        }

        public Builder setEntity(EntityRequest entity) {
            return entity(entity);
        }

        public Builder setPageData(EntityRequest entity) {
            return entity(entity);
        }

        public Builder setSharePageData(EntityRequest entity) {
            return entity(entity);
        }

        public Builder page(EntityRequest entity) {
            return entity(entity);
        }

        public Builder request(ResponsePageData pageData) {
            request.pageData = pageData;
            return this;
        }

        /**
         * The page to load (from 1).
         */
        public Builder page(int pageIndex) {
            request.pageIndex = pageIndex;
            return this;
        }

        public Builder pageIndex(int pageIndex) {
            return page(pageIndex);
        }

        /**
         * Sends the paging parameters (pageIndex, pageSize).
         */
        public Builder paged() {
            request.paged = true;
            return this;
        }

        public Builder cache() {
            request.cache = true;
            return this;
        }

        /**
         * The answer is a list (of the model class, or of plain values).
         */
        public Builder listResult() {
            request.listResult = true;
            return this;
        }

        /**
         * What a load does (e.g. 1 first page, 2 older messages); the screen reads it back.
         */
        public Builder action(int action) {
            request.action = action;
            return this;
        }

        public Builder setCallback(RequestCallback callback) {
            request.callback = callback;
            return this;
        }

        public NetworkRequest build() {
            return request;
        }
    }
}
