/*
 * Builds an IMyContactFilterPresenter by passing the CompanyViewData from its provider to
 * AddressBookModule.provideMyContactFilterPresenter. get() goes through the static
 * provideMyContactFilterPresenter, which takes the module and the view data as plain arguments, so
 * it can run without a factory instance.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactFilterPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideMyContactFilterPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideMyContactFilterPresenterFactory implements Factory<IMyContactFilterPresenter> {
  private final AddressBookModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public AddressBookModule_ProvideMyContactFilterPresenterFactory(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IMyContactFilterPresenter get() {
    // The provider is asked again on each call, and nothing is stored between calls.
    return provideMyContactFilterPresenter(module, companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideMyContactFilterPresenterFactory create(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    return new AddressBookModule_ProvideMyContactFilterPresenterFactory(module, companyViewDataProvider);
  }

  public static IMyContactFilterPresenter provideMyContactFilterPresenter(AddressBookModule instance, CompanyViewData companyViewData) {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMyContactFilterPresenter(companyViewData));
  }
}
