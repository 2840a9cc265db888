package com.lorbedor.data.model.net.apk;

import com.lorbedor.data.model.net.apk.HomeApp;
import java.util.ArrayList;
import java.util.List;

/**
 * The apps of the home page: starred, per organisation (valid / expired), alone and external.
 */
public class HomeAppsData {

    public List<HomeApp> markedApps;
    public List<HomeProjectApps> validProject;
    public List<HomeProjectApps> expireProject;
    public ArrayList<HomeApp> aloneApps;
    public List<HomeApp> externalApps;

    public boolean hasValid() {
        return validProject != null && !validProject.isEmpty();
    }

    public boolean hasAlone() {
        return aloneApps != null && !aloneApps.isEmpty();
    }
}
