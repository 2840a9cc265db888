// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Everything the stand-in server knows, in memory: accounts with their passwords, the tokens
 * issued at login, companies and their members, groups, and what the areas add (inbox messages,
 * discussions, workflow processes and instances, chat messages). Seed.java fills it from
 * stubs/server/seed.json at start. One lock (this object) guards it all.
 */
public class State {

    /** Lifetime of an access token in seconds (the expires_in the login answers with). */
    public static final long TOKEN_SECONDS = 7200;

    public static class Account {
        public String accountId;
        public String email;
        public String mobilePhone;
        public String password;
        public String fullName;
        /** An account without a picture has an empty address (the app draws its default picture). */
        public String avatar = "";
        public String department;
        public String job;
        public String jobNumber;
        public String workSite;
        public String profession;
        /** The company and birth date the user wrote on the profile (update_passport_detail). */
        public String company;
        public String birth;
        public int gender;
        public boolean isPrivateMobile;
        public boolean isPrivateEmail;
        public String createTime;
        public List<String> companyIds = new ArrayList<>();
        /** Settings of IPassportService: language (type 6, 1 English), app language (type 20), company size chosen. */
        public int lang = 1;
        public String appLang;
        /** The user kind is still to be chosen (select_scale, read after sign-up): set for a new account until add_passport_scale. */
        public boolean selectScale;
        public int scale;
        /** The stored signature image (edit_sign_image). */
        public String signKey;
        /** Push aliases registered by v1/oauth/device. */
        public List<String> pushAliases = new ArrayList<>();
        /** Whether the e-mail was proved by a code sent to it (send_project_bind_email, update_passport_account). */
        public boolean emailVerified;
        /** When the account last proved its identity by password (check_account_identity), in ms; 0 if never. */
        public long identityCheckedAt;
        /** The password must be changed at the next sign-in (ErrorCode 10116) until reset_password_login. */
        public boolean mustChangePassword;
        /** The personal certification (get_cert, cert_type 0): 1 certified, 0 not. */
        public int cert;
        /** When the account's paid use ends (CurUser.expireDate, "yyyy-MM-dd HH:mm"), as for the seeded accounts. */
        public String expireDate = "2027-12-31 12:00";
    }

    public static class Company {
        public String companyId;
        public String companyName;
        public String companyCode;
        public String createTime;
        /** Company.Status of the app: 0 trial, 1 waiting to open (free), 2 using, 3 waiting for payment, 4 cancelled. */
        public int status = 1;
        public List<String> adminIds = new ArrayList<>();
        /** The organisation signs its members in through its SSO page (LoginApi: orgsso/sso). */
        public boolean sso;
        /** The organisation's LDAP directory: the alias (sub_domain) its users type, and its accounts. */
        public String ldapAlias;
        public List<LdapAccount> ldapAccounts = new ArrayList<>();
        /** The organisation's app settings (get_app_setting) where they differ from the defaults. */
        public JsonObject appSetting = new JsonObject();
        /** The organisation's certification (get_cert, cert_type 1): 1 certified, 0 not. */
        public int cert;
    }

    /** An account of an LDAP directory: its user name and directory password, and the account it signs in. */
    public static class LdapAccount {
        public String username;
        public String password;
        public String accountId;
    }

    /** An outside app registered to sign its users in through this app (sso.FirstActivity). */
    public static class OutsideApp {
        public String appKey;
        public String appSecret;
        public String redirectUri;
        public String name;
        /** The app tokens handed out (v1/app/get_app_token): token -> account id. */
        public Map<String, String> tokens = new LinkedHashMap<>();
    }

    public static class Token {
        public String accessToken;
        public String refreshToken;
        public String sessionId;
        public String accountId;
        public long issuedAt;
        public boolean revoked;

        boolean expired() {
            return System.currentTimeMillis() / 1000 >= issuedAt + TOKEN_SECONDS;
        }
    }

    public static class Group {
        public String groupId;
        public String name;
        public String about;
        public String companyId;
        public String createAccountId;
        public String createTime;
        public boolean isHidden;
        public boolean isApproval;
        public boolean isPost;
        public int deptId;
        public List<String> memberIds = new ArrayList<>();
        public List<String> adminIds = new ArrayList<>();
    }

