/*
 * Finds the worksheet fields a calendar view can use for colouring. It loads the worksheet
 * template and keeps only controls of type 9 or 11 that have a non-null options list. The view
 * always receives a list, which is empty when nothing matches.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCalendarViewColorFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectCalendarViewColorFiledView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class SelectCalendarViewColorFiledPresenter<T extends ISelectCalendarViewColorFiledView> extends BasePresenter<T> implements ISelectCalendarViewColorFiledPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public SelectCalendarViewColorFiledPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getColorFields(String worksheetId) {
        mWorksheetViewData.getWorksheetTemplateFiled(worksheetId)
                .compose(RxUtil.<WorksheetTemplateEntity>common(mView))
                .compose(this.<WorksheetTemplateEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorksheetTemplateEntity>() {
                    @Override
                    public void onNext(WorksheetTemplateEntity template) {
                        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
                        // A null template or a null control list yields an empty result rather
                        // than skipping the render call.
                        if (template != null && template.mControls != null) {
                            for (WorksheetTemplateControl control : template.mControls) {
                                // A control of type 9 or 11 whose mOptions is null is left out.
                                if ((control.getType() == 9 || control.getType() == 11) && control.mOptions != null) {
                                    result.add(control);
                                }
                            }
                        }
                        mView.renderFields(result);
                    }
                });
    }
}
