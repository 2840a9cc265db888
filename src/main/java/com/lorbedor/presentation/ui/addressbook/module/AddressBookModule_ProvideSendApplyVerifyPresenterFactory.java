/*
 * Builds an ISendApplyVerifyPresenter from a contact provider and a passport provider through
 * AddressBookModule.provideSendApplyVerifyPresenter. get() resolves both providers and passes them
 * to the static provideSendApplyVerifyPresenter, which a caller can also use with values it
 * already holds. create() is a static shortcut for the constructor.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendApplyVerifyPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideSendApplyVerifyPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideSendApplyVerifyPresenterFactory implements Factory<ISendApplyVerifyPresenter> {
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  /**
   * Only stores the two providers; neither is called until get().
   */
  public AddressBookModule_ProvideSendApplyVerifyPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public ISendApplyVerifyPresenter get() {
    // Arguments are evaluated left to right, so ContactViewData is fetched before
    // PassportViewData. If the contact provider throws, the passport provider is not asked. Both
    // are fetched again on every call.
    return provideSendApplyVerifyPresenter(module, contactViewDataProvider.get(), passportViewDataProvider.get());
  }

  public static AddressBookModule_ProvideSendApplyVerifyPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<PassportViewData> passportViewDataProvider) {
    return new AddressBookModule_ProvideSendApplyVerifyPresenterFactory(module, contactViewDataProvider, passportViewDataProvider);
  }

  public static ISendApplyVerifyPresenter provideSendApplyVerifyPresenter(AddressBookModule instance, ContactViewData contactViewData, PassportViewData passportViewData) {
    // A null presenter from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSendApplyVerifyPresenter(contactViewData, passportViewData));
  }
}
