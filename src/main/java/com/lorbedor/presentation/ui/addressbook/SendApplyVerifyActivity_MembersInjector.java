/*
 * Supplies SendApplyVerifyActivity's presenter: every injectMembers call draws one instance from
 * mSendApplyVerifyPresenterProvider and stores it in mSendApplyVerifyPresenter.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendApplyVerifyPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SendApplyVerifyActivity (mSendApplyVerifyPresenter). Those fields must
 * therefore stay non-private.
 */
public final class SendApplyVerifyActivity_MembersInjector implements MembersInjector<SendApplyVerifyActivity> {
  private final Provider<ISendApplyVerifyPresenter> mSendApplyVerifyPresenterProvider;

  public SendApplyVerifyActivity_MembersInjector(Provider<ISendApplyVerifyPresenter> mSendApplyVerifyPresenterProvider) {
    this.mSendApplyVerifyPresenterProvider = mSendApplyVerifyPresenterProvider;
  }

  public static MembersInjector<SendApplyVerifyActivity> create(Provider<ISendApplyVerifyPresenter> mSendApplyVerifyPresenterProvider) {
    return new SendApplyVerifyActivity_MembersInjector(mSendApplyVerifyPresenterProvider);
  }

  @Override
  public void injectMembers(SendApplyVerifyActivity instance) {
    // Calling this again replaces the field with whatever the provider returns next.
    injectMSendApplyVerifyPresenter(instance, mSendApplyVerifyPresenterProvider.get());
  }

  /**
   * Static so a presenter that already exists can be assigned without going through the provider.
   */
  public static void injectMSendApplyVerifyPresenter(SendApplyVerifyActivity instance, ISendApplyVerifyPresenter mSendApplyVerifyPresenter) {
    instance.mSendApplyVerifyPresenter = mSendApplyVerifyPresenter;
  }
}
