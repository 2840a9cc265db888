/*
 * Wraps MineModule.provideISelectPersonalStatusPresenter as a Dagger Factory. Its get draws a
 * ContactViewData from the stored provider and passes it with the module to the static helper. The
 * helper returns the module's presenter after Preconditions confirms it is not null.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideISelectPersonalStatusPresenterFactory implements Factory<ISelectPersonalStatusPresenter> {
  private final MineModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public MineModule_ProvideISelectPersonalStatusPresenterFactory(MineModule module,
      Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public ISelectPersonalStatusPresenter get() {
    return provideISelectPersonalStatusPresenter(module, contactViewDataProvider.get());
  }

  public static MineModule_ProvideISelectPersonalStatusPresenterFactory create(MineModule module,
      Provider<ContactViewData> contactViewDataProvider) {
    return new MineModule_ProvideISelectPersonalStatusPresenterFactory(module, contactViewDataProvider);
  }

  /**
   * Can be called with a ContactViewData already in hand, skipping the provider; each call makes a
   * new presenter, and a null result throws a NullPointerException.
   */
  public static ISelectPersonalStatusPresenter provideISelectPersonalStatusPresenter(
      MineModule instance, ContactViewData contactViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideISelectPersonalStatusPresenter(contactViewData));
  }
}
