/*
 * Builds an IGroupCreatePresenter for Dagger from group and company view data. The constructor or
 * create() captures the module and both providers; get() resolves them and passes the values to
 * the static provide method, which calls the module and refuses a null result.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupCreatePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideGroupCreatePresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideGroupCreatePresenterFactory implements Factory<IGroupCreatePresenter> {
  /**
   * The module whose provideGroupCreatePresenter builds the presenter.
   */
  private final AddressBookModule module;

  private final Provider<GroupViewData> groupViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Keeps references only; a null provider is detected only when get() calls it.
   */
  public AddressBookModule_ProvideGroupCreatePresenterFactory(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.groupViewDataProvider = groupViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IGroupCreatePresenter get() {
    // Group view data is resolved before company view data, following Java's left-to-right
    // argument evaluation; both lookups repeat on every call.
    return provideGroupCreatePresenter(module, groupViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideGroupCreatePresenterFactory create(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    // Same as the constructor; the group provider comes before the company provider.
    return new AddressBookModule_ProvideGroupCreatePresenterFactory(module, groupViewDataProvider, companyViewDataProvider);
  }

  public static IGroupCreatePresenter provideGroupCreatePresenter(AddressBookModule instance, GroupViewData groupViewData, CompanyViewData companyViewData) {
    // Callable directly with instances; throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupCreatePresenter(groupViewData, companyViewData));
  }
}
