/*
 * Builds an IGroupMemberSelectPresenter for Dagger: the factory stores the module and a
 * GroupViewData provider, and get() resolves that provider and hands the value to the static
 * provide method, which calls the module and rejects null.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberSelectPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideGroupMemberSelectPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideGroupMemberSelectPresenterFactory implements Factory<IGroupMemberSelectPresenter> {
  /**
   * The module that actually creates the presenter.
   */
  private final AddressBookModule module;

  private final Provider<GroupViewData> groupViewDataProvider;

  public AddressBookModule_ProvideGroupMemberSelectPresenterFactory(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider) {
    this.module = module;
    // Kept unresolved, so building the factory does no lookup.
    this.groupViewDataProvider = groupViewDataProvider;
  }

  @Override
  public IGroupMemberSelectPresenter get() {
    // Group view data is fetched again from the provider on each call.
    return provideGroupMemberSelectPresenter(module, groupViewDataProvider.get());
  }

  public static AddressBookModule_ProvideGroupMemberSelectPresenterFactory create(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider) {
    return new AddressBookModule_ProvideGroupMemberSelectPresenterFactory(module, groupViewDataProvider);
  }

  public static IGroupMemberSelectPresenter provideGroupMemberSelectPresenter(AddressBookModule instance, GroupViewData groupViewData) {
    // A null from the module becomes a NullPointerException instead of a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupMemberSelectPresenter(groupViewData));
  }
}
