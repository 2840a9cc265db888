/*
 * Fetches the template worksheets of an app, filters them by keyword and converts each one to the
 * WorkSheet type the list renders. Filtering and conversion happen inside the map step, ahead of
 * the Rx helper and the destroy binding. The view therefore only ever receives the finished list.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorksheetFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Loads the template worksheets and hands them to the list as WorkSheet items.
 */
public class AddWorksheetFragmentPresenter<T extends IAddWorksheetFragmentView> extends BasePresenter<T> implements IAddWorksheetFragmentPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public AddWorksheetFragmentPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getWorksheetTemplates(String appId, final String keywords) {
        mWorksheetViewData.getTemplateWorksheets(appId)
                .map(new Func1<ArrayList<WorkSheetData>, ArrayList<WorkSheet>>() {
                    @Override
                    public ArrayList<WorkSheet> call(ArrayList<WorkSheetData> data) {
                        ArrayList<WorkSheet> result = new ArrayList<>();
                        // A null response gives an empty list, not null.
                        if (data != null) {
                            for (WorkSheetData item : data) {
                                // The keyword test is a case-sensitive substring match on the
                                // name: with keywords "Sales", "Sales leads" is kept and "sales"
                                // is dropped. Empty keywords keep every template. A template with
                                // no name is dropped whenever keywords are given.
                                if (!TextUtils.isEmpty(keywords) && (item.workSheetName == null || !item.workSheetName.contains(keywords))) {
                                    continue;
                                }
                                // Only id, name and icon URL are copied; all other WorkSheet
                                // fields keep their defaults.
                                WorkSheet workSheet = new WorkSheet();
                                workSheet.id = item.workSheetId;
                                workSheet.name = item.workSheetName;
                                workSheet.iconUrl = item.iconUrl;
                                result.add(workSheet);
                            }
                        }
                        return result;
                    }
                })
                .compose(RxUtil.<ArrayList<WorkSheet>>common(mView))
                .compose(this.<ArrayList<WorkSheet>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheet>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheet> workSheets) {
                        mView.loadTemplates(workSheets);
                    }
                });
    }
}
