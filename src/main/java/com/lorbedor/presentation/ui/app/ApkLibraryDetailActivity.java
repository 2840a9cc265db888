/*
 * Shows one app-library entry and drives its install. initInjector copies launch extras into
 * mAppLibraryId through Bundler, then Dagger supplies mPresenter. initData asks the presenter for
 * the library, which comes back through renderAppLibrary. Pressing install asks the presenter for
 * candidate companies, and renderInstallCompanies shows them in a BottomSheet. Picking a company
 * calls installApp, whose outcome arrives in installAppResult. mAppLibrary is the state these
 * callbacks share.
 */
package com.lorbedor.presentation.ui.app;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;
import com.lorbedor.presentation.ui.app.presenter.IApkLibraryDetailPresenter;
import com.lorbedor.presentation.ui.app.view.IApkLibraryDetailView;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One app of the app library (opened from the library pages and from install links): what it is,
 * and "install", which asks for the organisation to install it into. An expired organisation and
 * the app limit stop the install with a PriceDialog.
 */
public class ApkLibraryDetailActivity extends BaseActivityV2 implements IApkLibraryDetailView {

    /**
     * Package-private so the Bundler parser can assign it from the intent extras; it stays null
     * when the extra is absent.
     */
    String mAppLibraryId;

    /**
     * Non-private because the Dagger members injector assigns it directly.
     */
    @Inject
    IApkLibraryDetailPresenter mPresenter;

    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvDesc;
    private View mBtnInstall;
    /**
     * The last library passed to renderAppLibrary; the company sheet's listener reads its
     * libraryId when installing.
     */
    private AppLibrary mAppLibrary;

    @Override
    protected void initInjector() {
        // Fills mAppLibraryId from the launch extras; initData later passes it to the presenter.
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apk_library_detail;
    }

    @Override
    protected void setView() {
        setTitle(R.string.app_library);
        mIvIcon = findViewById(R.id.iv_library_icon);
        mTvName = findViewById(R.id.tv_library_name);
        mTvDesc = findViewById(R.id.tv_library_desc);
        mBtnInstall = findViewById(R.id.btn_library_install);
        // Disabled until renderAppLibrary shows a non-null library, so no install can start before
        // a library with a libraryId has arrived.
        mBtnInstall.setEnabled(false);
        mBtnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getInstallCompanies();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getAppLibraryDetail(mAppLibraryId);
    }

    @Override
    public void renderAppLibrary(AppLibrary appLibrary) {
        mAppLibrary = appLibrary;
        // On null the field is still overwritten, but the texts, icon and button keep their
        // current state.
        if (appLibrary == null) {
            return;
        }
        mTvName.setText(appLibrary.name);
        // Falls back to intro when description is null or empty.
        mTvDesc.setText(!TextUtils.isEmpty(appLibrary.description) ? appLibrary.description : appLibrary.intro);
        // Without an icon URL the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(appLibrary.iconUrl)) {
            ImageLoader.displayImageWithGlide(this, appLibrary.iconUrl, mIvIcon);
        }
        mBtnInstall.setEnabled(true);
    }

    @Override
    public void renderInstallCompanies(final ArrayList<Company> companies) {
        // No companies means a message and no sheet.
        if (companies.isEmpty()) {
            showMsg(R.string.app_library_no_company);
            return;
        }
        BottomSheet.Builder builder = new BottomSheet.Builder(this).title(R.string.app_library_install_to);
        for (int i = 0; i < companies.size(); i++) {
            // Each sheet item's id is its list index, and BottomSheet reports that id as which, so
            // companies.get(which) picks the tapped company.
            builder.sheet(i, companies.get(i).getCompanyNameByLang(LanguageUtil.getLocalWebLang()));
        }
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Company company = companies.get(which);
                // A company that is neither normal nor free gets the expired PriceDialog, and no
                // install request is sent.
                if (!company.isNormalOrFree()) {
                    new PriceDialog(ApkLibraryDetailActivity.this, PriceDialog.TYPE_COMPANY_EXPIRED).show();
                    return;
                }
                mPresenter.installApp(mAppLibrary.libraryId, company.companyId);
            }
        }).show();
    }

    @Override
    public void installAppResult(boolean isSuccess, HomeApp homeApp, Throwable throwable, String projectId) {
        if (isSuccess) {
            // On success it opens the detail screen for the returned HomeApp, posts
            // EventInstallAppSuccess on the bus and closes this screen, in that order.
            Bundler.appDetailActivity(homeApp).start(this);
            MDEventBus.getBus().post(new EventInstallAppSuccess(homeApp));
            finishView();
        } else if (throwable instanceof APIException
                && (((APIException) throwable).errorCode == 300009 || ((APIException) throwable).errorCode == 300010)) {
            // Only the two listed API error codes show the app-limit PriceDialog. Any other
            // failure, including exceptions that are not APIException, produces nothing from this
            // method.
            new PriceDialog(this, PriceDialog.TYPE_APP_LIMIT).show();
        }
    }
}
