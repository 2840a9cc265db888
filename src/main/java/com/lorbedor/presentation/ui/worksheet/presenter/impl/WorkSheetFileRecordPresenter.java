/*
 * Loads the attachments of one worksheet row a page at a time through
 * DiscussionViewData.getDiscussionAttachments, using the row source type. It reports each page
 * with a flag for whether more may follow.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordFileView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetFileRecordPresenter<T extends IWorkSheetRecordFileView> extends BasePresenter<T> implements IWorkSheetRecordFilePresenter {

    private static final int PAGE_SIZE = 20;
    /**
     * Row-level source type, paired with the worksheet-level value 7 used for worksheet files.
     */
    private static final int SOURCE_TYPE_ROW = 8;

    private final WorksheetViewData mWorksheetViewData;
    private final TaskViewData mTaskViewData;
    private final DiscussionViewData mDiscussionViewData;

    public WorkSheetFileRecordPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        mWorksheetViewData = worksheetViewData;
        mTaskViewData = taskViewData;
        mDiscussionViewData = discussionViewData;
    }

    /**
     * rowId is the row's id, not a worksheet id. Paging state is owned by the caller.
     */
    @Override
    public void getFiles(String rowId, final int pageIndex) {
        // The last argument is null, so no extra filter is passed.
        mDiscussionViewData.getDiscussionAttachments(SOURCE_TYPE_ROW, rowId, pageIndex, PAGE_SIZE, null)
                .compose(RxUtil.<List<DiscussionAttachment>>common(mView))
                .compose(this.<List<DiscussionAttachment>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DiscussionAttachment>>() {
                    @Override
                    public void onNext(List<DiscussionAttachment> files) {
                        // A null reply renders as an empty page, which also reports no further
                        // pages.
                        List<DiscussionAttachment> list = files == null ? new ArrayList<DiscussionAttachment>() : files;
                        mView.renderFiles(list, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }
}
