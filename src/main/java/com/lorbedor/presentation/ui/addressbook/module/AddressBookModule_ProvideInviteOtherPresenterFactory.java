package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteOtherPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AddressBookModule.provideInviteOtherPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideInviteOtherPresenterFactory implements Factory<IInviteOtherPresenter> {
  private final AddressBookModule module;

  public AddressBookModule_ProvideInviteOtherPresenterFactory(AddressBookModule module) {
    this.module = module;
  }

  @Override
  public IInviteOtherPresenter get() {
    return provideInviteOtherPresenter(module);
  }

  public static AddressBookModule_ProvideInviteOtherPresenterFactory create(AddressBookModule module) {
    return new AddressBookModule_ProvideInviteOtherPresenterFactory(module);
  }

  public static IInviteOtherPresenter provideInviteOtherPresenter(AddressBookModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInviteOtherPresenter());
  }
}
