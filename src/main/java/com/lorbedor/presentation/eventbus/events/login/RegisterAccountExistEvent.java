/*
 * Event holding one account string, set once through its constructor.
 */
package com.lorbedor.presentation.eventbus.events.login;

public class RegisterAccountExistEvent {
    public String account;

    public RegisterAccountExistEvent(String account) {
        this.account = account;
    }
}
