/*
 * Turns a resource name and type into its numeric id in the app's own package, using the
 * application-wide context, so callers need no context of their own.
 */
package com.cyvelix.utils;

import android.content.Context;

import com.lorbedor.app.common.LorbedorApp;

/**
 * Looks resources up by name at runtime; an unknown name gives 0.
 */
public class ResourceIDFinder {

    /**
     * Searches only the package the context reports, so resources of other packages are not found.
     */
    private static int find(String name, String type) {
        Context context = LorbedorApp.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResLayoutID(String name) {
        return find(name, "layout");
    }

    public static int getResIdID(String name) {
        return find(name, "id");
    }

    public static int getResDrawableID(String name) {
        return find(name, "drawable");
    }

    public static int getResStringID(String name) {
        return find(name, "string");
    }

    public static int getResStyleID(String name) {
        return find(name, "style");
    }
}
