/*
 * Hosts a screen that lists the offline records of one worksheet. The worksheet id and title
 * arrive as launch extras, the title is shown, and a list fragment built for that id is put into
 * the common container. initInjector fills mWorkSheetId and mWorkSheetTitle from the intent, so it
 * has to run before setView reads them; otherwise the title and the fragment's id would be null.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

public class OfflineRecordListActivity extends BaseActivityV2 {

    String mWorkSheetId;
    String mWorkSheetTitle;

    FrameLayout mCommonContainer;

    private OfflineRecordListFragment offlineRecordFragment;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        setTitle(mWorkSheetTitle);
        // Builds the fragment with the worksheet id in its arguments, where the fragment's own
        // Bundler.inject reads it back.
        offlineRecordFragment = Bundler.offlineRecordListFragment(mWorkSheetId).create();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in the container, so repeating this leaves one list
        // rather than a stack.
        transaction.replace(R.id.common_container, offlineRecordFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected IPresenter bindPresenter() {
        // The activity has no presenter of its own; the list logic sits in the fragment's
        // presenter.
        return null;
    }
}
