package com.lorbedor.presentation.util.preference;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The preference store as LanguageUtil uses it, before any user or component exists (it runs
 * from attachBaseContext). It reads the same file as PreferenceManagerImpl. It also keeps the
 * system locale LanguageUtil.saveSystemLocal recorded, so "follow the system" still knows the
 * system language after the app has set its own.
 */
public class LanguagePreferenceManagerImpl extends PreferenceManagerImpl {

    private static final String KEY_SYSTEM_LOCALE = "system_current_locale";

    private static volatile LanguagePreferenceManagerImpl sInstance;

    private LanguagePreferenceManagerImpl(Context context) {
        super(context, null);
    }

    public static LanguagePreferenceManagerImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LanguagePreferenceManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new LanguagePreferenceManagerImpl(context);
                }
            }
        }
        return sInstance;
    }

    public void saveSystemLocal(Locale locale) {
        put(KEY_SYSTEM_LOCALE, locale.toLanguageTag());
    }

    /**
     * The recorded system locale; before anything was recorded, the system's current one.
     */
    public Locale getSystemCurrentLocal() {
        String tag = get(KEY_SYSTEM_LOCALE, "");
        if (!TextUtils.isEmpty(tag)) {
            return Locale.forLanguageTag(tag);
        }
        Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }
}
