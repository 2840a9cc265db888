/*
 * Adapts PreviewModule's IImagePreviewPresenter binding to a Factory in the same shape as the
 * file-presenter factory. Each get() reads the five view-data Providers in parameter order and
 * passes the values to the module. The static provideImagePreviewPresenter does the module call on
 * its own for callers that already hold the values, and a null presenter fails inside
 * checkNotNullFromProvides instead of being injected.
 */
package com.lorbedor.presentation.ui.preview.module;

import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.preview.PreviewViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.preview.presenter.IImagePreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IImagePreviewPresenter through PreviewModule. It stores no instance, so each get()
 * builds a new presenter unless whatever wraps this factory reuses the result.
 */
public final class PreviewModule_ProvideImagePreviewPresenterFactory implements Factory<IImagePreviewPresenter> {
  /**
   * Module whose provideImagePreviewPresenter builds the result; get() needs it non-null.
   */
  private final PreviewModule module;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<PreviewViewData> previewViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<ActionViewData> actionViewDataProvider;

  public PreviewModule_ProvideImagePreviewPresenterFactory(PreviewModule module,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<PreviewViewData> previewViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider) {
    this.module = module;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    this.previewViewDataProvider = previewViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.actionViewDataProvider = actionViewDataProvider;
  }

  @Override
  public IImagePreviewPresenter get() {
    // Every provider is read again on each call, so unscoped view data may be new per get() while
    // scoped data is shared.
    return provideImagePreviewPresenter(module, knowledgeViewDataProvider.get(), previewViewDataProvider.get(), worksheetViewDataProvider.get(), companyViewDataProvider.get(), actionViewDataProvider.get());
  }

  public static PreviewModule_ProvideImagePreviewPresenterFactory create(PreviewModule module,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<PreviewViewData> previewViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider) {
    // Static builder equivalent to the constructor.
    return new PreviewModule_ProvideImagePreviewPresenterFactory(module, knowledgeViewDataProvider, previewViewDataProvider, worksheetViewDataProvider, companyViewDataProvider, actionViewDataProvider);
  }

  public static IImagePreviewPresenter provideImagePreviewPresenter(PreviewModule module,
      KnowledgeViewData knowledgeViewData, PreviewViewData previewViewData,
      WorksheetViewData worksheetViewData, CompanyViewData companyViewData,
      ActionViewData actionViewData) {
    // A null presenter from the module ends here with a NullPointerException rather than reaching
    // the activity.
    return Preconditions.checkNotNullFromProvides(
        module.provideImagePreviewPresenter(knowledgeViewData, previewViewData, worksheetViewData, companyViewData, actionViewData));
  }
}
