/*
 * Factory that builds the address detail presenter by pulling WorksheetViewData from its provider
 * and calling OtherModule.provideIAddressDetailInfoPresenter. It keeps no instance, so each get()
 * builds a new presenter. The static method checks the module's result for null and throws if it
 * is missing.
 */
package com.lorbedor.presentation.ui.other.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.other.presenter.IAddressDetailInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherModule_ProvideIAddressDetailInfoPresenterFactory implements Factory<IAddressDetailInfoPresenter> {
  private final OtherModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Keeps the module and the provider; nothing is resolved until get() is called.
   */
  public OtherModule_ProvideIAddressDetailInfoPresenterFactory(OtherModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IAddressDetailInfoPresenter get() {
    // The provider is asked again on every call, so the presenter sees whatever that provider
    // supplies at that moment.
    return provideIAddressDetailInfoPresenter(module, worksheetViewDataProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static OtherModule_ProvideIAddressDetailInfoPresenterFactory create(OtherModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new OtherModule_ProvideIAddressDetailInfoPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IAddressDetailInfoPresenter provideIAddressDetailInfoPresenter(OtherModule module,
      WorksheetViewData worksheetViewData) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because the @Provides method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(
        module.provideIAddressDetailInfoPresenter(worksheetViewData));
  }
}
