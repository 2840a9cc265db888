/*
 * Lists the file messages of one worksheet page by page, on the shared list page frame. After
 * injection, initData asks the presenter for page 1, and the presenter answers through
 * renderFiles, which merges the page into mFiles and redraws every row. While more pages exist,
 * the last row asks for the next one.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetComment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetFilePresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetFileView;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The attachments discussion of a worksheet: the messages with files posted on it, a page at a
 * time ("load more" at the end while there are more).
 */
public class WorkSheetFileFragment extends SimpleListPageFragment implements IWorkSheetFileView {

    @Inject
    IWorkSheetFilePresenter mPresenter;

    @Arg
    String sourceId;
    @Arg
    String mWorkSheetName;

    private final ArrayList<WorkSheetComment> mFiles = new ArrayList<>();
    private int mPageIndex = 1;
    private boolean mHasMore;

    @Override
    protected void initInjector() {
        // Bundler.inject runs first so sourceId and mWorkSheetName are read from the arguments
        // before Dagger sets the presenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(mWorkSheetName);
        mTvPageEmpty.setText(R.string.ws2_no_files);
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(int pageIndex) {
        // If injection left no presenter, the load is skipped and the page keeps its empty label.
        if (mPresenter != null) {
            mPresenter.getFiles(sourceId, pageIndex);
        }
    }

    @Override
    public void renderFiles(ArrayList<WorkSheetComment> files, int pageIndex, boolean hasMore) {
        // A page index of 1 or lower starts over: renderFiles(list, 1, true) clears and then
        // fills, and a later call with page 2 appends to it.
        if (pageIndex <= 1) {
            mFiles.clear();
        }
        if (files != null) {
            mFiles.addAll(files);
        }
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // If the views are not found yet, the files and paging state are still stored, but no rows
        // are drawn on this call.
        if (mLlPageItems == null) {
            return;
        }
        clearRows();
        for (WorkSheetComment file : mFiles) {
            // The sub title falls back to empty pieces when the creator, their name or the time is
            // null.
            String who = file.createAccount == null ? "" : file.createAccount.fullName;
            addRow(TextUtils.isEmpty(file.message) ? "" : file.message,
                    getString(R.string.ws2_file_by, who == null ? "" : who, file.createTime == null ? "" : file.createTime),
                    false, null);
        }
        if (mHasMore) {
            addRow(getString(R.string.ws2_load_more), null, false, new Runnable() {
                @Override
                public void run() {
                    // mPageIndex is read at tap time, so after page 2 has been rendered a tap asks
                    // for page 3.
                    load(mPageIndex + 1);
                }
            });
        }
    }

    /**
     * Returns the live list that renderFiles changes, not a snapshot.
     */
    public ArrayList<WorkSheetComment> getFiles() {
        return mFiles;
    }
}
