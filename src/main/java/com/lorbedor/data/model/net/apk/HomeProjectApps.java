package com.lorbedor.data.model.net.apk;

import com.lorbedor.data.model.net.apk.HomeApp;
import java.util.ArrayList;

/**
 * The apps of one organisation on the home page.
 */
public class HomeProjectApps {

    public String projectId;
    public String projectName;
    public boolean isHidden;
    public ArrayList<HomeApp> projectApps;
}
