/*
 * Lists the files posted in a record's discussion as rows on a paged screen. initInjector copies
 * the launch arguments into sourceId and mRowName, then has the Dagger component set mPresenter,
 * and initData requests page 1. The presenter answers through renderFiles, which adds each page to
 * mFiles, replacing it for page 1 or lower, and redraws every row. A load-more row is added while
 * more pages remain. Tapping a file opens its preview or original URL in another app.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordFileView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The files posted in a record's discussion, a page at a time; a tap opens the file's preview.
 */
public class WorkSheetRecordFileFragment extends SimpleListPageFragment implements IWorkSheetRecordFileView {

    @Inject
    IWorkSheetRecordFilePresenter mPresenter;

    @Arg
    String sourceId;
    @Arg
    String mRowName;

    /**
     * Holds every page loaded so far, and each render redraws the whole list from it. getFiles
     * returns this same list, not a copy.
     */
    private final ArrayList<DiscussionAttachment> mFiles = new ArrayList<>();
    private int mPageIndex = 1;
    private boolean mHasMore;

    @Override
    protected void initInjector() {
        // Binds the arguments before the component injects the presenter.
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
        mTvPageTitle.setText(mRowName);
        mTvPageEmpty.setText(R.string.ws2_no_files);
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * Loads the first page again (after a file was posted).
     */
    public void refresh() {
        load(1);
    }

    private void load(int pageIndex) {
        // A call made before mPresenter has been injected is dropped silently.
        if (mPresenter != null) {
            mPresenter.getFiles(sourceId, pageIndex);
        }
    }

    @Override
    public void renderFiles(List<DiscussionAttachment> files, int pageIndex, boolean hasMore) {
        // Page 1 starts the list over, so a refresh does not duplicate rows. Page 1 with 3 files,
        // then page 2 with 2 files, leaves 5 rows.
        if (pageIndex <= 1) {
            mFiles.clear();
        }
        if (files != null) {
            mFiles.addAll(files);
        }
        // Paging state is kept even when no views exist, so a later render still continues from
        // the right page.
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // With no row container, the data is stored but nothing is drawn.
        if (mLlPageItems == null) {
            return;
        }
        clearRows();
        for (final DiscussionAttachment file : mFiles) {
            // Missing names and times become empty strings, so the subtitle never shows "null".
            String who = file.createAccount == null ? null : file.createAccount.fullName;
            addRow(file.originalFileName == null ? "" : file.originalFileName,
                    getString(R.string.ws2_file_by, who == null ? "" : who, file.createTime == null ? "" : file.createTime),
                    false, new Runnable() {
                        @Override
                        public void run() {
                            openFile(file);
                        }
                    });
        }
        if (mHasMore) {
            addRow(getString(R.string.ws2_load_more), null, false, new Runnable() {
                @Override
                public void run() {
                    // mPageIndex is read at tap time, so this always asks for the page after the
                    // latest one rendered.
                    load(mPageIndex + 1);
                }
            });
        }
    }

    private void openFile(DiscussionAttachment file) {
        // previewUrl is used when it is non-empty; otherwise originalFile is used.
        String url = !TextUtils.isEmpty(file.previewUrl) ? file.previewUrl : file.originalFile;
        if (TextUtils.isEmpty(url) || getActivity() == null) {
            return;
        }
        try {
            // ACTION_VIEW lets the system choose a viewer. If no app can open the URL, the
            // exception is swallowed and the screen stays as it is.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
            // no app can show it
        }
    }

    public ArrayList<DiscussionAttachment> getFiles() {
        return mFiles;
    }
}
