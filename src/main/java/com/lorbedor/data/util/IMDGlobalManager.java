/*
 * Session-level contract covering registration, login, two logout forms, resume and company-list
 * updates; its calls pair by name with IMDGlobalManagerElement callbacks.
 */
package com.lorbedor.data.util;

import com.lorbedor.data.model.local.Company;

import java.util.List;

public interface IMDGlobalManager {
    void registerEngine(IMDGlobalManagerElement element);
    void unregisterEngine(IMDGlobalManagerElement element);
    void login();
    void logout(String logoutReason);
    void destroy();
    void logout(int param);
    boolean isLogin();
    void resumeSession();
    void companyListUpdate(List<Company> companyList);
}
