package com.lorbedor.presentation.ui.mine;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.InviteWorkmateFinishEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * Invite colleagues into the company sourceId (sourceName) that was just created: they are picked
 * from the address book, and the choice goes back (ContactSelectResultEvent) to the screen clazz,
 * which sends the invitations; "later" tells clazz that nobody was invited
 * (InviteWorkmateFinishEvent).
 */
public class InviteWorkmateActivity extends BaseActivityV2 {

    /**
     * Filled by Bundler.inject.
     */
    String sourceId;
    Class clazz;
    String sourceName;

    /**
     * Address book picker mode: colleagues to invite into a company.
     */
    private static final int SELECT_TYPE_INVITE_TO_COMPANY = 11;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_workmate_v2;
    }

    @Override
    protected void setView() {
        setTitle(R.string.invite_workmate_title);
        ((TextView) findViewById(R.id.tv_company_name)).setText(sourceName);
        findViewById(R.id.btn_from_contacts).setOnClickListener(v -> {
            Bundler.addressBookSelectActivity(SELECT_TYPE_INVITE_TO_COMPANY, clazz, sourceId)
                    .mSourceName(sourceName)
                    .start(this);
            finish();
        });
        findViewById(R.id.btn_later).setOnClickListener(v -> {
            // Nobody invited: the screen that opened this one is done too.
            MDEventBus.getBus().post(new InviteWorkmateFinishEvent(clazz, sourceId, false));
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
