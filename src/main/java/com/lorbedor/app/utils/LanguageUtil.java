/*
 * Works out the app's display language from a stored choice under key_language, where 0 means
 * follow the device, and turns it into locales, numeric codes and short language strings. Most
 * getters read the stored value and map it directly, or, for 0, branch on the device locale's
 * country or language. A language is applied by setting the process default locale and building or
 * updating resource configurations. onConfigurationChanged runs saveSystemLocal before setLocal
 * and setApplicationLanguage, so the device locale is saved before those calls overwrite the
 * defaults.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.util.preference.LanguagePreferenceManagerImpl;
import com.dalteza.assist.L;

import java.util.Locale;

public class LanguageUtil {
    /**
     * API numbering of languages, converted to and from TYPE_* by getUpdateLangApiByLocal and
     * getLocalLangByApi; the order differs, e.g. English is 1 here but TYPE_ENGLISH is 3.
     */
    public static final int API_TYPE_SIMPLIFIED_CHINESE = 0;    // 简体中文
    public static final int API_TYPE_ENGLISH = 1;               // 英文
    public static final int API_TYPE_JAPANESE = 2;              // 日语
    public static final int API_TYPE_TRADITIONAL_CHINESE = 3;   // 繁体中文
    public static final int API_TYPE_THAI = 4;                  // 泰文
    public static final int API_TYPE_MALAY = 5;                 // 马来西亚语

    /**
     * Numbering stored under key_language: 0 follows the device locale and 1 to 6 pick a fixed
     * language; several methods below hard-code these numbers as plain ints.
     */
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_SIMPLIFIED_CHINESE = 1;//简体中文
    public static final int TYPE_TRADITIONAL_CHINESE = 2;//繁体中文
    public static final int TYPE_ENGLISH = 3;
    public static final int TYPE_JAPANESE = 4;
    public static final int TYPE_THAI = 5;
    public static final int TYPE_MALAY = 6;


    /**
     * Reads the locale of the system-level Resources rather than the application's, so overrides
     * that setApplicationLanguage puts on the app's resources do not change it.
     */
    public static Locale getSystemLocale() {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        L.d("getSystemLocale:" + locale.toString());
        L.d("getSystemLocale default:" + Locale.getDefault().toString());
        return locale;
    }

    /**
     * Never returns TYPE_SYSTEM: a fixed choice passes through, and 0 maps by device country, e.g.
     * TW gives 2 and any country other than JP, TW or CN gives 3; an unknown stored value gives 1.
     */
    public static int getTimeZoneShowLanguage() {
        switch (getSetLanguageType()) {
            case TYPE_SYSTEM:
                switch (getSystemLocale().getCountry()) {
                    case "JP":
                        return TYPE_JAPANESE;
                    case "TW":
                        return TYPE_TRADITIONAL_CHINESE;
                    case "CN":
                        return TYPE_SIMPLIFIED_CHINESE;
                    default:
                        return TYPE_ENGLISH;
                }
            case TYPE_JAPANESE:
                return TYPE_JAPANESE;
            case TYPE_SIMPLIFIED_CHINESE:
                return TYPE_SIMPLIFIED_CHINESE;
            case TYPE_TRADITIONAL_CHINESE:
                return TYPE_TRADITIONAL_CHINESE;
            case TYPE_ENGLISH:
                return TYPE_ENGLISH;
            case TYPE_THAI:
                return TYPE_THAI;
            case TYPE_MALAY:
                return TYPE_MALAY;
            default:
                return TYPE_SIMPLIFIED_CHINESE;
        }
    }

    /**
     * Unlike the no-argument overload, returns the locale held by LanguagePreferenceManagerImpl,
     * the same manager that saveSystemLocal writes to.
     */
    public static Locale getSystemLocale(Context context) {
        return LanguagePreferenceManagerImpl.getInstance(context).getSystemCurrentLocal();
    }

    /**
     * Checks only the language part of the live system locale, so en_US and en_GB both count.
     */
    public static boolean isSystemEnglish() {
        Locale locale = getSystemLocale();
        return locale != null && locale.getLanguage().equals("en");
    }

    public static boolean isSystemChinese() {
        Locale locale = getSystemLocale();
        return locale != null && locale.getLanguage().equals("zh");
    }

    /**
     * Reads key_language through SPUtil with default 0, while most other methods here read the
     * same key through LanguagePreferenceManagerImpl.
     */
    public static int getSetLanguageType() {
        return SPUtil.getInt("key_language", 0);
    }

    /**
     * Uses the stored type as a direct index into the languages array, so the array needs one
     * entry per TYPE_* value in the same order, index 0 being follow-system; a value past the end
     * throws.
     */
    public static String getSetLanguageStr() {
        return ResUtil.getStringArrayRes(R.array.languages)[getSetLanguageType()];
    }

    /**
     * A non-zero choice comes back as a decimal string, e.g. 5 gives "5". For 0, zh with country
     * TW gives "2", other zh gives "1", English gives "3" and anything else "1". The Chinese test
     * reads the saved locale, while isSystemEnglish reads the live system configuration.
     */
    public static String getFeedBackLanguage(Context context) {
        int set_lang_type = LanguagePreferenceManagerImpl.getInstance(context).get("key_language", 0);
        if (set_lang_type != 0) {
            return String.valueOf(set_lang_type);
        } else {
            Locale tempLocale = getSystemLocale(context);
            if ("zh".equalsIgnoreCase(tempLocale.getLanguage())) {
                if ("tw".equalsIgnoreCase(tempLocale.getCountry())) {
                    return String.valueOf(TYPE_TRADITIONAL_CHINESE);
                }
                return String.valueOf(TYPE_SIMPLIFIED_CHINESE);
            } else if (isSystemEnglish()) {
                return String.valueOf(TYPE_ENGLISH);
            } else {
                return String.valueOf(TYPE_SIMPLIFIED_CHINESE);
            }
        }
    }

    /**
     * Ignores the stored choice and maps only the device country; US and GB give en, and every
     * other unlisted country, including AU, takes the default branch.
     */
    public static String getRnSystemLanguageLang() {
        String lang;
        switch (getSystemLocale().getCountry()) {
            case "CN":
                lang = "zh-Hans";
                break;
            case "TW":
                lang = "zh-Hant";
                break;
            case "US":
            case "GB":
                lang = "en";
                break;
            case "JP":
                lang = "ja";
                break;
            default:
                lang = "zh_Hans";
                break;
        }
        return lang;
    }

    /**
     * Ignores the stored choice: 0 for device country CN or TW, 1 for every other country.
     */
    public static int getCountryCodeLanguage() {
        int lang = 1;
        switch (getSystemLocale().getCountry()) {
            case "CN":
            case "TW":
                lang = 0;
                break;
        }
        return lang;
    }

    /**
     * 0 uses the saved device locale from the preference manager; any unknown value falls back to
     * English with no country.
     */
    public static Locale getSetLanguageLocale(Context context) {
        int lang = LanguagePreferenceManagerImpl.getInstance(context).get("key_language", 0);
        switch (lang) {
            case TYPE_SIMPLIFIED_CHINESE:
                return Locale.CHINA;
            case TYPE_TRADITIONAL_CHINESE:
                return Locale.TAIWAN;
            case TYPE_ENGLISH:
                return Locale.ENGLISH;
            case TYPE_JAPANESE:
                return Locale.JAPAN;
            case TYPE_SYSTEM:
                return getSystemLocale(context);
            case TYPE_THAI:
                return new Locale("th", "TH");
            case TYPE_MALAY:
                return new Locale("ms", "MY");
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Returns a new Context with the chosen locale; the passed context keeps its old
     * configuration, so callers must use the returned one. The process default locale also
     * changes.
     */
    public static Context setLocal(Context context) {
        return updateResources(context, getSetLanguageLocale(context));
    }

    /**
     * Both Chinese choices give zh; the script comes only from the variant method below.
     */
    public static String getSetLanguageLokaliseLanguage(Context context) {
        int lang = LanguagePreferenceManagerImpl.getInstance(context).get("key_language", 0);
        switch (lang) {
            case TYPE_SIMPLIFIED_CHINESE:
            case TYPE_TRADITIONAL_CHINESE:
                return "zh";
            case TYPE_ENGLISH:
                return "en";
            case TYPE_JAPANESE:          //日本
                return "ja";
            case TYPE_SYSTEM:
                return getSystemLocale(context).getLanguage();
            case TYPE_THAI:
                return "th";
            case TYPE_MALAY:
                return "ms";
            default:
                return "en";
        }
    }

    /**
     * Country paired with the language above; English uses GB, and 0 returns the saved device
     * locale's country, which may be empty.
     */
    public static String getSetLanguageLokaliseLanguageCountry(Context context) {
        int lang = LanguagePreferenceManagerImpl.getInstance(context).get("key_language", 0);
        switch (lang) {
            case TYPE_SIMPLIFIED_CHINESE: //中国简体
                return "CN";
            case TYPE_TRADITIONAL_CHINESE://中国繁体
                return "TW";
            case TYPE_ENGLISH:
                return "GB";
            case TYPE_JAPANESE:          //日本
                return "JP";
            case TYPE_SYSTEM:
                return getSystemLocale(context).getCountry();
            case TYPE_THAI:
                return "TH";
            case TYPE_MALAY:
                return "MY";
            default:
                return "GB";
        }
    }

    /**
     * Only the two Chinese choices get a script; Thai and Malay reach the default and get an empty
     * string, as English and Japanese do.
     */
    public static String getSetLanguageLokaliseLanguageVariant(Context context) {
        int lang = LanguagePreferenceManagerImpl.getInstance(context).get("key_language", 0);
        switch (lang) {
            case TYPE_SIMPLIFIED_CHINESE:
                return "Hans";
            case TYPE_TRADITIONAL_CHINESE:
                return "Hant";
            case TYPE_ENGLISH:
            case TYPE_JAPANESE:
                return "";
            case TYPE_SYSTEM:
                return getSystemLocale(context).getVariant();
            default:
                return "";
        }
    }

    /**
     * Copies the configuration before setting the locale, so the context's own resources keep
     * their old one; Locale.setDefault changes default-locale formatting for the whole process.
     */
    private static Context updateResources(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * On N and later takes the first entry of the default locale list, the user's top preference;
     * earlier versions read the process default, which equals the device locale only before the
     * app overwrites it.
     */
    public static void saveSystemLocal(Context context) {
        Locale loc;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loc = LocaleList.getDefault().get(0);
        } else {
            loc = Locale.getDefault();
        }
        LanguagePreferenceManagerImpl.getInstance(context).saveSystemLocal(loc);
    }

    /**
     * Saving must come first: the next two calls set the default locale, and on N and later the
     * default locale list, to the app's choice, after which saveSystemLocal would read the app's
     * language back. setLocal's returned context is not kept, so that step only sets the process
     * default locale.
     */
    public static void onConfigurationChanged(Context context) {
        saveSystemLocal(context);
        setLocal(context);
        setApplicationLanguage(context);
    }

    /**
     * At start-up: the application takes the language the user chose (following the system's
     * when none was chosen), as setApplicationLanguage applies it.
     */
    public static void resetDefaultLanguage() {
        setApplicationLanguage(LorbedorApp.getInstance());
    }

    /**
     * Edits the application resources' configuration and pushes it back with updateConfiguration;
     * on N and later it also replaces the default locale list and the process default locale,
     * while older versions only set config.locale. Any exception from LorbedorApp.updateContext is
     * printed and ignored, leaving the resource update in place.
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = getSetLanguageLocale(context);
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(locale);
        }
        resources.updateConfiguration(config, dm);

        try {
            LorbedorApp.updateContext(context.getApplicationContext().createConfigurationContext(config));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 回调h5里程碑网页的语言ID
     */
    public static int getLocalWebLang() {
        LanguagePreferenceManagerImpl preferenceManager = LanguagePreferenceManagerImpl.getInstance(LorbedorApp.getContext());
        int set_lang_type = preferenceManager.get("key_language", 0);
        // A non-zero choice is returned unchanged, so results share the TYPE_* numbering. For 0,
        // an unlisted country gives 3 only when the language is en, e.g. en_AU, and otherwise -1,
        // e.g. fr_FR.
        if (set_lang_type != 0) {
            return set_lang_type;
        } else {
            switch (getSystemLocale().getCountry()) {
                case "CN":
                    return 1;   //中文简体
                case "TW":
                    return 2;   //中文繁体
                case "JP":
                    return 4;   // 日语
                default:
                    if ("en".equalsIgnoreCase(getSystemLocale().getLanguage())) {
                        return 3;
                    }
                    return -1;
            }
        }
    }

    /**
     * 获取应用语言
     */
    public static String getAppLang() {
        // A non-empty APP_LANG value overrides key_language entirely; only when it is empty or
        // unset is the string derived from the stored choice.
        String localAppLang = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("APP_LANG", "");
        if (!TextUtils.isEmpty(localAppLang)) {
            return localAppLang;
        }
        LanguagePreferenceManagerImpl preferenceManager = LanguagePreferenceManagerImpl.getInstance(LorbedorApp.getContext());
        int set_lang_type = preferenceManager.get("key_language", 0);
        // For 0 an unlisted country gives en only when the language is en, otherwise zh_hans, e.g.
        // de_DE gives zh_hans; unknown stored values also give zh_hans.
        switch (set_lang_type) {
            case 0:
                switch (getSystemLocale().getCountry()) {
                    case "CN":
                        return "zh_hans";   //中文简体
                    case "TW":
                        return "zh_hant";   //中文繁体
                    case "JP":
                        return "ja";          //日本(周边)
                    default:
                        if ("en".equalsIgnoreCase(getSystemLocale().getLanguage())) {
                            return "en";
                        }
                        return "zh_hans";   //中文简体
                }
            case 1:
                return "zh_hans";   //中文简体
            case 2:
                return "zh_hant";   //中文繁体
            case 3:
                return "en";
            case 4:
                return "ja";          //日本(周边)
            case 5:
                return "th";          //泰国
            case 6:
                return "ms";          //马来西亚
            default:
                return "zh_hans";   //中文简体
        }
    }

    /**
     * 拼接链接的K
     */
    public static String getAddCookieByLanguage() {
        String cookieName;
        // getTrueLangH5Url never returns 0, so the default branch covers 1 and unknown values,
        // both giving zh-Hans; a French-locale device with no choice maps to 3 and gives en.
        int set_lang_type = getTrueLangH5Url();
        switch (set_lang_type) {
            case 2:
                cookieName = "zh-Hant";
                break;
            case 3:
                cookieName = "en";
                break;
            case 4:
                cookieName = "ja";
                break;
            case 5:
                cookieName = "th";
                break;
            case 6:
                cookieName = "ms";
                break;
            default:
                cookieName = "zh-Hans";
                break;
        }
        return cookieName;
    }

    /**
     * 帮助中心语言
     */
    public static String getHelpCenterByLanguage() {
        String cookieName = "";
        // The result also depends on OemTypeEnumBiz.isNocoly and may be empty: 1 gives zh-Hans
        // only when it is true, 2 always gives zh-Hant, and other values give en only when it is
        // false, e.g. 3 with isNocoly true gives "".
        int set_lang_type = getTrueLangH5Url();
        switch (set_lang_type) {
            case 1:
                if (OemTypeEnumBiz.isNocoly()) {
                    cookieName = "zh-Hans";
                }
                break;
            case 2:
                cookieName = "zh-Hant";
                break;
            default:
                if (!OemTypeEnumBiz.isNocoly()) {
                    cookieName = "en";
                }
                break;
        }
        return cookieName;
    }


    /**
     * 获取webUrl:To Url(cookieName)
     */
    public static String getAddUrlPathByLanguage() {
        String cookieName;
        // 1 and unknown values give an empty string, so simplified Chinese adds no path segment.
        int set_lang_type = getTrueLangH5Url();
        switch (set_lang_type) {
            case 2:
                cookieName = "tc";
                break;
            case 3:
                cookieName = "en";
                break;
            case 4:
                cookieName = "ja";
                break;
            case 5:
                cookieName = "th";
                break;
            case 6:
                cookieName = "ms";
                break;
            default:
                cookieName = "";
                break;
        }
        return cookieName;
    }

    /**
     * 真实的系统语言
     */
    private static int getTrueLangH5Url() {
        LanguagePreferenceManagerImpl preferenceManager = LanguagePreferenceManagerImpl.getInstance(LorbedorApp.getContext());
        int set_lang_type = preferenceManager.get("key_language", 0);
        // Same as getLocalWebLang except unmatched countries give 3 instead of -1, so with choice
        // 0 the result is always 1, 2, 3 or 4.
        if (set_lang_type != 0) {
            return set_lang_type;
        } else {
            switch (getSystemLocale().getCountry()) {
                case "CN":
                    return 1;   //中文简体
                case "TW":
                    return 2;   //中文繁体
                case "JP":
                    return 4;   // 日语
                default:
                    return 3;   //英文
            }
        }
    }

    /**
     * Converts TYPE_* to API_TYPE_*, e.g. 3 to 1. TYPE_SYSTEM and unknown values go by device
     * country; TH and MY get Thai or Malay only when isSupportMALAYTHAI is true, otherwise
     * English, like any unlisted country.
     */
    public static int getUpdateLangApiByLocal(int lang) {
        switch (lang) {
            case TYPE_SIMPLIFIED_CHINESE:
                return API_TYPE_SIMPLIFIED_CHINESE;
            case TYPE_TRADITIONAL_CHINESE:
                return API_TYPE_TRADITIONAL_CHINESE;
            case TYPE_ENGLISH:
                return API_TYPE_ENGLISH;
            case TYPE_JAPANESE:
                return API_TYPE_JAPANESE;
            case TYPE_THAI:
                return API_TYPE_THAI;
            case TYPE_MALAY:
                return API_TYPE_MALAY;
            default:
                switch (getSystemLocale().getCountry()) {
                    case "CN":
                        return API_TYPE_SIMPLIFIED_CHINESE;   //中文简体
                    case "TW":
                        return API_TYPE_TRADITIONAL_CHINESE;   //中文繁体
                    case "JP":
                        return API_TYPE_JAPANESE;   // 日语
                    case "TH":
                        return isSupportMALAYTHAI() ? API_TYPE_THAI : API_TYPE_ENGLISH;
                    case "MY":
                        return isSupportMALAYTHAI() ? API_TYPE_MALAY : API_TYPE_ENGLISH;
                    default:
                        return API_TYPE_ENGLISH;   //英文
                }
        }
    }

    /**
     * True only when isNocoly holds and isPrivateAndVersionLowVersion returns false for the app
     * context and the given version string.
     */
    public static boolean isSupportMALAYTHAI() {
        return OemTypeEnumBiz.isNocoly() && !OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "7.4.0");
    }

    /**
     * Reads the given context's own configuration, so it reflects overrides applied to that
     * context; on N and later it takes the first entry of the locale list.
     */
    public static Locale getCurrentLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    /**
     * Reverses getUpdateLangApiByLocal for the six fixed languages, e.g. 1 gives 3; unknown values
     * give simplified Chinese, never TYPE_SYSTEM.
     */
    public static int getLocalLangByApi(int lang) {
        switch (lang) {
            case API_TYPE_SIMPLIFIED_CHINESE:
                return TYPE_SIMPLIFIED_CHINESE;
            case API_TYPE_TRADITIONAL_CHINESE:
                return TYPE_TRADITIONAL_CHINESE;
            case API_TYPE_ENGLISH:
                return TYPE_ENGLISH;
            case API_TYPE_JAPANESE:
                return TYPE_JAPANESE;
            case API_TYPE_THAI:
                return TYPE_THAI;
            case API_TYPE_MALAY:
                return TYPE_MALAY;
            default:
                return TYPE_SIMPLIFIED_CHINESE;
        }
    }

    /**
     * True exactly for the API_TYPE_* values 0 to 5.
     */
    public static boolean isSupportedApiLang(int lang) {
        switch (lang) {
            case API_TYPE_SIMPLIFIED_CHINESE:
            case API_TYPE_TRADITIONAL_CHINESE:
            case API_TYPE_ENGLISH:
            case API_TYPE_JAPANESE:
            case API_TYPE_THAI:
            case API_TYPE_MALAY:
                return true;
            default:
        }
        return false;
    }
}
