package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactAddPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AddressBookModule.provideContactAddPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideContactAddPresenterFactory implements Factory<IContactAddPresenter> {
  private final AddressBookModule module;

  public AddressBookModule_ProvideContactAddPresenterFactory(AddressBookModule module) {
    this.module = module;
  }

  @Override
  public IContactAddPresenter get() {
    return provideContactAddPresenter(module);
  }

  public static AddressBookModule_ProvideContactAddPresenterFactory create(AddressBookModule module) {
    return new AddressBookModule_ProvideContactAddPresenterFactory(module);
  }

  public static IContactAddPresenter provideContactAddPresenter(AddressBookModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactAddPresenter());
  }
}
