/*
 * Presenter that sends a chosen account status to the server through ContactViewData. The result
 * is passed through RxUtil.common and bound to the destroy event. The view is told only when the
 * server answers true.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectPersonalStatusView;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Subscriber;

public class SelectPersonalStatusPresenter<T extends ISelectPersonalStatusView> extends BasePresenter<T> implements ISelectPersonalStatusPresenter {

    private final ContactViewData mContactViewData;

    public SelectPersonalStatusPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    @Override
    public void setStatus(AccountStatusInfo statusInfo) {
        mContactViewData.setPersonalStatus(statusInfo)
                .compose(RxUtil.<Boolean>common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null or false answer gives the view no callback, and onError is empty,
                        // so any failure feedback comes only from RxUtil.common.
                        if (aBoolean != null && aBoolean) {
                            mView.setStatusSuccess();
                        }
                    }
                });
    }
}
