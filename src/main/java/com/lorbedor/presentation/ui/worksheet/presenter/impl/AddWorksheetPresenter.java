/*
 * Loads the industry list from the worksheet repository and renders it, replacing a null response
 * with an empty list so renderIndustries never receives null.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.IndustryEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorksheetView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class AddWorksheetPresenter<T extends IAddWorksheetView> extends BasePresenter<T> implements IAddWorksheetPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public AddWorksheetPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getIndustries() {
        // The repository is reached through WorksheetViewData.getRepository(), and the load is
        // bound to the destroy event like the other loads.
        mWorksheetViewData.getRepository().getWorksheetIndustry()
                .compose(RxUtil.<ArrayList<IndustryEntity>>common(mView))
                .compose(this.<ArrayList<IndustryEntity>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<IndustryEntity>>() {
                    @Override
                    public void onNext(ArrayList<IndustryEntity> industries) {
                        mView.renderIndustries(industries == null ? new ArrayList<IndustryEntity>() : industries);
                    }
                });
    }
}
