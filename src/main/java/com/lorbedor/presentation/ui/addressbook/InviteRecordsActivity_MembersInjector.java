/*
 * Hands InviteRecordsActivity its presenter: injectMembers asks the provider for an
 * IInviteRecordsPresenter at call time and passes it to injectMPresenter, which writes the field
 * directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteRecordsPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of InviteRecordsActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class InviteRecordsActivity_MembersInjector implements MembersInjector<InviteRecordsActivity> {
  /**
   * Queried on every injectMembers call, not once at construction.
   */
  private final Provider<IInviteRecordsPresenter> mPresenterProvider;

  public InviteRecordsActivity_MembersInjector(Provider<IInviteRecordsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteRecordsActivity> create(Provider<IInviteRecordsPresenter> mPresenterProvider) {
    return new InviteRecordsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteRecordsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InviteRecordsActivity instance, IInviteRecordsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
