/*
 * Supplies InviteExtendFragment with its presenter. The Provider given at construction is asked
 * for an instance on each injectMembers call, and the static injectMPresenter writes it straight
 * into the fragment's field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteExtendPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of InviteExtendFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class InviteExtendFragment_MembersInjector implements MembersInjector<InviteExtendFragment> {
  private final Provider<IInviteExtendPresenter> mPresenterProvider;

  public InviteExtendFragment_MembersInjector(Provider<IInviteExtendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteExtendFragment> create(Provider<IInviteExtendPresenter> mPresenterProvider) {
    return new InviteExtendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteExtendFragment instance) {
    // Calls Provider.get once per injection. Whether the presenter is new or shared depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InviteExtendFragment instance, IInviteExtendPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
