/*
 * Declares the router's work besides load: fetch a knowledge node by id, list companies for an app
 * library, and install an app into a project.
 */
package com.lorbedor.presentation.ui.login.presenter;

import android.net.Uri;

import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IRouterPresenter extends IPresenter {

    /**
     * Handles the link the app was opened with.
     */
    void load(Uri uri);

    void getKnowledgeNode(String nodeId);

    void getCompanies(AppLibrary appLibrary);

    void installApp(String appId, String projectId);
}
