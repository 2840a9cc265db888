/*
 * Supplies an ICustomAddressPresenter through WorkSheetModule.provideICustomAddressPresenter. That
 * method takes no dependencies, so the factory holds only the module.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ICustomAddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkSheetModule_ProvideICustomAddressPresenterFactory implements Factory<ICustomAddressPresenter> {
  private final WorkSheetModule module;

  public WorkSheetModule_ProvideICustomAddressPresenterFactory(WorkSheetModule module) {
    this.module = module;
  }

  @Override
  public ICustomAddressPresenter get() {
    // Nothing is cached, so every call reaches the module method again.
    return provideICustomAddressPresenter(module);
  }

  public static WorkSheetModule_ProvideICustomAddressPresenterFactory create(WorkSheetModule module) {
    return new WorkSheetModule_ProvideICustomAddressPresenterFactory(module);
  }

  public static ICustomAddressPresenter provideICustomAddressPresenter(WorkSheetModule instance) {
    // A null from the module becomes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideICustomAddressPresenter());
  }
}
