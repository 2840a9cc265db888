package com.dalteza.assist;

/**
 * Build constants for code that cannot see the app's generated BuildConfig. This is a release
 * build: no debug-only tooling (Stetho, API mocks, HTTP logging).
 */
public final class BuildConfigHelper {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorbedor";
    public static final String VERSION_NAME = "1.0";

    private BuildConfigHelper() {
    }
}
