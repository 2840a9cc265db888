/*
 * Fills CollectionListActivity's mPresenter from a provider. create builds the injector around the
 * provider, and injectMembers takes one presenter per call and passes it to injectMPresenter,
 * which assigns the field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICollectionListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class CollectionListActivity_MembersInjector implements MembersInjector<CollectionListActivity> {
  private final Provider<ICollectionListPresenter> mPresenterProvider;

  public CollectionListActivity_MembersInjector(Provider<ICollectionListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectionListActivity> create(Provider<ICollectionListPresenter> mPresenterProvider) {
    return new CollectionListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectionListActivity instance) {
    // The provider's binding decides whether this is a new presenter or a shared one.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CollectionListActivity instance, ICollectionListPresenter mPresenter) {
    // Direct assignment requires mPresenter to stay non-private and package-visible.
    instance.mPresenter = mPresenter;
  }
}
