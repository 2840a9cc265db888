/*
 * Gives a ContactMoreInfoActivity its presenter. create or the constructor keeps a Provider, and
 * injectMembers takes one presenter from it per call and passes it to the static setter. The
 * setter also lets code that already holds a presenter assign it without the provider.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactMoreInfoPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ContactMoreInfoActivity (mContactMoreInfoPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ContactMoreInfoActivity_MembersInjector implements MembersInjector<ContactMoreInfoActivity> {
  /**
   * Asked on every injectMembers call; its scope decides whether two activities receive the same
   * presenter.
   */
  private final Provider<IContactMoreInfoPresenter> mContactMoreInfoPresenterProvider;

  public ContactMoreInfoActivity_MembersInjector(Provider<IContactMoreInfoPresenter> mContactMoreInfoPresenterProvider) {
    this.mContactMoreInfoPresenterProvider = mContactMoreInfoPresenterProvider;
  }

  public static MembersInjector<ContactMoreInfoActivity> create(Provider<IContactMoreInfoPresenter> mContactMoreInfoPresenterProvider) {
    return new ContactMoreInfoActivity_MembersInjector(mContactMoreInfoPresenterProvider);
  }

  @Override
  public void injectMembers(ContactMoreInfoActivity instance) {
    // The presenter is fetched when injection runs, so the provider only has to be able to supply
    // one then.
    injectMContactMoreInfoPresenter(instance, mContactMoreInfoPresenterProvider.get());
  }

  public static void injectMContactMoreInfoPresenter(ContactMoreInfoActivity instance, IContactMoreInfoPresenter mContactMoreInfoPresenter) {
    instance.mContactMoreInfoPresenter = mContactMoreInfoPresenter;
  }
}
