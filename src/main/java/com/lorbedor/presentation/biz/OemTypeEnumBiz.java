/*
 * Sets which branded build of the app this is, through one private constant set to an OemType
 * value, and gates features on it. Each isX method compares that constant to one OemType value,
 * and grouped checks such as isPrivate, isPrivateOem and isPrivateFixedServer are built by OR-ing
 * those checks. Many feature gates also read stored preferences, chiefly the private server
 * version saved as JSON under private_api_current, parsed with Gson and compared with AppUtil.
 * When that data is missing or cannot be read, the version helpers return false.
 * getThirdLoginTypeList combines the build type, the deployment settings and preference flags into
 * a sorted list of login types, and the policy URL getters choose a fixed link or a NetConstant
 * getter according to the server version.
 */
package com.lorbedor.presentation.biz;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.data.model.net.login.ThirdLoginType;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.util.app.MicroSoftEntraHelper;
import com.lorbedor.presentation.util.preference.PreferenceManagerImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OemTypeEnumBiz {

    /**
     * Stays empty until initAppName runs, and formatStringShow inserts whatever value it holds at
     * the moment it is called.
     */
    public static String mCurrentAppName = "";

    public static boolean isWndOrHafuOrIreSearch() {
        return isHafu() || isWND() || isIreSearch();
    }

    public static boolean isNeedHideHr() {
        // With OEM_TYPE set to LorbeDor this returns false, and any other build type returns true.
        return !isLorbeDor();
    }

    /**
     * 是否是私有化
     */
    public static boolean isPrivate() {
        // isZGYZ is also part of isPrivateOem, and the PrivateDeploy type (isOnlyPrivateDeploy) is
        // in neither check, so every version helper below treats PrivateDeploy as non-private and
        // returns false for it.
        return isZGYZ() || isPrivateOem();
    }

    /**
     * 是否是私有化 且运行在平台
     */
    public static boolean isPlatformApp() {
        if (isCanSwitchPlatform()) {
            // Builds a new preference manager over GlobalEntity on each call, so the stored value
            // is read fresh every time. If the key was never written, the default true counts as a
            // platform login.
            final PreferenceManagerImpl preferenceManager = new PreferenceManagerImpl(LorbedorApp.getContext(), new GlobalEntity());
            return preferenceManager.get("IS_PLATFORM_LOGIN", true);
        }
        return false;
    }

    /**
     * 是否可以切换平台 内部登录
     */
    public static boolean isCanSwitchInnerLogin() {
        return isLcp() || isWalMart() || isSZLS() || isJNCT();
    }

    /**
     * 是否可以切换平台
     */
    public static boolean isCanSwitchPlatform() {
        return isWND();
    }


    public static boolean isPrivateFixedServer() {
        return isLcp() || isSht() || isJkxx() || isMeiHua() || isAlab() || isIreSearch() || isPlatformApp()
                || isWalMart() || isCQJG() || isSZLS() || isBoardWare() || isNocoly() || isJNCT() || isVLZX() || isWeTask() || isCecc() || isCdy() || isHcza();
    }

    public static boolean isSupportJPushCustom() {
        return isLorbeDor() || isOnlyPrivateDeploy() || isWND() || isCecc() || isJkxx() || isVLZX();
    }



    public static List<Integer> getThirdLoginTypeList() {
        // Stays null when the build is not private, when the stored JSON is empty, or when Gson
        // throws while parsing. The later steps then fall back to separate preference flags.
        PrivateDeploySetting deploySetting = null;
        if (isPrivate()) {
            String privateDeploySetting = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("PrivateDeploySetting", "");
            if (!TextUtils.isEmpty(privateDeploySetting)) {
                try {
                    deploySetting = new Gson().fromJson(privateDeploySetting, PrivateDeploySetting.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Example with OEM_TYPE at LorbeDor: nothing is parsed and the isShowWxLogin type and SMS
        // are added. SSO is added only if private_deploy_soo_login is stored as true and HOST
        // lacks the marker. LDAP is never added.
        List<Integer> thirdLoginTypeList = new ArrayList<>();

        //微信登录
        if (isShowWxLogin()) {
            thirdLoginTypeList.add(ThirdLoginType.WeChat);
        }

        // 私有化没有手机号登录
        if (!isPrivate() && !isXyzg()) {
            //手机号登录
            thirdLoginTypeList.add(ThirdLoginType.SMS);
        }

        //企业微信登录
        if (isShowQiyeWechatLogin()) {
            thirdLoginTypeList.add(ThirdLoginType.QiYeWeChat);
        }


        //h5 登录

        boolean h5Login = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("private_deploy_soo_login", false);
        //私有化判断h5
        if (deploySetting != null) {
            // Each later step overwrites h5Login, so the last step that applies wins. The order
            // is: the stored flag (default false), then the parsed setting, then forced on for two
            // build types, then forced off when HOST contains the marker.
            h5Login = deploySetting.isH5SsoApp();
        }


        if (isWalMart() || isCQJG()) {
            h5Login = true;
        }
        if (NetConstant.HOST.contains("161.platform")) {
            h5Login = false;
        }
        // Even when h5Login ends up true, SSO is left out on the Nocoly public server.
        if (!isNocolyPublicServer() && h5Login) {
            thirdLoginTypeList.add(ThirdLoginType.SSO);
        }


        boolean ldapLogin = false;
        // Only private, non-platform builds that are not on the Nocoly public server consider
        // LDAP. It starts as true, so servers below 5.7.0 always show it. At 5.7.0 or above, or
        // when the version cannot be read, the parsed setting decides, or else the stored flag
        // with default false. Example: a stored version of 5.6.0 shows LDAP even when the setting
        // disables it.
        if (isPrivate() && !isPlatformApp() && !isNocolyPublicServer()) {
            // 低于 5.7.0 的私有化版本默认显示ldap
            ldapLogin = true;
            if (!isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "5.7.0")) {
                //私有化判断ldap
                if (deploySetting != null) {
                    ldapLogin = deploySetting.isPrivateShowLdap();
                } else {
                    ldapLogin = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("private_deploy_show_ldap", false);
                }
            }
        }

        if (ldapLogin) {
            thirdLoginTypeList.add(ThirdLoginType.Ldap);
        }

        // On the public server both provider types are added unconditionally. A private build adds
        // each type only if the parsed setting enables its model string, and adds neither when no
        // setting was parsed. Any other build adds one type only for LorbeDor and only when the
        // sign-in helper remembers a non-empty last login project id.
        if (isNocolyPublicServer()) {
            thirdLoginTypeList.add(ThirdLoginType.MicroSoft);
            thirdLoginTypeList.add(ThirdLoginType.Google);
        } else if (isPrivate()) {
            if (deploySetting != null) {
                if (deploySetting.isEnableThirdModelByType("microsoft")) {
                    //微软登录
                    thirdLoginTypeList.add(ThirdLoginType.MicroSoft);
                }
                if (deploySetting.isEnableThirdModelByType("google")) {
                    //google 登录
                    thirdLoginTypeList.add(ThirdLoginType.Google);
                }
            }
        } else {
            if (isLorbeDor() && !TextUtils.isEmpty(MicroSoftEntraHelper.getInstance().getLastLoginProjectId())) {
                thirdLoginTypeList.add(ThirdLoginType.MicroSoft);
            }
        }

        // Sorts by the ThirdLoginType integer values, so the order shown follows those constants
        // and not the order of the add calls above.
        Collections.sort(thirdLoginTypeList);

        return thirdLoginTypeList;
    }

    /**
     * Maps four login types to their model strings. The first two strings match those passed to
     * isEnableThirdModelByType above. Any other type, SMS included, gives an empty string.
     */
    public String getLoginModelByThirdType(int thirdType) {
        String loginModel = "";
        switch (thirdType) {
            case ThirdLoginType.MicroSoft:
                loginModel = "microsoft";
                break;
            case ThirdLoginType.Google:
                loginModel = "google";
                break;
            case ThirdLoginType.SSO:
                loginModel = "custom";
                break;
            case ThirdLoginType.Ldap:
                loginModel = "ldap";
                break;
        }
        return loginModel;
    }

    private static boolean isShowWxLogin() {
        return isLorbeDor();
    }

    private static boolean isShowQiyeWechatLogin() {
        return isLcp();
    }

    public static boolean isPrivateOem() {
        return isZGYZ() || isYNKJ() || isKunangZhiYun() || isAlab() || isMeiHua() || isJkxx() || isSht() || isSmv()
                || isTxd() || isLcp() || isIreSearch() || isYxt() || isWalMart() || isPlatformApp() || isCQJG() || isSZLS()
                || isBoardWare() || isNocoly() || isJNCT() || isVLZX() || isWeTask() || isCecc() || isCdy() || isHcza();
    }

    public static boolean isSupportChangeMap() {
        return isLorbeDor() || isOnlyPrivateDeploy() || isNocoly() || isXyzg();
    }

    public static boolean isLorbedorOem() {
        return isXyzg() || isHafu() || isGYJM();
    }

    public static int getAppLauncherId() {
        return R.mipmap.ic_launcher;
    }


    public static boolean isNocolyPublicServer() {
        // Any stored value other than 1 counts as the public server, including the default 0 when
        // the key is absent. For example, a Nocoly build with the value 2 is treated as public.
        int serverType = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("NOCOLY_SERVER_TYPE", 0);
        return isNocoly() && serverType != 1;
    }

    //隐藏微信分享入口
    public static boolean isNeedHideWxShare() {
        return isZGYZ() || isYNKJ() || isKunangZhiYun() || isGYJM() || isAlab() || isMeiHua() || isJkxx() || isSht();
    }

    //隐藏登录协议
    public static boolean isNeedHideLoginPolicies() {
        return isCQJG();
    }

    public static String getPrivateInfoUrl() {
        StringBuilder url = new StringBuilder();
        // Removes exactly one trailing slash so that the path is joined with a single separator. A
        // host ending in two slashes still keeps one of them.
        if (NetConstant.HOST.endsWith("/")) {
            url.append(NetConstant.HOST.substring(0, NetConstant.HOST.length() - 1));
        } else {
            url.append(NetConstant.HOST);
        }
        url.append("/wwwapi/private/getApiInfo");
        return url.toString();
    }


    public static String getPrivaceAgreeUrl() {
        String agreeUrl;
        // The checks run in order, so a build type with its own fixed link wins before the private
        // tiers. Private servers below 5.4.0 reuse the shared getter. Servers below 7.3.9 use the
        // newer getter. All others use the high-version getter, including servers whose version
        // cannot be read. Example: a stored 6.0.0 gets getNewMdPrivatePoliciedUrl.
        if (isXyzg()) {
            agreeUrl = "https://www.platform.example/worksheetshare/613032c1845467248dc93910";
        } else if (isIreSearch()) {
            agreeUrl = "https://d557778d685be9b5.share.platform-net.example/worksheetshare/62d91011971cb8310460ae61";
        } else if (isPrivate()) {
            if (isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "5.4.0")) {
                agreeUrl = NetConstant.getPoliciedUrl(isPrivate());
            } else {
                if (isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "7.3.9")) {
                    agreeUrl = NetConstant.getNewMdPrivatePoliciedUrl();
                } else {
                    agreeUrl = NetConstant.getNewMdPrivateHighVersionPoliciedUrl();
                }
            }
        } else {
            agreeUrl = NetConstant.getPoliciedUrl(isPrivate());
        }

        return agreeUrl;
    }

    public static String getPrivacePolicyUrl() {
        String privacyUrl;
        // Uses the same order and version tiers as getPrivaceAgreeUrl, but with the privacy-policy
        // getters instead.
        if (isXyzg()) {
            privacyUrl = "https://www.platform.example/worksheetshare/61303772845467248dc93ee6";
        } else if (isIreSearch()) {
            privacyUrl = "https://d557778d685be9b5.share.platform-net.example/worksheetshare/61303209845467248dc938fe";
        } else if (isPrivate()) {
            if (isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "5.4.0")) {
                privacyUrl = NetConstant.getMdPrivacyUrl(isPrivate());
            } else {
                if (isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "7.3.9")) {
                    privacyUrl = NetConstant.getNewMdPrivatePrivacyUrl();
                } else {
                    privacyUrl = NetConstant.getNewMdPrivateHighVersionPrivacyUrl();
                }
            }
        } else {
            privacyUrl = NetConstant.getMdPrivacyUrl(isPrivate());
        }

        return privacyUrl;
    }

    public static String getCaptchaType() {
        // Private builds send "1" and all other builds send "0".
        if (isPrivate()) {
            return "1";
        }
        return "0";
    }

    /**
     * 是否支持 本地化设置
     */
    public static boolean isSupportLokalise() {
        return isLorbeDor() || isBoardWare() || isNocoly();
    }

    /**
     * 是否支持 离线打卡功能
     */
    public static boolean isSupportOffline() {
        // The version test is strict, so a server at exactly 6.2.0 does not qualify and only
        // versions that compare above it do.
        return isLorbeDor() || isXyzg()||isNocolyPublicServer() || isPrivateAndVersionUpVersion(LorbedorApp.getContext(), "6.2.0");
    }

    /**
     * 是否支持h5 模式
     */
    public static boolean isSupportH5Mode() {
        // As with the other up-version checks, only a server that compares strictly above 6.0
        // passes, and an unreadable version fails.
        return isLorbeDor() || isLorbedorOem() || isPrivateAndVersionUpVersion(LorbedorApp.getContext(), "6.0");
    }

    /**
     * 是否支持h5 应用中心找回数据
     */
    public static boolean isSupportedH5Recovery() {
        // The negated low-version check passes both at 7.0 or above and when the version is
        // unknown. For the PrivateDeploy type isPrivate is false, so that check always passes.
        return (isOnlyPrivateDeploy() && !isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "7.0"))||isLorbeDor() || isLorbedorOem();
    }

    /**
     * 是否需要检查证书
     */
    public static boolean isNeedCheckCert() {
        return isLorbeDor();
    }

    /**
     * mingo是否支持
     */
    public static boolean isSupportMingo() {
        return isLorbeDor() || isNocolyPublicServer();
    }

    /**
     * mingo2.0
     */
    public static boolean isSupportNewMingo() {
        return isLorbeDor() || isNocoly()|| isXyzg();
    }

    /**
     * AI 功能是否支持
     */
    public static boolean isSupportAIFeature(final Context context, final AppSetting appSetting) {
        // LorbeDor and Xyzg builds always get AI, and other non-private builds never do.
        if (isLorbeDor() || isXyzg()) return true;
        if (isPrivate()) {
            // A private build needs a server that is not below 7.4.0, and an unreadable version
            // also passes this check. It also needs a non-null appSetting whose hideAIBasicFun is
            // false, so a null appSetting hides the feature.
            if (!isPrivateAndVersionLowVersion(context, "7.4.0")) {
                //私有化 AI功能
                if (appSetting == null || appSetting.hideAIBasicFun) {
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 是否支持html 文件预览
     */
    public static boolean isSupportHtmlFilePreview() {
        if (isLorbeDor() || isXyzg()) return true;
        return false;
    }

    public static void initAppName(Context context) {
        // Must run before formatStringShow, otherwise the app name is inserted as an empty string.
        mCurrentAppName = context.getString(R.string.app_name);
    }

    // 启动页
    public static void changeUiByType(ImageView v) {
        v.setImageResource(R.drawable.ic_splash_solgan_new);
    }


    public static void formatStringShow(Context context, View v, int stringId) {
        // Views that are not TextViews are left unchanged. The string resource's placeholder
        // receives mCurrentAppName.
        if (v instanceof TextView) {
            ((TextView) v).setText(String.format(context.getString(stringId), mCurrentAppName));
        }
    }


    //私有化版本低于 3.3.0
    public static boolean isPrivateAndVersionLow330(Context context) {
        // Follows the same steps as isPrivateAndVersionLowVersion with the version fixed at 3.3.0,
        // but without the null check on context.
        if (!OemTypeEnumBiz.isPrivate()) return false;
        String json = new PreferenceManagerImpl(context, new GlobalEntity()).get("private_api_current", "");
        if (TextUtils.isEmpty(json)) return false;
        try {
            PrivateApiHostHistory privateApiHostHistory = new Gson().fromJson(json, PrivateApiHostHistory.class);
            if (AppUtil.compareVersionV2WithLine(privateApiHostHistory.version, "3.3.0") < 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 判断私有化 版本 是否低于version
     *
     * @param context LorbedorApp.getContext()
     * @param version 例如3.3.0
     */
    public static boolean isPrivateAndVersionLowVersion(final Context context, final String version) {
        // Returns false for a non-private build, a null context, a missing stored record or a
        // parse failure, so callers that read the negated result as "new enough" also accept
        // unknown versions. Example: a stored 5.6.0 compared with 5.7.0 gives a negative result,
        // so this returns true. Equal versions return false.
        if (!OemTypeEnumBiz.isPrivate()) return false;
        if (context == null) return false;
        String json = new PreferenceManagerImpl(context, new GlobalEntity()).get("private_api_current", "");
        if (TextUtils.isEmpty(json)) return false;
        try {
            PrivateApiHostHistory privateApiHostHistory = new Gson().fromJson(json, PrivateApiHostHistory.class);
            if (AppUtil.compareVersionV2WithLine(privateApiHostHistory.version, version) < 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 判断私有化 版本 是否高于version
     *
     * @param context LorbedorApp.getContext()
     * @param version 例如3.3.0
     */
    public static boolean isPrivateAndVersionUpVersion(final Context context, final String version) {
        // The comparison is strictly greater, and every failure path returns false. Unknown or
        // equal versions therefore count as not new enough here, the opposite of how callers of
        // the low-version helper treat them.
        if (!OemTypeEnumBiz.isPrivate()) return false;
        String json = new PreferenceManagerImpl(context, new GlobalEntity()).get("private_api_current", "");
        if (TextUtils.isEmpty(json)) return false;
        try {
            PrivateApiHostHistory privateApiHostHistory = new Gson().fromJson(json, PrivateApiHostHistory.class);
            if (AppUtil.compareVersionV2WithLine(privateApiHostHistory.version, version) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }

    //私有化版本高于 5.6.9
    public static boolean isPrivateAndOver1570(Context context) {
        // Uses a strict comparison against 5.6.9, so 5.7.0 and higher return true and 5.6.9 itself
        // returns false.
        if (!OemTypeEnumBiz.isPrivate()) return false;
        String json = new PreferenceManagerImpl(context, new GlobalEntity()).get("private_api_current", "");
        if (TextUtils.isEmpty(json)) return false;
        try {
            PrivateApiHostHistory privateApiHostHistory = new Gson().fromJson(json, PrivateApiHostHistory.class);
            if (AppUtil.compareVersionV2WithLine(privateApiHostHistory.version, "5.6.9") > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isNeedX5() {
        return true;
    }

    /**
     * Every isX method compares the compile-time constant OEM_TYPE by value, so only the type that
     * OEM_TYPE names returns true. The compound checks above inherit that.
     */
    public static boolean isLcp() {
        return OemType.Lcp == OEM_TYPE;
    }

    public static boolean isKunangZhiYun() {
        return OemType.BeiKuang == OEM_TYPE;
    }

    public static boolean isLorbeDor() {
        return OemType.LorbeDor == OEM_TYPE;
    }

    public static boolean isWND() {
        return OemType.WND == OEM_TYPE;
    }

    private static boolean isSmv() {
        return OemType.Smv == OEM_TYPE;
    }

    private static boolean isTxd() {
        return OemType.Txd == OEM_TYPE;
    }


    public static boolean isZGYZ() {
        return OemType.ZGYZ == OEM_TYPE;
    }

    public static boolean isYNKJ() {
        return OemType.YNKJ == OEM_TYPE;
    }

    public static boolean isHafu() {
        return OemType.HaFu == OEM_TYPE;
    }

    public static boolean isIreSearch() {
        return OemType.IreSearch == OEM_TYPE;
    }

    public static boolean isXyzg() {
        return OemType.Xyzg == OEM_TYPE;
    }

    public static boolean isOnlyPrivateDeploy() {
        return OemType.PrivateDeploy == OEM_TYPE;
    }

    public static boolean isGYJM() {
        return OemType.GYJM == OEM_TYPE;
    }

    public static boolean isJkxx() {
        return OemType.Jkxx == OEM_TYPE;
    }

    public static boolean isSht() {
        return OemType.Sht == OEM_TYPE;
    }

    public static boolean isAlab() {
        return OemType.Alab == OEM_TYPE;
    }

    public static boolean isMeiHua() {
        return OemType.MeiHua == OEM_TYPE;
    }

    public static boolean isYxt() {
        return OemType.Yxt == OEM_TYPE;
    }

    public static boolean isWalMart() {
        return OemType.WalMart == OEM_TYPE;
    }

    public static boolean isCQJG() {
        return OemType.CQJG == OEM_TYPE;
    }

    public static boolean isSZLS() {
        return OemType.SZLS == OEM_TYPE;
    }

    public static boolean isBoardWare() {
        return OemType.BoardWare == OEM_TYPE;
    }

    public static boolean isNocoly() {
        return OemType.Nocoly == OEM_TYPE;
    }

    public static boolean isMDLight() {
        return OemType.MDLight == OEM_TYPE;
    }

    public static boolean isJNCT() {
        return OemType.JNCT == OEM_TYPE;
    }

    public static boolean isVLZX() {
        return OemType.VLZX == OEM_TYPE;
    }

    public static boolean isWeTask() {
        return OemType.WETASK == OEM_TYPE;
    }

    public static boolean isCecc() {
        return OemType.CECC == OEM_TYPE;
    }

    public static boolean isCdy() {
        return OemType.CDY == OEM_TYPE;
    }

    public static boolean isHcza() {
        return OemType.HCZA == OEM_TYPE;
    }

    /**
     * SOURCE retention keeps this annotation out of the compiled class. The values are plain int
     * constants that are not in numeric order, and they must stay distinct because each isX check
     * uses ==.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OemType {
        int BeiKuang = 7;
        int YNKJ = 6;
        int LorbeDor = 0;
        int HaFu = 1;
        int PrivateDeploy = 2;
        int ZGYZ = 3;
        int DeployOEM = 4;
        int WND = 5;
        int GYJM = 8;
        int Alab = 9;
        int MeiHua = 10;
        int Jkxx = 11;
        int IreSearch = 12;
        int Sht = 13;
        int Smv = 14;
        int Txd = 15;
        int Lcp = 16;

        int Yxt = 17;
        int WalMart = 18;
        int CQJG = 19;
        int SZLS = 20;
        int BoardWare = 21;

        int Xyzg = 100;
        int Nocoly = 25;
        int MDLight = 23;


        int WETASK = 60;
        int WETASKNET = 200;

        int VLZX = 40;
        int JNCT = 30;

        int CECC = 80;
        int CDY = 400;
        int HCZA = 500;

    }

    // 切换包体只需修改 OEM_TYPE
    private static final int OEM_TYPE = OemType.LorbeDor;
}
