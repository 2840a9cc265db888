package com.lorbedor.data.repository.action;

import com.lorbedor.data.model.net.actionlog.ActionLogRequestBody;

import rx.Observable;

/**
 * Usage logs on the server. The implementation adds the current token.
 */
public interface IActionRepository {

    Observable<Boolean> addLog(ActionLogRequestBody body);

    Observable<Boolean> updateActionInfo(String device, String osVersion, String appVersion, String screen, String language);
}
