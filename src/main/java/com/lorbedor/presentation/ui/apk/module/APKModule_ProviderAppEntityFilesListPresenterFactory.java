/*
 * Supplies IAppEntityFilesListPresenter instances by passing an APKViewData and a
 * KnowledgeViewData to APKModule.providerAppEntityFilesListPresenter. get() resolves both
 * providers and hands the values to the static helper, which makes the module call and rejects a
 * null result.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityFilesListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerAppEntityFilesListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderAppEntityFilesListPresenterFactory implements Factory<IAppEntityFilesListPresenter> {
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  public APKModule_ProviderAppEntityFilesListPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
  }

  @Override
  public IAppEntityFilesListPresenter get() {
    // Java evaluates the arguments left to right, so the APKViewData provider runs before the
    // KnowledgeViewData one. If either provider throws, the module is never called.
    return providerAppEntityFilesListPresenter(module, apkViewDataProvider.get(), knowledgeViewDataProvider.get());
  }

  /**
   * Static shorthand for the constructor. No argument is checked for null here, so a null provider
   * only fails later, inside get().
   */
  public static APKModule_ProviderAppEntityFilesListPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    return new APKModule_ProviderAppEntityFilesListPresenterFactory(module, apkViewDataProvider, knowledgeViewDataProvider);
  }

  public static IAppEntityFilesListPresenter providerAppEntityFilesListPresenter(APKModule instance, APKViewData apkViewData, KnowledgeViewData knowledgeViewData) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerAppEntityFilesListPresenter(apkViewData, knowledgeViewData));
  }
}