    /** An application of a company (HomeApp). */
    public static class App {
        public String appId;
        public String companyId;
        public String name;
        public String icon;
        public String iconColor;
        public String iconUrl;
        public String describe;
        public String createTime;
        /** Bought from the app market: unpaid, as billing takes no payments, so it shows as expired. */
        public boolean goods;
    }

    /**
     * One inbox message of one account. body holds the keys the inbox lists hand out (the app's
     * MessageBase and its subclasses); box says which list it is in.
     */
    public static class InboxItem {
        public String inboxId;
        public String accountId;
        public String box;
        public int loadType;
        public boolean unread = true;
        public boolean favorite;
        public String createTime;
        public JsonObject body = new JsonObject();
    }

    /** A comment on a source (worksheet, row, post, task ...), with the fields AddDiscussion posts. */
    public static class Discussion {
        public String discussionId;
        public String sourceId;
        public int sourceType;
        public String message;
        public String replyId;
        public String replyAccountId;
        public String createAccountId;
        public String createTime;
        public JsonArray attachments = new JsonArray();
        public JsonArray knowledgeAtts = new JsonArray();
        public String appId;
        public String location;
        public String extendsId;
    }

    /** A workflow process: started on records of a worksheet, with one approval step. */
    public static class Process {
        public String processId;
        public String name;
        public String companyId;
        public String appId;
        public String worksheetId;
        public String btnId;
        public String nodeName;
        public List<String> approverIds = new ArrayList<>();
        public String createAccountId;
        public String createdDate;
        public boolean enabled = true;
    }

    /** One step someone took on an instance (RequestWork of the app: opinion, operation). */
    public static class WorkLog {
        public String workId;
        public String accountId;
        public int operationType;
        public String opinion;
        public String time;
    }

    /** A running or finished workflow instance. */
    public static class Instance {
        public String id;
        public String processId;
        public String rowId;
        public String title;
        public String createAccountId;
        public String createDate;
        /** NewWorkflowDetailInfoEntity.Status: 1 doing, 2 passed, 3 refused, 4 stopped, 6 revoked. */
        public int status = 1;
        public String completeDate;
        public String nodeId;
        /** workId -> account that still has to act on the approval step. */
        public Map<String, String> pending = new LinkedHashMap<>();
        public List<WorkLog> logs = new ArrayList<>();
        public List<String> readBy = new ArrayList<>();
    }

    /** A chat message as stored: body holds the keys the socket hands out (SessionSocket...MessageEntity). */
    public static class ChatMessage {
        public String id;
        public String from;
        public String to;
        public boolean group;
        public JsonObject body;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, App> apps = new LinkedHashMap<>();
    private final Map<String, Token> tokensByAccess = new LinkedHashMap<>();
    private final Map<String, Token> tokensByRefresh = new LinkedHashMap<>();
    public final Map<String, ChatMessage> chatMessages = new LinkedHashMap<>();
    public final Map<String, InboxItem> inbox = new LinkedHashMap<>();
    public final Map<String, Discussion> discussions = new LinkedHashMap<>();
    /** Attendance place / Wi-Fi configurations stored for check-in QR codes, by the code's id (CompanyApi). */
    public final Map<String, String> attanceConfigs = new LinkedHashMap<>();
    public final Map<String, Process> processes = new LinkedHashMap<>();
    /** Custom pages as their designer saved them, by page id (see SystemApi). */
    public final Map<String, JsonObject> customPages = new LinkedHashMap<>();
    public final Map<String, Instance> instances = new LinkedHashMap<>();
    /** Worksheets, their rows and the favourites of rows (WorksheetApi). */
    public final WorksheetApi.Store worksheetStore = new WorksheetApi.Store();
    /**
     * Verification codes sent and not used yet, by the e-mail or mobile they went to (e-mails in
     * lower case), and what each is for ("register", "account", "bind_email"). This server stands
     * in for the SMS / e-mail gateway: sendVerifyCode writes each code to stdout, its outbox.
     */
    public final Map<String, String> verifyCodes = new LinkedHashMap<>();
    public final Map<String, String> verifyCodePurposes = new LinkedHashMap<>();
    private final java.security.SecureRandom codeRandom = new java.security.SecureRandom();

    // ---------------------------------------------------------------- accounts and tokens

