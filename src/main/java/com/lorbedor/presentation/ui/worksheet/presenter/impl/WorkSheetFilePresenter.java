/*
 * Loads a worksheet's discussion attachments one page at a time. It asks
 * WorksheetViewData.getAttachmentDiscussion for the worksheet-level source type and passes the
 * page on with a flag for whether more may follow.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetComment;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetFilePresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetFileView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class WorkSheetFilePresenter<T extends IWorkSheetFileView> extends BasePresenter<T> implements IWorkSheetFilePresenter {

    /**
     * Page size, and also the size at which another page is assumed to exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Discussions of a worksheet (rows are 8).
     */
    private static final int SOURCE_TYPE_WORKSHEET = 7;

    /**
     * The task and discussion data fields are stored but not read by getFiles.
     */
    private final WorksheetViewData mWorksheetViewData;
    private final TaskViewData mTaskViewData;
    private final DiscussionViewData mDiscussionViewData;

    public WorkSheetFilePresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        mWorksheetViewData = worksheetViewData;
        mTaskViewData = taskViewData;
        mDiscussionViewData = discussionViewData;
    }

    /**
     * The caller supplies pageIndex, which is passed back to the view so it can tell a first page
     * from an appended one.
     */
    @Override
    public void getFiles(String worksheetId, final int pageIndex) {
        mWorksheetViewData.getAttachmentDiscussion(worksheetId, pageIndex, PAGE_SIZE, SOURCE_TYPE_WORKSHEET)
                .compose(RxUtil.<ArrayList<WorkSheetComment>>common(mView))
                .compose(this.<ArrayList<WorkSheetComment>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetComment>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetComment> files) {
                        // A null reply is treated as an empty page.
                        ArrayList<WorkSheetComment> list = files == null ? new ArrayList<WorkSheetComment>() : files;
                        // "More" is reported when the page is full, so exactly twenty items still
                        // triggers one more request, which may come back empty.
                        mView.renderFiles(list, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }
}
