/*
 * An empty marker event; its type alone is the signal.
 */
package com.lorbedor.presentation.eventbus.events.login;

public class ExitLoginPageEvent {

    public ExitLoginPageEvent() {

    }
    // 表示要退出登录页面
}
