/*
 * Lets the user type an event's place and hands it back over the event bus. On confirm, the
 * trimmed text is posted as a ScheduleLocationSelectEvent together with the requester's class and
 * id, taken from the extras, and the screen closes.
 */
package com.lorbedor.presentation.ui.schedule;

import android.view.View;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleLocationSelectEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The place of an event: the typed place is posted (ScheduleLocationSelectEvent) to the screen
 * that asked (mClass, mId).
 */
@RequireBundler
public class ScheduleSelectAddressActivity extends BaseActivityV2 {

    Class mClass;
    /**
     * Filled by Bundler.inject from the extras; copied unchanged into the posted event, so a
     * missing extra posts null.
     */
    String mId;

    EditText mEtAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_select_address;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.gen1_schedule_place);
        mEtAddress = findViewById(R.id.et_schedule_address);
        findViewById(R.id.btn_schedule_address_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleLocationSelectEvent event = new ScheduleLocationSelectEvent();
                // The text is trimmed but not checked, so an empty place is posted too.
                event.address = mEtAddress.getText().toString().trim();
                event.mClass = mClass;
                event.id = mId;
                // Posted before finish. Closing does not wait for any subscriber to answer.
                MDEventBus.getBus().post(event);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
