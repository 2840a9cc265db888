/*
 * Recreation and first launch share one path. setView looks up the list fragment by TAG_LIST and
 * creates it from mClass and mId only when it is absent, then commits it into fl_container.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Hosts {@link WorkSheetRecordHistroyListFragment}: the records of the worksheet mId. The list and
 * its loading live in the fragment, which has a presenter of its own; the one injected here is
 * not bound.
 */
public class WorkSheetRecordHistoryListActivity extends BaseActivityV2 {

    /**
     * Lets setView find the fragment that the fragment manager restored after recreation.
     */
    private static final String TAG_LIST = "WorkSheetRecordHistoryListActivity#list";

    @Inject
    IWorksheetRecordListPresenter mPresenter;

    Class mClass;
    String mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_fragment_host;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_records);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        // Creating the fragment only when it is absent keeps a restored fragment and its state,
        // with no second copy stacked over it.
        if (fragment == null) {
            fragment = Bundler.workSheetRecordHistroyListFragment(mClass, mId).create();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment, TAG_LIST)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}
