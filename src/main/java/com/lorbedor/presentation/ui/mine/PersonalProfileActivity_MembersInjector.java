/*
 * Puts an IPersonalProfilePresenter into the mPresenter field of a PersonalProfileActivity. A
 * provider is kept from the constructor or create. injectMembers takes one presenter from it per
 * call and passes it to the static injectMPresenter, which tests or other injectors can also call
 * with a presenter they already hold.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IPersonalProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of PersonalProfileActivity from the provider.
 */
public final class PersonalProfileActivity_MembersInjector implements MembersInjector<PersonalProfileActivity> {
  private final Provider<IPersonalProfilePresenter> mPresenterProvider;

  public PersonalProfileActivity_MembersInjector(Provider<IPersonalProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalProfileActivity> create(Provider<IPersonalProfilePresenter> mPresenterProvider) {
    return new PersonalProfileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalProfileActivity instance) {
    // A single get per injection; scoping decides whether the instance is shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field write; the field must stay visible to this package.
   */
  public static void injectMPresenter(PersonalProfileActivity instance, IPersonalProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
