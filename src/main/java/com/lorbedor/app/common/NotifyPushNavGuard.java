/*
 * Lifecycle callback that can replace certain native activities with H5 pages just before they are
 * created. It acts only when H5StartConfigUtils reports entry from app start or from the work
 * site, and only when the launching intent carries a non-empty entityid extra. A record-detail
 * activity is handed to intoH5RecordDetailUrl and a worksheet view tab activity to
 * intoH5WSViewUrl, and the native activity is finished afterwards. All other lifecycle hooks are
 * empty.
 */
package com.lorbedor.app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorbedor.presentation.ui.addressbook.ContactDetailActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;

public class  NotifyPushNavGuard implements Application.ActivityLifecycleCallbacks{
    // 想拦截的“跳转目标 Activity”
    private static final Class<?> TARGET = ContactDetailActivity.class;

    /** 从 App 启动或工作台进入时，把推送跳转的原生页面改为打开对应的 H5 页面 */
    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // If neither entry path is reported, native screens open as usual.
        if (!H5StartConfigUtils.getInstance().isFromAppStart()&&!H5StartConfigUtils.getInstance().isFromAppWorkSite()) {
            return;
        }


        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        // entityid identifies the pushed target; without it there is nothing to redirect.
        String entityid = intent.getStringExtra("entityid");
        if(TextUtils.isEmpty(entityid)){
            return;
        }
        if(activity instanceof WorkSheetRecordDetailFragmentActivity){
            try {
                // entityid 格式：rowId|wsId
                String[] s = entityid.split("\\|");
                // For "a|b", rowId is "a" and wsId is "b"; an entityid with no '|' leaves one
                // element, so s[1] throws, the catch below logs it and the native page stays.
                String rowId= s[0];
                String wsId= s[1];
                String appId = intent.getStringExtra("appId");
                String viewId = intent.getStringExtra("viewId");
                H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId,rowId,viewId,wsId,true,activity);
                // Reached only if the H5 call did not throw, so a failed redirect never closes the
                // native page.
                activity.finish();

            }catch (Exception e){
                e.printStackTrace();

            }

        }else if(activity instanceof NewWorkSheetViewTabActivity){

            try {
                String appId = intent.getStringExtra("appId");
                String viewId = intent.getStringExtra("viewId");
                // Here the worksheet id comes from the groupId extra and entityid is passed whole,
                // not split.
                String wsId= intent.getStringExtra("groupId");

                H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId,wsId,entityid,viewId,null,true,activity);
                activity.finish();

            }catch (Exception e){
                e.printStackTrace();

            }

        }
    }

    /**
     * Remaining callbacks exist only to satisfy the interface.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
