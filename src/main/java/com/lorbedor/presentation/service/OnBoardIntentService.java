package com.lorbedor.presentation.service;

import android.app.IntentService;
import android.content.Intent;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.List;

/**
 * Runs at login: a user who already has something in a module does not need the module's
 * first-use guide (BaseModuleActivity shows it until the per-user "onboard_…_created" key is true).
 * A user in groups skips the posts guide, a user with apps skips the worksheet guide.
 */
public class OnBoardIntentService extends IntentService {

    public OnBoardIntentService() {
        super("OnBoardIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundler.inject(this, intent);
        ApplicationComponent component = LorbedorApp.getInstance().getApplicationComponent();
        try {
            List<Group> groups = component.groupRepository().getMyGroups().toBlocking().first();
            if (groups != null && !groups.isEmpty()) {
                component.preferenceManager().uPut("onboard_group_created", true);
            }
        } catch (Exception e) {
            L.e(e);
        }
        try {
            HomeAppsData apps = component.apkRepository().getHomeApps().toBlocking().first();
            if (hasApps(apps)) {
                component.preferenceManager().uPut("onboard_work_sheet_created", true);
            }
        } catch (Exception e) {
            L.e(e);
        }
    }

    private static boolean hasApps(HomeAppsData data) {
        if (data == null) {
            return false;
        }
        if (notEmpty(data.markedApps) || notEmpty(data.aloneApps) || notEmpty(data.externalApps)) {
            return true;
        }
        if (data.validProject != null) {
            for (HomeProjectApps project : data.validProject) {
                if (notEmpty(project.projectApps)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
