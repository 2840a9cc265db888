/*
 * initData hands the intent's data URI to the injected router presenter, and the presenter answers
 * through the IRouterView callbacks, which start the home, login, preview, library detail or app
 * detail screen. The library, empty-company and install-result branches call finishView. The home,
 * login and preview branches only start the next screen. The install branch keeps the activity
 * open while a bottom sheet asks for a company, and the chosen company id goes back to the
 * presenter.
 */
package com.lorbedor.presentation.ui.login;

import android.view.MenuItem;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerLoginComponent;
import com.lorbedor.presentation.ui.login.module.LoginModule;
import com.lorbedor.presentation.ui.login.presenter.IRouterPresenter;
import com.lorbedor.presentation.ui.login.view.IRouterView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;

import in.workarounds.bundler.Bundler;

import java.util.List;

import javax.inject.Inject;

/**
 * Opens the app's links (lorbedor://…, declared in the manifest). It has no content of its own:
 * the presenter reads the link and the screen moves on to where it leads, then closes.
 */
public class RouterActivity extends BaseActivityV2 implements IRouterView {

    @Inject
    IRouterPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_router;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initInjector() {
        // A new component is built on each call, so this activity's router presenter and its
        // knowledge, APK and company view data are never shared with another activity's component.
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .loginModule(new LoginModule())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void initData() {
        // getData() is null when the intent carries no URI, and the presenter receives it as it
        // is.
        mPresenter.load(getIntent().getData());
    }

    @Override
    public void gotoHomePage() {
        Bundler.newHomeActivity().start(this);
    }

    @Override
    public void gotoLoginPage(String username, String password) {
        // The password value goes on unchanged under the encryptPassword extra.
        Bundler.loginActivity().account(username).encryptPassword(password).start(this);
    }

    @Override
    public void gotoPreviewPage(Node node) {
        PreviewUtil.previewNode(this, node);
    }

    @Override
    public void showLibraryDialog(AppLibrary appLibrary) {
        // Starts the library detail screen instead of showing a dialog, then closes this one.
        Bundler.apkLibraryDetailActivity(appLibrary.libraryId).start(this);
        finishView();
    }

    @Override
    public void showInstallAppDialog(final List<Company> companies, final AppLibrary appLibrary) {
        // With no company to install into, the user sees a toast and the screen closes without
        // asking the presenter for anything.
        if (companies == null || companies.isEmpty()) {
            util().toastor().showToast(R.string.no_can_install_app_company);
            finishView();
            return;
        }
        BottomSheet.Builder builder = new BottomSheet.Builder(this).title(appLibrary.name);
        // Each company's list index becomes its sheet item id, so the click handler can map back:
        // picking the third entry gives item id 2 and companies.get(2).companyId.
        for (int i = 0; i < companies.size(); i++) {
            builder.sheet(i, companies.get(i).getCompanyName());
        }
        builder.listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The activity stays open here; installAppResult closes it once the presenter
                // reports back.
                mPresenter.installApp(appLibrary.libraryId, companies.get(item.getItemId()).companyId);
                return true;
            }
        }).show();
    }

    @Override
    public void installAppResult(boolean isSuccess, HomeApp homeApp) {
        // homeApp is read only on success; finishView runs in both cases.
        if (isSuccess) {
            Bundler.appDetailActivity(homeApp).start(this);
        }
        finishView();
    }
}
