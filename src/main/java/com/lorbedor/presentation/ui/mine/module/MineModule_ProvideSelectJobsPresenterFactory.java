/*
 * Supplies the jobs-picker presenter. get() takes a CompanyViewData from its provider and hands it
 * to MineModule.provideSelectJobsPresenter via the static provideSelectJobsPresenter, which also
 * lets callers build the presenter without a factory.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.mine.presenter.ISelectJobsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideSelectJobsPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideSelectJobsPresenterFactory implements Factory<ISelectJobsPresenter> {
  private final MineModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public MineModule_ProvideSelectJobsPresenterFactory(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISelectJobsPresenter get() {
    // Nothing is cached: each call reaches both the provider and the module again.
    return provideSelectJobsPresenter(module, companyViewDataProvider.get());
  }

  public static MineModule_ProvideSelectJobsPresenterFactory create(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new MineModule_ProvideSelectJobsPresenterFactory(module, companyViewDataProvider);
  }

  public static ISelectJobsPresenter provideSelectJobsPresenter(MineModule instance,
      CompanyViewData companyViewData) {
    // Throws NullPointerException when the module returns null, since Dagger forbids null from a
    // provides method that is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectJobsPresenter(companyViewData));
  }
}
