/*
 * Supplies MyContactFilterFragment with its filter presenter: injectMembers takes one from the
 * provider at call time and writes it straight into the field via injectMFilterPresenter. That
 * static method also lets a caller set a presenter it already holds.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactFilterPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MyContactFilterFragment (mFilterPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MyContactFilterFragment_MembersInjector implements MembersInjector<MyContactFilterFragment> {
  private final Provider<IMyContactFilterPresenter> mFilterPresenterProvider;

  public MyContactFilterFragment_MembersInjector(Provider<IMyContactFilterPresenter> mFilterPresenterProvider) {
    this.mFilterPresenterProvider = mFilterPresenterProvider;
  }

  public static MembersInjector<MyContactFilterFragment> create(Provider<IMyContactFilterPresenter> mFilterPresenterProvider) {
    return new MyContactFilterFragment_MembersInjector(mFilterPresenterProvider);
  }

  @Override
  public void injectMembers(MyContactFilterFragment instance) {
    // Each call asks the provider again, so injecting twice may assign a different instance,
    // depending on the provider.
    injectMFilterPresenter(instance, mFilterPresenterProvider.get());
  }

  public static void injectMFilterPresenter(MyContactFilterFragment instance, IMyContactFilterPresenter mFilterPresenter) {
    instance.mFilterPresenter = mFilterPresenter;
  }
}
