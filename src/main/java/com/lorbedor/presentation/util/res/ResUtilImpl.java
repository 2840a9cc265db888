package com.lorbedor.presentation.util.res;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lorbedor.data.util.IResUtil;

import java.io.InputStream;

/**
 * {@link IResUtil} over the application's resources (its current configuration: language,
 * night mode).
 */
public class ResUtilImpl implements IResUtil {

    private final Application mApplication;

    public ResUtilImpl(Application application) {
        mApplication = application;
    }

    private Resources res() {
        return mApplication.getResources();
    }

    @Override
    public String[] getStringArray(int id) throws Resources.NotFoundException {
        return res().getStringArray(id);
    }

    @Override
    public int[] getIntArray(int id) throws Resources.NotFoundException {
        return res().getIntArray(id);
    }

    @Override
    public Bitmap getBitmap(int id) {
        return BitmapFactory.decodeResource(res(), id);
    }

    @Override
    public int getColor(int id) throws Resources.NotFoundException {
        return ContextCompat.getColor(mApplication, id);
    }

    @Override
    public int getColor(int id, Resources.Theme theme) throws Resources.NotFoundException {
        return ResourcesCompat.getColor(res(), id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws Resources.NotFoundException {
        return ContextCompat.getColorStateList(mApplication, id);
    }

    @Override
    public ColorStateList getColorStateList(int id, Resources.Theme theme) throws Resources.NotFoundException {
        return ResourcesCompat.getColorStateList(res(), id, theme);
    }

    @Override
    public float getDimension(int id) throws Resources.NotFoundException {
        return res().getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws Resources.NotFoundException {
        return res().getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws Resources.NotFoundException {
        return res().getDimensionPixelSize(id);
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        return ContextCompat.getDrawable(mApplication, id);
    }

    @Override
    public Drawable getDrawable(int id, Resources.Theme theme) throws Resources.NotFoundException {
        return ResourcesCompat.getDrawable(res(), id, theme);
    }

    @Override
    public int getIdentifier(String name, String defType) {
        return res().getIdentifier(name, defType, mApplication.getPackageName());
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        return res().getIdentifier(name, defType, defPackage);
    }

    @Override
    public String getString(int id) throws Resources.NotFoundException {
        return res().getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws Resources.NotFoundException {
        return res().getString(id, formatArgs);
    }

    @Override
    public InputStream openRawResource(int id) throws Resources.NotFoundException {
        return res().openRawResource(id);
    }
}
