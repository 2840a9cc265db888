/*
 * Plugs into Retrofit as the JSON converter in both directions. Each response is read whole into a
 * JSON tree, unwrapped from the server envelope and handed to the Gson adapter of the method's
 * declared type. Each request body is written by the adapter of the parameter's type as UTF-8
 * JSON. The factory declines raw ResponseBody replies and RequestBody arguments, and both
 * converter kinds share the one Gson given to create.
 */
package com.lorbedor.data.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.lorbedor.data.exception.APIException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the app's server. Every reply of the server is the envelope
 * {"success": bool, "data": payload, "error_code": int, "error_msg": text}: on success the payload
 * is read as the type the service method returns; on failure the call fails with an
 * {@link APIException} carrying error_code, error_msg and the envelope's data. A reply without "success" (another
 * site's JSON) is read whole. Methods returning ResponseBody or Void never reach this class:
 * Retrofit's built-in converters hand them the raw reply.
 */
public final class GsonConverterFactory extends Converter.Factory {

    private static final String KEY_SUCCESS = "success";
    private static final String KEY_DATA = "data";
    private static final String KEY_ERROR_CODE = "error_code";
    private static final String KEY_ERROR_MSG = "error_msg";

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // A null Gson fails when the factory is built, not at the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null declines the type, so Retrofit looks for another converter.
        if (type == ResponseBody.class) {
            return null;
        }
        return new ResponseConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only a plain Class is checked; a parameterized type always gets the Gson converter.
        if (type instanceof Class && RequestBody.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return new RequestConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // The whole reply is read into memory as text before parsing.
                String text = value.string();
                // Malformed JSON throws Gson's unchecked JsonSyntaxException, not an IOException.
                JsonElement root = JsonParser.parseString(text);
                // Only an object with a success key counts as an envelope; arrays, primitives and
                // objects without it are decoded whole.
                if (root != null && root.isJsonObject() && root.getAsJsonObject().has(KEY_SUCCESS)) {
                    JsonObject envelope = root.getAsJsonObject();
                    if (!envelope.get(KEY_SUCCESS).getAsBoolean()) {
                        // A missing or null error_code becomes 0, and a missing or null error_msg
                        // stays null. Example:
                        // {"success":false,"error_code":7,"error_msg":"x","data":[1]} throws
                        // APIException(7, "x") with data "[1]".
                        int code = envelope.has(KEY_ERROR_CODE) && !envelope.get(KEY_ERROR_CODE).isJsonNull()
                                ? envelope.get(KEY_ERROR_CODE).getAsInt() : 0;
                        String msg = envelope.has(KEY_ERROR_MSG) && !envelope.get(KEY_ERROR_MSG).isJsonNull()
                                ? envelope.get(KEY_ERROR_MSG).getAsString() : null;
                        APIException failure = new APIException(code, msg);
                        failure.data = failureData(envelope.get(KEY_DATA));
                        throw failure;
                    }
                    // A success without data is read as JSON null, which Gson's standard adapters
                    // turn into null.
                    JsonElement data = envelope.has(KEY_DATA) ? envelope.get(KEY_DATA) : JsonNull.INSTANCE;
                    return adapter.fromJsonTree(data);
                }
                return adapter.fromJsonTree(root);
            } finally {
                // Closed in every case, also when an APIException or a parse error leaves the
                // method.
                value.close();
            }
        }
    }

    /**
     * The data of a failure envelope as text (a JSON string's value, else the JSON itself), or
     * null when there is none.
     */
    static String failureData(JsonElement data) {
        // Examples: "abc" gives abc, 5 gives 5, {"a":1} gives {"a":1}.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // The writer encodes to UTF-8 straight into the in-memory buffer.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the characters still held by the writer into the buffer; reading the
            // buffer before this would lose them.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
