/*
 * Sets NewContactActivity's injected presenter from a provider. injectMembers takes one value per
 * call and passes it to the static injectMNewContactPresenter, which assigns the field and can
 * also be used on its own.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.INewContactPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of NewContactActivity (mNewContactPresenter). Those fields must
 * therefore stay non-private.
 */
public final class NewContactActivity_MembersInjector implements MembersInjector<NewContactActivity> {
  /**
   * Kept for the injector's life and asked again on each injectMembers call.
   */
  private final Provider<INewContactPresenter> mNewContactPresenterProvider;

  public NewContactActivity_MembersInjector(Provider<INewContactPresenter> mNewContactPresenterProvider) {
    this.mNewContactPresenterProvider = mNewContactPresenterProvider;
  }

  public static MembersInjector<NewContactActivity> create(Provider<INewContactPresenter> mNewContactPresenterProvider) {
    return new NewContactActivity_MembersInjector(mNewContactPresenterProvider);
  }

  @Override
  public void injectMembers(NewContactActivity instance) {
    injectMNewContactPresenter(instance, mNewContactPresenterProvider.get());
  }

  public static void injectMNewContactPresenter(NewContactActivity instance, INewContactPresenter mNewContactPresenter) {
    instance.mNewContactPresenter = mNewContactPresenter;
  }
}
