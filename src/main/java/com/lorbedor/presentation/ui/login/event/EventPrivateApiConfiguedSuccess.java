package com.lorbedor.presentation.ui.login.event;

/**
 * Posted once a private deployment's addresses have been written to NetConstant and the
 * preferences; carries no data.
 */
public class EventPrivateApiConfiguedSuccess {

    public EventPrivateApiConfiguedSuccess() {
    }
}
