/*
 * Binds each cache-layer data source interface to its database-backed implementation for Dagger,
 * and all of them are built on one shared DbHelper. Dagger resolves provideDbHelper first from the
 * GlobalEntity in the graph, then passes that helper into every other provider. The user, contact
 * and group sources also receive the GlobalEntity, and the chat source receives an IResUtil. Every
 * binding is @Singleton, so in a component scoped @Singleton each interface resolves to one
 * instance, created on first request.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.db.app.AppDataSource;
import com.lorbedor.data.cache.db.app.ApplicationDataSourceDb;
import com.lorbedor.data.cache.db.chat.ChatDataSourceDb;
import com.lorbedor.data.cache.db.company.CompanyDataSourceDb;
import com.lorbedor.data.cache.db.contact.ContactDataSourceDb;
import com.lorbedor.data.cache.db.group.GroupDataSourceDb;
import com.lorbedor.data.cache.db.knowledge.DownloadUploadDataSourceDb;
import com.lorbedor.data.cache.db.lang.LangInfoDataSourceDb;
import com.lorbedor.data.cache.db.preview.PreviewDataSourceDb;
import com.lorbedor.data.cache.db.print.PrintDeviceDataSource;
import com.lorbedor.data.cache.db.qiniu.QiNiuDataSourceDb;
import com.lorbedor.data.cache.db.register.RegisterDataSourceDb;
import com.lorbedor.data.cache.db.role.RoleDataSourceDb;
import com.lorbedor.data.cache.db.token.TokenDataSourceDb;
import com.lorbedor.data.cache.db.user.PDABtnDataSourceDb;
import com.lorbedor.data.cache.db.user.UserDataSourceDb;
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
import com.lorbedor.data.cache.source.role.IRoleDataSources;
import com.lorbedor.data.cache.source.token.ITokenDataSource;
import com.lorbedor.data.cache.source.user.IPDABtnDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.util.IResUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataSourceModule {
    @Provides
    @Singleton
    DbHelper provideDbHelper(GlobalEntity repo) {
        return DbHelper.getInstance(repo);
    }

    /**
     * Each provider here follows one pattern: it takes the shared DbHelper plus any extra
     * dependency from the graph and constructs the concrete Db class behind the interface.
     * Swapping an implementation only means changing the returned constructor.
     */
    @Provides
    @Singleton
    ITokenDataSource provideTokenDataSource(DbHelper dbHelper) {
        return new TokenDataSourceDb(dbHelper);
    }

    /**
     * Only this source and the contact and group sources also need GlobalEntity; Dagger supplies
     * the same instance that built DbHelper.
     */
    @Provides
    @Singleton
    IUserDataSource provideUserDataSource(DbHelper dbHelper, GlobalEntity repo) {
        return new UserDataSourceDb(dbHelper, repo);
    }

    @Provides
    @Singleton
    IContactDataSource provideContactDataSource(DbHelper dbHelper, GlobalEntity repo) {
        return new ContactDataSourceDb(dbHelper, repo);
    }

    @Provides
    @Singleton
    IGroupDataSource provideGroupDataSource(DbHelper dbHelper, GlobalEntity repo) {
        return new GroupDataSourceDb(dbHelper, repo);
    }

    @Provides
    @Singleton
    IQiNiuDataSource provideQiNiuDataSource(DbHelper dbHelper) {
        return new QiNiuDataSourceDb(dbHelper);
    }

    @Provides
    @Singleton
    ICompanyDataSource provideCompanyDataSource(DbHelper dbHelper) {
        return new CompanyDataSourceDb(dbHelper);
    }

    @Provides
    @Singleton
    IRegisterDataSource provideRegisterDataSource(DbHelper dbHelper) {
        return new RegisterDataSourceDb(dbHelper);
    }

    /**
     * The IResUtil comes from whichever module the component installs; FakeUtilModule provides one
     * whose methods return empty arrays, zeros or null.
     */
    @Provides
    @Singleton
    IChatDataSource provideChatDataSource(DbHelper dbHelper, IResUtil resUtil) {
        return new ChatDataSourceDb(dbHelper, resUtil);
    }

    @Provides
    @Singleton
    IApplicationDataSource provideApplicationDataSource(DbHelper dbHelper) {
        return new ApplicationDataSourceDb(dbHelper);
    }

    @Provides
    @Singleton
    IDownloadUploadDataSource provideDownloadUploadDataSource(DbHelper dbHelper) {
        return new DownloadUploadDataSourceDb(dbHelper);
    }

    @Provides
    @Singleton
    IPreviewDataSource providePreviewDataSource(DbHelper dbHelper) {
        return new PreviewDataSourceDb(dbHelper);
    }

    /**
     * The interface name is the plural IRoleDataSources while the implementation is
     * RoleDataSourceDb. Dagger matches on the return type, so injection sites must request the
     * plural name.
     */
    @Provides
    @Singleton
    IRoleDataSources provideRoleDataSource(DbHelper dbHelper) {
        return new RoleDataSourceDb(dbHelper);
    }

    /**
     * AppDataSource has no Db suffix but is bound the same way, and IApplicationDataSource above
     * is a separate binding.
     */
    @Provides
    @Singleton
    IAppDataSource provideIAppDataSource(DbHelper dbHelper) {
        return new AppDataSource(dbHelper);
    }

    @Provides
    @Singleton
    ILangInfoDataSource provideILangInfoDataSource(DbHelper dbHelper) {
        return new LangInfoDataSourceDb(dbHelper);
    }

    @Provides
    @Singleton
    IPDABtnDataSource provideIPDABtnDataSource(DbHelper dbHelper){
        return new PDABtnDataSourceDb(dbHelper);
    }

    @Provides
    @Singleton
    IPrintDeviceDataSource provideIPrintDeviceDataSource(DbHelper dbHelper){
        return new PrintDeviceDataSource(dbHelper);
    }
}
