/*
 * Each method mirrors the Android Resources method with the same name and signature, so callers
 * can reach resources through an injected object instead of a Context. Most declare
 * Resources.NotFoundException for an id the app does not contain; getBitmap and the two
 * getIdentifier forms do not declare it.
 */
package com.lorbedor.data.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * The app's resources, for code that has no context.
 */
public interface IResUtil {
    String[] getStringArray(int id) throws Resources.NotFoundException;

    int[] getIntArray(int id) throws Resources.NotFoundException;

    Bitmap getBitmap(int id);

    int getColor(int id) throws Resources.NotFoundException;

    int getColor(int id, Resources.Theme theme) throws Resources.NotFoundException;

    ColorStateList getColorStateList(int id) throws Resources.NotFoundException;

    ColorStateList getColorStateList(int id, Resources.Theme theme) throws Resources.NotFoundException;

    float getDimension(int id) throws Resources.NotFoundException;

    int getDimensionPixelOffset(int id) throws Resources.NotFoundException;

    /**
     * Unlike getDimensionPixelOffset, which truncates, the size form rounds and keeps a non-zero
     * dimension at least one pixel.
     */
    int getDimensionPixelSize(int id) throws Resources.NotFoundException;

    Drawable getDrawable(int id) throws Resources.NotFoundException;

    Drawable getDrawable(int id, Resources.Theme theme) throws Resources.NotFoundException;

    int getIdentifier(String name, String defType);

    int getIdentifier(String name, String defType, String defPackage);

    String getString(int id) throws Resources.NotFoundException;

    /**
     * The formatArgs fill the string's format specifiers as String.format does.
     */
    String getString(int id, Object... formatArgs) throws Resources.NotFoundException;

    InputStream openRawResource(int id) throws Resources.NotFoundException;
}
