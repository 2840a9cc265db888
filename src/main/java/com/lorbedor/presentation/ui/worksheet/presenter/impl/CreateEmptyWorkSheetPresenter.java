/*
 * Creates a worksheet in an app, either blank or as a copy of a template, and loads the default
 * company for the form. Blank creation returns the server's WorkSheet. Template creation returns
 * only a success flag, so it builds a WorkSheet holding just the name for createSuccess. In both
 * paths the bus events go out before the view callback.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICreateEmptyWorkSheetView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Creates a worksheet; success is posted as EventCreateWorksheetSuccess (from a template also as
 * EventCopyWorksheetSuccess) so the app screens reload.
 */
public class CreateEmptyWorkSheetPresenter<T extends ICreateEmptyWorkSheetView> extends BasePresenter<T> implements ICreateEmptyWorkSheetPresenter {

    private final CompanyViewData mCompanyViewData;
    private final WorksheetViewData mWorksheetViewData;

    public CreateEmptyWorkSheetPresenter(CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        mCompanyViewData = companyViewData;
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void createWorksheet(String appId, String appSectionId, String name, String projectId) {
        // A null or empty name returns at once, with no request and no callback.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The worksheet goes into the section when one is given, otherwise under the app id
        // itself. The name is trimmed, so " Orders " is saved as "Orders".
        mWorksheetViewData.getRepository().addWorkSheet(TextUtils.isEmpty(appSectionId) ? appId : appSectionId, name.trim(), 0, projectId)
                .compose(RxUtil.<WorkSheet>commonWithDialog(mView))
                .compose(this.<WorkSheet>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheet>() {
                    @Override
                    public void onNext(WorkSheet workSheet) {
                        MDEventBus.getBus().post(new EventCreateWorksheetSuccess());
                        mView.createSuccess(workSheet);
                    }
                });
    }

    @Override
    public void createFromTemplate(final String appId, String templateWorksheetId, final String name, String projectId, String appSectionId) {
        // Views are copied and roles are not. The name is passed untrimmed, unlike in
        // createWorksheet.
        mWorksheetViewData.getRepository().copyWorkSheet(templateWorksheetId, name, appSectionId, projectId, true, false, true, null, null, null)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Both events are posted only for a true answer. EventCopyWorksheetSuccess
                        // carries the app id; EventCreateWorksheetSuccess carries nothing.
                        if (Boolean.TRUE.equals(success)) {
                            MDEventBus.getBus().post(new EventCopyWorksheetSuccess(appId));
                            MDEventBus.getBus().post(new EventCreateWorksheetSuccess());
                            // The copy call returns no worksheet, so the view receives a new
                            // WorkSheet whose only set field is the requested name.
                            WorkSheet workSheet = new WorkSheet();
                            workSheet.name = name;
                            mView.createSuccess(workSheet);
                        }
                    }
                });
    }

    @Override
    public void getDefaultCompany() {
        // Uses the helper that does not show errors; renderCompany is only called when a company
        // arrives.
        mCompanyViewData.getDefaultCompany()
                .compose(RxUtil.<Company>commonNoShowError(mView))
                .compose(this.<Company>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Company>() {
                    @Override
                    public void onNext(Company company) {
                        mView.renderCompany(company);
                    }
                });
    }
}
