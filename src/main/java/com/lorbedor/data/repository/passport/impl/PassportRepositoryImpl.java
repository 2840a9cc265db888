/*
 * Implements the passport repository by forwarding each call to the passport service from the API
 * proxy, with the token from the shared GlobalEntity as the first argument. Most methods are plain
 * pass-throughs. Several reorder arguments for the service, getUnReadCount guards against a
 * missing token, and resetPasswordLogin writes its result back into GlobalEntity. The proxy and
 * the token are fetched again on each call.
 */
package com.lorbedor.data.repository.passport.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.EmailVerfyData;
import com.lorbedor.data.model.net.login.AccountSettings;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.passport.UnReadCount;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.passport.IPassportService;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.dalteza.utils.DateUtil;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Action1;

public class PassportRepositoryImpl implements IPassportRepository {

    /**
     * Package-private and non-final, set once by the constructor; both are read on every request.
     */
    ApiServiceProxy mApiServiceProxy;
    GlobalEntity mGlobalEntity;

    /**
     * Annotated for javax.inject, so an injector can supply both collaborators.
     */
    @Inject
    public PassportRepositoryImpl(ApiServiceProxy apiServiceProxy,
                                  GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * Reuses the password update service call with only the current password, sending null for the
     * new and confirmation values. That is the only difference from modifyPassword below.
     */
    @Override
    public Observable<Boolean> checkPassword(String password) {
        return getProxyService().updatePassportPwd(getToken(), password, null, null);
    }

    @Override
    public Observable<Boolean> modifyPassword(String oldPwd, String newPwd, String confirmNewPwd) {
        return getProxyService().updatePassportPwd(getToken(), oldPwd, newPwd, confirmNewPwd);
    }

    @Override
    public Observable<Boolean> modifyAccount(String account, String captcha) {
        return getProxyService().updatePassportAccount(getToken(), account, captcha);
    }

    @Override
    public Observable<Boolean> sendCaptcha(String phone) {
        return getProxyService().sendVerifyCode(getToken(), phone);
    }

    /**
     * Maps to newSendVerifyCode, not the sendVerifyCode service method that sendCaptcha uses. The
     * four strings follow the token in the order received.
     */
    @Override
    public Observable<Boolean> sendVerifyCode(String account, String originAccount, String areaId, String stateCode) {
        return getProxyService().newSendVerifyCode(getToken(), account, originAccount, areaId, stateCode);
    }

    /**
     * The service takes fullName, gender, phone, email, sysArea and then imageName, so imageName
     * moves from first to last.
     */
    @Override
    public Observable<Void> updatePersonalProfile(String imageName, String fullName, String phone, String email, String sysArea, int gender) {
        return getProxyService().updatePassportDetail(getToken(), fullName, gender, phone, email, sysArea, imageName);
    }

    @Override
    public Observable<Company.CompanyCard> getCompanyCard(String worksheetId) {
        return getProxyService().getUserCard(getToken(), worksheetId);
    }

    /**
     * Reordered for the service as fullName, gender, phone, managerScale, sysArea, email,
     * imageName. Unlike in updatePersonalProfile, gender stays a String here.
     */
    @Override
    public Observable<Void> updateCompanyCard(String fullName, String gender, String phone, String email, String imageName, String sysArea, String managerScale) {
        return getProxyService().updateUserCard(getToken(), fullName, gender, phone, managerScale, sysArea, email, imageName);
    }

    /**
     * The guard checks mGlobalEntity before calling getToken() to avoid a NullPointerException. It
     * reports a null or empty token through Observable.error, so subscribers get it in onError
     * rather than as a thrown exception.
     */
    @Override
    public Observable<UnReadCount> getUnReadCount() {
        if (mGlobalEntity == null
                || TextUtils.isEmpty(getToken())) {
            return Observable.error(new IllegalStateException("Token is not available"));
        }
        // The time zone from DateUtil.getCurTimeZone() is read at call time and sent after the
        // token.
        return getProxyService().getUnReadCount(getToken(), DateUtil.getCurTimeZone());
    }

    @Override
    public Observable<Void> selectPassportScale(int type) {
        return getProxyService().addPassportScale(getToken(), type);
    }

    /**
     * The third argument is forwarded as relationId, whatever name the interface gives it.
     */
    @Override
    public Observable<Boolean> updatePassportSetting(int type, Object value, String relationId) {
        return getProxyService().updatePassportSetting(getToken(), type, value, relationId);
    }

    @Override
    public Observable<EmailVerfyData> getProjectEmailIsVerify() {
        return getProxyService().getProjectEmailIsVerify(getToken());
    }

    @Override
    public Observable<Boolean> sendProjectBindEmail() {
        return getProxyService().sendProjectBindEmail(getToken());
    }

    @Override
    public Observable<Boolean> sendProjectBindEmail(String email, String yz, String pwd) {
        return getProxyService().sendProjectBindEmail(getToken(), email, yz, pwd);
    }

    @Override
    public Observable<Boolean> editSignImage(int type, String imageId) {
        return getProxyService().editSignImage(getToken(), type, imageId);
    }

    @Override
    public Observable<SignImage> getSignImage() {
        return getProxyService().getSignImage(getToken());
    }

    @Override
    public Observable<Integer> checkCanDeleteAccount() {
        return getProxyService().checkCanDeleteAccount(getToken());
    }

    @Override
    public Observable<Boolean> checkAccount(String account, String pwd, String areaId, String stateCode) {
        return getProxyService().checkAccount(getToken(), account, pwd, areaId, stateCode);
    }

    @Override
    public Observable<String> addAccountIdentity() {
        return getProxyService().addAccountIdentity(getToken());
    }

    @Override
    public Observable<Boolean> checkAccountIdentity(String captcha, String account, String phone, String areaId, Boolean bound, Boolean unbound, String realName, String cert) {
        return getProxyService().checkAccountIdentity(getToken(), captcha, account, phone, areaId, bound, unbound, realName, cert);
    }

    @Override
    public Observable<ResponseBody> getPasswordRegexInfo(int companyId) {
        return getProxyService().getPasswordRegexInfo(getToken(), companyId);
    }

    /**
     * The token sent is the one held before the reset. doOnNext runs only when the returned
     * Observable is subscribed and emits. It stores each AuthEntity in the shared GlobalEntity
     * before downstream subscribers receive it, so a failed request leaves GlobalEntity unchanged.
     */
    @Override
    public Observable<AuthEntity> resetPasswordLogin(RequestBody requestBody) {
        return getProxyService().resetPasswordLogin(getToken(), requestBody)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        mGlobalEntity.setAuthEntity(authEntity);
                    }
                });
    }

    @Override
    public Observable<List<AccountSettings>> getNewPassportSetting() {
        return getProxyService().getNewPassportSetting(getToken());
    }

    /**
     * The parameter names differ from the interface's accountType and areaId, but the values are
     * forwarded by position after the token.
     */
    @Override
    public Observable<Integer> getCert(int certType, String phone) {
        return getProxyService().getCert(getToken(), certType, phone);
    }

    @Override
    public Observable<String> getFaceCertUrl() {
        return getProxyService().getFaceCertUrl(getToken());
    }

    private String getToken() {
        return mGlobalEntity.getToken();
    }

    /**
     * Looked up per call, like the token, so this class holds no service instance.
     */
    private IPassportService getProxyService() {
        return mApiServiceProxy.getProxy(IPassportService.class);
    }
}
