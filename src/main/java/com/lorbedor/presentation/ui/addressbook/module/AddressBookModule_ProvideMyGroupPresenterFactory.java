/*
 * Builds an IMyGroupPresenter from two view-data providers, group and company, through
 * AddressBookModule.provideMyGroupPresenter. get() resolves both providers and passes them to the
 * static provideMyGroupPresenter, which can also be called directly with ready values. create() is
 * a static shortcut for the constructor.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyGroupPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideMyGroupPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideMyGroupPresenterFactory implements Factory<IMyGroupPresenter> {
  private final AddressBookModule module;

  private final Provider<GroupViewData> groupViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public AddressBookModule_ProvideMyGroupPresenterFactory(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.groupViewDataProvider = groupViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IMyGroupPresenter get() {
    // Java evaluates the arguments left to right, so the group provider is asked before the
    // company provider. If the first throws, the second is not asked and the module is not called.
    return provideMyGroupPresenter(module, groupViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideMyGroupPresenterFactory create(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new AddressBookModule_ProvideMyGroupPresenterFactory(module, groupViewDataProvider, companyViewDataProvider);
  }

  public static IMyGroupPresenter provideMyGroupPresenter(AddressBookModule instance, GroupViewData groupViewData, CompanyViewData companyViewData) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMyGroupPresenter(groupViewData, companyViewData));
  }
}
