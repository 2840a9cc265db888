/*
 * Reads, saves and deletes PDA button bindings through the data source that
 * getAppComponent().pDABtnDataSource() returns on each call. Every operation passes through
 * applyAsySchedulers and stops with the destroy event. Listing and deleting report failures
 * through RxUtil.error, while saving shows a loading dialog and handles a false result itself.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.event.EventPDABtnAdded;
import com.lorbedor.presentation.ui.mine.view.IPDAQuickBtnListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDA hardware keys bound to custom buttons, kept in the local database (IPDABtnDataSource).
 * A saved button is announced with EventPDABtnAdded (the list screen adds it) and closes the add
 * screen; a deleted one is removed from the list.
 */
public class PDAQuickBtnListPresenter<T extends IPDAQuickBtnListView> extends BasePresenter<T> implements IPDAQuickBtnListPresenter {

    private final CurUserViewData mCurUserViewData;

    public PDAQuickBtnListPresenter(CurUserViewData curUserViewData) {
        mCurUserViewData = curUserViewData;
    }

    @Override
    public void getBtnList() {
        getAppComponent().pDABtnDataSource().getBtnList()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<PDABindBtn>>applyAsySchedulers())
                .compose(RxUtil.<List<PDABindBtn>>error(mView))
                .subscribe(new SimpleSubscriber<List<PDABindBtn>>() {
                    @Override
                    public void onNext(List<PDABindBtn> btns) {
                        // The view receives a fresh ArrayList, so changes it makes do not touch
                        // the list the data source emitted; null is passed on as null.
                        mView.renderBtnList(btns == null ? null : new ArrayList<>(btns));
                    }
                });
    }

    @Override
    public void saveBtnToLocal(final PDABindBtn btn) {
        getAppComponent().pDABtnDataSource().saveBtn(btn)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>loadingDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean saved) {
                        // Only a true result posts the event and closes the screen. A false or
                        // null result keeps the screen open and shows save_failed, so the user can
                        // try again.
                        if (saved != null && saved) {
                            // The event carries the same btn instance that was saved, so listeners
                            // receive the caller's object.
                            MDEventBus.getBus().post(new EventPDABtnAdded(btn));
                            mView.finishView();
                        } else {
                            mView.showMsg(com.lorbedor.R.string.save_failed);
                        }
                    }
                });
    }

    @Override
    public void deleteBtn(final PDABindBtn btn) {
        getAppComponent().pDABtnDataSource().deleteBtn(btn)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>error(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        // The view is given the same btn instance the caller passed in. A false or
                        // null result sends nothing, so the row stays in the list.
                        if (deleted != null && deleted) {
                            mView.notifyBtnDeleted(btn);
                        }
                    }
                });
    }
}
