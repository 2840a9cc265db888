/*
 * Supplies InviteOtherActivity with its presenter. The Provider given at construction is asked for
 * an instance on each injectMembers call, and the static injectMPresenter writes it straight into
 * the activity's field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteOtherPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of InviteOtherActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class InviteOtherActivity_MembersInjector implements MembersInjector<InviteOtherActivity> {
  private final Provider<IInviteOtherPresenter> mPresenterProvider;

  public InviteOtherActivity_MembersInjector(Provider<IInviteOtherPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteOtherActivity> create(Provider<IInviteOtherPresenter> mPresenterProvider) {
    return new InviteOtherActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteOtherActivity instance) {
    // Calls Provider.get once per injection. Whether the presenter is new or shared depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InviteOtherActivity instance, IInviteOtherPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
