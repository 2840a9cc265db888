/*
 * Adapts MineModule.provideISelectPersonalStatusListPresenter to Dagger's Factory. The constructor
 * stores the module and a ContactViewData provider, and get fetches the view data and calls the
 * static helper. The helper invokes the module method and throws a NullPointerException if it
 * returns null.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideISelectPersonalStatusListPresenterFactory implements Factory<ISelectPersonalStatusListPresenter> {
  private final MineModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public MineModule_ProvideISelectPersonalStatusListPresenterFactory(MineModule module,
      Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public ISelectPersonalStatusListPresenter get() {
    return provideISelectPersonalStatusListPresenter(module, contactViewDataProvider.get());
  }

  /**
   * A static constructor wrapper that only stores its two arguments, so a null module or provider
   * shows up later as a NullPointerException inside get.
   */
  public static MineModule_ProvideISelectPersonalStatusListPresenterFactory create(MineModule module,
      Provider<ContactViewData> contactViewDataProvider) {
    return new MineModule_ProvideISelectPersonalStatusListPresenterFactory(module, contactViewDataProvider);
  }

  public static ISelectPersonalStatusListPresenter provideISelectPersonalStatusListPresenter(
      MineModule instance, ContactViewData contactViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideISelectPersonalStatusListPresenter(contactViewData));
  }
}
