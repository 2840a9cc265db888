/*
 * Builds the object graph behind DataSourceComponent. A Builder collects or defaults the two
 * modules, and the private implementation wires one provider per data source in initialize, each
 * wrapped in DoubleCheck so its first get() creates the instance and later calls return that same
 * object. GlobalEntity and DbHelper are wired first because the data-source providers are handed
 * them as dependencies, and the resource utility from FakeUtilModule goes only to the chat source.
 * Every accessor just calls get() on its provider, so nothing is constructed until it is first
 * asked for.
 */
package com.lorbedor.data.di.component;

import com.lorbedor.data.cache.db.DbHelper;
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
import com.lorbedor.data.di.module.DataSourceModule_ProvideApplicationDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideChatDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideCompanyDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideContactDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideDbHelperFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideDownloadUploadDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideGroupDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideIAppDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideILangInfoDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideIPDABtnDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideIPrintDeviceDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvidePreviewDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideQiNiuDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideRegisterDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideTokenDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideUserDataSourceFactory;
import com.lorbedor.data.di.module.FakeUtilModule;
import com.lorbedor.data.di.module.FakeUtilModule_ProvideResUtilFactory;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.global.GlobalEntity_Factory;
import com.lorbedor.data.util.IResUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point only: the private constructor blocks instantiation, so callers go through builder()
 * or create().
 */
public final class DaggerDataSourceComponent {
  private DaggerDataSourceComponent() {  }
  
  /**
   * Use this when a module must be supplied explicitly, for example a configured DataSourceModule;
   * any module left unset is defaulted in build().
   */
  public static Builder builder() {    return new Builder();
  }
  
  /**
   * Same as builder().build() with both modules made by their no-argument constructors. Each call
   * yields a separate component with its own DoubleCheck providers, so instances cached by one
   * component are not shared with another.
   */
  public static DataSourceComponent create() {
    return new Builder().build();
  }
  
  /**
   * Holds optional module instances; the setters return this for chaining and may be called in any
   * order before build().
   */
  public static final class Builder {

    private DataSourceModule dataSourceModule;

    private FakeUtilModule fakeUtilModule;
    
    private Builder() {  }
    
    /**
     * A null argument fails at once with a NullPointerException from Preconditions.checkNotNull,
     * rather than being quietly replaced by the default in build().
     */
    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }
    
    /**
     * Same null check as dataSourceModule(); calling it again replaces the earlier module.
     */
    public Builder fakeUtilModule(FakeUtilModule fakeUtilModule) {
      this.fakeUtilModule = Preconditions.checkNotNull(fakeUtilModule);
      return this;
    }
    
