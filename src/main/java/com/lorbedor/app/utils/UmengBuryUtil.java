/*
 * Reports named events to MobclickAgent with the app context, skipping them in debug builds or
 * when the saved "app_is_dev" flag is true.
 */
package com.lorbedor.app.utils;

import com.lorbedor.app.common.App;
import com.dalteza.assist.BuildConfigHelper;
import com.umeng.analytics.MobclickAgent;

public class UmengBuryUtil {

    private static boolean isRelease(){
        return !BuildConfigHelper.DEBUG && !SPUtil.getBoolean("app_is_dev", false);
    }

    public static void bury(String event){
        if(isRelease()){
            MobclickAgent.onEvent(App.getContext(), event);
        }
    }
}
