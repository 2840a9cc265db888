/*
 * Sets MyGroupFragment's injected presenter field from a provider. injectMembers asks the provider
 * once per call and passes the result to the static injectMMyGroupPresenter, which does the
 * assignment and can also be called on its own.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyGroupPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MyGroupFragment (mMyGroupPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MyGroupFragment_MembersInjector implements MembersInjector<MyGroupFragment> {
  private final Provider<IMyGroupPresenter> mMyGroupPresenterProvider;

  public MyGroupFragment_MembersInjector(Provider<IMyGroupPresenter> mMyGroupPresenterProvider) {
    this.mMyGroupPresenterProvider = mMyGroupPresenterProvider;
  }

  public static MembersInjector<MyGroupFragment> create(Provider<IMyGroupPresenter> mMyGroupPresenterProvider) {
    return new MyGroupFragment_MembersInjector(mMyGroupPresenterProvider);
  }

  @Override
  public void injectMembers(MyGroupFragment instance) {
    // Each injection takes a new get() from the provider; whether that gives a new presenter
    // depends on how the provider is bound.
    injectMMyGroupPresenter(instance, mMyGroupPresenterProvider.get());
  }

  public static void injectMMyGroupPresenter(MyGroupFragment instance, IMyGroupPresenter mMyGroupPresenter) {
    instance.mMyGroupPresenter = mMyGroupPresenter;
  }
}
