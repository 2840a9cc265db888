/*
 * Supplies the contact-detail presenter for injection. get pulls a ContactViewData,
 * CompanyViewData and PassportViewData from the stored providers. It hands them, with the stored
 * AddressBookModule, to the static provideContactDetailPresenter, which calls the module and
 * refuses a null result. create is a static shortcut for the constructor, which only stores its
 * four arguments. Nothing is cached here, so each get call asks every provider and the module
 * again.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressBookModule_ProvideContactDetailPresenterFactory
    implements Factory<IContactDetailPresenter> {
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  public AddressBookModule_ProvideContactDetailPresenterFactory(
      AddressBookModule module,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IContactDetailPresenter get() {
    // Arguments are passed in the order the module method declares them: contact, company,
    // passport.
    return provideContactDetailPresenter(
        module,
        contactViewDataProvider.get(),
        companyViewDataProvider.get(),
        passportViewDataProvider.get());
  }

  public static AddressBookModule_ProvideContactDetailPresenterFactory create(
      AddressBookModule module,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    return new AddressBookModule_ProvideContactDetailPresenterFactory(
        module, contactViewDataProvider, companyViewDataProvider, passportViewDataProvider);
  }

  public static IContactDetailPresenter provideContactDetailPresenter(
      AddressBookModule instance,
      ContactViewData contactViewData,
      CompanyViewData companyViewData,
      PassportViewData passportViewData) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // factory never hands out null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideContactDetailPresenter(
            contactViewData, companyViewData, passportViewData));
  }
}
