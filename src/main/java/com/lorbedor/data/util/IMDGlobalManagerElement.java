/*
 * Listener for the session events IMDGlobalManager names: login, logout with reason, resume,
 * company-list change.
 */
package com.lorbedor.data.util;

import com.lorbedor.data.model.local.Company;

import java.util.List;

public interface IMDGlobalManagerElement {
    void onLogin();
    void onLogout(String logoutReason);
    void onSessionResume();
    void onCompanyListUpdate(List<Company> companyList);
}
