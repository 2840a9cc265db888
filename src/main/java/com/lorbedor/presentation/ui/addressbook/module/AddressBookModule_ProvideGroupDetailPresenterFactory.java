/*
 * Builds an IGroupDetailPresenter for Dagger from group and company view data. The factory holds
 * the module and two providers; get() resolves both and passes them through the static provide
 * method, which calls the module and rejects null.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideGroupDetailPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideGroupDetailPresenterFactory implements Factory<IGroupDetailPresenter> {
  /**
   * The module that performs construction for every get() on this factory.
   */
  private final AddressBookModule module;

  private final Provider<GroupViewData> groupViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Nothing is resolved here; the providers are only stored.
   */
  public AddressBookModule_ProvideGroupDetailPresenterFactory(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.groupViewDataProvider = groupViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IGroupDetailPresenter get() {
    // Arguments are evaluated left to right, so group view data is fetched before company view
    // data, and both are fetched again on every call.
    return provideGroupDetailPresenter(module, groupViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideGroupDetailPresenterFactory create(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    // Equivalent to the constructor, with the same argument order.
    return new AddressBookModule_ProvideGroupDetailPresenterFactory(module, groupViewDataProvider, companyViewDataProvider);
  }

  public static IGroupDetailPresenter provideGroupDetailPresenter(AddressBookModule instance, GroupViewData groupViewData, CompanyViewData companyViewData) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupDetailPresenter(groupViewData, companyViewData));
  }
}
