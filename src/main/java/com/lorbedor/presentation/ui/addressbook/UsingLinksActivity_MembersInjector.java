/*
 * Sets UsingLinksActivity.mPresenter: injectMembers asks the provider for a presenter and hands it
 * to the static injectMPresenter, which writes the field directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IUsingLinksPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of UsingLinksActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class UsingLinksActivity_MembersInjector implements MembersInjector<UsingLinksActivity> {
  private final Provider<IUsingLinksPresenter> mPresenterProvider;

  public UsingLinksActivity_MembersInjector(Provider<IUsingLinksPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UsingLinksActivity> create(Provider<IUsingLinksPresenter> mPresenterProvider) {
    return new UsingLinksActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UsingLinksActivity instance) {
    // get() is called once for each injection; whether the same presenter comes back each time
    // depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UsingLinksActivity instance, IUsingLinksPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
