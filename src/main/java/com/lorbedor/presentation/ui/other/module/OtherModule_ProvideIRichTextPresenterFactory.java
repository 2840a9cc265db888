/*
 * Factory for the rich text presenter: it resolves dispatch data, the QiNiu repository and company
 * data from their providers on each get() and passes them to
 * OtherModule.provideIRichTextPresenter. No instance is kept in the factory, so every call builds
 * a new presenter. The static method wraps the module call with a null check.
 */
package com.lorbedor.presentation.ui.other.module;

import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.presentation.ui.other.presenter.IRichTextPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherModule_ProvideIRichTextPresenterFactory
    implements Factory<IRichTextPresenter> {
  private final OtherModule module;

  private final Provider<DispatchViewData> dispatchViewDataProvider;

  private final Provider<IQiNiuRepository> qiNiuRepositoryProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Construction only records the module and the three providers.
   */
  public OtherModule_ProvideIRichTextPresenterFactory(OtherModule module,
      Provider<DispatchViewData> dispatchViewDataProvider,
      Provider<IQiNiuRepository> qiNiuRepositoryProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.dispatchViewDataProvider = dispatchViewDataProvider;
    this.qiNiuRepositoryProvider = qiNiuRepositoryProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IRichTextPresenter get() {
    // Each provider is queried once per call, in the module method's parameter order.
    return provideIRichTextPresenter(
        module,
        dispatchViewDataProvider.get(),
        qiNiuRepositoryProvider.get(),
        companyViewDataProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static OtherModule_ProvideIRichTextPresenterFactory create(OtherModule module,
      Provider<DispatchViewData> dispatchViewDataProvider,
      Provider<IQiNiuRepository> qiNiuRepositoryProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new OtherModule_ProvideIRichTextPresenterFactory(module, dispatchViewDataProvider, qiNiuRepositoryProvider, companyViewDataProvider);
  }

  public static IRichTextPresenter provideIRichTextPresenter(OtherModule module,
      DispatchViewData dispatchViewData,
      IQiNiuRepository qiNiuRepository,
      CompanyViewData companyViewData) {
    // A null return from the module raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        module.provideIRichTextPresenter(
            dispatchViewData,
            qiNiuRepository,
            companyViewData));
  }
}
