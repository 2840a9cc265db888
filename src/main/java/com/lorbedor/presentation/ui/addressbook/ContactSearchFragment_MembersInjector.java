/*
 * Supplies ContactSearchFragment with its presenter. On each call, injectMembers asks the Provider
 * for an instance and assigns it to the fragment's mPresenter field through injectMPresenter.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactSearchPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ContactSearchFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ContactSearchFragment_MembersInjector implements MembersInjector<ContactSearchFragment> {
  private final Provider<IContactSearchPresenter> mPresenterProvider;

  public ContactSearchFragment_MembersInjector(Provider<IContactSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContactSearchFragment> create(Provider<IContactSearchPresenter> mPresenterProvider) {
    return new ContactSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContactSearchFragment instance) {
    // get() is called anew on each injection, and the provider's scope decides whether that yields
    // a shared presenter or a fresh one.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ContactSearchFragment instance, IContactSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
