package com.lorbedor.data.cache.source.company;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;

import java.util.List;

import rx.Observable;

/**
 * The signed-in user's organisations and app settings as cached on the device.
 */
public interface ICompanyDataSource {

    Observable<List<Company>> getCompanyList();

    /**
     * Replaces the cached organisations with the given list.
     */
    Observable<Boolean> updateCompanyList(List<Company> companies);

    Observable<AppSetting> getAppSetting(String companyId);

    boolean saveAppSetting(AppSetting appSetting);
}
