// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Method + path -> handler. Paths are matched without regard to case (the app's services spell
 * the same server's paths as v1/message/... and V1/Message/...), a leading "/" or "api/" is
 * ignored (the private-deploy setting makes the base URL host/api/), and a "{name}" segment
 * matches any one segment and is handed to the handler in Request.pathVars.
 */
public class Router {

    /** Answers one call; the value returned becomes the envelope's data (see Json). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    /** Either method: for the server pages that gen-1 code reaches with GET or POST. */
    public void any(String path, Handler handler) {
        routes.add(new Route(null, path, handler));
    }

    /** The path as matched: no leading "/", no "api/" prefix. */
    static String normalize(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.toLowerCase().startsWith("api/")) {
            p = p.substring(4);
        }
        return p;
    }

    /**
     * The handler for a call, with its path variables put into the request; null when no path
     * matches. A path that matches under another method only fails with 405.
     */
    Handler find(String method, String path, Request request) {
        String[] segs = split(path);
        boolean pathMatched = false;
        for (Route r : routes) {
            if (!matches(r.segments, segs)) {
                continue;
            }
            pathMatched = true;
            if (r.method == null || r.method.equals(method)) {
                for (int i = 0; i < segs.length; i++) {
                    if (r.segments[i].startsWith("{")) {
                        request.pathVars.put(r.segments[i].substring(1, r.segments[i].length() - 1), segs[i]);
                    }
                }
                return r.handler;
            }
        }
        if (pathMatched) {
            throw new ApiError(ApiError.METHOD_NOT_ALLOWED, method + " is not allowed on " + path);
        }
        return null;
    }

    private static boolean matches(String[] pattern, String[] segs) {
        if (pattern.length != segs.length) {
            return false;
        }
        for (int i = 0; i < segs.length; i++) {
            if (!pattern[i].startsWith("{") && !pattern[i].equalsIgnoreCase(segs[i])) {
                return false;
            }
        }
        return true;
    }

    private static String[] split(String path) {
        String p = normalize(path);
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        // "a//b" (a base address ending in "/" joined with "/b") is the path a/b
        return p.isEmpty() ? new String[0] : p.replaceAll("/{2,}", "/").split("/");
    }
}
