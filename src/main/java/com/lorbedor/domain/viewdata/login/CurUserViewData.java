/*
 * Bridges the user repository (remote calls) and the user data source (local store) for the
 * signed-in user. Every login variant turns its credentials into an AuthEntity and stores the
 * access token under the preference key "token", wrapped in fixed text. It then requests the
 * user's own info. When that info arrives, the entity is tagged with the user's contactId and
 * saved, a pss id is refreshed, and the cache is updated, all on a separate subscription. Callers
 * get the CurUser from the info request without waiting for that save. Reads such as getCurUser
 * try the local store before the network.
 */
package com.lorbedor.domain.viewdata.login;

import android.content.Context;

import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.app.MdPssIDInfo;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.data.model.net.login.Oauth2Url;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.viewdata.base.BaseViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 当前用户
 */
public class CurUserViewData extends BaseViewData<CurUser> {

    /**
     * Remote side: the login endpoints, getMyInfo, pss id lookup and the other network requests
     * this class forwards.
     */
    private IUserRepository mUserRepository;
    /**
     * Local side: holds the saved AuthEntity, the current user, the pss id info and the logged-in
     * state.
     */
    private IUserDataSource mUserDataSource;

    /**
     * Both collaborators are required; every method dereferences one of them without a null check.
     */
    public CurUserViewData(IUserRepository userRepository, IUserDataSource userDataSource) {
        mUserRepository = userRepository;
        mUserDataSource = userDataSource;
    }

