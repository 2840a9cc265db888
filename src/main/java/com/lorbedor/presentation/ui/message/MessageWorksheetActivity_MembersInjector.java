/*
 * Sets MessageWorksheetActivity's presenter field. injectMembers pulls a MessageWorksheetPresenter
 * from its provider and passes it to the static injectMPresenter, which does the field write.
 * DaggerMessageComponent calls that static method itself with the presenter from its DoubleCheck
 * provider, so a new instance of this class is not needed there.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageWorksheetPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessageWorksheetActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessageWorksheetActivity_MembersInjector implements MembersInjector<MessageWorksheetActivity> {
  private final Provider<MessageWorksheetPresenter> mPresenterProvider;

  public MessageWorksheetActivity_MembersInjector(Provider<MessageWorksheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageWorksheetActivity> create(Provider<MessageWorksheetPresenter> mPresenterProvider) {
    return new MessageWorksheetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageWorksheetActivity instance) {
    // The provider is queried on every call; the same activity injected twice gets whatever the
    // provider returns each time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageWorksheetActivity instance, MessageWorksheetPresenter mPresenter) {
    // Direct field write, replacing any earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
