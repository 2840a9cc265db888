// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One HTTP call as the handlers see it: method, path, the query string and the url-encoded form
 * merged into one parameter map (a form value wins over a query value of the same name; a name
 * repeated in either keeps its first value, the call's own, which comes before the ones the app's
 * client appends to every call), the JSON body of the calls that post one, and the path variables
 * the router matched.
 */
public class Request {

    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> pathVars = new HashMap<>();
    public final String body;
    /** The body as sent (multipart uploads carry binary files). */
    public final byte[] rawBody;
    /** The request's own base, e.g. http://127.0.0.1:8088 (from the Host header). */
    public final String base;
    private final String headerToken;
    /** The Authorization header (the upload SDK's block upload sends "UpToken token"), or null. */
    public final String authorization;
    private final State state;

    Request(HttpExchange ex, String path, State state) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.state = state;
        String host = ex.getRequestHeaders().getFirst("Host");
        this.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        this.headerToken = ex.getRequestHeaders().getFirst("accessToken");
        this.authorization = ex.getRequestHeaders().getFirst("Authorization");
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
        this.rawBody = readAll(ex.getRequestBody());
        this.body = new String(rawBody, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(body, params);
        }
    }

    /** A parameter from the query or the form, or null. */
    public String param(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v != null ? v : def;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Parameter " + name + " is not a number");
        }
    }

    public boolean boolParam(String name) {
        return "true".equalsIgnoreCase(param(name)) || "1".equals(param(name));
    }

    /** A parameter that must be there. */
    public String required(String name) {
        String v = param(name);
        if (v == null) {
            throw new ApiError(ApiError.COM_LOSE_PARAM, "Missing parameter " + name);
        }
        return v;
    }

    /** The JSON body, or an empty object when there is none. */
    public JsonObject json() {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(body);
        if (!e.isJsonObject()) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "The body is not a JSON object");
        }
        return e.getAsJsonObject();
    }

    /** The token: access_token in the query or form, or the accessToken header (OEM setting). */
    public String token() {
        String t = param("access_token");
        return t != null ? t : headerToken;
    }

    /** The signed-in account this call's token belongs to; a missing or dead token fails. */
    public State.Account account() {
        return state.accountForToken(token());
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        Set<String> named = new HashSet<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (named.add(k)) {
                into.put(k, URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
