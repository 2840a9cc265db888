/*
 * Turns an incoming link Uri into navigation and handles the network calls that follow from it.
 * load() tests the link in a fixed order. An SSO callback posts an SSO or Entra login event on the
 * event bus. A path containing "login" yields credentials. A kcshare host opens a knowledge-node
 * preview, and a backmd host just closes the screen. Any other link falls back to the login or
 * home page, depending on whether a current user exists. Requests go through the injected
 * view-data objects with RxUtil dialog handling and bindToDestroyEvent, and results come back
 * through IRouterView callbacks, mostly ending in finishView.
 */
package com.lorbedor.presentation.ui.login;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.event.EventMicroSoftEntraLogin;
import com.lorbedor.presentation.ui.login.event.EventSSOLogin;
import com.lorbedor.presentation.ui.login.presenter.IRouterPresenter;
import com.lorbedor.presentation.ui.login.view.IRouterView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.CollectionUtil;

import java.util.List;
import java.util.Set;

import rx.Subscriber;

public class RouterPresenterImpl extends BasePresenter<IRouterView> implements IRouterPresenter {

    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;
    private KnowledgeViewData mKnowledgeViewData;

    public RouterPresenterImpl(KnowledgeViewData knowledgeViewData,
                               APKViewData apkViewData,
                               CompanyViewData companyViewData) {

        mKnowledgeViewData = knowledgeViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void load(Uri uri) {
        // A null uri does nothing at all, not even finishView, so the view stays open.
        if (uri != null) {
            // The query may carry tokens or credentials, so it is left out of the log
            L.d(uri.buildUpon().clearQuery().build().toString());
            if (!TextUtils.isEmpty(uri.getScheme())
                    && uri.getScheme().equals("lorbedor")
                    && !TextUtils.isEmpty(uri.getAuthority())
                    && TextUtils.equals(uri.getAuthority().toLowerCase(), "ssocallback")) {

                String access_token = uri.getQueryParameter("access_token");
                String refresh_token = uri.getQueryParameter("refresh_token");
                // The lifetime is read from the query parameter named expire_in and stored in the
                // entity's expires_in field.
                String expires_in = uri.getQueryParameter("expire_in");
                String sessionId = uri.getQueryParameter("sessionId");

                // An access token takes priority over sessionId; if both are present, only the SSO
                // event is posted.
                if (!TextUtils.isEmpty(access_token)) {
                    AuthEntity authEntity = new AuthEntity();
                    authEntity.access_token = access_token;
                    authEntity.expires_in = expires_in;
                    authEntity.refresh_token = refresh_token;
                    MDEventBus.getBus().post(new EventSSOLogin(authEntity));
                    mView.finishView();
                } else if(!TextUtils.isEmpty(sessionId)) {
                    MDEventBus.getBus().post(new EventMicroSoftEntraLogin(sessionId));
                    mView.finishView();
                } else {
                    executeWhenError();
                    mView.finishView();
                }
            } else if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().contains("login")) {
                executeUserLogin(uri);
                mView.finishView();
            } else if (uri.getHost() != null && TextUtils.equals(uri.getHost().toLowerCase(), "kcshare")
                    && CollectionUtil.getSize(uri.getPathSegments()) > 0) {
                // When logged in, the view is not finished here; getKnowledgeNode finishes it once
                // the request succeeds or fails.
                if (!getCurUser().isNull()) {
                    getKnowledgeNode(uri.getPathSegments().get(0));
                } else {
                    mView.gotoLoginPage();
                    mView.finishView();
                }
            } else if(uri.getHost() != null && TextUtils.equals(uri.getHost().toLowerCase(), "backmd")) {
                mView.finishView();
            } else {
                executeWhenError();
                mView.finishView();
            }
        }
    }

    /**
     * On failure it shows the error text, goes home and closes the view. On success it only shows
     * the library dialog and leaves the view open.
     */
    private void getApkDetailInstall(String id) {
        mApkViewData.getAppLibraryDetail(id)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppLibrary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toastor.showToast(mView.context(), e.getMessage());
                        mView.gotoHomePage();
                        mView.finishView();
                    }

