/*
 * Keeps the calling app's key, secret and redirect address between calls so a finished login can
 * rerun init with them, and sends both getToken and authorize into one token request. Success is
 * reported only for a response with a non-empty access token. The presenter listens on the event
 * bus from create to destroy, and its requests are bound to the destroy event.
 */
package com.lorbedor.sso.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.login.LoginAuthEvent;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.sso.view.ISSOAccountView;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * SSO provider: an outside app asks this app to let the signed-in user authorise it. The page
 * shows the user and their companies; for the chosen company the app's token is fetched
 * (ApplicationViewData.getAppToken with the app's key) and handed back to the app. When nobody
 * is signed in the login page opens for authorising only; its outcome (LoginAuthEvent) either
 * fills the page or, when the login was given up, closes it.
 */
public class SSOAccountPresenter<T extends ISSOAccountView> extends BasePresenter<T>
        implements com.lorbedor.presentation.ui.sso.presenter.ISSOAccountPresenter {

    private final CompanyViewData mCompanyViewData;
    private final ApplicationViewData mApplicationViewData;

    private String mAppKey;
    private String mAppSecret;
    private String mRedirectUri;

    public SSOAccountPresenter(CompanyViewData companyViewData, ApplicationViewData applicationViewData) {
        mCompanyViewData = companyViewData;
        mApplicationViewData = applicationViewData;
    }

    @Override
    public void create() {
        super.create();
        // Without this registration onLoginAuthEvent never receives LoginAuthEvent; destroy
        // unregisters before the base teardown.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void destroy() {
        MDEventBus.getBus().unregister(this);
        super.destroy();
    }

    @Subscribe
    public void onLoginAuthEvent(LoginAuthEvent event) {
        // A cancelled login closes the page only if still nobody is signed in; with a user signed
        // in the page stays as it is.
        if (event.isCanceled) {
            if (getCurUser().isNull()) {
                mView.finishView();
            }
        } else {
            // Reruns init with the values stored by the earlier call, which now finds the
            // signed-in user.
            init(mAppKey, mAppSecret, mRedirectUri);
        }
    }

    @Override
    public void init(String appKey, String appSecret, String redirectUri) {
        // Stored before the sign-in check so a later successful login can replay them from
        // onLoginAuthEvent.
        mAppKey = appKey;
        mAppSecret = appSecret;
        mRedirectUri = redirectUri;
        CurUser curUser = getCurUser();
        if (curUser.isNull()) {
            mView.launchLoginPage();
            return;
        }
        mView.showUserAvatar(curUser.avatar);
        mView.showUserName(curUser.fullName);
        mCompanyViewData.refreshCompanies(false)
                .compose(this.<List<Company>>bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>common(mView))
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // Only lists arriving before destroy reach the view, because of
                        // bindToDestroyEvent above.
                        mView.showCompanies(companies);
                    }
                });
    }

    @Override
    public void getToken(String companyId) {
        requestToken(mAppKey, companyId);
    }

    @Override
    public void authorize(String appKey, String appSecret, String redirectUri, String companyId) {
        // Like getToken, only the key and the company reach the request; the secret and redirect
        // address play no part in it.
        requestToken(appKey, companyId);
    }

    private void requestToken(String appKey, String companyId) {
        // An empty or null key or company fails at once without a request; for example getToken
        // before any init finds mAppKey null.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(companyId)) {
            mView.showAuthorizeFail();
            return;
        }
        mApplicationViewData.getAppToken(appKey, companyId)
                .compose(this.<AppAuthEntity>bindToDestroyEvent())
                .compose(RxUtil.<AppAuthEntity>applyAsySchedulers())
                .compose(RxUtil.<AppAuthEntity>loadingDialog(mView))
                .subscribe(new SimpleSubscriber<AppAuthEntity>() {
                    @Override
                    public void onNext(AppAuthEntity entity) {
                        // A response without an access token counts as failure, just like an
                        // error.
                        if (entity != null && !TextUtils.isEmpty(entity.accessToken)) {
                            mView.showAuthorizeSuccess(entity);
                        } else {
                            mView.showAuthorizeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAuthorizeFail();
                    }
                });
    }
}
