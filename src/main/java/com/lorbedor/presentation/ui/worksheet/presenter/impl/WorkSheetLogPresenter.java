/*
 * Loads one page of a row's change log and passes it to the view, together with its page index and
 * a flag saying whether another page may exist. The request runs without a progress dialog and is
 * tied to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetLog;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class WorkSheetLogPresenter<T extends IWorkSheetLogView> extends BasePresenter<T> implements IWorkSheetLogPresenter {

    /**
     * A page holding at least this many entries is taken to mean that another page may follow.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private final TaskViewData mTaskViewData;

    public WorkSheetLogPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData) {
        mWorksheetViewData = worksheetViewData;
        mTaskViewData = taskViewData;
    }

    @Override
    public void getLogs(String worksheetId, String rowId, final int pageIndex) {
        mWorksheetViewData.getWorkSheetLogs(worksheetId, rowId, pageIndex)
                .compose(RxUtil.<ArrayList<WorkSheetLog>>common(mView))
                .compose(this.<ArrayList<WorkSheetLog>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetLog>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetLog> logs) {
                        // A null answer is treated as an empty page, so the view always receives a
                        // list and never null.
                        ArrayList<WorkSheetLog> list = logs == null ? new ArrayList<WorkSheetLog>() : logs;
                        // hasMore is a size test against PAGE_SIZE: 20 entries on page 3 give
                        // true, 7 entries give false, and an empty page gives false.
                        mView.renderLogs(list, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }
}
