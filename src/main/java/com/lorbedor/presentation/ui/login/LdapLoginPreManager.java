/*
 * Process-wide singleton that stores the LDAP login choice and project alias in preferences, and
 * maps the device locale's country to a phone calling code. The first getInstance() call builds
 * the instance, which fetches the preference manager from the app context; the methods that use
 * preferences read and write through that manager.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.util.preference.PreferenceManagerImpl;

import java.util.Locale;

public class LdapLoginPreManager {

    private static final String IS_LDAP_LOGIN_KEY = "IS_LDAP_LOGIN";
    //记录当前登录的项目编码
    private static final String LDAP_PROJECT_ALIAS_KEY = "LDAP_PROJECT_ALIAS";


    /**
     * Static although it is set in the private constructor; it is assigned once, when getInstance
     * first creates the instance.
     */
    private static PreferenceManagerImpl mPreferenceManager;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LdapLoginPreManager sInstance;

    private LdapLoginPreManager() {
        mPreferenceManager = PreferenceManagerImpl.getInstance(LorbedorApp.getContext(), new GlobalEntity());
    }

    public static LdapLoginPreManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the check inside the
        // lock stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (LdapLoginPreManager.class) {
                if (sInstance == null) {
                    sInstance = new LdapLoginPreManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 上一次登录是否使用ldap登录
     */
    public boolean isLastLdapLogin() {
        // false when nothing has been stored yet, as on a fresh install.
        return mPreferenceManager.get(IS_LDAP_LOGIN_KEY, false);
    }

    public void switchToLdap(boolean switchToLdap) {
        mPreferenceManager.put(IS_LDAP_LOGIN_KEY, switchToLdap);
    }

    public void clearLdapAliasInfo() {
        // The alias is read before it is cleared because the detail entry's key is the prefix plus
        // this alias, e.g. alias "ABC" gives "ldap_project_alias_detailABC"; both entries are then
        // overwritten with empty strings, not removed.
        String projectAlias = mPreferenceManager.get(LDAP_PROJECT_ALIAS_KEY, "");
        mPreferenceManager.put("ldap_project_alias_detail" + projectAlias, "");
        mPreferenceManager.put(LDAP_PROJECT_ALIAS_KEY, "");
    }

    /**
     * 当前设备的默认国家码
     */
    public int getCurrentLocalCountryCode() {
        // getCountry() gives the default locale's region code, e.g. "JP", which this switch turns
        // into 81.
        switch (Locale.getDefault().getCountry()) {
            case "CN":
                return 86;
            case "MO":
                return 853;
            case "TW":
                return 886;
            case "US":
                return 1;
            case "JP":
                return 81;
            case "HK":
                return 852;
            case "KR":
                return 82;
            case "RU":
                return 7;
            case "SG":
                return 65;
            case "MY":
                return 60;
            case "GB":
                return 44;
            case "DE":
                return 49;
            case "FR":
                return 33;
        }
        // Any region not listed, or a locale with no region, falls back to 852, the same value as
        // "HK".
        return 852;
    }
}
