package com.lorbedor.data.model.net.passport;

/**
 * Account settings of the signed-in user.
 */
public class PassportSetting {

    public boolean isTwoFactorAuthentication;
    public boolean isPrivateMobile;
    public boolean isPrivateEmail;
}
