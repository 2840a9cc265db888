/*
 * Keeps the user's dark/light choice as an int under the preference key "MdDarkLightMode" and
 * turns it into the app-wide AppCompatDelegate night mode, a "dark"/"light" string for web pages,
 * or a display label. changeDarkLightMode writes the choice and then calls refreshMode, so the new
 * mode takes effect right away. Every reader goes through getCurrentMode, which defaults to
 * follow-system (0).
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 这个是关于深色模式控制的东西
 */

public class DarkModeUtils {
    /**
     * These are the stored values, not AppCompatDelegate constants; getTrueSetDarkMode maps one to
     * the other.
     */
    @IntDef({MdDarkLightModeEnum.Follow_System, MdDarkLightModeEnum.Dark, MdDarkLightModeEnum.Light})
    @Retention(RetentionPolicy.SOURCE) public @interface MdDarkLightModeEnum {
        int Follow_System = 0;
        int Dark = 2;
        int Light = 1;
    }

    /**
     * 刷新App当前的模式
     */
    public static void refreshMode() {
        AppCompatDelegate.setDefaultNightMode(getTrueSetDarkMode());
    }

    /**
     * 获取是否深色模式的逻辑
     */
    public static int getTrueSetDarkMode(){
        int mode = getCurrentMode();
        switch (mode) {
            case MdDarkLightModeEnum.Follow_System:
                // Follow-system and any unknown stored value both map to MODE_NIGHT_FOLLOW_SYSTEM.
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            case MdDarkLightModeEnum.Dark:
                return AppCompatDelegate.MODE_NIGHT_YES;
            case MdDarkLightModeEnum.Light:
                return AppCompatDelegate.MODE_NIGHT_NO;
            default:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
    }

    /**
     * 获取深色模式的真实
     */
    public static String getActualThemeForH5(Context context){
        int mdMode = getCurrentMode();
        if(mdMode == MdDarkLightModeEnum.Dark){
            return "dark";
        }else if(mdMode == MdDarkLightModeEnum.Light){
            return "light";
        }else{
            // In follow-system mode, the result comes from the night bits of the current
            // configuration rather than from the stored setting.
            if((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES){

                return "light";
            }else{
                return "dark";
            }
        }
    }
    /**
     * 获取当前设置的深色模式
     */
    public static int getCurrentMode(){
        return LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("MdDarkLightMode", 0);
    }

    /**
     * 修改主题模式
     */
    public static void changeDarkLightMode(int moduleType){
        LorbedorApp.getInstance().getApplicationComponent().preferenceManager().put("MdDarkLightMode", moduleType);
        refreshMode();
    }

    /**
     * 获取深色模式的文字显示
     */
    public static String getDarkModeDesc(){
        int dm = getCurrentMode();
        String[] darkmode = ResUtil.getStringArrayRes(R.array.darkmode);
        // The stored value is used directly as an index, so R.array.darkmode must list
        // follow-system, light and dark in positions 0, 1 and 2.
        return darkmode[dm];
    }
}
