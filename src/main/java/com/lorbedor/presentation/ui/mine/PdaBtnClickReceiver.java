/*
 * Handles a broadcast carrying a saved PDA button's page id: it looks up the stored button, parses
 * its JSON button data and opens the custom button handler activity for it. Nothing happens when
 * the intent, the "key" extra, the lookup result or the button data is null or empty.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.data.model.net.worksheet.ComponentButton;

import in.workarounds.bundler.Bundler;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PdaBtnClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) {
            String pageId = intent.getStringExtra("key");
            if (!TextUtils.isEmpty(pageId)) {
                // The lookup runs on the io scheduler and delivers on the main thread. Errors
                // reach onError and are only printed.
                LorbedorApp.getInstance().getApplicationComponent().pDABtnDataSource().getBtnById(pageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<PDABindBtn>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<PDABindBtn> pdaBindBtns) {
                                if (pdaBindBtns != null && !pdaBindBtns.isEmpty()) {
                                    // Only the first match is used when several buttons share the
                                    // page id.
                                    PDABindBtn btn = pdaBindBtns.get(0);
                                    if (!TextUtils.isEmpty(btn.getBtnData())) {
                                        try {
                                            // Gson maps the stored JSON into ButtonListBean;
                                            // malformed JSON throws and is caught below, so a bad
                                            // record only prints a trace.
                                            ComponentButton.ButtonListBean buttonBean = new Gson().fromJson(btn.getBtnData(), ComponentButton.ButtonListBean.class);
                                            if (buttonBean != null) {
                                                // FLAG_ACTIVITY_NEW_TASK is needed because a
                                                // receiver's context is not an activity;
                                                // FLAG_ACTIVITY_CLEAR_TOP drops any activities above
                                                // an existing instance of the target in that task.
                                                Bundler.widgetCustomBtnClickHandleActivity(buttonBean,null,null)
                                                        .mPageId(btn.getPageId())
                                                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                        .start(context);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }
}
