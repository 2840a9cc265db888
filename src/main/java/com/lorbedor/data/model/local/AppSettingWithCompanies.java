package com.lorbedor.data.model.local;

import java.util.ArrayList;

/**
 * The app settings with the user's organisations, loaded together.
 */
public class AppSettingWithCompanies {

    public AppSetting mAppSetting;
    public ArrayList<Company> mCompanies;

    public AppSettingWithCompanies() {
    }

    public AppSettingWithCompanies(AppSetting appSetting, ArrayList<Company> companies) {
        this.mAppSetting = appSetting;
        this.mCompanies = companies;
    }
}
