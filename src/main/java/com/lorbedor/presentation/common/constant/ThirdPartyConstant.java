package com.lorbedor.presentation.common.constant;

/**
 * Keys of the third-party SDKs the app talks to (share, login, push, analytics, maps, customer
 * service). The values are placeholders in the form the tree uses elsewhere ("YOUR_..."); a build
 * for a real account puts its own keys here.
 */
public interface ThirdPartyConstant {

    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    String WECHAT_PROGRAM_APP_ID = "YOUR_WECHAT_PROGRAM_APP_ID";

    String QIYE_WECHAT_APPID = "YOUR_QIYE_WECHAT_APPID";
    String QIYE_WECHAT_AGENTID = "YOUR_QIYE_WECHAT_AGENTID";
    String QIYE_WECHAT_SCHEMA = "YOUR_QIYE_WECHAT_SCHEMA";

    String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    String UNICORN_APP_KEY = "YOUR_UNICORN_APP_KEY";
    String GOOGLE_MAP_KEY = "YOUR_GOOGLE_MAP_KEY";

    String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
}
