package com.lorbedor.data.net.user;

import com.lorbedor.data.model.net.user.OnboardStatus;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for users and contacts. Only the call of the current user's session is declared
 * here yet (UserRepositoryImpl); the contact calls ContactRepositoryImpl makes come with the
 * contacts area.
 */
public interface IUserService {

    /**
     * How far the signed-in user got through the first-run guide.
     */
    @GET("v1/user/get_onboarding_status")
    Observable<OnboardStatus> getOnboardingStatus(@Query("access_token") String accessToken);
}
