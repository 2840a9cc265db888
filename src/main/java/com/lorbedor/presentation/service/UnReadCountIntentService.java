package com.lorbedor.presentation.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.passport.UnReadCount;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.dalteza.assist.L;

import rx.Observable;
import rx.functions.Func2;

/**
 * Fetches the unread counters (the passport's counts with the workflow to-do count attached, as
 * HomeV2Presenter.refreshUnReadCount does) and posts them sticky as EventUnReadCountUpdated, so the
 * badges of the home screens show them. Started by polling, at login and when a push arrives;
 * mDelay (milliseconds) lets the server take in the change first.
 */
public class UnReadCountIntentService extends IntentService {

    int mDelay;

    public UnReadCountIntentService() {
        super("UnReadCountIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UnReadCountIntentServiceBundler.parse(intent).into(this);
        if (mDelay > 0) {
            SystemClock.sleep(mDelay);
        }
        ApplicationComponent component = LorbedorApp.getInstance().getApplicationComponent();
        // Signed out: there is nothing to count.
        if (component.globalEntity().getToken() == null) {
            return;
        }
        try {
            UnReadCount unReadCount = Observable.zip(
                    component.passportRepository().getUnReadCount(),
                    component.workflowRepository().getWorkFlowNewToDoCount(),
                    new Func2<UnReadCount, WorkFlowUnreadCount, UnReadCount>() {
                        @Override
                        public UnReadCount call(UnReadCount unReadCount, WorkFlowUnreadCount workFlowUnreadCount) {
                            unReadCount.mWorkFlowUnreadCount = workFlowUnreadCount;
                            return unReadCount;
                        }
                    })
                    .toBlocking()
                    .first();
            MDEventBus.getBus().postSticky(new EventUnReadCountUpdated(unReadCount));
        } catch (Exception e) {
            // A failed fetch posts nothing; the badges keep the last counts.
            L.e(e);
        }
    }
}
