/*
 * Static shortcuts that load strings, arrays, colors, drawables, dimensions, identifiers and raw
 * streams through the Resources of LorbedorApp's context. Each call fetches those Resources again
 * and stores them in the static field before use, so results follow the app context's current
 * configuration, not an activity theme.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorbedor.app.common.LorbedorApp;

import java.io.InputStream;

/**
 * 功能描述：注意该工具类已废弃
 */
@Deprecated
public class ResUtil {
    /**
     * Overwritten on every getResources call; read it through that method.
     */
    private static Resources resources;

    @Deprecated
    private ResUtil() {

    }

    @Deprecated
    public static Resources getResources() {
        resources = LorbedorApp.getContext().getResources();
        return resources;
    }

    private static Context getContext() {
        return LorbedorApp.getContext();
    }

    @Deprecated
    public static String getStringRes(int id) {
        return getResources().getString(id);
    }

    @Deprecated
    public static String getStringRes(int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    @Deprecated
    public static String[] getStringArrayRes(int id) {
        return getResources().getStringArray(id);
    }

    @Deprecated
    public static int[] getIntArray(int id) {
        return getResources().getIntArray(id);
    }

    @Deprecated
    public static TypedArray obtainTypedArray(int id) {
        // The caller must recycle the returned TypedArray.
        return getResources().obtainTypedArray(id);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public static int getColorRes(int id) {
        // On M and later uses the theme-aware overload with no theme; older versions use the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(id, null);
        }
        return getResources().getColor(id);
    }

    @Deprecated
    public static int getColorRes(int id, Resources.Theme theme) {
        return getResources().getColor(id, theme);
    }

    @Deprecated
    public static Drawable getDrawableRes(int id) {
        // Id 0 gives null instead of throwing; AppCompatResources also loads vector drawables on
        // older platforms.
        if (id == 0) {
            return null;
        }
        return AppCompatResources.getDrawable(getContext(), id);
    }

    @Deprecated
    public static Drawable getDrawableRes(int id, Resources.Theme theme) {
        return getResources().getDrawable(id, theme);
    }

    @Deprecated
    public static float getDimension(int id) {
        return getResources().getDimension(id);
    }

    @Deprecated
    public static int getDimensionPixelOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    @Deprecated
    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    @Deprecated
    public static int getIdentifier(String name, String defType) {
        // Looks in the app's own package; returns 0 when no resource matches.
        return getResources().getIdentifier(name, defType, LorbedorApp.getContext().getPackageName());
    }

    @Deprecated
    public static int getIdentifier(String name, String defType, String defPackage) {
        return getResources().getIdentifier(name, defType, defPackage);
    }

    @Deprecated
    public static InputStream openRawResource(int id) {
        // The caller must close the returned stream.
        return getResources().openRawResource(id);
    }
}
