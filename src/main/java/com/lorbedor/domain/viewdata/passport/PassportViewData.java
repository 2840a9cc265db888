/*
 * Exposes the signed-in account's operations as Observables for the screens. Nearly every method
 * passes its arguments to IPassportRepository and returns that Observable unchanged, so it adds no
 * caching or checks of its own. resetPasswordLogin is the exception: it builds its own JSON
 * request and then chains four calls in a fixed order, which are the password reset, a refresh of
 * the current user, saving the session and updating the cache. The four collaborators are set once
 * in the constructor and are never replaced.
 */
package com.lorbedor.domain.viewdata.passport;

import com.google.gson.JsonObject;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.EmailVerfyData;
import com.lorbedor.data.model.net.login.AccountSettings;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.viewdata.base.BaseViewData;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * The signed-in account (profile, card, password, settings, signature, identity) for the "mine"
 * pages and the login page's forced password change.
 */
public class PassportViewData extends BaseViewData<CurUser> {

    /**
     * Used by every method; the three fields after it are read only by resetPasswordLogin.
     */
    private final IPassportRepository mPassportRepository;
    private final IUserRepository mUserRepository;
    private final IUserDataSource mUserDataSource;
    private final IAppParam mAppParam;

    public PassportViewData(IPassportRepository passportRepository, IUserRepository userRepository,
                            IUserDataSource userDataSource, IAppParam appParam) {
        mPassportRepository = passportRepository;
        mUserRepository = userRepository;
        mUserDataSource = userDataSource;
        mAppParam = appParam;
    }

    /**
     * confirmPwd is forwarded as is, and this class does not compare it with newPwd.
     */
    public Observable<Boolean> modifyPassword(String oldPwd, String newPwd, String confirmPwd) {
        return mPassportRepository.modifyPassword(oldPwd, newPwd, confirmPwd);
    }