    /**
     * 获取登录access_token
     */
    public Observable<CurUser> login(final String account, final String password, final IPreferenceManager preferenceManager, Context context) {

        // Nothing runs until the caller subscribes. Inside the flatMap the preference token is
        // written before getMyInfo is called, so that write always comes first.
        return mUserRepository.login(account, password, context).flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(final AuthEntity entity) {
                //手动处理
                preferenceManager.put("token", "skdf" + entity.access_token + "mdana");

                //保存 token
                return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
                    // This is a side effect on the user emitted by getMyInfo. The save chain below
                    // is subscribed on its own, so the outer stream passes curUser downstream at
                    // once, without waiting for the entity save, the pss refresh or the cache
                    // update to finish.
                    @Override
                    public void call(final CurUser curUser) {
                        // A null user skips all persistence, so only the preference token is left
                        // set.
                        if (curUser != null) {
                            // The entity is mutated before it is saved, so the stored auth record
                            // carries the user's contactId.
                            entity.curUserId = curUser.contactId;

                            // updateCache runs only after saveAuthEntityAndRefreshPss emits. That
                            // method emits the save result even when the pss request fails, so a
                            // pss failure does not block the cache update.
                            saveAuthEntityAndRefreshPss(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isSaved) {
                                    return mUserDataSource.updateCache(entity, curUser);
                                }
                            }).subscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as login, but the AuthEntity comes from exchanging an existing session id instead
     * of an account and password.
     */
    public Observable<CurUser> getAccessTokenBySessionId(final String sessionId, final IPreferenceManager preferenceManager) {
        return mUserRepository.getAccessTokenBySessionId(sessionId).flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(final AuthEntity entity) {
                //手动处理
                preferenceManager.put("token", "skdf" + entity.access_token + "mdana");

                //保存 token
                return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(final CurUser curUser) {
                        if (curUser != null) {
                            entity.curUserId = curUser.contactId;

                            saveAuthEntityAndRefreshPss(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isSaved) {
                                    return mUserDataSource.updateCache(entity, curUser);
                                }
                            }).subscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as login, authenticating against the given LDAP domain. No Context is passed to
     * the repository here.
     */
    public Observable<CurUser> loginLdap(String account, String password, final IPreferenceManager preferenceManager, String domain) {

        return mUserRepository.loginLdap(account, password, domain).flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(final AuthEntity entity) {
                //手动处理
                preferenceManager.put("token", "skdf" + entity.access_token + "mdana");

                //保存 token
                return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(final CurUser curUser) {
                        if (curUser != null) {
                            entity.curUserId = curUser.contactId;

                            saveAuthEntityAndRefreshPss(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isSaved) {
                                    return mUserDataSource.updateCache(entity, curUser);
                                }
                            }).subscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the auth entity, then refreshes the pss id, and always reports the save result rather
     * than anything about the pss lookup.
     */
    public Observable<Boolean> saveAuthEntityAndRefreshPss(final AuthEntity entity) {
        return mUserDataSource.saveAuthEntity(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final Boolean isSaved) {
                // The pss result is discarded and only isSaved is emitted. If the pss request
                // errors, onErrorResumeNext swaps in an empty stream. defaultIfEmpty then still
                // emits isSaved. For example, with isSaved true and a failed pss request, this
                // step emits true.
                return getPssIdByToken().onErrorResumeNext(Observable.<MdPssIDInfo>empty()).map(new Func1<MdPssIDInfo, Boolean>() {
                    @Override
                    public Boolean call(MdPssIDInfo mdPssIDInfo) {
                        return isSaved;
                    }
                }).defaultIfEmpty(isSaved);
            }
        });
    }

    /**
     * Login variant that also sends a one-time value, a verification code and a version. After the
     * token exchange it follows the same save path as login.
     */
    public Observable<CurUser> loginValidate(String account, String password, String once, String code, String version, final IPreferenceManager preferenceManager, Context context) {
        return mUserRepository.loginValidate(account, password, once, code, version, context).flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(final AuthEntity entity) {
                //手动处理
                preferenceManager.put("token", "skdf" + entity.access_token + "mdana");

                //保存 token
                return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(final CurUser curUser) {
                        if (curUser != null) {
                            entity.curUserId = curUser.contactId;

                            saveAuthEntityAndRefreshPss(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isSaved) {
                                    return mUserDataSource.updateCache(entity, curUser);
                                }
                            }).subscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * Completes a second-factor step using only the once value and code. It then stores the token
     * and user exactly as the other login variants do.
     */
    public Observable<CurUser> loginTwoFactor(String once, String code, final IPreferenceManager preferenceManager) {
        return mUserRepository.loginTwoFactor(once, code).flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(final AuthEntity entity) {
                //手动处理
                preferenceManager.put("token", "skdf" + entity.access_token + "mdana");

                //保存 token
                return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(final CurUser curUser) {
                        if (curUser != null) {
                            entity.curUserId = curUser.contactId;

                            saveAuthEntityAndRefreshPss(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isSaved) {
                                    return mUserDataSource.updateCache(entity, curUser);
                                }
                            }).subscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * LDAP counterpart of loginValidate. It adds the domain and drops the Context.
     */
    public Observable<CurUser> loginLdapValidate(String account, String password, String once, String code, String version, final IPreferenceManager preferenceManager, String domain) {
        return mUserRepository.loginLdapValidate(account, password, once, code, version, domain).flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(final AuthEntity entity) {
                //手动处理
                preferenceManager.put("token", "skdf" + entity.access_token + "mdana");

                //保存 token
                return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(final CurUser curUser) {
                        if (curUser != null) {
                            entity.curUserId = curUser.contactId;

                            saveAuthEntityAndRefreshPss(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isSaved) {
                                    return mUserDataSource.updateCache(entity, curUser);
                                }
                            }).subscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * 企业微信登录，用auth_code换取access_token
     */
    public Observable<CurUser> loginWorkWeiXin(String auth_code, final IPreferenceManager preferenceManager) {
        // After the auth_code exchange this follows the same token, user-info and background-save
        // path as login.
        return mUserRepository.loginWorkWeiXin(auth_code).flatMap(new Func1<AuthEntity, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(final AuthEntity entity) {
                //手动处理
                preferenceManager.put("token", "skdf" + entity.access_token + "mdana");

                //保存 token
                return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(final CurUser curUser) {
                        if (curUser != null) {
                            entity.curUserId = curUser.contactId;
                            saveAuthEntityAndRefreshPss(entity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isSaved) {
                                    return mUserDataSource.updateCache(entity, curUser);
                                }
                            }).subscribe();
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新当前用户详情
     */
    public Observable<CurUser> updateCurUserInfo() {
        return mUserRepository.updateCurUserInfo();
    }

    /**
     * 获取当前用户
     */
    public Observable<CurUser> getCurUser() {
        // The local user wins when present. Only a null from the data source falls through to a
        // network fetch.
        return mUserDataSource.getCurUser().flatMap(new Func1<CurUser, Observable<CurUser>>() {
            @Override
            public Observable<CurUser> call(CurUser curUser) {
                if (curUser != null) {
                    return Observable.just(curUser);
                } else {
                    // The user fetched here is returned as-is and is not written to the local
                    // store by this method.
                    return mUserRepository.getMyInfo();
                }
            }
        });
    }

    /**
     * 用户是否已经登录
     */
    public Observable<Boolean> isCurUserLogin() {
        return mUserDataSource.isUserLogin();
    }

    /**
     * 保存用户信息
     */
    public Observable<Boolean> updateLocalUser(final CurUser curUser) {
        return mUserDataSource.saveUser(curUser);
    }

    /**
     * 获取自己的私有信息
     */
    public Observable<ResponseBody> getPrivateInfo(final String contact) {
        return mUserRepository.getPrivateInfo(contact);
    }


    /**
     * Fetches the pss id remotely and stores it locally as a side effect of each emitted value.
     */
    public Observable<MdPssIDInfo> getPssIdByToken() {
        return mUserRepository.getPssIdByToken().doOnNext(new Action1<MdPssIDInfo>() {
            @Override
            public void call(MdPssIDInfo mdPssIDInfo) {
                // The expiry is calculated before saving, so the stored info already holds its
                // computed expiry time.
                mdPssIDInfo.calculateExpiresAt();
                mUserDataSource.saveMdPssIDInfo(mdPssIDInfo);
            }
        });
    }

    /**
     * Unlike the login variants, the entity is already in hand. The preference token is therefore
     * written as soon as this method is called, not when the returned stream is subscribed.
     */
    public Observable<CurUser> getSSOLoginUserInfo(final AuthEntity authEntity, final IPreferenceManager preferenceManager) {
        //手动处理
        preferenceManager.put("token", "skdf" + authEntity.access_token + "mdana");
        //保存 token
        return mUserRepository.getMyInfo().doOnNext(new Action1<CurUser>() {
            @Override
            public void call(final CurUser curUser) {
                // The same null guard and background save as the login variants, applied to the
                // given entity.
                if (curUser != null) {
                    authEntity.curUserId = curUser.contactId;

                    saveAuthEntityAndRefreshPss(authEntity).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean isSaved) {
                            return mUserDataSource.updateCache(authEntity, curUser);
                        }
                    }).subscribe();
                }
            }
        });
    }

    public Observable<Oauth2Url> getAppOauth2Url(String linkId, String time, String sign) {
        return mUserRepository.getAppOauth2Url(linkId, time, sign);
    }

    /**
     * Forwards the domain check to the repository method checkSubDomin under this method's name.
     */
    public Observable<LdapDomainDetail> checkSubDomain(String id, String key, String appId, String timestamp) {
        return mUserRepository.checkSubDomin(id, key, appId, timestamp);
    }

    /**
     * Reads only the locally stored pss info written by getPssIdByToken. No network request is
     * made.
     */
    public Observable<MdPssIDInfo> getPssIdByTokenByLocal() {
        return mUserDataSource.getMdPssIDInfo();
    }
}