    /**
     * The public key the app encrypts account names and passwords with before it sends them
     * (LoginPresenter.RSA_PUBLIC_KEY, RegisterSetPasswordPresenter, SafetyCertifyUtils).
     */
    static final String APP_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1xzCYtdu8bZEinh6Oh7/p+6xcilHgV/ChU3bZXyezLQqf6mzOnLH6GVZMMDafMw3uMtljWyECCqnECy2UhZPa5BFcqA2xbYH8/WyKTraCRJT3Hn61UrI4Eac4YVxa1CJ8KaTQtIeZBoXHIW0r5XyhBwYeNkSun+OFN+YBoJvCXwIDAQAB";

    private static RSAPublicKey appKey;

    /**
     * The text as the app encrypts it (app.utils.RSA: RSA/ECB/NoPadding with APP_PUBLIC_KEY, Base64):
     * the same text always gives the same result, so this server, which has no private key,
     * compares what it gets with the encryption of what it stores. Null when the text is too long
     * for the key.
     */
    static String appEncrypt(String plain) {
        RSAPublicKey key = appKey();
        BigInteger n = key.getModulus();
        BigInteger m = new BigInteger(1, plain.getBytes(StandardCharsets.UTF_8));
        if (m.compareTo(n) >= 0) {
            return null;
        }
        byte[] c = m.modPow(key.getPublicExponent(), n).toByteArray();
        byte[] out = new byte[blockSize(key)];
        int from = Math.max(0, c.length - out.length);
        System.arraycopy(c, from, out, out.length - (c.length - from), c.length - from);
        return Base64.getEncoder().encodeToString(out);
    }

    /** Whether the text is a value encrypted by the app (Base64 of exactly one key-sized block). */
    static boolean isAppEncrypted(String value) {
        if (value == null) {
            return false;
        }
        try {
            return Base64.getDecoder().decode(value).length == blockSize(appKey());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static synchronized RSAPublicKey appKey() {
        if (appKey == null) {
            try {
                appKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(APP_PUBLIC_KEY)));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return appKey;
    }

    private static int blockSize(RSAPublicKey key) {
        return (key.getModulus().bitLength() + 7) / 8;
    }

    /**
     * Whether a secret the app sent is the stored one. Either side may be plain or encrypted by
     * the app (the app encrypts passwords as typed, or URL-encoded first on the password-change
     * screens; a password set encrypted is stored as it came).
     */
    static boolean sameSecret(String stored, String sent) {
        if (stored == null || sent == null) {
            return false;
        }
        if (stored.equals(sent)) {
            return true;
        }
        return sent.equals(appEncrypt(stored)) || sent.equals(appEncrypt(urlEncoded(stored)))
                || stored.equals(appEncrypt(sent)) || stored.equals(appEncrypt(urlEncoded(sent)));
    }

    private static String urlEncoded(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The account whose e-mail or mobile phone is this user name (plain or encrypted by the app), or
     * null; a number without "+" is one under the app's default code +86 (the login page's default).
     */
    public synchronized Account findAccount(String userName) {
        if (userName == null) {
            return null;
        }
        String u = userName.trim();
        boolean encrypted = isAppEncrypted(u);
        for (Account a : accounts.values()) {
            String number = a.mobilePhone != null && a.mobilePhone.startsWith("+86") ? a.mobilePhone.substring(3) : null;
            if ((a.email != null && a.email.equalsIgnoreCase(u)) || (a.mobilePhone != null && a.mobilePhone.equals(u)) || u.equals(number)) {
                return a;
            }
            if (encrypted && ((a.email != null && u.equals(appEncrypt(a.email)))
                    || (a.mobilePhone != null && u.equals(appEncrypt(a.mobilePhone))) || (number != null && u.equals(appEncrypt(number))))) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account account(String accountId) {
        Account a = accounts.get(accountId);
        if (a == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such account");
        }
        return a;
    }

    /** A new token pair for the account, as a password login or a refresh hands it out. */
    public synchronized Token issueToken(Account account) {
        Token t = new Token();
        t.accessToken = newId().replace("-", "");
        t.refreshToken = newId().replace("-", "");
        t.sessionId = newId().replace("-", "");
        t.accountId = account.accountId;
        t.issuedAt = System.currentTimeMillis() / 1000;
        tokensByAccess.put(t.accessToken, t);
        tokensByRefresh.put(t.refreshToken, t);
        return t;
    }

    /** The refresh_token grant: the old pair dies, a new one is issued. */
    public synchronized Token refresh(String refreshToken) {
        Token old = refreshToken == null ? null : tokensByRefresh.get(refreshToken);
        if (old == null) {
            throw new ApiError(ApiError.BASE_BAD_TOKEN, "Unknown refresh token");
        }
        if (old.revoked) {
            throw new ApiError(ApiError.BASE_DISABLED_TOKEN, "The refresh token is no longer valid");
        }
        old.revoked = true;
        return issueToken(account(old.accountId));
    }

    /** The live token with this access token; fails as the app's ErrorCode says when there is none. */
    public synchronized Token liveToken(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new ApiError(ApiError.COM_NEED_AUTH, "Please sign in first");
        }
        Token t = tokensByAccess.get(accessToken);
        if (t == null) {
            throw new ApiError(ApiError.BASE_BAD_TOKEN, "Bad token");
        }
        if (t.revoked || t.expired()) {
            throw new ApiError(ApiError.BASE_DISABLED_TOKEN, "The token is no longer valid");
        }
        return t;
    }

    public synchronized Account accountForToken(String accessToken) {
        return account(liveToken(accessToken).accountId);
    }

    /** The token that was handed out with this session id (PSS session), or null. */
    public synchronized Token tokenForSession(String sessionId) {
        for (Token t : tokensByAccess.values()) {
            if (t.sessionId.equals(sessionId) && !t.revoked && !t.expired()) {
                return t;
            }
        }
        return null;
    }

    /** Logout: the token and its refresh token stop working. */
    public synchronized void revoke(String accessToken) {
        liveToken(accessToken).revoked = true;
    }

    // ---------------------------------------------------------------- companies and groups

    public synchronized Company company(String companyId) {
        Company c = companies.get(companyId);
        if (c == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such company");
        }
        return c;
    }

    /** The company, which the account must be a member of. */
    public synchronized Company memberCompany(Account account, String companyId) {
        Company c = company(companyId);
        if (!account.companyIds.contains(companyId)) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this company");
        }
        return c;
    }

    public synchronized List<Account> members(String companyId) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.companyIds.contains(companyId)) {
                list.add(a);
            }
        }
        return list;
    }