    /**
     * Changes a password the server refused to log in with (first login or expired) and signs in
     * with the new one: the new session's user is fetched and stored as a login stores it.
     */
    public Observable<CurUser> resetPasswordLogin(String account, String oldPassword, String newPassword) {
        // The body is JSON and not form fields, and it carries the app's key and secret from
        // IAppParam, read at call time, next to the account and both passwords.
        JsonObject json = new JsonObject();
        json.addProperty("account", account);
        json.addProperty("old_password", oldPassword);
        json.addProperty("new_password", newPassword);
        json.addProperty("app_key", mAppParam.getAppKey());
        json.addProperty("app_secret", mAppParam.getAppSecret());
        // Because the media type names UTF-8, OkHttp encodes json.toString() in UTF-8.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json.toString());
        // Each flatMap starts the next step only when the previous one emits, so an error at any
        // step ends the whole chain and nothing later runs. For example, if the refresh of the
        // current user fails, the session is never saved.
        return mPassportRepository.resetPasswordLogin(body)
                .flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
                    @Override
                    public Observable<CurUser> call(final AuthEntity authEntity) {
                        // The user is refreshed before anything is stored because the stored
                        // session needs the user's contactId, which the reset response is not
                        // relied on to give.
                        return mUserRepository.updateCurUserInfo()
                                .flatMap(new Func1<CurUser, Observable<CurUser>>() {
                                    @Override
                                    public Observable<CurUser> call(final CurUser curUser) {
                                        // This mutates the AuthEntity received from the reset
                                        // call. The same instance is then saved and passed to
                                        // updateCache, so this line must run before both of them.
                                        authEntity.curUserId = curUser.contactId;
                                        // The cache is updated only after the session is saved.
                                        return mUserDataSource.saveAuthEntity(authEntity)
                                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                    @Override
                                                    public Observable<Boolean> call(Boolean saved) {
                                                        // The Boolean from saveAuthEntity is not read, so
                                                        // updateCache runs for any value it emits.
                                                        return mUserDataSource.updateCache(authEntity, curUser);
                                                    }
                                                })
                                                .map(new Func1<Boolean, CurUser>() {
                                                    @Override
                                                    public CurUser call(Boolean updated) {
                                                        // The Boolean from updateCache is dropped, and the
                                                        // subscriber gets the refreshed user.
                                                        return curUser;
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * lang: the language the rule text is wanted in (LanguageUtil.getUpdateLangApiByLocal).
     */
    public Observable<ResponseBody> getPasswordRegexInfo(int lang) {
        // The rule text comes back as the raw ResponseBody, and parsing it is left to the caller.
        return mPassportRepository.getPasswordRegexInfo(lang);
    }

    /**
     * Checks the signed-in user's current password (true when it is right).
     */
    public Observable<Boolean> checkPassword(String password) {
        return mPassportRepository.checkPassword(password);
    }

    /**
     * Sends a verification code to a new account (e-mail or mobile) replacing originAccount.
     */
    public Observable<Boolean> sendVerifyCode(String account, String originAccount) {
        // Only the new account and the one it replaces come from the caller; the repository's last
        // two parameters are given null here.
        return mPassportRepository.sendVerifyCode(account, originAccount, null, null);
    }

    /**
     * Binds the account (e-mail or mobile) whose verification code the user entered.
     */
    public Observable<Boolean> modifyAccount(String account, String verifyCode) {
        return mPassportRepository.modifyAccount(account, verifyCode);
    }

    public Observable<Void> updatePersonalProfile(String imageName, String fullName, String phone, String email,
                                                  String sysArea, int gender) {
        return mPassportRepository.updatePersonalProfile(imageName, fullName, phone, email, sysArea, gender);
    }

    public Observable<Company.CompanyCard> getCompanyCard(String projectId) {
        return mPassportRepository.getCompanyCard(projectId);
    }

    /**
     * This overload and updatePassportSettingNew call two overloads of the same repository method:
     * this one sends an on/off value and the other sends a string value. Both pass null as the
     * third argument.
     */
    public Observable<Boolean> updatePassportSetting(int type, boolean enable) {
        return mPassportRepository.updatePassportSetting(type, enable, null);
    }

    public Observable<Boolean> updatePassportSettingNew(int type, String value) {
        return mPassportRepository.updatePassportSetting(type, value, null);
    }

    public Observable<List<AccountSettings>> getNewPassportSetting() {
        return mPassportRepository.getNewPassportSetting();
    }

    public Observable<EmailVerfyData> getProjectEmailIsVerify() {
        return mPassportRepository.getProjectEmailIsVerify();
    }

    public Observable<Boolean> newSendProjectBindEmail(String email, String emailKey, String captchaType) {
        return mPassportRepository.sendProjectBindEmail(email, emailKey, captchaType);
    }

    public Observable<Boolean> editSignImage(int type, String imageId) {
        return mPassportRepository.editSignImage(type, imageId);
    }

    public Observable<SignImage> getSignImage() {
        return mPassportRepository.getSignImage();
    }

    public Observable<Integer> checkCanDeleteAccount() {
        return mPassportRepository.checkCanDeleteAccount();
    }

    /** Checks the signed-in user's account and password (the re-check of older private servers). */
    public Observable<Boolean> checkAccount(String account, String pwd, String areaId, String stateCode) {
        return mPassportRepository.checkAccount(account, pwd, areaId, stateCode);
    }

    public Observable<String> addAccountIdentity() {
        return mPassportRepository.addAccountIdentity();
    }

    public Observable<Boolean> checkAccountIdentity(String captcha, String account, String phone, String areaId,
                                                    Boolean bound, Boolean unbound, String realName, String cert) {
        return mPassportRepository.checkAccountIdentity(captcha, account, phone, areaId, bound, unbound, realName, cert);
    }

    public Observable<Integer> getCert(int certType, String projectId) {
        return mPassportRepository.getCert(certType, projectId);
    }

    public Observable<String> getFaceCertUrl() {
        return mPassportRepository.getFaceCertUrl();
    }

    /**
     * Records what the account uses the app for (IPassportRepository.PassportScale: 1 personal,
     * 2 department, 3 company).
     */
    public Observable<Void> selectPassportScale(int scale) {
        return mPassportRepository.selectPassportScale(scale);
    }
}
