/*
 * Shows the workbench's three record filters as rows and keeps the chosen one in two flags. render
 * rebuilds every row from mIsUnread and mIsMy. choose therefore sets the flags first, posts
 * EventConfirmWorkSheetFilter on MDEventBus with the pair and this class, and then re-renders so
 * the tick moves. Both flags start false, so "all records" is ticked when the page first shows.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmWorkSheetFilter;
import com.lorbedor.presentation.ui.worksheet.fragment.SimpleListPageFragment;

import in.workarounds.bundler.Bundler;

/**
 * The record filter of the workbench: all records, unread ones, or mine. The choice is posted
 * as EventConfirmWorkSheetFilter for this class.
 */
public class WorkBenchRecordFilterFragment extends SimpleListPageFragment {

    /**
     * The rows only ever set one of the two flags to true; both false means all records.
     */
    private boolean mIsUnread;
    private boolean mIsMy;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Injects through DaggerWorkSheetComponent, with the application component as its
        // dependency.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(R.string.ws2_filter);
        render();
    }

    private void render() {
        // Rows are cleared first so that repeated renders do not stack duplicate rows.
        clearRows();
        addRow(getString(R.string.ws2_all_records), null, !mIsUnread && !mIsMy, new Runnable() {
            @Override
            public void run() {
                choose(false, false);
            }
        });
        addRow(getString(R.string.ws2_unread_records), null, mIsUnread, new Runnable() {
            @Override
            public void run() {
                choose(true, false);
            }
        });
        addRow(getString(R.string.ws2_my_records), null, mIsMy, new Runnable() {
            @Override
            public void run() {
                choose(false, true);
            }
        });
    }

    public void choose(boolean unread, boolean my) {
        mIsUnread = unread;
        mIsMy = my;
        // The class object is sent with the flags so listeners can tell this filter's event apart
        // from other events of the same type.
        MDEventBus.getBus().post(new EventConfirmWorkSheetFilter(unread, my, WorkBenchRecordFilterFragment.class));
        render();
    }
}
