/*
 * Wraps reflective calls on a service object: invoke gets the target, the method and its
 * arguments, and runs the method on the target. A method that does not return an Observable is
 * called straight through. For the others, the call is deferred behind a network check, and one
 * handler routes its errors to a token refresh, a logout or the subscriber. refreshAndRepeat,
 * observe, call and withToken form the retry path, which reads the token repository, the global
 * entity and the global manager.
 */
package com.lorbedor.data.net.common.proxy;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.repository.token.ITokenRepository;
import com.lorbedor.data.util.ErrorCode;
import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.INetworkManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.http.Field;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * What every proxied service call goes through. Without a network the call fails with the network
 * manager's exception and sends nothing. When the server says the token has expired
 * (BaseDisabledToken), the token is refreshed once and the call repeated with the new token; when
 * it says the session is gone (BaseBadToken, ComNeedAuth) or the refresh fails, a signed-in user
 * is logged out with the server's message.
 */
public class ProxyHandler {

    private static final String TOKEN_PARAM = "access_token";

    private final ITokenRepository mTokenRepository;
    private final GlobalEntity mGlobalEntity;
    private final INetworkManager mNetworkManager;
    private final IMDGlobalManager mMDGlobalManager;

    public ProxyHandler(ITokenRepository tokenRepository, GlobalEntity globalEntity,
                        INetworkManager networkManager, IMDGlobalManager mdGlobalManager) {
        mTokenRepository = tokenRepository;
        mGlobalEntity = globalEntity;
        mNetworkManager = networkManager;
        mMDGlobalManager = mdGlobalManager;
    }

    public Object invoke(final Object target, final Method method, final Object[] args) throws Throwable {
        // Only the declared return type is checked, so an Observable subclass also takes the
        // wrapped path; any other method gets neither the network check nor token handling.
        if (!Observable.class.isAssignableFrom(method.getReturnType())) {
            return call(target, method, args);
        }
        // defer runs the network check and the real call at subscription time, so every
        // subscription, a resubscription included, checks the network again and starts a new
        // request.
        return Observable.defer(new Func0<Observable<Object>>() {
            @Override
            public Observable<Object> call() {
                if (!mNetworkManager.isAvailable()) {
                    return Observable.error(mNetworkManager.exception());
                }
                return observe(target, method, args);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
            @Override
            public Observable<Object> call(Throwable e) {
                // Network, parsing and other errors pass through untouched; only server error
                // codes carried by an APIException are acted on.
                if (!(e instanceof APIException)) {
                    return Observable.error(e);
                }
                int code = ((APIException) e).errorCode;
                // A refresh is only tried while an auth entity is held; a BaseDisabledToken
                // without one matches no branch and just reaches the subscriber. The repeated call
                // runs outside this handler, so a second expired-token reply is not refreshed
                // again.
                if (code == ErrorCode.BaseDisabledToken && mGlobalEntity.getAuthEntity() != null) {
                    return refreshAndRepeat(target, method, args);
                }
                if (code == ErrorCode.BaseBadToken || code == ErrorCode.ComNeedAuth) {
                    logout(e.getMessage());
                }
                return Observable.error(e);
            }
        });
    }

    private Observable<Object> refreshAndRepeat(final Object target, final Method method, final Object[] args) {
        return mTokenRepository.refreshToken()
                .onErrorResumeNext(new Func1<Throwable, Observable<AuthEntity>>() {
                    @Override
                    public Observable<AuthEntity> call(Throwable e) {
                        // A failed refresh logs out, then fails with the refresh error rather than
                        // the original expired-token error.
                        logout(e.getMessage());
                        return Observable.error(e);
                    }
                })
                .flatMap(new Func1<AuthEntity, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(AuthEntity authEntity) {
                        // The repeat runs on a copy of the arguments with the token swapped; a
                        // method without a matching parameter is repeated with its old token.
                        return observe(target, method, withToken(method, args, authEntity.access_token));
                    }
                });
    }

    private void logout(String message) {
        // The logout is only forwarded while the manager reports a signed-in user.
        if (mMDGlobalManager.isLogin()) {
            mMDGlobalManager.logout(message);
        }
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> observe(Object target, Method method, Object[] args) {
        try {
            // An exception thrown while calling and an Observable that fails later both end up as
            // a failing Observable, so each reaches the error handler in invoke.
            return (Observable<Object>) call(target, method, args);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    private Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so the error handler sees the target's own
            // exception, such as an APIException.
            throw e.getCause();
        }
    }

    /**
     * The same arguments with every access_token query or form value replaced by the new token.
     */
    private Object[] withToken(Method method, Object[] args, String token) {
        // A method with no parameters may be invoked with null; it is passed on as null.
        if (args == null) {
            return null;
        }
        // Shallow clone: the caller's array keeps the old token, and only matching slots in the
        // copy change.
        Object[] copy = args.clone();
        Annotation[][] annotations = method.getParameterAnnotations();
        // Bounded by both lengths. Example: parameters (@Query("access_token") token,
        // @Query("project_id") id) with args {"old", "p1"} become {newToken, "p1"}.
        for (int i = 0; i < annotations.length && i < copy.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if ((annotation instanceof Query && TOKEN_PARAM.equals(((Query) annotation).value()))
                        || (annotation instanceof Field && TOKEN_PARAM.equals(((Field) annotation).value()))) {
                    copy[i] = token;
                }
            }
        }
        return copy;
    }
}
