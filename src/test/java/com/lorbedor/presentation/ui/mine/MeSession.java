package com.lorbedor.presentation.ui.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Test set-up of the Me-tab tests: points the app at stubs/server the way the API setting's save()
 * does, and signs the seeded demo account in through the app's own login view data.
 */
public final class MeSession {

    static final String COMPANY_ID = "c0000000-0000-4000-8000-000000000001";

    private MeSession() {
    }

    static ApplicationComponent component() {
        return ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    static CurUser signIn(StubServer server) {
        ApplicationComponent component = component();
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        NetConstant.HOST = server.getHost();
        CurUser user = ViewDataModule_ProvideLoginViewDataFactory
                .provideLoginViewData(new ViewDataModule(), component.useRepository(), component.userDataSource())
                .login("demo@example.com", "demo1234", component.preferenceManager(), RuntimeEnvironment.getApplication())
                .toBlocking().first();
        component.globalEntity().setUser(user);
        return user;
    }

    /** Opens the Me tab, the last of the home shell's bottom bar, and returns its page once shown. */
    public static MyFragment openMeTab(NewHomeActivity home) throws InterruptedException {
        BottomNavigationView nav = home.findViewById(R.id.bnv_home);
        nav.setSelectedItemId(nav.getMenu().getItem(nav.getMenu().size() - 1).getItemId());
        ViewPager2 pager = home.findViewById(R.id.vp_home);
        Fragment[] page = new Fragment[1];
        MeWait.until(() -> (page[0] = home.getSupportFragmentManager().findFragmentByTag(
                "f" + pager.getAdapter().getItemId(pager.getCurrentItem()))) instanceof MyFragment && page[0].getView() != null);
        return (MyFragment) page[0];
    }

    /** Opens the home shell, as the app does after sign-in; the Me-tab screens are reached from it. */
    static void startHome() {
        org.robolectric.Robolectric.buildActivity(com.lorbedor.presentation.ui.home.NewHomeActivity.class,
                in.workarounds.bundler.Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup();
    }
}
