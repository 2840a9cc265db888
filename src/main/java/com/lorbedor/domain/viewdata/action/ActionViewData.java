package com.lorbedor.domain.viewdata.action;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lorbedor.data.model.net.actionlog.ActionLogRequestBody;
import com.lorbedor.data.model.net.actionlog.ActionLogRequestParam;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.util.BuildInfoUtil;

import java.util.Locale;

import rx.Observable;

/**
 * Usage logs: what the user opened, and the device in use.
 */
public class ActionViewData {

    private final IActionRepository mActionRepository;

    public ActionViewData(IActionRepository actionRepository) {
        mActionRepository = actionRepository;
    }

    /**
     * Logs that entityId (of ActionLogType type) was opened. A private server older than the
     * version the caller checks (lowVersion) keeps no logs: nothing is sent and false is emitted.
     */
    public Observable<Boolean> addLog(int type, String entityId, ActionLogRequestParam params, boolean lowVersion) {
        if (lowVersion) {
            return Observable.just(false);
        }
        return mActionRepository.addLog(new ActionLogRequestBody(type, entityId, params));
    }

    /**
     * Sends the device, system and app version, screen size and language of this device.
     */
    public Observable<Boolean> updateActionInfo(Context context) {
        String appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String screen = metrics.widthPixels + "x" + metrics.heightPixels;
        return mActionRepository.updateActionInfo(BuildInfoUtil.DEVICE_INFO, "Android " + Build.VERSION.RELEASE, appVersion, screen,
                Locale.getDefault().toString());
    }
}