    public DataSourceComponent build() {
      // Defaults are created only here and only for unset fields, so a module given to the builder
      // is never overwritten.
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      if (fakeUtilModule == null) {
        this.fakeUtilModule = new FakeUtilModule();
      }
      // The builder keeps its module references afterwards, so a second build() makes another
      // component that shares the same module objects but none of the cached instances.
      return new DataSourceComponentImpl(dataSourceModule, fakeUtilModule);
    }
  }
  
  /**
   * Holds one scoped provider per exposed data source; the fields are assigned once in
   * initialize() and only read by the accessor methods afterwards.
   */
  private static final class DataSourceComponentImpl implements DataSourceComponent {
    private final DataSourceComponentImpl dataSourceComponentImpl = this;
 
    /**
     * Passed to every data-source factory below, and cached by DoubleCheck, so all sources in one
     * component see the same DbHelper instance.
     */
    private Provider<DbHelper> provideDbHelperProvider;
    
    /**
     * Created from GlobalEntity_Factory with no module; it feeds DbHelper and the user, contact
     * and group sources.
     */
    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<IUserDataSource> provideUserDataSourceProvider;

    private Provider<IRegisterDataSource> provideRegisterDataSourceProvider;

    private Provider<IContactDataSource> provideContactDataSourceProvider;

    private Provider<ICompanyDataSource> provideCompanyDataSourceProvider;

    private Provider<IGroupDataSource> provideGroupDataSourceProvider;

    /**
     * Comes from FakeUtilModule rather than DataSourceModule, and only the chat data source
     * receives it.
     */
    private Provider<IResUtil> provideResUtilProvider;

    private Provider<IChatDataSource> provideChatDataSourceProvider;

    private Provider<IApplicationDataSource> provideApplicationDataSourceProvider;

    private Provider<IDownloadUploadDataSource> provideDownloadUploadDataSourceProvider;

    private Provider<IPreviewDataSource> providePreviewDataSourceProvider;

    private Provider<IAppDataSource> provideIAppDataSourceProvider;

    private Provider<IQiNiuDataSource> provideQiNiuDataSourceProvider;

    private Provider<ITokenDataSource> provideTokenDataSourceProvider;

    private Provider<ILangInfoDataSource> provideILangInfoDataSourceProvider;

    private Provider<IPDABtnDataSource> provideIPDABtnDataSourceProvider;

    private Provider<IPrintDeviceDataSource> provideIPrintDeviceDataSourceProvider;

    private DataSourceComponentImpl(DataSourceModule dataSourceModule, FakeUtilModule fakeUtilModule) {

      initialize(dataSourceModule, fakeUtilModule);
    }
    
    /**
     * Order matters: each create call receives the provider objects as they are at that moment, so
     * globalEntityProvider must be set before provideDbHelperProvider, and both before any source
     * that takes them; moving a line above its dependency would pass null.
     */
    private void initialize(final DataSourceModule dataSourceModule, FakeUtilModule fakeUtilModule) {
      // DoubleCheck makes the first get() build the instance and return that same object on every
      // later call, giving the once-per-component behaviour that the @Singleton scope asks for.
      this.globalEntityProvider = DoubleCheck.provider(GlobalEntity_Factory.create());

      this.provideDbHelperProvider = DoubleCheck.provider(DataSourceModule_ProvideDbHelperFactory.create(dataSourceModule, globalEntityProvider));

      this.provideUserDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideUserDataSourceFactory.create(dataSourceModule,provideDbHelperProvider,globalEntityProvider));
      // Needs only DbHelper, so this assignment can sit anywhere below the DbHelper line without
      // changing behaviour.
      this.provideTokenDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideTokenDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideRegisterDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideRegisterDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideContactDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideContactDataSourceFactory.create(dataSourceModule,provideDbHelperProvider,globalEntityProvider));

      this.provideCompanyDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideCompanyDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideGroupDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideGroupDataSourceFactory.create(dataSourceModule,provideDbHelperProvider,globalEntityProvider));

      this.provideResUtilProvider = DoubleCheck.provider(FakeUtilModule_ProvideResUtilFactory.create(fakeUtilModule));

      // Takes provideResUtilProvider, so it has to stay after that provider is assigned just
      // above.
      this.provideChatDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideChatDataSourceFactory.create(dataSourceModule,provideDbHelperProvider,provideResUtilProvider));

      this.provideApplicationDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideApplicationDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideDownloadUploadDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideDownloadUploadDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.providePreviewDataSourceProvider =DoubleCheck.provider(DataSourceModule_ProvidePreviewDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideIAppDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIAppDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideQiNiuDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideQiNiuDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideILangInfoDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideILangInfoDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideIPDABtnDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIPDABtnDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));

      this.provideIPrintDeviceDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIPrintDeviceDataSourceFactory.create(dataSourceModule,provideDbHelperProvider));
    }
    
    /**
     * Nothing is created until an accessor is called; the first call builds the token source and
     * later calls return the cached one.
     */
    @Override
    public ITokenDataSource tokenDataSource() {
      return provideTokenDataSourceProvider.get();
    }
    @Override
    public IUserDataSource userDataSource() {
      return provideUserDataSourceProvider.get();
    }
    
    @Override
    public IRegisterDataSource registerDataSource() {
      return provideRegisterDataSourceProvider.get();
    }
    
    @Override
    public IContactDataSource contactDataSource() {
      return provideContactDataSourceProvider.get();
    }
    
    @Override
    public ICompanyDataSource companyDataSource() {
      return provideCompanyDataSourceProvider.get();
    }
    
    @Override
    public IGroupDataSource groupDataSource() {
      return provideGroupDataSourceProvider.get();
    }
    
    @Override
    public IChatDataSource chatDataSource() {
      return provideChatDataSourceProvider.get();
    }
    @Override
    public IApplicationDataSource applicationDataSource() {
      return provideApplicationDataSourceProvider.get();
    }
    @Override
    public IDownloadUploadDataSource downloadUploadDataSource() {
      return provideDownloadUploadDataSourceProvider.get();
    }
    @Override
    public IPreviewDataSource previewDataSource() {
      return providePreviewDataSourceProvider.get();
    }
    /**
     * Returns the IAppDataSource binding, which is separate from the IApplicationDataSource
     * returned by applicationDataSource().
     */
    @Override
    public IAppDataSource previewAppDataSource() {
      return provideIAppDataSourceProvider.get();
    }

    @Override
    public IQiNiuDataSource qiNiuDataSource() {
      return provideQiNiuDataSourceProvider.get();
    }

    @Override
    public ILangInfoDataSource langinfoDataSource() {
      return provideILangInfoDataSourceProvider.get();
    }

    @Override
    public IPDABtnDataSource pDABtnDataSource() {
      return provideIPDABtnDataSourceProvider.get();
    }

    /**
     * Follows the same pattern as the other accessors: a cached instance from its DoubleCheck
     * provider, whose factory was handed the DbHelper provider.
     */
    @Override
    public IPrintDeviceDataSource printDeviceDataSource() {
      return provideIPrintDeviceDataSourceProvider.get();
    }
  }
}
