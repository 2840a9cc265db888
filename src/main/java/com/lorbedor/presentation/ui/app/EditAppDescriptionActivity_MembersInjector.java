/*
 * Sets EditAppDescriptionActivity's presenter field from a Dagger Provider. injectMembers requests
 * a presenter and passes it to injectMPresenter, which assigns it.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IEditAppDescriptionPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of EditAppDescriptionActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class EditAppDescriptionActivity_MembersInjector implements MembersInjector<EditAppDescriptionActivity> {
  private final Provider<IEditAppDescriptionPresenter> mPresenterProvider;

  public EditAppDescriptionActivity_MembersInjector(Provider<IEditAppDescriptionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that matches the constructor. It keeps the provider for later injectMembers calls.
   */
  public static MembersInjector<EditAppDescriptionActivity> create(Provider<IEditAppDescriptionPresenter> mPresenterProvider) {
    return new EditAppDescriptionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditAppDescriptionActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set directly without a Provider.
   */
  public static void injectMPresenter(EditAppDescriptionActivity instance, IEditAppDescriptionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
