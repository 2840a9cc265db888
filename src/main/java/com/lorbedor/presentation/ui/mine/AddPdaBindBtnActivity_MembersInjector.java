/*
 * Writes the presenter into AddPdaBindBtnActivity.mPresenter. injectMembers asks the provider for
 * a presenter on each call and passes it to injectMPresenter, which does the plain field
 * assignment.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IPDAQuickBtnListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPdaBindBtnActivity_MembersInjector implements MembersInjector<AddPdaBindBtnActivity> {
  private final Provider<IPDAQuickBtnListPresenter> mPresenterProvider;

  public AddPdaBindBtnActivity_MembersInjector(Provider<IPDAQuickBtnListPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddPdaBindBtnActivity> create(Provider<IPDAQuickBtnListPresenter> mPresenterProvider) {  
      return new AddPdaBindBtnActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddPdaBindBtnActivity instance) {  
    // Whether repeated calls get the same presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddPdaBindBtnActivity instance, IPDAQuickBtnListPresenter mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
