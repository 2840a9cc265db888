/*
 * Fills the fragment's mPresenter field from a Provider. injectMembers calls the provider's get on
 * each call and passes the result to the static injectMPresenter, which writes the field directly.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import com.lorbedor.presentation.ui.mine.presenter.IEditPersonStatusDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPersonStatusDetailFragment_MembersInjector implements MembersInjector<EditPersonStatusDetailFragment> {
  private final Provider<IEditPersonStatusDetailPresenter> mPresenterProvider;

  public EditPersonStatusDetailFragment_MembersInjector(
      Provider<IEditPersonStatusDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditPersonStatusDetailFragment> create(
      Provider<IEditPersonStatusDetailPresenter> mPresenterProvider) {
    return new EditPersonStatusDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditPersonStatusDetailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      EditPersonStatusDetailFragment instance, IEditPersonStatusDetailPresenter mPresenter) {
    // Assigns the package-private field directly, which requires this class to be in the
    // fragment's package.
    instance.mPresenter = mPresenter;
  }
}
