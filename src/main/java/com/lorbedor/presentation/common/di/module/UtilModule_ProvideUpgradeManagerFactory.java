/*
 * Builds the IUpgradeManager binding from seven inputs: the Application, IResUtil,
 * IPreferenceManager, IDownloadDialogUtil, IDownloadInteractor, IUpgradeRepository and IAppParam.
 * Each input is held as a Provider and resolved only inside get(). The factory can therefore be
 * created before any of those bindings can be built, and a dependency that fails to build shows up
 * only when an upgrade manager is requested. get() passes the seven values, in declaration order,
 * through the static provideUpgradeManager to UtilModule.provideUpgradeManager and returns the
 * non-null result.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.upgrade.IUpgradeRepository;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.downloaddialog.IDownloadDialogUtil;
import com.lorbedor.presentation.util.upgrade.IUpgradeManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideUpgradeManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideUpgradeManagerFactory implements Factory<IUpgradeManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<IResUtil> resUtilProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<IDownloadDialogUtil> downloadDialogUtilProvider;

  private final Provider<IDownloadInteractor> downloadInteractorProvider;

  private final Provider<IUpgradeRepository> upgradeRepositoryProvider;

  private final Provider<IAppParam> appParamProvider;

  public UtilModule_ProvideUpgradeManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<IResUtil> resUtilProvider, Provider<IPreferenceManager> preferenceManagerProvider, Provider<IDownloadDialogUtil> downloadDialogUtilProvider, Provider<IDownloadInteractor> downloadInteractorProvider, Provider<IUpgradeRepository> upgradeRepositoryProvider, Provider<IAppParam> appParamProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.resUtilProvider = resUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.downloadDialogUtilProvider = downloadDialogUtilProvider;
    this.downloadInteractorProvider = downloadInteractorProvider;
    this.upgradeRepositoryProvider = upgradeRepositoryProvider;
    this.appParamProvider = appParamProvider;
  }

  @Override
  public IUpgradeManager get() {
    // Seven provider calls run on every request, left to right. Nothing is cached here, so
    // repeated get() calls ask each provider again and call the module again; whether the manager
    // is shared depends on the module.
    return provideUpgradeManager(module, applicationProvider.get(), resUtilProvider.get(), preferenceManagerProvider.get(), downloadDialogUtilProvider.get(), downloadInteractorProvider.get(), upgradeRepositoryProvider.get(), appParamProvider.get());
  }

  /**
   * Static entry point for building this factory; it only forwards the module and the seven
   * providers to the constructor, in the same positions.
   */
  public static UtilModule_ProvideUpgradeManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<IResUtil> resUtilProvider, Provider<IPreferenceManager> preferenceManagerProvider, Provider<IDownloadDialogUtil> downloadDialogUtilProvider, Provider<IDownloadInteractor> downloadInteractorProvider, Provider<IUpgradeRepository> upgradeRepositoryProvider, Provider<IAppParam> appParamProvider) {
    return new UtilModule_ProvideUpgradeManagerFactory(module, applicationProvider, resUtilProvider, preferenceManagerProvider, downloadDialogUtilProvider, downloadInteractorProvider, upgradeRepositoryProvider, appParamProvider);
  }

  public static IUpgradeManager provideUpgradeManager(UtilModule instance, Application application, IResUtil resUtil, IPreferenceManager preferenceManager, IDownloadDialogUtil downloadDialogUtil, IDownloadInteractor downloadInteractor, IUpgradeRepository upgradeRepository, IAppParam appParam) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws a
    // NullPointerException otherwise, so a module method that returns null for the upgrade manager
    // fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideUpgradeManager(application, resUtil, preferenceManager, downloadDialogUtil, downloadInteractor, upgradeRepository, appParam));
  }
}