                    @Override
                    public void onNext(AppLibrary appLibrary) {
                        mView.showLibraryDialog(appLibrary);
                    }
                });
    }

    /**
     * This only navigates; each caller in load() still calls finishView itself.
     */
    private void executeWhenError() {
        if (getCurUser().isNull()) {
            mView.gotoLoginPage();
        } else {
            mView.gotoHomePage();
        }
    }

    /**
     * Both outcomes end in finishView, which is what closes the router screen in load()'s
     * logged-in kcshare branch.
     */
    @Override
    public void getKnowledgeNode(String nodeId) {
        mView.showLoadingDialog();
        mKnowledgeViewData.getNodeDetail(nodeId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Node>() {

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mView.context(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        mView.gotoHomePage();
                        mView.finishView();
                    }

                    @Override
                    public void onNext(Node node) {
                        mView.gotoPreviewPage(node);
                        mView.finishView();
                    }
                });
    }

    /**
     * appLibrary is captured so the install dialog can show it next to the fetched companies. An
     * error just closes the view, without a message.
     */
    @Override
    public void getCompanies(final AppLibrary appLibrary) {
        mCompanyViewData.getCompanies()
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishView();
                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        mView.showInstallAppDialog(companies, appLibrary);
                    }
                });
    }

    @Override
    public void installApp(String appId, String projectId) {
        // The sentinel "project_mine" becomes an empty project id, and any other value passes
        // through. projectId must not be null, or equals throws.
        projectId = projectId.equals("project_mine") ? "" : projectId;
        mApkViewData.installApp(appId, projectId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<HomeApp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.installAppResult(false, null);
                    }

                    // A null HomeApp is reported the same way as an error: installAppResult(false,
                    // null).
                    @Override
                    public void onNext(HomeApp homeApp) {
                        if (homeApp != null) {
                            mView.installAppResult(true, homeApp);
                        } else {
                            mView.installAppResult(false, null);
                        }
                    }
                });
    }

    private void executeUserLogin(Uri uri) {
        // A link with no query at all takes the fallback path.
        if (!TextUtils.isEmpty(uri.getEncodedQuery())) {
            Set<String> names = uri.getQueryParameterNames();
            String username = null;
            String password = null;
            // If names is null, the method returns without navigating.
            if (names != null) {
                // Parameters with empty names or empty values are ignored, so username=&password=x
                // leaves username null.
                for (String name : names) {
                    if (!TextUtils.isEmpty(name)) {
                        String val = uri.getQueryParameter(name);
                        if (!TextUtils.isEmpty(val)) {
                            if ("username".equals(name)) {
                                username = val;
                            } else if ("password".equals(name)) {
                                password = val;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(username)) {
                    // Restores '+' characters that query decoding turns into spaces. For example,
                    // username=+86123 is read back as " 86123" and becomes "+86123" again.
                    username = username.replace(" ", "+");
                }
                if (!TextUtils.isEmpty(password)) {
                    password = password.replace(" ", "+");
                }
                // Either credential missing sends the user to login or home, depending on whether
                // someone is signed in.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    executeWhenError();
                    return;
                }
                CurUser curUser = getCurUser();
                if (curUser.isNull()) {
                    mView.gotoLoginPage(username, password);
                } else if (!TextUtils.isEmpty(curUser.mobilePhone)
                        && (curUser.mobilePhone.contains(username) || username.contains(curUser.mobilePhone))
                        || !TextUtils.isEmpty(curUser.email) && curUser.email.equals(username)) {
                    mView.gotoHomePage();
                } else {
                    // A different account is signed in, so it is logged out before opening login
                    // with the link's credentials.
                    util().globalManager().logout(null);
                    mView.gotoLoginPage(username, password);
                }
            }
        } else {
            executeWhenError();
        }
    }
}
