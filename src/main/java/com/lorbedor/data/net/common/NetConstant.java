package com.lorbedor.data.net.common;

import android.text.TextUtils;

/**
 * Addresses of the app's server. API is the base URL of the Retrofit services, API_SOCKET the chat
 * socket, HOST the web site whose pages the app opens in its web view. They are plain statics:
 * AppLike.initAPI() loads them from the "api", "api_socket" and "host" preferences at start, and
 * the API setting and private-deployment screens change them (and those preferences) at run time.
 */
public class NetConstant {

    public static String API = "https://api.platform.example";
    public static String API_SOCKET = "https://chat.platform.example";
    public static String HOST = "https://www.platform.example";
    public static String APPROVAL = "https://api.platform.example/approve";
    public static String CHECK = "https://api.platform.example/check";
    /**
     * Upload address of a private deployment; empty on the public server.
     */
    public static String PrivateQiniuUp = "";

    /**
     * Set for a private deployment whose API sits under a path of its host; report requests are
     * then re-rooted by ApiServiceModule's interceptor.
     */
    public static boolean isPrivate = false;

    /**
     * The last conversation id the assistant page reported; sent back when it opens again.
     */
    public static String lastMingoSessionId = "";

    public static final String PRIVATE_DEPLOY_DETAIL = "https://docs.platform.example/deployment";
    public static final String PRIVATE_YNKJ_DEPLOY_DETAIL = "https://docs.platform.example/deployment/ynkj";

    private NetConstant() {
    }

    private static String host() {
        return HOST.endsWith("/") ? HOST.substring(0, HOST.length() - 1) : HOST;
    }

    private static String lang(String path) {
        return TextUtils.isEmpty(path) ? "" : "/" + path;
    }

    public static String getRegisterUrl() {
        return host() + "/register";
    }

    public static String getFindPwdUrl() {
        return host() + "/findPassword";
    }

    public static String getLoginWithSMS(String appKey, String from) {
        return host() + "/login/sms?app_key=" + appKey + "&from=" + from;
    }

    public static String getTwoFactorUrl(String state, String from) {
        return host() + "/login/twofactor?state=" + state + "&from=" + from;
    }

    public static String getPoliciedUrl(boolean isPrivate) {
        return host() + (isPrivate ? "/private/agreement" : "/agreement");
    }

    public static String getMdPrivacyUrl(boolean isPrivate) {
        return host() + (isPrivate ? "/private/privacy" : "/privacy");
    }

    public static String getNewMdPrivatePoliciedUrl() {
        return host() + "/legal/agreement";
    }

    public static String getNewMdPrivateHighVersionPoliciedUrl() {
        return host() + "/legal/terms";
    }

    public static String getNewMdPrivatePrivacyUrl() {
        return host() + "/legal/privacy";
    }

    public static String getNewMdPrivateHighVersionPrivacyUrl() {
        return host() + "/legal/privacyTerms";
    }

    public static String getPrivateApiInfoUrl() {
        return host() + "/wwwapi/private/getApiInfo";
    }

    /**
     * Home page of the web build; servers below 6.0 keep it at the older path.
     */
    public static String getH5HomeUrl(boolean isLowVersion) {
        return host() + (isLowVersion ? "/mobile/appHome" : "/mobile/dashboard");
    }

    public static String getH5DraftUrl(String appId, String worksheetId) {
        return host() + "/mobile/draft/" + appId + "/" + worksheetId;
    }

    public static String getCreateCompanyUrl(boolean isLowVersion) {
        return host() + (isLowVersion ? "/enterpriseRegister?type=create" : "/enterpriseRegister/create");
    }

    public static String getJoinCompanyUrl(boolean isLowVersion) {
        return host() + (isLowVersion ? "/enterpriseRegister?type=add" : "/enterpriseRegister/join");
    }

    public static String getMarketUrl(boolean isLowVersion) {
        return host() + (isLowVersion ? "/appInstallSetting" : "/app/lib");
    }

    public static String getAppLibraryUrl() {
        return host() + "/mobile/appLibrary";
    }

    public static String getMingoCreateAppUrl(String projectId) {
        return host() + "/mingo/createApp?projectId=" + projectId;
    }

    public static String getHomeMingo(String projectId) {
        return host() + "/mingo?projectId=" + projectId + "&sessionId=" + lastMingoSessionId;
    }

    public static String getMingoSmartService() {
        return host() + "/mingo/service";
    }

    /** The feedback form; its caller appends the details as "&key=value" pairs. */
    public static String getFeedFormUrl() {
        return host() + "/feedback?";
    }

    public static String getPortalUrl() {
        return host() + "/portal";
    }

    public static String getHelpCenterUrl(String lang, int type) {
        return host() + "/help" + lang(lang) + (type > 0 ? "?type=" + type : "");
    }

    public static String PartnersUrl(String lang, boolean isNocoly) {
        return host() + lang(lang) + (isNocoly ? "/partner" : "/partners");
    }

    public static String PromotionRewardsUrl(String lang) {
        return host() + lang(lang) + "/promotion";
    }
}
