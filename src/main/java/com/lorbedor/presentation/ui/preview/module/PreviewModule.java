/*
 * Binds each preview presenter interface to a concrete presenter for the activity scope. The file
 * and image presenters take the same five view-data objects and pass them straight to their
 * constructors. Dagger resolves those objects from the rest of the component's graph. The H5
 * presenter takes no inputs. Every method is @PerActivity, so one PreviewComponent calls each
 * method at most once and reuses the result, and a presenter's state lasts as long as that
 * component.
 */
package com.lorbedor.presentation.ui.preview.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.preview.PreviewViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.preview.presenter.FilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.presenter.H5FilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.presenter.IFilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.presenter.IH5FilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.presenter.IImagePreviewPresenter;
import com.lorbedor.presentation.ui.preview.presenter.ImagePreviewPresenter;

import dagger.Provides;

@dagger.Module
public class PreviewModule {

    @PerActivity
    @Provides
    IFilePreviewPresenter provideFilePreviewPresenter(KnowledgeViewData knowledgeViewData, PreviewViewData previewViewData, WorksheetViewData worksheetViewData, CompanyViewData companyViewData, ActionViewData actionViewData) {
        // Builds a new presenter on every call; any reuse across injections comes only from the
        // @PerActivity scope on this method.
        return new FilePreviewPresenter(knowledgeViewData, previewViewData, worksheetViewData, companyViewData, actionViewData);
    }

    @PerActivity
    @Provides
    IImagePreviewPresenter provideImagePreviewPresenter(KnowledgeViewData knowledgeViewData, PreviewViewData previewViewData, WorksheetViewData worksheetViewData, CompanyViewData companyViewData, ActionViewData actionViewData) {
        return new ImagePreviewPresenter(knowledgeViewData, previewViewData, worksheetViewData, companyViewData, actionViewData);
    }

    /**
     * Has no parameters, so this binding needs nothing from the view-data graph.
     */
    @PerActivity
    @Provides
    IH5FilePreviewPresenter provideH5FilePreviewPresenter() {
        return new H5FilePreviewPresenter();
    }
}
