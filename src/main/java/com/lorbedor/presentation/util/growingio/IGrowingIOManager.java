/*
 * Analytics calls the app makes for SDK startup, channel, web view tracking, user and project
 * variables, and logout; GrowingIOManagerImpl ignores them outside release mode.
 */
package com.lorbedor.presentation.util.growingio;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;

import java.util.List;

public interface IGrowingIOManager {

    void init();

    void setChannel(String channel);

    void trackWebView(WebView webview, WebChromeClient mWebChromeClient) ;

    void setCSWithUser(CurUser curUser);

    void setCSWithCompany(List<Company> companyList);

    void logout();
}
