// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The web pages the app opens in its web view and the file store behind its uploads.
 *
 * <p>Pages: small plain HTML pages under the H5 addresses that NetConstant and H5StartConfigUtils
 * build (sign-up, password reset, company registration, the web home and app library, record and
 * custom pages, agreements, help…). Each page talks to the app only through the JS bridge the app
 * puts into the page: {@code window.Android.MD_APP_REQUEST(base64 of {type, settings})} (the old
 * bridge) and {@code window.Android.md_native_bridge(JSON {bridgeName, callbackId, data})} (the
 * JS-SDK, whose answers come back through {@code mdJSBridge.on(urlencoded JSON)}). Sign-up, password
 * reset, company registration and signing in with a code sent to the phone change the server's
 * state through the small form posts under {@code h5/}.
 *
 * <p>File store (the upload path of QiNiuUploader): {@code v1/qiniu/get_upload_token} and
 * {@code get_upload_infos} hand out an upload token and key per file (the token in the form the
 * upload SDK reads: {@code accessKey:sign:urlsafe-base64({"scope", "deadline"})}); the SDK's form
 * upload posts the file to {@code upload} (the app's "upload" setting is {@code host/upload}), a
 * larger file comes in blocks ({@code upload/mkblk}, {@code bput}, {@code mkfile}); the stored
 * file is served back under {@code file/{key}}.
 */
public final class H5Api {

    /** A reply that is not the JSON envelope: a page or a file. */
    public static final class Page {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Page(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        void send(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", contentType);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** How long an upload token may be used, in seconds. */
    static final long TOKEN_SECONDS = 3600;
    static final String ACCESS_KEY = "stubserver";
    /** The details the app adds to the feedback page's address, which the form sends back with the text. */
    private static final String[] FEEDBACK_DETAILS = {"system", "company", "companyId", "phone", "version", "email", "language",
            "sysVersion", "device"};

    private H5Api() {
    }

    /** One stored file. */
    static final class StoredFile {
        final String key;
        final byte[] bytes;
        final String hash;

        StoredFile(String key, byte[] bytes, String hash) {
            this.key = key;
            this.bytes = bytes;
            this.hash = hash;
        }
    }

    static void register(Router r, State state) {
        // Upload tokens handed out (token -> key) and the stored files (key -> file), per server start.
        Map<String, String> tokens = new ConcurrentHashMap<>();
        Map<String, StoredFile> files = new ConcurrentHashMap<>();

        // ------------------------------------------------------------------ file store
        r.post("v1/qiniu/get_upload_token", req -> {
            req.account();
            JsonObject body = req.json();
            JsonArray wanted = body.has("files") && body.get("files").isJsonArray() ? body.getAsJsonArray("files") : new JsonArray();
            int type = Json.intOf(body, "type", 1);
            String uuid = Json.strOf(body, "uuid");
            JsonArray list = new JsonArray();
            if (wanted.size() == 0) {
                list.add(uploadInfo(req, tokens, type, null, uuid));
            }
            for (JsonElement f : wanted) {
                JsonObject file = f.isJsonObject() ? f.getAsJsonObject() : new JsonObject();
                list.add(uploadInfo(req, tokens, Json.intOf(file, "type", type), Json.strOf(file, "ext"), uuid));
            }
            return list;
        });
        r.get("v1/qiniu/get_upload_infos", req -> {
            req.account();
            JsonArray list = new JsonArray();
            list.add(uploadInfo(req, tokens, req.intParam("type", 1), null, null));
            return list;
        });
        r.get("v1/qiniu/get_preview_url", req -> {
            req.account();
            // Stored files need no signature here: the address is its own preview address.
            return req.required("url");
        });
        r.post("upload", req -> upload(req, tokens, files));
        // Files above the SDK's put threshold come in blocks: mkblk opens a block with its first
        // chunk, bput adds a chunk (each answer names the block so far by a new ctx), and mkfile
        // joins the blocks (their last ctx, comma-separated, in the body) into the token's key.
        Map<String, byte[]> blocks = new ConcurrentHashMap<>();
        r.post("upload/mkblk/{size}", req -> chunk(req, tokens, blocks, new byte[0]));
        r.post("upload/bput/{ctx}/{offset}", req -> chunk(req, tokens, blocks, blocks.remove(req.pathVars.get("ctx"))));
        r.post("upload/mkfile/{size}/mimeType/{mime}/fname/{fname}/key/{key}", req -> {
            String key = upTokenKey(req, tokens);
            if (key == null || !key.equals(new String(Base64.getUrlDecoder().decode(req.pathVars.get("key")), StandardCharsets.UTF_8))) {
                return uploadReply(401, Json.obj("error", "bad token"));
            }
            java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
            for (String ctx : req.body.split(",")) {
                byte[] block = blocks.remove(ctx.trim());
                if (block == null) {
                    return uploadReply(701, Json.obj("error", "no such block"));
                }
                file.write(block);
            }
            if (file.size() != Long.parseLong(req.pathVars.get("size"))) {
                return uploadReply(400, Json.obj("error", "the blocks don't make the file's size"));
            }
            String hash = sha1Hex(file.toByteArray());
            files.put(key, new StoredFile(key, file.toByteArray(), hash));
            return uploadReply(200, Json.obj("key", key, "hash", hash, "fsize", file.size()));
        });
        // Text recognition for an OCR field (found by its dataSource, the OCR template), whose
        // advancedSetting.ocrmap ([{cid, type}]) names the field a label fills. This stand-in reads
        // a stored file's own text, "label: value" (a text file, a PDF's strings); a photo without
        // such text yields nothing.
        r.post("worksheet/v2/ocr/getControls", req -> {
            req.account();
            JsonObject body = req.json();
            JsonArray map = null;
            synchronized (state) {
                for (WorksheetApi.Sheet s : state.worksheetStore.sheets.values()) {
                    for (JsonElement c : s.controls) {
                        JsonObject o = c.getAsJsonObject();
                        if (Json.intOf(o, "type", 0) == 43 && o.has("advancedSetting") && Json.strOf(o, "dataSource") != null
                                && Json.strOf(o, "dataSource").equals(Json.strOf(body, "sourceId"))) {
                            map = com.google.gson.JsonParser.parseString(Json.strOf(o.getAsJsonObject("advancedSetting"), "ocrmap")).getAsJsonArray();
                        }
                    }
                }
            }
            if (map == null) {
                throw new ApiError(ApiError.COM_NO_EXIST, "No such OCR template");
            }
            JsonArray found = new JsonArray();
            JsonArray urls = body.has("data") ? body.getAsJsonArray("data") : new JsonArray();
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i).getAsString();
                StoredFile f = files.get(url.substring(url.lastIndexOf('/') + 1));
                String text = f == null ? "" : new String(f.bytes, StandardCharsets.UTF_8);
                for (JsonElement m : map) {
                    String label = Json.strOf(m.getAsJsonObject(), "type");
                    java.util.regex.Matcher v = java.util.regex.Pattern.compile("(?m)(?:^|\\()" + java.util.regex.Pattern.quote(label) + ": ([^\\n()]+)").matcher(text);
                    if (v.find()) {
                        found.add(Json.obj("controlId", Json.strOf(m.getAsJsonObject(), "cid"), "value", v.group(1).trim(), "index", i));
                    }
                }
            }
            return Json.obj("code", 1, "data", found);
        });
        r.get("file/{key}", req -> {
            StoredFile f = files.get(req.pathVars.get("key"));
            if (f == null) {
                return new Page(404, "text/plain; charset=utf-8", "No such file".getBytes(StandardCharsets.UTF_8));
            }
            return new Page(200, contentType(f.key), f.bytes);
        });

        // ------------------------------------------------------------------ account pages
        r.get("register", req -> html("Sign up",
                "<form id='f' onsubmit='return submitForm(\"h5/register\", registered)'>"
                        + "<p><input name='fullname' placeholder='Name'></p>"
                        + "<p><input name='account' placeholder='E-mail or mobile phone'></p>"
                        + "<p><input name='password' type='password' placeholder='Password'></p>"
                        + "<p><button type='submit'>Sign up</button></p></form>"
                        + "<p id='result'></p>",
                "function registered(d, f){ appRequest({type:'native', settings:{action:'registerSuccess',"
                        + " account:f.account.value, password:f.password.value}}); }"));
        r.post("h5/register", req -> {
            String account = req.required("account").trim();
            String password = req.required("password");
            checkPassword(password);
            synchronized (state) {
                if (state.findAccount(account) != null) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "This account is already registered");
                }
                State.Account a = state.addAccount(account, password, req.param("fullname", account));
                return Json.obj("accountId", a.accountId);
            }
        });
        r.get("findPassword", req -> html("Reset password",
                "<form id='f' onsubmit='return submitForm(\"h5/findPassword\", reset)'>"
                        + "<p><input name='account' placeholder='E-mail or mobile phone'></p>"
                        + "<p><input name='password' type='password' placeholder='New password'></p>"
                        + "<p><button type='submit'>Reset</button></p></form>"
                        + "<p id='result'></p>",
                "function reset(d, f){ document.getElementById('result').textContent = 'Password changed';"
                        + " appRequest({type:'native', settings:{action:'registerSuccess', account:f.account.value,"
                        + " password:f.password.value}}); }"));
        r.post("h5/findPassword", req -> {
            String password = req.required("password");
            checkPassword(password);
            synchronized (state) {
                State.Account a = state.findAccount(req.required("account").trim());
                if (a == null) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "No such account");
                }
                a.password = password;
                return true;
            }
        });

        // Signing in with a code sent to the account's mobile phone; the page hands the token to the app.
        r.get("login/sms", req -> html("Sign in with a code",
                "<form id='f' onsubmit='return submitForm(\"h5/sms/login\", signedIn)'>"
                        + "<p><input name='mobile' placeholder='Mobile phone'>"
                        + " <button type='button' onclick='sendCode()'>Send code</button></p>"
                        + "<p><input name='code' placeholder='Verification code'></p>"
                        + "<p><button type='submit'>Sign in</button></p></form>"
                        + "<p id='result'></p>",
                "function sendCode(){ var f = document.getElementById('f');"
                        + " fetch('/h5/sms/send', {method:'POST', body:new URLSearchParams({mobile:f.mobile.value})})"
                        + ".then(function(r){return r.json();}).then(function(d){"
                        + " document.getElementById('result').textContent = d.success ? 'Code sent' : d.error_msg; }); }"
                        + "function signedIn(d){ appRequest({type:'native', settings:{action:'login', accessTokenInfo:d}}); }"));
        r.post("h5/sms/send", req -> {
            String mobile = req.required("mobile").trim();
            synchronized (state) {
                if (state.findAccount(mobile) == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No account has this mobile phone");
                }
                state.sendVerifyCode(mobile, "login");
            }
            return true;
        });
        r.post("h5/sms/login", req -> {
            String mobile = req.required("mobile").trim();
            synchronized (state) {
                State.Account a = state.findAccount(mobile);
                if (a == null) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No account has this mobile phone");
                }
                state.useVerifyCode(mobile, "login", req.param("code"));
                return LoginApi.authEntity(state.issueToken(a));
            }
        });

        // Deleting the account (the security screen's "personal?type=cancellation"): the password
        // confirms it; an account still in a company can't be deleted.
        r.get("personal", req -> html("Delete account",
                "<form id='f' onsubmit='return submitForm(\"h5/cancellation\", deleted)'>"
                        + "<input type='hidden' name='access_token' id='token'>"
                        + "<p>Your account and its data will be deleted. This cannot be undone.</p>"
                        + "<p><input name='password' type='password' placeholder='Password'></p>"
                        + "<p><button type='submit'>Delete account</button></p></form><p id='result'></p>",
                "document.getElementById('token').value = window.access_token || '';"
                        + "function deleted(d){ appRequest({type:'native', settings:{action:'deleteAccount'}}); }"));
        r.post("h5/cancellation", req -> {
            State.Account me = req.account();
            synchronized (state) {
                if (!me.password.equals(req.required("password"))) {
                    throw new ApiError(ApiError.BAD_PASSWORD_OR_ACCOUNT, "Wrong password");
                }
                if (!me.companyIds.isEmpty()) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Leave or hand over your companies first");
                }
                state.revoke(req.token());
                state.accounts.remove(me.accountId);
            }
            return true;
        });

        // Feedback (NetConstant.getFeedFormUrl plus the app's "&key=value" details): the details
        // travel with the form, and the server keeps what is sent.
        r.get("feedback", req -> {
            StringBuilder form = new StringBuilder("<form id='f' onsubmit='return submitForm(\"h5/feedback\", sent)'>");
            for (String key : FEEDBACK_DETAILS) {
                form.append("<input type='hidden' name='").append(key).append("' value='").append(esc(req.param(key, ""))).append("'>");
            }
            form.append("<p><textarea name='content' placeholder='Describe the problem or idea'></textarea></p>")
                    .append("<p><button type='submit'>Send</button></p></form><p id='result'></p>");
            return html("Feedback", form.toString(), "function sent(){ document.getElementById('result').textContent = 'Thank you for your feedback'; }");
        });
        r.post("h5/feedback", req -> {
            JsonObject feedback = Json.obj("content", req.param("content", ""));
            for (String key : FEEDBACK_DETAILS) {
                feedback.addProperty(key, req.param(key, ""));
            }
            if (feedback.get("content").getAsString().trim().isEmpty()) {
                throw new ApiError(ApiError.COM_LOSE_PARAM, "Please write your feedback");
            }
            feedback.addProperty("time", State.now());
            synchronized (state) {
                state.feedbacks.add(feedback);
            }
            return true;
        });

        // ------------------------------------------------------------------ company registration
        Router.Handler enterprise = req -> {
            boolean join = req.path.toLowerCase().contains("join") || "add".equals(req.param("type"));
            return html(join ? "Join a company" : "Create a company",
                    "<form id='f' onsubmit='return submitForm(\"h5/enterprise\", done)'>"
                            + "<input type='hidden' name='mode' value='" + (join ? "join" : "create") + "'>"
                            + "<input type='hidden' name='access_token' id='token'>"
                            + "<p><input name='" + (join ? "companyCode" : "companyName") + "' placeholder='"
                            + (join ? "Company code" : "Company name") + "'></p>"
                            + "<p><button type='submit'>OK</button></p></form><p id='result'></p>",
                    "document.getElementById('token').value = window.access_token || '';"
                            + "function done(d){ appRequest({type:'native', settings:{action:'enterpriseRegister."
                            + (join ? "addSuccess" : "createSuccess") + "'}}); }");
        };
        r.get("enterpriseRegister", enterprise);
        r.get("enterpriseRegister/{mode}", enterprise);
        r.post("h5/enterprise", req -> {
            State.Account me = req.account();
            synchronized (state) {
                if ("join".equals(req.param("mode"))) {
                    String code = req.required("companyCode");
                    for (State.Company c : state.companies.values()) {
                        if (code.equalsIgnoreCase(c.companyCode)) {
                            if (!me.companyIds.contains(c.companyId)) {
                                me.companyIds.add(c.companyId);
                            }
                            return Json.obj("companyId", c.companyId);
                        }
                    }
                    throw new ApiError(ApiError.COM_BAD_PARAM, "No company has this code");
                }
                State.Company c = new State.Company();
                c.companyId = UUID.randomUUID().toString();
                c.companyName = req.required("companyName");
                c.companyCode = c.companyId.substring(0, 6).toUpperCase();
                c.createTime = State.now();
                c.adminIds.add(me.accountId);
                state.companies.put(c.companyId, c);
                me.companyIds.add(c.companyId);
                return Json.obj("companyId", c.companyId, "companyCode", c.companyCode);
            }
        });

        // ------------------------------------------------------------------ web home, apps, pages
        Router.Handler home = req -> appList(req, state, "Home");
        r.get("mobile/dashboard", home);
        r.get("mobile/appHome", home);
        r.get("mobile/appLibrary", req -> appList(req, state, "App library"));
        r.get("app/lib", req -> appList(req, state, "App library"));
        r.get("appInstallSetting", req -> appList(req, state, "App library"));
        r.get("h5/apps", req -> {
            State.Account me = req.account();
            JsonArray apps = new JsonArray();
            for (String companyId : me.companyIds) {
                for (State.App app : state.apps(companyId)) {
                    apps.add(Json.obj("appId", app.appId, "name", app.name));
                }
            }
            return apps;
        });
        r.get("mobile/app/{appId}", req -> bridgePage("App", req.pathVars));
        r.get("mobile/app/{appId}/{groupId}", req -> bridgePage("App", req.pathVars));
        r.get("mobile/customPage/{appId}/{sectionId}/{pageId}", req -> bridgePage("Custom page", req.pathVars));
        for (String record : new String[]{"mobile/record/{appId}/{worksheetId}/{viewId}/{rowId}",
                "mobile/record/{appId}/{worksheetId}/{viewId}", "mobile/addRecord/{appId}/{worksheetId}/{viewId}",
                "mobile/addRecord/{appId}/{worksheetId}", "mobile/recordList/{appId}/{groupId}/{worksheetId}/{viewId}",
                "mobile/recordList/{appId}/{groupId}/{worksheetId}", "mobile/draft/{appId}/{worksheetId}",
                "mobile/chatbot/{worksheetId}", "mobile/processMatters", "mobile/processInform",
                "mobile/processRecord/{instanceId}/{workId}"}) {
            r.get(record, req -> "1".equals(req.param("offlineUpload")) ? offlineUploadPage(req.pathVars)
                    : bridgePage("Record", req.pathVars));
        }
        // the web views a worksheet view shows (Gantt, hierarchy and map, custom view)
        r.get("mobile/mobileView/{appId}/{sectionId}/{worksheetId}/{viewId}", req -> bridgePage("View", req.pathVars));
        r.get("mobileGunter", req -> bridgePage("Gantt", viewIds(req)));
        r.get("nativeEmbedCustomWidget", req -> bridgePage("Custom view", viewIds(req)));

        // ------------------------------------------------------------------ texts
        String[][] texts = {{"agreement", "User agreement"}, {"privacy", "Privacy policy"},
                {"private/agreement", "User agreement"}, {"private/privacy", "Privacy policy"},
                {"legal/agreement", "User agreement"}, {"legal/terms", "Terms of service"},
                {"legal/privacy", "Privacy policy"}, {"legal/privacyTerms", "Privacy policy"},
                {"portal", "Feedback portal"}, {"help", "Help center"},
                {"help/{lang}", "Help center"}, {"partners", "Partners"}, {"partner", "Partners"},
                {"promotion", "Promotion"},
                {"login/twofactor", "Two-factor sign-in"}, {"mingo", "Assistant"},
                {"mingo/createApp", "Assistant"}, {"mingo/service", "Assistant"}};
        for (String[] t : texts) {
            String title = t[1];
            r.get(t[0], req -> html(title, "<p>" + title + " of the stand-in server.</p>", ""));
        }
    }

    // ---------------------------------------------------------------------- file store

    private static JsonObject uploadInfo(Request req, Map<String, String> tokens, int type, String ext, String uuid) {
        String key = UUID.randomUUID().toString().replace("-", "") + (ext == null ? "" : (ext.startsWith(".") ? ext : "." + ext));
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        JsonObject policy = Json.obj("scope", "files:" + key, "deadline", deadline);
        String encodedPolicy = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        String token = ACCESS_KEY + ":" + sha1(encodedPolicy).substring(0, 28) + ":" + encodedPolicy;
        tokens.put(token, key);
        String server = req.base + "/file";
        JsonObject info = Json.obj("type", type, "key", key, "token", token, "server", server, "url", server + "/" + key, "size", 0);
        if (uuid != null) {
            info.addProperty("uuid", uuid);
        }
        return info;
    }

    /**
     * The upload SDK's form upload: multipart fields token, key, file (and crc32). The token must be
     * one handed out for this key and still valid.
     */
    private static Object upload(Request req, Map<String, String> tokens, Map<String, StoredFile> files) throws Exception {
        Map<String, byte[]> parts = multipart(req);
        String token = text(parts.get("token"));
        String key = text(parts.get("key"));
        byte[] file = parts.get("file");
        String issuedKey = token == null ? null : tokens.get(token);
        if (issuedKey == null || file == null) {
            return uploadReply(401, Json.obj("error", "bad token"));
        }
        if (expired(token)) {
            return uploadReply(401, Json.obj("error", "expired token"));
        }
        if (key == null) {
            key = issuedKey;
        } else if (!key.equals(issuedKey)) {
            return uploadReply(403, Json.obj("error", "key doesn't match the token"));
        }
        String hash = sha1Hex(file);
        files.put(key, new StoredFile(key, file, hash));
        return uploadReply(200, Json.obj("key", key, "hash", hash, "fsize", file.length, "size", file.length));
    }

    /** A chunk added to a block (a new one: before empty); answers the block's new ctx and the chunk's crc32. */
    private static Page chunk(Request req, Map<String, String> tokens, Map<String, byte[]> blocks, byte[] before) {
        if (upTokenKey(req, tokens) == null) {
            return uploadReply(401, Json.obj("error", "bad token"));
        } else if (before == null) {
            return uploadReply(701, Json.obj("error", "no such block"));
        }
        byte[] block = java.util.Arrays.copyOf(before, before.length + req.rawBody.length);
        System.arraycopy(req.rawBody, 0, block, before.length, req.rawBody.length);
        String ctx = UUID.randomUUID().toString().replace("-", "");
        blocks.put(ctx, block);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(req.rawBody);
        return uploadReply(200, Json.obj("ctx", ctx, "crc32", crc.getValue(), "offset", block.length));
    }

    /** The key of the upload token in the Authorization header ("UpToken token") while it is valid, else null. */
    private static String upTokenKey(Request req, Map<String, String> tokens) {
        String token = req.authorization != null && req.authorization.startsWith("UpToken ") ? req.authorization.substring(8) : null;
        String key = token == null ? null : tokens.get(token);
        return key == null || expired(token) ? null : key;
    }

    /** Whether the deadline in the policy of an issued upload token has passed. */
    private static boolean expired(String token) {
        JsonObject policy = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token.split(":")[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000;
    }

    private static Page uploadReply(int status, JsonObject body) {
        Page p = new Page(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        // The upload SDK takes a reply as the store's only when it carries a request id.
        p.headers.put("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        return p;
    }

    /** The parts of a multipart/form-data body, by field name. */
    static Map<String, byte[]> multipart(Request req) {
        Map<String, byte[]> parts = new HashMap<>();
        String body = new String(req.rawBody, StandardCharsets.ISO_8859_1);
        int b = body.indexOf("--");
        if (b < 0) {
            return parts;
        }
        String boundary = body.substring(b, body.indexOf("\r\n", b));
        int pos = b;
        while (true) {
            int start = body.indexOf(boundary, pos);
            if (start < 0) {
                break;
            }
            int headerStart = start + boundary.length();
            if (body.startsWith("--", headerStart)) {
                break;
            }
            int headerEnd = body.indexOf("\r\n\r\n", headerStart);
            int next = body.indexOf("\r\n" + boundary, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = body.substring(headerStart, headerEnd);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] value = new byte[next - (headerEnd + 4)];
                System.arraycopy(req.rawBody, headerEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".png")) {
            return "image/png";
        } else if (k.endsWith(".gif")) {
            return "image/gif";
        } else if (k.endsWith(".mp4")) {
            return "video/mp4";
        } else if (k.endsWith(".pdf")) {
            return "application/pdf";
        } else if (k.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static String sha1(String s) {
        return sha1Hex(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1Hex(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------- pages

    /** The password rule of the account pages (the one PassportApi applies). */
    private static void checkPassword(String password) {
        if (!password.matches(PassportApi.PASSWORD_REGEX)) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "The password needs 8 to 20 characters with letters and digits");
        }
    }

    /** The apps of the signed-in account's companies, each opening the app's native page. */
    private static Page appList(Request req, State state, String title) {
        StringBuilder list = new StringBuilder("<ul id='apps'>");
        State.Account me = null;
        try {
            me = state.accountForToken(req.param("access_token", req.param("token")));
        } catch (ApiError e) {
            // Not signed in through the address: the page fills in from window.access_token.
        }
        if (me != null) {
            for (String companyId : me.companyIds) {
                for (State.App app : state.apps(companyId)) {
                    list.append("<li><a href='#' onclick=\"bridge('openNativePage', {type:'app', appId:'")
                            .append(esc(app.appId)).append("'}); return false;\">").append(esc(app.name)).append("</a></li>");
                }
            }
        }
        list.append("</ul>");
        // Opened without the token in the address: the page asks for the list with the token the
        // app hands the page (window.access_token).
        String script = me != null ? "" : "fetch('/h5/apps?access_token='+encodeURIComponent(window.access_token||''))"
                + ".then(function(r){return r.json();}).then(function(d){if(!d.success){return;}var ul=document.getElementById('apps');"
                + "d.data.forEach(function(a){var li=document.createElement('li');var x=document.createElement('a');x.href='#';"
                + "x.textContent=a.name;x.onclick=function(){bridge('openNativePage',{type:'app',appId:a.appId});return false;};"
                + "li.appendChild(x);ul.appendChild(li);});});";
        return html(title, list.toString(), script);
    }

    /**
     * A page of the web build (record, custom page, app): its ids, and buttons for the app
     * abilities a page asks for through the JS-SDK; the app's answer is shown under them.
     */
    private static Page bridgePage(String title, Map<String, String> ids) {
        StringBuilder body = new StringBuilder("<dl>");
        for (Map.Entry<String, String> e : ids.entrySet()) {
            body.append("<dt>").append(esc(e.getKey())).append("</dt><dd>").append(esc(e.getValue())).append("</dd>");
        }
        body.append("</dl>");
        String[][] buttons = {{"chooseUsers", "{unique:false}"}, {"scanQRCode", "{}"}, {"chooseImage", "{count:9}"},
                {"getLocation", "{}"}, {"chooseLocation", "{}"}, {"signature", "{}"}, {"shareContent", "{title:document.title, url:location.href}"},
                {"previewImage", "{}"}, {"getSafeAreaInsets", "{}"}};
        for (String[] b : buttons) {
            body.append("<p><button onclick=\"bridge('").append(b[0]).append("', ").append(b[1]).append(")\">")
                    .append(b[0]).append("</button></p>");
        }
        body.append("<pre id='result'></pre>");
        String appId = ids.get("appId");
        String openApp = appId == null ? "" : "<p><a href='#' onclick=\"bridge('openNativePage', {type:'app', appId:'"
                + esc(appId) + "'}); return false;\">Open the app</a></p>";
        return html(title, openApp + body, "");
    }

    /** The ids a view page is given in its query. */
    private static Map<String, String> viewIds(Request req) {
        Map<String, String> ids = new HashMap<>();
        for (String name : new String[]{"appId", "worksheetId", "viewId"}) {
            ids.put(name, req.param(name, ""));
        }
        return ids;
    }

    /**
     * The add-record page in its offline mode (offlineUpload=1): asks the app for the record kept
     * on the phone (offlineDataUpload), adds it to the worksheet as a row and tells the app it is
     * saved (offlineDataSaved), so that the app drops its local copy.
     */
    private static Page offlineUploadPage(Map<String, String> ids) {
        String script = "var ws='" + esc(ids.get("worksheetId")) + "', app='" + esc(ids.get("appId")) + "';"
                + "window.mdJSBridge={on:function(d){var r=JSON.parse(decodeURIComponent(d)).data||{};if(!r.controls){return null;}"
                + "var p=new URLSearchParams({access_token:window.access_token||'',worksheetId:ws,appId:app,"
                + "receiveControls:JSON.stringify(r.controls)});"
                + "fetch('/worksheet/v1/row/add',{method:'POST',body:p}).then(function(x){return x.json();}).then(function(x){"
                + "var t=document.getElementById('result');if(!x.success){t.textContent=x.error_msg;return;}"
                + "t.textContent='Saved';bridge('offlineDataSaved',{tempId:r.tempId,recordId:x.data.rowid});});return null;}};"
                + "window.addEventListener('load',function(){bridge('offlineDataUpload',{worksheetId:ws});});";
        return html("Submit input", "<p id='result'>Submitting the record</p>", script);
    }

    /**
     * A page with the bridge helpers: appRequest (old bridge), bridge (JS-SDK, answers shown in
     * #result) and submitForm (posts a form to the server, then calls back with the reply).
     */
    static Page html(String title, String body, String script) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body
                + "<script>"
                + "function b64(s){return btoa(unescape(encodeURIComponent(s)));}"
                + "function appRequest(o){if(window.Android&&window.Android.MD_APP_REQUEST){window.Android.MD_APP_REQUEST(b64(JSON.stringify(o)));}}"
                + "function bridge(name,data){var id='cb'+Date.now();data=data||{};data.sessionId=id;"
                + "if(window.Android&&window.Android.md_native_bridge){window.Android.md_native_bridge(JSON.stringify({bridgeName:name,callbackId:id,data:data}));}}"
                + "window.mdJSBridge={on:function(d){var r=document.getElementById('result');if(r){r.textContent=decodeURIComponent(d);}return null;}};"
                + "function submitForm(path,then){var f=document.getElementById('f');var p=new URLSearchParams(new FormData(f));"
                + "fetch('/'+path,{method:'POST',body:p}).then(function(r){return r.json();}).then(function(d){"
                + "var r=document.getElementById('result');if(d.success){if(then){then(d.data,f);}}else if(r){r.textContent=d.error_msg;}});return false;}"
                + script
                + "</script></body></html>";
        return new Page(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
