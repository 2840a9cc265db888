/*
 * Dagger factory that turns SSOModule's provider method into a Provider: get pulls a company and
 * an application view data from their providers, passes them to the module and rejects a null
 * result.
 */
package com.lorbedor.sso.module;

import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.sso.presenter.ISSOAccountPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for SSOModule.provideSSOAccountPresenter. It keeps no instance: each get() calls
 * the module again, and the component's wrapping provider does any caching.
 */
public final class SSOModule_ProvideSSOAccountPresenterFactory implements Factory<ISSOAccountPresenter> {
  private final SSOModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<ApplicationViewData> applicationViewDataProvider;

  public SSOModule_ProvideSSOAccountPresenterFactory(SSOModule module, Provider<CompanyViewData> companyViewDataProvider, Provider<ApplicationViewData> applicationViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.applicationViewDataProvider = applicationViewDataProvider;
  }

  @Override
  public ISSOAccountPresenter get() {
    // Each call takes fresh values from both providers, so any reuse depends on how those
    // providers and this factory are wrapped.
    return provideSSOAccountPresenter(module, companyViewDataProvider.get(), applicationViewDataProvider.get());
  }

  public static SSOModule_ProvideSSOAccountPresenterFactory create(SSOModule module, Provider<CompanyViewData> companyViewDataProvider, Provider<ApplicationViewData> applicationViewDataProvider) {
    // Only wires the arguments together; nothing is built until get is called.
    return new SSOModule_ProvideSSOAccountPresenterFactory(module, companyViewDataProvider, applicationViewDataProvider);
  }

  public static ISSOAccountPresenter provideSSOAccountPresenter(SSOModule instance, CompanyViewData companyViewData, ApplicationViewData applicationViewData) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideSSOAccountPresenter(companyViewData, applicationViewData));
  }
}
