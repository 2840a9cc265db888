package com.lorbedor.presentation.ui.login.event;

/**
 * What the two-factor page hands back to the login page (a LoginTwoFactor as JSON).
 */
public class EventTwoFactorLoginBackData {

    public String backData;

    public EventTwoFactorLoginBackData(String backData) {
        this.backData = backData;
    }
}
