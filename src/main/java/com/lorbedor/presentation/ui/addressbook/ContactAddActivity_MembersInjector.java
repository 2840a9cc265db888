/*
 * Gives a ContactAddActivity its add-contact presenter. create or the constructor keeps a
 * Provider, injectMembers takes one presenter from it per call, and the static setter assigns it.
 * Code that already holds a presenter can call that setter without the provider.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactAddPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ContactAddActivity (mContactAddPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ContactAddActivity_MembersInjector implements MembersInjector<ContactAddActivity> {
  /**
   * Queried on each injectMembers call; the provider's scope decides whether activities share a
   * presenter.
   */
  private final Provider<IContactAddPresenter> mContactAddPresenterProvider;

  public ContactAddActivity_MembersInjector(Provider<IContactAddPresenter> mContactAddPresenterProvider) {
    this.mContactAddPresenterProvider = mContactAddPresenterProvider;
  }

  public static MembersInjector<ContactAddActivity> create(Provider<IContactAddPresenter> mContactAddPresenterProvider) {
    return new ContactAddActivity_MembersInjector(mContactAddPresenterProvider);
  }

  @Override
  public void injectMembers(ContactAddActivity instance) {
    // The presenter is fetched at injection time, after the activity exists, and not when the
    // injector is built.
    injectMContactAddPresenter(instance, mContactAddPresenterProvider.get());
  }

  public static void injectMContactAddPresenter(ContactAddActivity instance, IContactAddPresenter mContactAddPresenter) {
    instance.mContactAddPresenter = mContactAddPresenter;
  }
}
