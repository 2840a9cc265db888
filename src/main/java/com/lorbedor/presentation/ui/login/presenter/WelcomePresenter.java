package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.view.IWelcomeView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Decides where the app opens. A saved login (auth row and its user in the local database) is
 * loaded into the session, the session's services are resumed and the home page opens; without
 * one, or when it cannot be read, the login page opens.
 */
public class WelcomePresenter<T extends IWelcomeView> extends BasePresenter<T> implements IWelcomePresenter {

    private final CurUserViewData mCurUserViewData;

    public WelcomePresenter(CurUserViewData curUserViewData) {
        mCurUserViewData = curUserViewData;
    }

    @Override
    public void initData() {
        mCurUserViewData.isCurUserLogin()
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.gotoLoginPage();
                    }

                    @Override
                    public void onNext(Boolean isLogin) {
                        if (isLogin != null && isLogin) {
                            util().globalManager().resumeSession();
                            mView.gotoHomePage();
                        } else {
                            mView.gotoLoginPage();
                        }
                    }
                });
    }
}
