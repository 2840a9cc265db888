/*
 * Gives a RegisterIdentifyCodeFragment its RegisterViewData. Each injectMembers call asks the
 * provider kept since construction for an instance, and the static setter stores it in the
 * fragment's field.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.domain.viewdata.login.RegisterViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mRegisterViewData on a RegisterIdentifyCodeFragment from the given provider.
 */
public final class RegisterIdentifyCodeFragment_MembersInjector implements MembersInjector<RegisterIdentifyCodeFragment> {

    private final Provider<RegisterViewData> mRegisterViewDataProvider;

    public RegisterIdentifyCodeFragment_MembersInjector(Provider<RegisterViewData> mRegisterViewDataProvider) {
        this.mRegisterViewDataProvider = mRegisterViewDataProvider;
    }

    public static MembersInjector<RegisterIdentifyCodeFragment> create(Provider<RegisterViewData> mRegisterViewDataProvider) {
        return new RegisterIdentifyCodeFragment_MembersInjector(mRegisterViewDataProvider);
    }

    @Override
    public void injectMembers(RegisterIdentifyCodeFragment instance) {
        // Replaces any earlier value of the field. The provider's scope decides whether fragments
        // share one instance.
        injectMRegisterViewData(instance, mRegisterViewDataProvider.get());
    }

    public static void injectMRegisterViewData(RegisterIdentifyCodeFragment instance, RegisterViewData mRegisterViewData) {
        instance.mRegisterViewData = mRegisterViewData;
    }
}
