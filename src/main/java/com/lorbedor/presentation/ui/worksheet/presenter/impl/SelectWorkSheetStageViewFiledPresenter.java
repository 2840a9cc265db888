/*
 * Loads a worksheet's template and picks the fields a kanban view can group its stages by. Only
 * control types 9, 11, 26, 28 and 29 are kept, in template order. The view always receives a list,
 * which is empty for a null template or null control list.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetStageViewFiledView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * A kanban groups by a single-choice field (option 9, drop-down 11), a member field (26), a
 * relation (29) or a grade (28).
 */
public class SelectWorkSheetStageViewFiledPresenter<T extends ISelectWorkSheetStageViewFiledView> extends BasePresenter<T> implements ISelectWorkSheetStageViewFiledPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public SelectWorkSheetStageViewFiledPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getStageFields(String worksheetId) {
        mWorksheetViewData.getWorksheetTemplateFiled(worksheetId)
                .compose(RxUtil.<WorksheetTemplateEntity>common(mView))
                .compose(this.<WorksheetTemplateEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorksheetTemplateEntity>() {
                    @Override
                    public void onNext(WorksheetTemplateEntity template) {
                        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
                        if (template != null && template.mControls != null) {
                            for (WorksheetTemplateControl control : template.mControls) {
                                // The type is read once and compared against the five accepted
                                // values.
                                int type = control.getType();
                                // Unlike the calendar colour picker, types 9 and 11 are accepted
                                // here even when their options list is null.
                                if (type == 9 || type == 11 || type == 26 || type == 28 || type == 29) {
                                    result.add(control);
                                }
                            }
                        }
                        mView.renderFields(result);
                    }
                });
    }
}
