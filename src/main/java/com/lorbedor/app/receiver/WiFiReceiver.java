/*
 * Reacts to network broadcasts by pausing every stored upload and download task, but only when
 * Wi-Fi is down, the wifi-only load policy is on and LoadService is running.
 */
package com.lorbedor.app.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorbedor.app.manager.LoadTaskStore;
import com.lorbedor.app.manager.ConnectionPolicy;
import com.lorbedor.app.common.App;
import com.lorbedor.app.service.LoadService;
import com.dalteza.assist.NetworkUtil;
import com.dalteza.log.L;

import java.util.List;

public class WiFiReceiver extends BroadcastReceiver {

    private boolean pendingWifiCheck;

    /**
     * Synchronized on the receiver instance, so overlapping deliveries to the same instance run
     * one at a time.
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
          if(!NetworkUtil.isWifiConnected(context) && ConnectionPolicy.isWifiOnlyLoad()){
              if(isServiceRunning(App.getContext(),LoadService.class.getName())) {
                  L.d("LoadStatus_____receiver");
                  LoadService.pauseUpload(App.getContext(), LoadTaskStore.getUploadTasks());
                  LoadService.pauseDownload(App.getContext(), LoadTaskStore.getDownloadTasks());
              }
          }
    }

    /**
     * Scans at most 40 running services from ActivityManager and compares each class name exactly
     * with ServiceName, so the fully qualified name must be passed, as LoadService.class.getName()
     * gives.
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {//检测Service是否执行
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(40);
        for (int i = 0, len = runningService.size(); i < len; i++) {
            if (runningService.get(i).service.getClassName()
                    .equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }
}
