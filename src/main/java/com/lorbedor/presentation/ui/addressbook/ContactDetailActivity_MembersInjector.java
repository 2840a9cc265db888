/*
 * Gives a ContactDetailActivity its detail presenter. create or the constructor keeps a Provider,
 * and injectMembers takes one presenter from it on each call and assigns it through the static
 * setter. That setter can also be used alone by code that already has a presenter.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ContactDetailActivity (mContactDetailPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ContactDetailActivity_MembersInjector implements MembersInjector<ContactDetailActivity> {
  /**
   * Called once per injection; the same or a new presenter comes back depending on the provider's
   * scope.
   */
  private final Provider<IContactDetailPresenter> mContactDetailPresenterProvider;

  public ContactDetailActivity_MembersInjector(Provider<IContactDetailPresenter> mContactDetailPresenterProvider) {
    this.mContactDetailPresenterProvider = mContactDetailPresenterProvider;
  }

  public static MembersInjector<ContactDetailActivity> create(Provider<IContactDetailPresenter> mContactDetailPresenterProvider) {
    return new ContactDetailActivity_MembersInjector(mContactDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ContactDetailActivity instance) {
    // The presenter is obtained when injection runs, not when this injector is created.
    injectMContactDetailPresenter(instance, mContactDetailPresenterProvider.get());
  }

  public static void injectMContactDetailPresenter(ContactDetailActivity instance, IContactDetailPresenter mContactDetailPresenter) {
    instance.mContactDetailPresenter = mContactDetailPresenter;
  }
}
