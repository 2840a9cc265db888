/*
 * Groups a list of apps under one organisation id and name; the group counts as personal when its
 * id is null or empty, and the static form lets callers run that test on a bare id.
 */
package com.lorbedor.data.model.net.app;

import android.text.TextUtils;
import java.util.ArrayList;

/**
 * The apps of one organisation (no companyId: the user's personal apps).
 */
public class CompanyApps {

    public String companyId;
    public String companyName;
    public ArrayList<App> apps;

    public CompanyApps() {
    }

    public CompanyApps(ArrayList<App> apps) {
        this.apps = apps;
    }

    public static boolean isPersonalApps(String companyId) {
        return TextUtils.isEmpty(companyId);
    }

    public boolean isPersonalApps() {
        return isPersonalApps(companyId);
    }
}
