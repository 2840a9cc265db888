/*
 * Defines the user and session operations as RxJava Observables, so each result arrives on
 * subscription rather than as a return value. The login variants all emit an AuthEntity, while the
 * remaining methods cover logout, the current user, onboarding status and token or session-id
 * lookups.
 */
package com.lorbedor.data.repository.user;

import android.content.Context;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.app.MdPssIDInfo;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.data.model.net.login.Oauth2Url;
import com.lorbedor.data.model.net.user.OnboardStatus;

import okhttp3.ResponseBody;

import retrofit2.http.Field;

import rx.Observable;

public interface IUserRepository {
    Observable<AuthEntity> login(String account, String password, Context context);

    Observable<AuthEntity> loginLdap(String subDomain, String account, String password);

    /**
     * Same inputs as login plus the ticket, randstr and captchatype values, which the
     * implementation forwards unchanged.
     */
    Observable<AuthEntity> loginValidate(String account, String password, String ticket, String randstr, String captchatype, Context context);

    Observable<AuthEntity> loginTwoFactor(String password,String endis);

    Observable<AuthEntity> loginLdapValidate(String subDomain,
                                             String account,
                                             String password, String ticket,
                                             String randstr,
                                             String captchatype);

    Observable<LdapDomainDetail> checkSubDomin(@Field("sub_domain") String subDomain,
                                               @Field("ticket") String ticket,
                                               @Field("randstr") String randstr,
                                               @Field("captchatype") String captchatype);

    Observable<Boolean> logout(Context context);

    Observable<CurUser> getMyInfo();

    /**
     * Unlike getMyInfo, which may answer from a cached user, this always goes to the server and
     * replaces the cached user.
     */
    Observable<CurUser> updateCurUserInfo();

    Observable<OnboardStatus> getOnBoardStatus();

    /**
     * Takes only a session id; the implementation attaches no stored token to this request.
     */
    Observable<ResponseBody> getPrivateInfo(String sessionId);

    Observable<AuthEntity> loginWorkWeiXin(String sessionId);

    Observable<MdPssIDInfo> getPssIdByToken();

    Observable<Oauth2Url> getAppOauth2Url(String appId,String state,String responseType);

    Observable<AuthEntity> getAccessTokenBySessionId(String sessionId);
}
