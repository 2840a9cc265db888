// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Custom pages (IWorksheetService getCustomPageList / updatePage and their SGHL and LCP paths): a
 * page is the JSON its designer saved (appId = the page's id, version, components…); saving
 * replaces it and counts its version up, reading gives the last saved one, with the app that
 * holds the page as its "apk" (and its id as "apkId"); page/getName answers the name of the page's
 * entry in its app's section. The custom-button home widget and the widget's component picker
 * read them. Seeded pages ("customPages": pageId, appId, sectionId, name, components) are also
 * entries (type 1) of their app's section.
 */
public final class SystemApi {

    private SystemApi() {
    }

    static void register(Router r, State state) {
        // One server's pages by page id (each StubServer has its own).
        final Map<String, JsonObject> pages = state.customPages;

        Router.Handler getPage = req -> {
            State.Account me = req.account();
            String pageId = req.required("appId");
            synchronized (state) {
                JsonObject page = pages.get(pageId);
                if (page == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such page");
                }
                JsonObject answer = page.deepCopy();
                State.App app = appOf(state, pageId);
                if (app != null) {
                    answer.add("apk", HomeAppApi.app(state, app, me));
                    answer.addProperty("apkId", app.appId);
                }
                return answer;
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

        r.get("worksheet/v1/page/getName", req -> {
            req.account();
            String pageId = req.required("pageId");
            synchronized (state) {
                State.App app = appOf(state, pageId);
                if (app == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such page");
                }
                return entryOf(state, app, pageId).name;
            }
        });
    }

    /** The app's section entry of the page. */
    private static State.AppWorksheet entryOf(State state, State.App app, String pageId) {
        for (State.AppSection s : state.appExtra(app.appId).sections) {
            for (State.AppWorksheet w : s.worksheets) {
                if (w.type == 1 && w.worksheetId.equals(pageId)) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The app whose sections hold the page, or null. */
    private static State.App appOf(State state, String pageId) {
        for (State.App a : state.apps.values()) {
            if (entryOf(state, a, pageId) != null) {
                return a;
            }
        }
        return null;
    }

    /** The seed's "customPages": each is a page and an entry of its app's section. */
    static void seed(State state, JsonObject root) {
        for (JsonElement e : Seed.array(root, "customPages")) {
            JsonObject o = e.getAsJsonObject();
            for (State.AppSection s : state.appExtra(Json.strOf(o, "appId")).sections) {
                if (s.sectionId.equals(Json.strOf(o, "sectionId"))) {
                    State.AppWorksheet w = new State.AppWorksheet();
                    w.worksheetId = Json.strOf(o, "pageId");
                    w.name = Json.strOf(o, "name");
                    w.sectionId = s.sectionId;
                    w.type = 1;
                    s.worksheets.add(w);
                }
            }
            state.customPages.put(Json.strOf(o, "pageId"), Json.obj("appId", Json.strOf(o, "pageId"), "version", 1,
                    "components", o.has("components") ? o.get("components").deepCopy() : new JsonArray()));
        }
    }
}
