/*
 * Supplies an OrganzieViewData to dependency injection. Each get() reads the repository provider
 * and the GlobalEntity provider once and passes both to the module's providerOrganzieViewData
 * through the static method. That method rejects a null result. create only forwards to the
 * constructor.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.providerOrganzieViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProviderOrganzieViewDataFactory implements Factory<OrganzieViewData> {
  private final ViewDataModule module;

  private final Provider<IOrganzieRepository> organzieRepositoryProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ViewDataModule_ProviderOrganzieViewDataFactory(ViewDataModule module, Provider<IOrganzieRepository> organzieRepositoryProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.organzieRepositoryProvider = organzieRepositoryProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public OrganzieViewData get() {
    // Both providers are read again on each call, repository first. If either provider throws, the
    // module method is not called.
    return providerOrganzieViewData(module, organzieRepositoryProvider.get(), globalEntityProvider.get());
  }

  public static ViewDataModule_ProviderOrganzieViewDataFactory create(ViewDataModule module, Provider<IOrganzieRepository> organzieRepositoryProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ViewDataModule_ProviderOrganzieViewDataFactory(module, organzieRepositoryProvider, globalEntityProvider);
  }

  public static OrganzieViewData providerOrganzieViewData(ViewDataModule instance, IOrganzieRepository organzieRepository, GlobalEntity globalEntity) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null;
    // otherwise the module's value is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providerOrganzieViewData(organzieRepository, globalEntity));
  }
}
