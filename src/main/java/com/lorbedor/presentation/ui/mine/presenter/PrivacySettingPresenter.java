/*
 * Presenter for the mobile and email privacy switches. initData refreshes the current user from
 * the server and renders both flags. If that refresh fails, it renders the locally cached values
 * instead. Each switch sends a passport setting with a numeric type code. Once the server call
 * succeeds, the flag is written into the cached user, saved, and a UserProfileUpdateEvent is
 * posted so other screens can refresh.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.event.UserProfileUpdateEvent;
import com.lorbedor.presentation.ui.mine.view.IPrivacySettingView;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.functions.Action1;

public class PrivacySettingPresenter<T extends IPrivacySettingView> extends BasePresenter<T> implements IPrivacySettingPresenter {

    PassportViewData mPassportViewData;
    CurUserViewData mCurUserViewData;

    public PrivacySettingPresenter(PassportViewData passportViewData, CurUserViewData curUserViewData) {
        mPassportViewData = passportViewData;
        mCurUserViewData = curUserViewData;
    }

    @Override
    public void updateMobilePrivacy(boolean enable) {
        // 9: mobile privacy setting
        update(9, enable);
    }

    @Override
    public void updateEmailPrivacy(boolean enable) {
        // 10: email privacy setting
        update(10, enable);
    }

    @Override
    public void initData() {
        // The loading dialog comes from RxUtil.loadingDialog, unlike the error-only transformer
        // used for updates.
        mCurUserViewData.updateCurUserInfo()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .subscribe(new SimpleSubscriber<CurUser>() {
                    @Override
                    public void onError(Throwable e) {
                        // The fallback keeps the screen usable offline; it shows whatever flags
                        // were last saved locally.
                        CurUser curUser = getCurUser();
                        mView.renderView(curUser.isPrivateMobile, curUser.isPrivateEmail);
                    }

                    @Override
                    public void onNext(CurUser curUser) {
                        mView.renderView(curUser.isPrivateMobile, curUser.isPrivateEmail);
                    }
                });
    }

    /**
     * type must be 9 or 10; any other value still calls the server, and it saves the cached user
     * with no flag changed.
     */
    private void update(final int type,final boolean enable) {
        mPassportViewData.updatePassportSetting(type, enable)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The local write happens only after the server call emits, so a failed
                        // request leaves the cached flags as they were.
                        CurUser curUser = getCurUser();
                        switch (type) {
                            case 9:
                                curUser.isPrivateMobile = enable;
                                break;
                            case 10:
                                curUser.isPrivateEmail=enable;
                                break;
                        }
                        curUser.save();
                    }
                })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        MDEventBus.getBus().post(new UserProfileUpdateEvent());
                    }
                });
    }
}