    /** The accounts that share a company with this one (its contacts), itself excluded. */
    public synchronized List<Account> colleagues(Account account) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a != account) {
                for (String c : a.companyIds) {
                    if (account.companyIds.contains(c)) {
                        list.add(a);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /** The company's applications. */
    public synchronized List<App> apps(String companyId) {
        List<App> list = new ArrayList<>();
        for (App a : apps.values()) {
            if (a.companyId.equals(companyId)) {
                list.add(a);
            }
        }
        return list;
    }

    public synchronized Group addGroup(Group g) {
        if (g.groupId == null) {
            g.groupId = newId();
        }
        if (g.createTime == null) {
            g.createTime = now();
        }
        groups.put(g.groupId, g);
        return g;
    }

    /** A new account signed up with this e-mail or mobile phone. */
    public synchronized Account addAccount(String address, String password, String fullName) {
        Account a = new Account();
        a.accountId = newId();
        if (address.contains("@")) {
            a.email = address;
        } else {
            a.mobilePhone = address;
        }
        a.password = password;
        a.fullName = fullName;
        a.createTime = now();
        a.selectScale = true;
        accounts.put(a.accountId, a);
        return a;
    }

    // ---------------------------------------------------------------- verification codes

    /** Makes a new random 6-digit code for the address and purpose, keeps it and "sends" it (stdout). */
    public synchronized String sendVerifyCode(String address, String purpose) {
        String key = codeAddress(address);
        String code = String.format("%06d", codeRandom.nextInt(1000000));
        verifyCodes.put(key, code);
        verifyCodePurposes.put(key, purpose);
        System.out.println("code for " + key + ": " + code);
        return code;
    }

    /** Uses up the code sent to the address for the purpose; any other code is refused. */
    public synchronized void useVerifyCode(String address, String purpose, String code) {
        String key = codeAddress(address);
        if (code == null || !code.trim().equals(verifyCodes.get(key)) || !purpose.equals(verifyCodePurposes.get(key))) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "Wrong verification code");
        }
        verifyCodes.remove(key);
        verifyCodePurposes.remove(key);
    }

    /** The address a code is kept under: trimmed, an e-mail in lower case. */
    static String codeAddress(String address) {
        if (address == null || address.trim().isEmpty()) {
            throw new ApiError(ApiError.COM_LOSE_PARAM, "No e-mail or mobile phone given");
        }
        String a = address.trim();
        return a.contains("@") ? a.toLowerCase() : a;
    }

    // ---------------------------------------------------------------- inbox

    /** Puts a message into an account's inbox list (box: post, system, task, calendar, workflow, hr, worksheet). */
    public synchronized InboxItem addInbox(String accountId, String box, int loadType, int inboxType, JsonObject fields) {
        InboxItem i = new InboxItem();
        i.inboxId = newId();
        i.accountId = accountId;
        i.box = box;
        i.loadType = loadType;
        i.createTime = now();
        i.body = fields.deepCopy();
        i.body.addProperty("inbox_id", i.inboxId);
        i.body.addProperty("inbox_type", inboxType);
        i.body.addProperty("inbox_load_type", loadType);
        i.body.addProperty("create_time", i.createTime);
        inbox.put(i.inboxId, i);
        return i;
    }

    /** The account's own inbox message. */
    public synchronized InboxItem inboxItem(Account account, String inboxId) {
        InboxItem i = inboxId == null ? null : inbox.get(inboxId);
        if (i == null || !i.accountId.equals(account.accountId)) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such inbox message");
        }
        return i;
    }

    // ---------------------------------------------------------------- chat

    /**
     * Stores a message from an account: to is an account id (one-to-one) or a group the sender
     * is in. The message's own keys (type, msg, card, refer, location) are kept as sent.
     */
    public synchronized ChatMessage addChatMessage(String fromAccountId, JsonObject data) {
        String to = data.has("to") && !data.get("to").isJsonNull() ? data.get("to").getAsString() : null;
        Account from = account(fromAccountId);
        ChatMessage m = new ChatMessage();
        Group g = to == null ? null : groups.get(to);
        if (g != null) {
            if (!g.memberIds.contains(fromAccountId)) {
                throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this group");
            }
            m.group = true;
        } else if (to == null || !accounts.containsKey(to)) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such chat: " + to);
        }
        m.id = newId();
        m.from = fromAccountId;
        m.to = to;
        m.body = new JsonObject();
        for (String key : new String[]{"type", "sysType", "msg", "card", "refer", "location"}) {
            if (data.has(key)) {
                m.body.add(key, data.get(key).deepCopy());
            }
        }
        if (!m.body.has("type")) {
            m.body.addProperty("type", 1);
        }
        m.body.addProperty("id", m.id);
        m.body.addProperty("from", from.accountId);
        m.body.addProperty("uname", from.fullName);
        m.body.addProperty("logo", from.avatar);
        m.body.addProperty("to", to);
        if (g != null) {
            m.body.addProperty("groupname", g.name);
            m.body.addProperty("avatar", (String) null);
        }
        m.body.addProperty("time", now(CHAT_TIME));
        m.body.addProperty("iswd", false);
        chatMessages.put(m.id, m);
        return m;
    }

    /** The accounts a message goes to: both ends of a one-to-one chat, or the group's members. */
    public synchronized List<String> chatMembers(ChatMessage m) {
        if (m.group) {
            return new ArrayList<>(groups.get(m.to).memberIds);
        }
        List<String> list = new ArrayList<>();
        list.add(m.from);
        list.add(m.to);
        return list;
    }

    /** Withdraws a message: its sender may, and in a group so may the group's admins. */
    public synchronized ChatMessage withdrawChatMessage(String accountId, String messageId) {
        ChatMessage m = messageId == null ? null : chatMessages.get(messageId);
        if (m == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such message");
        }
        boolean allowed = m.from.equals(accountId) || (m.group && groups.get(m.to).adminIds.contains(accountId));
        if (!allowed) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the sender can withdraw this message");
        }
        m.body.addProperty("iswd", true);
        return m;
    }

    // ---------------------------------------------------------------- data-layer areas
    // (home apps, contacts, tasks, posts, knowledge, invitations, delegations, usage logs;
    // their handlers are HomeAppApi, ContactApi, TaskApi, PostApi, KnowledgeApi, InvitationApi,
    // CompanyApi, ChatApi, GroupApi, DelegationApi, ActionApi)

    /**
     * A worksheet of an app, in one of its sections. status 1 shown, 2 hidden; type 0 worksheet,
     * 1 custom page; offline: kept on the phone for offline entry.
     */
    public static class AppWorksheet {
        public String worksheetId;
        public String name;
        public String sectionId;
        public int status = 1;
        public int type;
        public boolean offline;
    }

    public static class AppSection {
        public String sectionId;
        public String name;
        public List<AppWorksheet> worksheets = new ArrayList<>();
    }

    /** An app's role and its members. */
    public static class AppRole {
        public String roleId;
        public String name;
        public String description;
        public List<String> memberIds = new ArrayList<>();
    }

    /** A request to join an app. status 1 waiting, 2 passed, 3 refused. */
    public static class AppApply {
        public String id;
        public String appId;
        public String accountId;
        public String remark;
        public int status = 1;
        public String createTime;
    }

    /** What an app has beyond State.App: sections, stars, order, roles, settings. */
    public static class AppExtra {
        public List<AppSection> sections = new ArrayList<>();
        public List<String> markedBy = new ArrayList<>();
        public int sort;
        public String groupId;
        public List<AppRole> roles = new ArrayList<>();
        public List<AppApply> applies = new ArrayList<>();
        public boolean hideMember;
        public int showMode;
        public boolean viewHideNavi;
        public String navColor;
        public String lightColor;
        /** Language packs: id, langCode, version and items (correlationId + data of translated names). */
        public List<JsonObject> langs = new ArrayList<>();
        public String originalLang;
    }

    /** A task project (folder) with its stages. */
    public static class TaskFolder {
        public String folderId;
        public String name;
        public String companyId;
        public String description;
        public String chargeAccountId;
        public String createTime;
        public List<TaskStage> stages = new ArrayList<>();
        public List<String> memberIds = new ArrayList<>();
        /** Accounts that asked to join the project (tasks area). */
        public List<String> applicantIds = new ArrayList<>();
        /** The project's log: TaskLog entries (type, account, message, create_time), oldest first. */
        public List<JsonObject> logs = new ArrayList<>();
        public boolean deleted;
    }

    public static class TaskStage {
        public String stageId;
        public String name;
        public int sort;
    }

    /** A task. status 0 unfinished, 1 finished. */
    public static class TaskItem {
        public String taskId;
        public String name;
        public String folderId;
        public String stageId;
        public String companyId;
        public String parentId;
        public String chargeAccountId;
        public String createAccountId;
        public String createTime;
        public int status;
        public int color;
        public List<String> memberIds = new ArrayList<>();
        public JsonArray attachments = new JsonArray();
        /** What the tasks area keeps besides: description, deadline "yyyy-MM-dd" ("" none), lock. */
        public String description;
        public String deadline = "";
        public boolean locked;
        public List<String> starredBy = new ArrayList<>();
        public List<String> noticeBy = new ArrayList<>();
        public List<String> applicantIds = new ArrayList<>();
        public String statusAccountId;
        public String statusTime;
        public String completedTime;
        /** The task's log: TaskLog entries (type, account, message, create_time), oldest first. */
        public List<JsonObject> logs = new ArrayList<>();
        /** Its tags: TaskTag objects (tag_id, tag_name, color). */
        public JsonArray tags = new JsonArray();
    }

    public static class PostReplyItem {
        public String replyId;
        public String accountId;
        public String content;
        public String attachments;
        public String createTime;
    }

    /** A post of the feed. type 7 is a vote (options / votes). */
    public static class PostItem {
        public String postId;
        public String accountId;
        public String companyId;
        public int type;
        public String content;
        public String title;
        public String groupIds;
        public String accountIds;
        public String tags;
        public String attachments;
        public String knowledgeAttachments;
        public String createTime;
        public long createSeconds;
        public List<String> likedBy = new ArrayList<>();
        public List<String> collectedBy = new ArrayList<>();
        public List<String> options = new ArrayList<>();
        public Map<String, List<String>> votes = new LinkedHashMap<>();
        public List<PostReplyItem> replies = new ArrayList<>();
    }

    /** A knowledge file or folder. type 1 folder, 2 file. rootId null: in "my files". */
    public static class KnowledgeNode {
        public String nodeId;
        public String name;
        public int type;
        public String parentId;
        public String rootId;
        public String ownerId;
        public String url;
        public long size;
        public String createTime;
        public long touched;
        public List<String> starredBy = new ArrayList<>();
        public boolean deleted;
    }

    /** An invitation link of a group or company (sourceId). */
    public static class InvitationLink {
        public String linkId;
        public String sourceId;
        public int fromType;
        public String createAccountId;
        public String createTime;
        public boolean deleted;
    }

    /** A workflow delegation: accountId hands its approvals in companyId to trustee. */
    public static class Delegation {
        public String id;
        public String accountId;
        public String companyId;
        public String trustee;
        public String startDate;
        public String endDate;
        public int status = 1;
        public String createDate;
        public List<String> apkIds = new ArrayList<>();
    }

    public final Map<String, AppExtra> appExtras = new LinkedHashMap<>();
    /** accountId -> friend account ids. */
    public final Map<String, List<String>> friends = new LinkedHashMap<>();
    /** accountId -> the personal status set (AccountStatusInfo keys). */
    public final Map<String, JsonObject> personalStatus = new LinkedHashMap<>();
    public final Map<String, TaskFolder> taskFolders = new LinkedHashMap<>();
    public final Map<String, TaskItem> tasks = new LinkedHashMap<>();
    public final Map<String, PostItem> posts = new LinkedHashMap<>();
    public final Map<String, KnowledgeNode> knowledgeNodes = new LinkedHashMap<>();
    /** Shared knowledge folder (root) id -> member account id -> permission (1 owner, 2 admin, 3 member). */
    public final Map<String, Map<String, Integer>> knowledgeRootMembers = new LinkedHashMap<>();
    /** Shared knowledge folder (root) id -> members a plain member added, waiting for an owner or admin to let them in. */
    public final Map<String, List<String>> knowledgeRootApplying = new LinkedHashMap<>();
    /** Shared knowledge folder (root) id -> waiting member's account id -> account id of the member who added them. */
    public final Map<String, Map<String, String>> knowledgeRootInviters = new LinkedHashMap<>();
    public final Map<String, InvitationLink> invitationLinks = new LinkedHashMap<>();
    public final Map<String, Delegation> delegations = new LinkedHashMap<>();
    /** Usage logs (ActionLogRequestBody plus accountId and time), oldest first. */
    public final List<JsonObject> actionLogs = new ArrayList<>();
    /** accountId -> the device sent by update_action_info. */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Registered outside apps by app key (seed "outsideApps"). */
    public final Map<String, OutsideApp> outsideApps = new LinkedHashMap<>();
    /** Extended (third-party) apps installed for a company: appId, appName, avatar, description, companyId. */
    public final List<JsonObject> extendApps = new ArrayList<>();
    /** The latest published version of the app (UpgradeInfo keys: version_code, version_name, log). */
    public JsonObject latestVersion = new JsonObject();
    /** The bank account that transfers for orders go to (MDAccount keys: account, openAccount, companyName). */
    public JsonObject receivingAccount = new JsonObject();
    /** Feedback sent from the feedback page: its fields plus time, oldest first. */
    public final List<JsonObject> feedbacks = new ArrayList<>();

    /** The app's extra data, made on first use. */
    public synchronized AppExtra appExtra(String appId) {
        AppExtra e = appExtras.get(appId);
        if (e == null) {
            e = new AppExtra();
            appExtras.put(appId, e);
        }
        return e;
    }

    /** The friends of an account (a live list). */
    public synchronized List<String> friendIds(String accountId) {
        List<String> list = friends.get(accountId);
        if (list == null) {
            list = new ArrayList<>();
            friends.put(accountId, list);
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    /** One page (1-based index) of a list. */
    public static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        long from = Math.max(0L, (pageIndex - 1L) * pageSize);
        if (pageSize <= 0 || from >= list.size()) {
            return list.subList(0, 0);
        }
        return list.subList((int) from, (int) Math.min(list.size(), from + pageSize));
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** The zone of the server's times, as the app reads them (DateUtil.API_TIME_ZONE). */
    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");

    /**
     * A chat message's time (and a chat's read mark) to the millisecond, as the app stamps its own
     * messages: messages sent within one second keep their order.
     */
    public static final String CHAT_TIME = "yyyy-MM-dd HH:mm:ss.SSS";

    /** Times as the app reads them: "yyyy-MM-dd HH:mm:ss" in ZONE. */
    public static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** The time now in the pattern, in ZONE. */
    public static String now(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(ZONE);
        return format.format(new Date());
    }
}
