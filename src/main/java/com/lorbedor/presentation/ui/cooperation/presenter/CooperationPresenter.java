/*
 * Loads the account's app list for a cooperation screen and opens apps picked from it. initData
 * and refreshApps feed different ApplicationViewData streams into one loadApps path, which hands
 * the result to renderView, or null on failure. getAppToken fetches an access token and passes it,
 * with the target package and activity, to openInstalledApp. getAppCallbackUrl fetches a URL for
 * openWebApp. Each chain is first composed with the base presenter's bindToDestroyEvent
 * transformer, and all results go to the shared mView.
 */
package com.lorbedor.presentation.ui.cooperation.presenter;

import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.data.model.net.app.AppCallbackUrl;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.cooperation.view.ICooperationView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import rx.Observable;

public class CooperationPresenter<T extends ICooperationView>  extends BasePresenter<T> implements ICooperationPresenter {
    /**
     * Source of every stream this presenter subscribes to; it is set once in the constructor.
     */
    ApplicationViewData mApplicationViewData;
    public CooperationPresenter(ApplicationViewData applicationViewData) {
        mApplicationViewData = applicationViewData;
    }

    @Override
    public void initData() {
        loadApps(mApplicationViewData.getAccountApps());
    }
    @Override
    public void refreshApps() {
        loadApps(mApplicationViewData.refreshAccountApps());
    }
    /**
     * Shared by initData and refreshApps, which differ only in the stream they pass. onError
     * renders null rather than leaving the view unchanged, so renderView must accept a null
     * AccountApps.
     */
    private void loadApps(Observable<AccountApps> Observable){
        Observable.compose(this.<AccountApps>bindToDestroyEvent())
                .compose(RxUtil.<AccountApps>common(mView))
                .subscribe(new SimpleSubscriber<AccountApps>(){
                    @Override
                    public void onError(Throwable e) {
                        mView.renderView(null);
                    }
                    @Override
                    public void onNext(AccountApps accountApps) {
                        mView.renderView(accountApps);
                    }
                });
    }
    @Override
    public void getAppToken(String companyId,final String appKey,final String appPackage,final String appActivity) {
        // The data layer takes appKey before companyId, the reverse of this method's parameter
        // order. appPackage and appActivity are final because the anonymous subscriber captures
        // them. Unlike loadApps, this chain has no onError override of its own.
        mApplicationViewData.getAppToken(appKey,companyId)
                .compose(this.<AppAuthEntity>bindToDestroyEvent())
                .compose(RxUtil.<AppAuthEntity>applyAsySchedulers())
                .compose(RxUtil.<AppAuthEntity>error(mView))
                .subscribe(new SimpleSubscriber<AppAuthEntity>() {
                    @Override
                    public void onNext(AppAuthEntity appAuthEntity) {
                        mView.openInstalledApp(appAuthEntity.accessToken,appPackage,appActivity);
                    }
                });
    }
    @Override
    public void getAppCallbackUrl(String companyId,String appKey){
        mApplicationViewData.getAppCallback(appKey,companyId)
                .compose(this.<AppCallbackUrl>bindToDestroyEvent())
                .compose(RxUtil.<AppCallbackUrl>applyAsySchedulers())
                .compose(RxUtil.<AppCallbackUrl>error(mView))
                .subscribe(new SimpleSubscriber<AppCallbackUrl>() {
                    @Override
                    public void onNext(AppCallbackUrl appCallbackUrl) {
                        mView.openWebApp(appCallbackUrl.url);
                    }
                });
    }
}
