package com.lorbedor.presentation.util.tinker;

import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Keeps the application delegate Tinker's loader created. Patches are loaded by the loader
 * (LorbedorApp is a TinkerApplication); receiving and installing new patches needs Tinker's
 * runtime library (tinker-android-lib), which no served artifact holds, so nothing is installed
 * here.
 */
public class TinkerManager {

    private static ApplicationLike sApplicationLike;

    private TinkerManager() {
    }

    public static void init(ApplicationLike applicationLike) {
        sApplicationLike = applicationLike;
    }
}
