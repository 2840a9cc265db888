/*
 * Hosts an OfflineRecordInputTabFragment for one worksheet row and closes itself when that row's
 * offline record is deleted. initInjector fills mWorkSheetId and mRowId through Bundler and
 * registers on the event bus. setView builds the fragment from those ids, and onDestroy
 * unregisters from the bus.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.event.EventDeleteOfflineRecord;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

public class OfflineRecordInputActivity extends BaseActivityV2 {

    String mWorkSheetId;

    String mRowId;

    FrameLayout mCommonContainer;

    private OfflineRecordInputTabFragment mTabFragment;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void setView() {
        setTitle(R.string.offline_submit);
        // Relies on both ids having been injected in initInjector. mRowId is also the key that
        // delete events are matched against.
        mTabFragment = Bundler.offlineRecordInputTabFragment(mWorkSheetId)
                .mRowId(mRowId)
                .create();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in common_container, so only this tab fragment is
        // shown there.
        transaction.replace(R.id.common_container, mTabFragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventDeleteOfflineRecord(EventDeleteOfflineRecord event){
        // TextUtils.equals treats two nulls as equal, so when there is no row id, an event with a
        // null temp id also closes the screen.
        if (TextUtils.equals(event.getTempId(), mRowId)){
            finishView();
        }
    }

}
