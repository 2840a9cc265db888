/*
 * Gives MyContactFragment its contact presenter: injectMembers fetches one from the provider at
 * call time and stores it through injectMMyContactPresenter. A caller can also use that static
 * method directly with a presenter it already holds.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MyContactFragment (mMyContactPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MyContactFragment_MembersInjector implements MembersInjector<MyContactFragment> {
  /**
   * Read on each injectMembers call, not cached here.
   */
  private final Provider<IMyContactPresenter> mMyContactPresenterProvider;

  public MyContactFragment_MembersInjector(Provider<IMyContactPresenter> mMyContactPresenterProvider) {
    this.mMyContactPresenterProvider = mMyContactPresenterProvider;
  }

  public static MembersInjector<MyContactFragment> create(Provider<IMyContactPresenter> mMyContactPresenterProvider) {
    return new MyContactFragment_MembersInjector(mMyContactPresenterProvider);
  }

  @Override
  public void injectMembers(MyContactFragment instance) {
    injectMMyContactPresenter(instance, mMyContactPresenterProvider.get());
  }

  public static void injectMMyContactPresenter(MyContactFragment instance, IMyContactPresenter mMyContactPresenter) {
    instance.mMyContactPresenter = mMyContactPresenter;
  }
}
