/*
 * Supplies the department-picker presenter to the injector. get() draws a CompanyViewData from its
 * provider and passes it to MineModule.provideSelectDepartmentPresenter through the static helper,
 * which callers can also use without a factory instance.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.mine.presenter.ISelectDepartmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideSelectDepartmentPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideSelectDepartmentPresenterFactory implements Factory<ISelectDepartmentPresenter> {
  private final MineModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public MineModule_ProvideSelectDepartmentPresenterFactory(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISelectDepartmentPresenter get() {
    // The company view data is fetched again on every call, so this factory caches nothing.
    return provideSelectDepartmentPresenter(module, companyViewDataProvider.get());
  }

  public static MineModule_ProvideSelectDepartmentPresenterFactory create(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new MineModule_ProvideSelectDepartmentPresenterFactory(module, companyViewDataProvider);
  }

  public static ISelectDepartmentPresenter provideSelectDepartmentPresenter(MineModule instance,
      CompanyViewData companyViewData) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectDepartmentPresenter(companyViewData));
  }
}
