/*
 * Sets the presenter field of a DebugInfoActivity. injectMembers takes one presenter from the
 * provider and passes it to the static injectMPresenter. DaggerChatComponent calls
 * injectMPresenter directly with the presenter it already holds.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IDebugInfoPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of DebugInfoActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class DebugInfoActivity_MembersInjector implements MembersInjector<DebugInfoActivity> {
  private final Provider<IDebugInfoPresenter> mPresenterProvider;

  public DebugInfoActivity_MembersInjector(Provider<IDebugInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DebugInfoActivity> create(Provider<IDebugInfoPresenter> mPresenterProvider) {
    return new DebugInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DebugInfoActivity instance) {
    // Each call asks the provider again. Whether repeated injections share one presenter depends
    // on the provider passed to the constructor.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DebugInfoActivity instance, IDebugInfoPresenter mPresenter) {
    // There is no null check, so a null presenter would be stored as is and fail later on first
    // use.
    instance.mPresenter = mPresenter;
  }
}
