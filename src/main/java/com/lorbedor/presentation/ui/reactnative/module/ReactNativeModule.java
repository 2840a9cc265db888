/*
 * Supplies the attachment screen's presenter to the component, built from the four view data
 * objects the component provides.
 */
package com.lorbedor.presentation.ui.reactnative.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.presenter.impl.AttachmentUploadPresenter;

import dagger.Provides;

@dagger.Module
public class ReactNativeModule {

    /**
     * The PerActivity scope makes the component cache one presenter and reuse it for every inject.
     * The argument order must match the presenter's constructor.
     */
    @PerActivity
    @Provides
    IAttachmentUploadPresenter provideAttachmentUploadPresenter(TaskViewData taskViewData, KnowledgeViewData knowledgeViewData, CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        return new AttachmentUploadPresenter(taskViewData, knowledgeViewData, companyViewData, worksheetViewData);
    }
}
