/*
 * Applies the app's own font-scale setting on top of the system one. The stored level from -1 to 3
 * is read from the "key" shared preferences under "font_size". getFontSize maps it to a scale
 * factor, and initFontScale writes that factor into the resources' configuration. saveFontSize
 * stores a new level and applies it at once. getAbsoluteFontSize and setAbsoluteFontSizePx undo
 * the app scale for text that must keep a fixed size.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 处理关于字号放大的工具类
 */

public class FontStyleUtils {
    /**
     * Stored levels run from Small (-1) to ExtraLarge (3); Big is 1, between Normal and OverSized.
     */
    @IntDef({FontSize.Small, FontSize.Normal, FontSize.OverSized, FontSize.ExtraLarge, FontSize.Big })
    @Retention(RetentionPolicy.SOURCE) public @interface FontSize {
        int Small = -1;
        int Normal = 0;
        int OverSized = 2;
        int ExtraLarge = 3;
        int Big = 1;
    }

    /**
     * 当打开app时需要实时修改字号大小
     */
    public static Context initFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        float oldFontScale = configuration.fontScale;
        float currentFontScale = getFontSize(context);
        // The app setting replaces the system fontScale rather than multiplying it.
        configuration.fontScale = currentFontScale;
        // Updates the resources of the given context in place; the same context is returned.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }

    /**
     * 获取字体大小
     */
    public static float getFontSize(Context context){
        int fontsize = context.getSharedPreferences("key", Context.MODE_PRIVATE).getInt("font_size", 0);

        // 1.0 is the scale for Normal and for any stored level outside the listed cases.
        float mFontSize = 1.0f;

        switch(fontsize){

            case FontSize.Small:
                mFontSize = 0.85f;
                break;
            case FontSize.Big:
                mFontSize = 1.15f;
                break;
            case FontSize.OverSized:
                mFontSize = 1.3f;
                break;
            case FontSize.ExtraLarge:
                mFontSize = 1.45f;
                break;
        }
        return mFontSize;
    }

    public static String getCurrentSizeText(Context context){
        int fontSize = context.getSharedPreferences("key", Context.MODE_PRIVATE).getInt("font_size", 0);
        // Normal's label is the default, so an unknown stored level shows as normal too.
        String current = ResUtil.getStringRes(R.string.font_normal);
        context.getResources().getString(R.string.font_normal);
        switch (fontSize) {
            case FontStyleUtils.FontSize.Small:
                current = ResUtil.getStringRes(R.string.font_small);
                break;
            case FontStyleUtils.FontSize.Big:
                current = ResUtil.getStringRes(R.string.font_big);
                break;
            case FontStyleUtils.FontSize.OverSized:
                current = ResUtil.getStringRes(R.string.font_oversized);
                break;
            case FontStyleUtils.FontSize.ExtraLarge:
                current = ResUtil.getStringRes(R.string.font_extra_large);
                break;
            case FontStyleUtils.FontSize.Normal:
                current = ResUtil.getStringRes(R.string.font_normal);
                break;
        }
        return current;
    }

    public static void saveFontSize(int fontSize, Context context) {
        LorbedorApp.getInstance().getApplicationComponent().preferenceManager().put("font_size", fontSize);
        // Re-applies the scale through initFontScale, which reads font_size back from the "key"
        // shared preferences file.
        initFontScale(context);
    }

    public static float getAbsoluteFontSize(Context context,int sizePx) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        DisplayMetrics metrics = new DisplayMetrics();
        // Dividing by the app factor removes the app scale from the density. Example:
        // scaledDensity 3.45 with factor 1.15 gives 3.0, so size 14 comes out as 42 px.
        metrics.scaledDensity = scaledDensity / getFontSize(context);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizePx, metrics);
    }

    /**
     * 设置不受应用字号放大影响的文字大小
     */
    public static void setAbsoluteFontSizePx(TextView textView, int sizePx) {
        try {
            if (textView != null) {
                // The value is already in pixels, so COMPLEX_UNIT_PX stops the TextView from
                // scaling it again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAbsoluteFontSize(textView.getContext(), sizePx));
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
