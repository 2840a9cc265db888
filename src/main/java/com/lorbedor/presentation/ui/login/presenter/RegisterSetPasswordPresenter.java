/*
 * Registers a new account, logs in with it right away, and binds a pending third-party identity
 * when one was received. The view then opens a kind-selection page or the home page, or shows a
 * registration error. The identity arrives as a sticky ThirdAuthEntity event, received only while
 * the presenter is registered on the event bus between resume and pause. Before login, the account
 * and password are RSA-encrypted with a fixed public key, and the last account and a wrapped
 * encrypted password are saved in preferences.
 */
package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.app.utils.RSA;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.login.ThirdAuthEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.view.IRegisterSetPasswordView;
import com.lorbedor.presentation.util.rx.RxUtil;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;

public class RegisterSetPasswordPresenter extends BasePresenter<IRegisterSetPasswordView> implements IRegisterSetPasswordPresenter {
    RegisterViewData mRegisterViewData;
    CurUserViewData mCurUserViewData;
    OauthViewData mOauthViewData;

    /**
     * Set only by the sticky-event handler; null means there is nothing to bind after login.
     */
    private ThirdAuthEntity mThirdAuthEntity;

    public RegisterSetPasswordPresenter(RegisterViewData registerViewData, CurUserViewData curUserViewData, OauthViewData oauthViewData) {
        mRegisterViewData = registerViewData;
        mCurUserViewData = curUserViewData;
        mOauthViewData = oauthViewData;
    }

    @Override
    public void resume() {
        super.resume();
        // Registering delivers any pending sticky ThirdAuthEntity at once, so the field is filled
        // before the user can submit.
        MDEventBus.getBus().register(this);
    }

    @Subscribe(sticky = true)
    public void onSubscribeThirdAuthEntity(ThirdAuthEntity authEntity){
        mThirdAuthEntity = authEntity;
    }

    @Override
    public void pause() {
        super.pause();
        if(mThirdAuthEntity!=null){
            // Removing the sticky event stops it from being delivered again on a later
            // registration, but the field keeps its value.
            MDEventBus.getBus().removeStickyEvent(mThirdAuthEntity);
        }
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void register(String countryCode, final String account, String name, String mobileCode, final String password) {
        // The country code is joined directly onto the account, for example "44" plus "7700900000"
        // gives "447700900000", and that same string is used both to register and to log in.
        mRegisterViewData.registerAccount(countryCode + account, name, mobileCode, password)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // Login runs only when registration emits true; false goes straight to the
                        // error branch.
                        if(aBoolean){
                            return executeUserLogin(countryCode + account, password);
                        }
                        else{
                            return Observable.just(false);
                        }
                    }
                })
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>(){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The selectScale flag on the freshly logged-in user picks the next
                            // page.
                            if (getCurUser().selectScale) {
                                mView.gotoUserKindSelectPage();
                            } else {
                                mView.gotoHomePage();
                            }
                        } else {
                            mView.showRegisterError();
                        }
                    }
                });
    }

    /**
     * Emits true when login succeeds along with any binding, false when login yields a null user,
     * and an error when password encryption fails or a bind call fails.
     */
    private Observable<Boolean> executeUserLogin(final String account, final String password) {
        String encryptAccount;
        try {
            encryptAccount = RSA.encryptWithKey(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1xzCYtdu8bZEinh6Oh7/p+6xcilHgV/ChU3bZXyezLQqf6mzOnLH6GVZMMDafMw3uMtljWyECCqnECy2UhZPa5BFcqA2xbYH8/WyKTraCRJT3Hn61UrI4Eac4YVxa1CJ8KaTQtIeZBoXHIW0r5XyhBwYeNkSun+OFN+YBoJvCXwIDAQAB",
                    account);
        } catch (Exception ex) {
            // If account encryption throws, the account is sent on unencrypted and login
            // continues, unlike the password below, where a failure ends the stream with an error.
            encryptAccount = account;
        }

        // the password is only sent and stored in encrypted form
        String scanePassword;
        try {
            scanePassword = RSA.encryptWithKey(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1xzCYtdu8bZEinh6Oh7/p+6xcilHgV/ChU3bZXyezLQqf6mzOnLH6GVZMMDafMw3uMtljWyECCqnECy2UhZPa5BFcqA2xbYH8/WyKTraCRJT3Hn61UrI4Eac4YVxa1CJ8KaTQtIeZBoXHIW0r5XyhBwYeNkSun+OFN+YBoJvCXwIDAQAB",
                    password);
        } catch (Exception e) {
            return Observable.<Boolean>error(e);
        }
        final String finalEncryptPassword = scanePassword;
        return mCurUserViewData.login(encryptAccount, scanePassword, util().preferenceManager(), mView.context())
                .flatMap(new Func1<CurUser, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CurUser curUser) {
                        if (curUser != null) {
                            // The saved account is the plain combined string passed in, not the
                            // encrypted one.
                            util().preferenceManager().put("last_login_account", account);
                            // The saved value is the encrypted password with four fixed characters
                            // before it and five after it.
                            util().preferenceManager().put("last_login_account_pwd", "skdf" + finalEncryptPassword + "mdana");

                            if(mThirdAuthEntity != null) {
                                // Type 1 binds with state and unionId and type 2 with state and
                                // openId; any other type falls through to just(true), so login
                                // counts as a success without binding.
                                if (mThirdAuthEntity.platformType == 1) {
                                    return mOauthViewData.bindWeixin(mThirdAuthEntity.state, mThirdAuthEntity.unionId)
                                            .map(new Func1<Void, Boolean>() {
                                                @Override
                                                public Boolean call(Void aVoid) {
                                                    // The bind call emits Void, and this maps it to
                                                    // true; a bind failure reaches the subscriber as an
                                                    // error, not as false.
                                                    return true;
                                                }
                                            });
                                } else if (mThirdAuthEntity.platformType == 2) {
                                    return mOauthViewData.bindXiaomi(mThirdAuthEntity.state, mThirdAuthEntity.openId)
                                            .map(new Func1<Void, Boolean>() {
                                                @Override
                                                public Boolean call(Void aVoid) {
                                                    return true;
                                                }
                                            });
                                }
                            }
                            return Observable.just(true);
                        }
                        // A null user maps to false, which the subscriber shows as a registration
                        // error.
                        return Observable.just(false);
                    }
                });
    }
}
