/*
 * Declares the singleton-scoped Dagger component that exposes one accessor per cache data source,
 * built from DataSourceModule and FakeUtilModule and implemented by DaggerDataSourceComponent.
 */
package com.lorbedor.data.di.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.cache.source.qiniu.IQiNiuDataSource;
import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.cache.source.token.ITokenDataSource;
import com.lorbedor.data.cache.source.user.IPDABtnDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.di.module.DataSourceModule;
import com.lorbedor.data.di.module.FakeUtilModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DataSourceModule.class, FakeUtilModule.class})
public interface DataSourceComponent {
    // Each accessor takes no arguments and returns the binding for its interface type, built
    // lazily on the first call.
    ITokenDataSource tokenDataSource();
    IUserDataSource userDataSource();
    IRegisterDataSource registerDataSource();
    IContactDataSource contactDataSource();
    ICompanyDataSource companyDataSource();
    IGroupDataSource groupDataSource();
    IChatDataSource chatDataSource();
    IApplicationDataSource applicationDataSource();
    IDownloadUploadDataSource downloadUploadDataSource();
    IPreviewDataSource previewDataSource();
    // Returns the IAppDataSource binding, which is distinct from applicationDataSource() and its
    // IApplicationDataSource.
    IAppDataSource previewAppDataSource();
    IQiNiuDataSource qiNiuDataSource();
    ILangInfoDataSource langinfoDataSource();
    IPDABtnDataSource pDABtnDataSource();
    IPrintDeviceDataSource printDeviceDataSource();
}
