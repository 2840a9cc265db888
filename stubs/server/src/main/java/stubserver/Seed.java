// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Loads the seed file (stubs/server/seed.json) into a State: its "companies", "accounts",
 * "groups", "apps", "processes" and "outsideApps", each a list of objects with the fields of
 * the matching State class, "worksheets" (see WorksheetApi.seed), "customPages" (see SystemApi.seed)
 * and "workflowSteps" (see WorkflowApi.seed).
 */
public final class Seed {

    /** Where the seed file is looked for when neither the caller nor -Dstubserver.seed names one. */
    public static final String DEFAULT_PATH = "stubs/server/seed.json";

    private Seed() {
    }

    public static State load(String path) throws IOException {
        if (path == null) {
            path = System.getProperty("stubserver.seed", DEFAULT_PATH);
        }
        JsonObject root = JsonParser.parseString(Files.readString(Path.of(path), StandardCharsets.UTF_8)).getAsJsonObject();
        State state = new State();
        for (JsonElement e : array(root, "companies")) {
            State.Company c = Json.GSON.fromJson(e, State.Company.class);
            state.companies.put(c.companyId, c);
        }
        for (JsonElement e : array(root, "accounts")) {
            State.Account a = Json.GSON.fromJson(e, State.Account.class);
            if (a.createTime == null) {
                a.createTime = State.now();
            }
            state.accounts.put(a.accountId, a);
        }
        for (JsonElement e : array(root, "groups")) {
            state.addGroup(Json.GSON.fromJson(e, State.Group.class));
        }
        for (JsonElement e : array(root, "apps")) {
            State.App a = Json.GSON.fromJson(e, State.App.class);
            if (a.createTime == null) {
                a.createTime = State.now();
            }
            state.apps.put(a.appId, a);
            // An app's "roles", "langs" and "originalLang" are its AppExtra.
            state.appExtras.put(a.appId, Json.GSON.fromJson(e, State.AppExtra.class));
        }
        for (JsonElement e : array(root, "processes")) {
            State.Process p = Json.GSON.fromJson(e, State.Process.class);
            if (p.createdDate == null) {
                p.createdDate = State.now();
            }
            state.processes.put(p.processId, p);
        }
        for (JsonElement e : array(root, "outsideApps")) {
            State.OutsideApp a = Json.GSON.fromJson(e, State.OutsideApp.class);
            state.outsideApps.put(a.appKey, a);
        }
        for (JsonElement e : array(root, "extendApps")) {
            state.extendApps.add(e.getAsJsonObject());
        }
        if (root.has("latestVersion")) {
            state.latestVersion = root.getAsJsonObject("latestVersion");
        }
        if (root.has("receivingAccount")) {
            state.receivingAccount = root.getAsJsonObject("receivingAccount");
        }
        WorksheetApi.seed(state, root);
        SystemApi.seed(state, root);
        WorkflowApi.seed(state, root);
        return state;
    }

    static JsonArray array(JsonObject root, String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
