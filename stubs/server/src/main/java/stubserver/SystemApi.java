// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom pages (IWorksheetService getCustomPageList / updatePage and their SGHL and LCP paths): a
 * page is the JSON its designer saved (appId = the page's id, version, components…); saving
 * replaces it and counts its version up, reading gives the last saved one. The custom-button home
 * widget and the widget's component picker read them.
 */
public final class SystemApi {

    private SystemApi() {
    }

    static void register(Router r, State state) {
        // One server's pages by page id (each StubServer has its own).
        final Map<String, JsonObject> pages = new HashMap<>();

        Router.Handler getPage = req -> {
            req.account();
            String pageId = req.required("appId");
            synchronized (state) {
                JsonObject page = pages.get(pageId);
                if (page == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such page");
                }
                return page.deepCopy();
            }
        };
        r.get("report/custom/getPage", getPage);
        r.get("custom/getPage", getPage);
        r.get("report/lcp/custom/getPage", getPage);

        Router.Handler updatePage = req -> {
            req.account();
            JsonObject body = req.json();
            String pageId = Json.strOf(body, "appId");
            if (pageId == null) {
                throw new ApiError(ApiError.COM_LOSE_PARAM, "Missing parameter appId");
            }
            synchronized (state) {
                JsonObject old = pages.get(pageId);
                JsonObject page = body.deepCopy();
                page.addProperty("version", old == null ? 1 : old.get("version").getAsInt() + 1);
                if (!page.has("components") || !page.get("components").isJsonArray()) {
                    page.add("components", new JsonArray());
                }
                pages.put(pageId, page);
            }
            return true;
        };
        r.post("report/custom/updatePage", updatePage);
        r.post("custom/updatePage", updatePage);
        r.post("report/lcp/custom/updatePage", updatePage);
    }
}
