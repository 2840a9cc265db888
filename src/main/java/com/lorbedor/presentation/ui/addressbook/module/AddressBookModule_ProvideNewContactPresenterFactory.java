/*
 * Supplies the new-contact presenter for injection. get pulls a ContactViewData, PassportViewData
 * and CompanyViewData from the stored providers. It passes them, with the stored
 * AddressBookModule, to the static provideNewContactPresenter, which calls the module and refuses
 * a null result. create only forwards to the constructor, which stores its arguments. Nothing is
 * cached, so every get call asks each provider and the module again.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.INewContactPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressBookModule_ProvideNewContactPresenterFactory
    implements Factory<INewContactPresenter> {
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Parameter order here is contact, passport, company, unlike the contact-detail factory; it must
   * match the module method's signature.
   */
  public AddressBookModule_ProvideNewContactPresenterFactory(
      AddressBookModule module,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public INewContactPresenter get() {
    // Values are fetched from the providers in the same contact, passport, company order the
    // module method expects.
    return provideNewContactPresenter(
        module,
        contactViewDataProvider.get(),
        passportViewDataProvider.get(),
        companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideNewContactPresenterFactory create(
      AddressBookModule module,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new AddressBookModule_ProvideNewContactPresenterFactory(
        module, contactViewDataProvider, passportViewDataProvider, companyViewDataProvider);
  }

  public static INewContactPresenter provideNewContactPresenter(
      AddressBookModule instance,
      ContactViewData contactViewData,
      PassportViewData passportViewData,
      CompanyViewData companyViewData) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // factory never yields null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNewContactPresenter(
            contactViewData, passportViewData, companyViewData));
  }
}
