/*
 * Wraps MineModule.provideIEditPersonStatusDetailPresenter as a Dagger Factory. It keeps the
 * module and a Provider of ContactViewData, and each get asks that provider for the current
 * ContactViewData before calling the module method through the static helper. Nothing is cached
 * here, so repeated get calls yield a new presenter each time.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.mine.presenter.IEditPersonStatusDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideIEditPersonStatusDetailPresenterFactory implements Factory<IEditPersonStatusDetailPresenter> {
  private final MineModule module;

  /**
   * Read in get rather than in the constructor, so the view data is resolved only when a presenter
   * is built.
   */
  private final Provider<ContactViewData> contactViewDataProvider;

  public MineModule_ProvideIEditPersonStatusDetailPresenterFactory(MineModule module,
      Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IEditPersonStatusDetailPresenter get() {
    return provideIEditPersonStatusDetailPresenter(module, contactViewDataProvider.get());
  }

  public static MineModule_ProvideIEditPersonStatusDetailPresenterFactory create(MineModule module,
      Provider<ContactViewData> contactViewDataProvider) {
    return new MineModule_ProvideIEditPersonStatusDetailPresenterFactory(module, contactViewDataProvider);
  }

  public static IEditPersonStatusDetailPresenter provideIEditPersonStatusDetailPresenter(
      MineModule instance, ContactViewData contactViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideIEditPersonStatusDetailPresenter(contactViewData));
  }
}
