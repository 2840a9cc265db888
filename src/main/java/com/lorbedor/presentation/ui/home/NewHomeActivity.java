package com.lorbedor.presentation.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.presentation.util.app.SplitManager;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.data.model.local.chat.MessageCount;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.user.ContactChangeSocketMessage;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.app.event.EventCustomNavUpdated;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.adapter.TabsNavHostAdapter;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.presenter.IHomeV2Presenter;
import com.lorbedor.presentation.ui.home.view.IHomeView2;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivity;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home shell reached after sign-in: a bottom navigation over one page per navigation entry.
 * The entries are the ones CustomNavActivity stores under CUSTOM_HOME_NAVIGATION (messages,
 * workbench, cooperation, me, and pinned apps or app items); nothing stored means the four
 * default entries. Besides hosting the pages it keeps the unread counts, the cached company list,
 * the address-book resync and the update check going through IHomeV2Presenter.
 * mPushEntity and mTabIndex are package-private so NewHomeActivityBundler.Parser.into can set them.
 */
public class NewHomeActivity extends BaseActivityV2 implements IHomeView2 {

    /**
     * A double tap on the messages entry, handed to the messages page.
     */
    public interface OnChatTabDoubclickListener {
        void onDoubleClick();
    }

    @Inject
    IHomeV2Presenter mPresenter;

    PushEntity mPushEntity;

    /**
     * Page to open first; -1 leaves the first entry selected.
     */
    int mTabIndex = -1;

    private ViewPager2 mViewPager;
    private BottomNavigationView mBottomNavigationView;
    private TabsNavHostAdapter mAdapter;
    private OnChatTabDoubclickListener mOnChatTabDoubclickListener;

    /**
     * The entries shown, in bottom navigation order; the menu item id of entry i is i + 1.
     */
    private final ArrayList<MyNavigation> mNavigations = new ArrayList<>();
    private boolean mSupportH5;
    private boolean mViewPagerInited;
    /**
     * True when the organisation's settings switch off every cooperation suite (forbidSuites 1-5).
     */
    private boolean mAllSuitesHidden;
    private String mInviteCompanyId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerHomeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_home;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setView() {
        // The home is the list side of the split-screen rules (SplitManager needs an Activity).
        SplitManager.getInstance().init(this);
        mViewPager = findViewById(R.id.vp_home);
        mBottomNavigationView = findViewById(R.id.bnv_home);
        mViewPager.setUserInputEnabled(false);
        mAdapter = new TabsNavHostAdapter(this);
        mViewPager.setAdapter(mAdapter);
        mBottomNavigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        mBottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int index = item.getItemId() - 1;
                if (index >= 0 && index < mAdapter.getItemCount()) {
                    mViewPager.setCurrentItem(index, false);
                    return true;
                }
                return false;
            }
        });
        mBottomNavigationView.setOnItemReselectedListener(new NavigationBarView.OnItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                int index = item.getItemId() - 1;
                if (index >= 0 && index < mNavigations.size()
                        && MyNavigation.NavigationType.CHAT.equals(mNavigations.get(index).getType())
                        && mOnChatTabDoubclickListener != null) {
                    mOnChatTabDoubclickListener.onDoubleClick();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The pages are built by initViewPager once the server's capabilities are known.
        mPresenter.getCurrentApiInfo();
        mPresenter.initData();
        mPresenter.putCompanyToPreference();
        mPresenter.getAppSetting();
        mPresenter.fetchScreenshotSetting();
        mPresenter.refreshUnReadCount();
        mPresenter.getSessionNotifyCount();
        mPresenter.checkNeedUpdateActionInfo();
        mPresenter.refreshH5RecoveryOpen();
        checkUpdate();
        handlePushEntity();
        handleShortcut();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mPushEntity = null;
        Bundler.inject(this);
        if (mViewPagerInited && mTabIndex >= 0 && mTabIndex < mNavigations.size()) {
            mBottomNavigationView.setSelectedItemId(mTabIndex + 1);
        }
        handlePushEntity();
        handleShortcut();
        // A launcher shortcut of an app (AppWorkSheetListFragment / AppBottomGuideStyleFragment
        // menu_add_short_launcher) comes back here with the app id.
        String appId = intent.getStringExtra("appId");
        if (!TextUtils.isEmpty(appId)) {
            HomeApp homeApp = new HomeApp();
            homeApp.appId = appId;
            Bundler.appDetailActivity(homeApp).start(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getSessionNotifyCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The home shell stays alive in the background instead of closing the app.
        moveTaskToBack(true);
    }

    public void setOnChatTabDoubclickListener(OnChatTabDoubclickListener listener) {
        mOnChatTabDoubclickListener = listener;
    }

    /**
     * Pages call this after they change something the unread counters depend on.
     */
    public void refreshUnReadCount() {
        mPresenter.refreshUnReadCount();
    }

    @Override
    public void initViewPager(boolean supportH5) {
        mSupportH5 = supportH5;
        buildTabs();
        mViewPagerInited = true;
    }

    /**
     * Reads the navigation entries (CUSTOM_HOME_NAVIGATION, else the four defaults), drops the
     * cooperation entry when every suite is switched off, and rebuilds menu and pages.
     */
    private void buildTabs() {
        List<MyNavigation> navigations = null;
        String json = util().preferenceManager().uGet("CUSTOM_HOME_NAVIGATION", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                navigations = new Gson().fromJson(json, new TypeToken<List<MyNavigation>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (navigations == null || navigations.isEmpty()) {
            navigations = new ArrayList<>();
            navigations.add(new MyNavigation(MyNavigation.NavigationType.CHAT));
            navigations.add(new MyNavigation(MyNavigation.NavigationType.WORK_SITE));
            navigations.add(new MyNavigation(MyNavigation.NavigationType.Cooperation));
            navigations.add(new MyNavigation(MyNavigation.NavigationType.MY));
        }

        int selectedIndex = mViewPagerInited ? mViewPager.getCurrentItem() : mTabIndex;

        mNavigations.clear();
        List<TabsNavHostAdapter.TabSpec> specs = new ArrayList<>();
        Menu menu = mBottomNavigationView.getMenu();
        menu.clear();
        for (final MyNavigation navigation : navigations) {
            if (mAllSuitesHidden && MyNavigation.NavigationType.Cooperation.equals(navigation.getType())) {
                continue;
            }
            TabsNavHostAdapter.FragmentProvider provider = providerOf(navigation);
            if (provider == null) {
                continue;
            }
            int menuId = mNavigations.size() + 1;
            mNavigations.add(navigation);
            menu.add(Menu.NONE, menuId, menuId, titleOf(navigation)).setIcon(iconOf(navigation));
            TabsNavHostAdapter.TabSpec spec = TabsNavHostAdapter.TabSpec.ofFragment(menuId, provider, navigation.getAppOrItemIdHash());
            if (!navigation.isSystemNav()) {
                spec.setCustomItemTitleIcon(navigation.getTitleAndIconPair());
            }
            specs.add(spec);
        }
        mAdapter.setTabs(specs);
        mViewPager.setOffscreenPageLimit(Math.max(1, specs.size()));

        if (selectedIndex < 0 || selectedIndex >= specs.size()) {
            selectedIndex = 0;
        }
        if (!specs.isEmpty()) {
            mBottomNavigationView.setSelectedItemId(selectedIndex + 1);
            mViewPager.setCurrentItem(selectedIndex, false);
        }
    }

    private TabsNavHostAdapter.FragmentProvider providerOf(final MyNavigation navigation) {
        String type = navigation.getType();
        if (MyNavigation.NavigationType.CHAT.equals(type)) {
            return new TabsNavHostAdapter.FragmentProvider() {
                @Override
                public Fragment create() {
                    return Bundler.newMessageTabFragment().create();
                }
            };
        } else if (MyNavigation.NavigationType.WORK_SITE.equals(type)) {
            return new TabsNavHostAdapter.FragmentProvider() {
                @Override
                public Fragment create() {
                    return Bundler.myHomeAppsV2Fragment().create();
                }
            };
        } else if (MyNavigation.NavigationType.Cooperation.equals(type)) {
            return new TabsNavHostAdapter.FragmentProvider() {
                @Override
                public Fragment create() {
                    return Bundler.newCooperationFragmentV5().create();
                }
            };
        } else if (MyNavigation.NavigationType.MY.equals(type)) {
            return new TabsNavHostAdapter.FragmentProvider() {
                @Override
                public Fragment create() {
                    return Bundler.myFragment().create();
                }
            };
        } else if (MyNavigation.NavigationType.App.equals(type) && navigation.getHomeApp() != null) {
            final HomeApp homeApp = navigation.getHomeApp();
            return new TabsNavHostAdapter.FragmentProvider() {
                @Override
                public Fragment create() {
                    // Portal apps (createType 1) are web pages; the rest show their worksheets.
                    if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {
                        return Bundler.webViewNormalFragment(WorkSheetControlUtils.getHomeAppUrlTemplate(homeApp), NewHomeActivity.class, homeApp.appId).create();
                    }
                    return Bundler.appWorkSheetListFragment(homeApp).create();
                }
            };
        } else if (MyNavigation.NavigationType.APP_ITEM.equals(type) && navigation.getAppWorkSheet() != null) {
            final AppWorkSheet appWorkSheet = navigation.getAppWorkSheet();
            return new TabsNavHostAdapter.FragmentProvider() {
                @Override
                public Fragment create() {
                    if (appWorkSheet.mPageType == AppWorkSheet.PageType.CustomPage) {
                        return Bundler.customPageH5Fragment(appWorkSheet).create();
                    } else if (appWorkSheet.mPageType == AppWorkSheet.PageType.AI_BOT) {
                        return Bundler.webViewNormalFragment(H5StartConfigUtils.getInstance().getAiChatBotUrl(appWorkSheet.workSheetId, appWorkSheet.appId, appWorkSheet.appSectionId),
                                NewHomeActivity.class, appWorkSheet.workSheetId).create();
                    }
                    return Bundler.newWorkSheetViewTabFragment(appWorkSheet.appId, appWorkSheet, appWorkSheet.appSectionId).create();
                }
            };
        }
        return null;
    }

    private String titleOf(MyNavigation navigation) {
        switch (navigation.getType()) {
            case MyNavigation.NavigationType.WORK_SITE:
                return getString(R.string.home_page);
            case MyNavigation.NavigationType.MY:
                return getString(R.string.me);
            case MyNavigation.NavigationType.CHAT:
                return getString(R.string.message);
            case MyNavigation.NavigationType.Cooperation:
                return getString(R.string.cooperation);
            default:
                return navigation.getAppOrItemName();
        }
    }

    private int iconOf(MyNavigation navigation) {
        switch (navigation.getType()) {
            case MyNavigation.NavigationType.WORK_SITE:
                return R.drawable.ic_application;
            case MyNavigation.NavigationType.MY:
                return R.drawable.ic_my;
            case MyNavigation.NavigationType.CHAT:
                return R.drawable.ic_message;
            case MyNavigation.NavigationType.Cooperation:
                return R.drawable.ic_cooperation;
            default:
                return R.drawable.ic_default;
        }
    }

    private int indexOfType(String type) {
        for (int i = 0; i < mNavigations.size(); i++) {
            if (TextUtils.equals(type, mNavigations.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens what a tapped notification points at: a chat session, or a page by its URL.
     */
    private void handlePushEntity() {
        if (mPushEntity == null) {
            return;
        }
        PushEntity entity = mPushEntity;
        mPushEntity = null;
        if (entity.session != null) {
            gotoChatView(entity.session);
        } else if (!TextUtils.isEmpty(entity.url)) {
            Bundler.webViewActivity(entity.url, NewHomeActivity.class, entity.entityid).start(this);
        }
    }

    /**
     * The app's own launcher shortcuts (HomeV2Presenter.refreshShortCuts, handed on by
     * WelcomeActivity in the "shortcut_id" extra) open what they create.
     */
    private void handleShortcut() {
        String shortcutId = getIntent().getStringExtra("shortcut_id");
        getIntent().removeExtra("shortcut_id");
        if ("schedule".equals(shortcutId)) {
            Bundler.scheduleCreateOrEditActivity(ScheduleCreateOrEditActivity.TYPE_CREATE, NewHomeActivity.class, null).start(this);
        } else if ("task".equals(shortcutId)) {
            Bundler.taskCreateActivity(0, NewHomeActivity.class, null).start(this);
        }
    }

    /**
     * Asks for a newer version; one the user already put off is not offered again here.
     */
    private void checkUpdate() {
        util().upgradeManager().checkUpgrade()
                .compose(RxUtil.<VersionInfo>applyAsySchedulers())
                .compose(this.<VersionInfo>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<VersionInfo>() {
                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        if (versionInfo != null && versionInfo.hasNewVersion
                                && (versionInfo.forceUpdate || util().preferenceManager().uGet("update_version_code", 0) < versionInfo.versionCode)) {
                            mPresenter.checkVersionInfoIsCompanyUpdate(versionInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void renderNavigationView() {
        if (mViewPagerInited) {
            Menu menu = mBottomNavigationView.getMenu();
            for (int i = 0; i < mNavigations.size() && i < menu.size(); i++) {
                menu.getItem(i).setTitle(titleOf(mNavigations.get(i)));
            }
        }
    }

    @Override
    public void gotoChatView(Session session) {
        startActivity(Bundler.chatActivity(session).intent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void showAddContactDialog(final List<Company> companies) {
        if (companies == null || companies.isEmpty()) {
            return;
        }
        BottomSheet.Builder builder = new BottomSheet.Builder(this).title(R.string.add_contact_title);
        for (int i = 0; i < companies.size(); i++) {
            builder.sheet(i, companies.get(i).getCompanyName());
        }
        builder.listener(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                Company company = companies.get(which);
                if (company.isNormalOrFree()) {
                    // The picked contacts come back as a ContactSelectResultEvent with this
                    // company id as source id.
                    mInviteCompanyId = company.companyId;
                    Bundler.addressBookSelectActivity(11, NewHomeActivity.class, mInviteCompanyId)
                            .mSourceName(company.getCompanyName())
                            .start(NewHomeActivity.this);
                } else {
                    // 组织过期提醒
                    new MaterialDialog.Builder(NewHomeActivity.this)
                            .title(R.string.notification)
                            .content(R.string.project_due_tips)
                            .positiveText(R.string.confirm)
                            .build()
                            .show();
                }
            }
        }).show();
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        if (mInviteCompanyId != null && event.check(NewHomeActivity.class, mInviteCompanyId)) {
            mPresenter.inviteColleague(mInviteCompanyId, event.mSelectedContactList);
        }
    }

    @Override
    public void renderCompany(List<CompanyVM> list) {
        // The presenter has already cached the list ("company_without_my_friends"); the shell
        // itself shows no company. The companies are stored now (after a first sign-in, not before):
        // resyncs the address books that were never loaded or are older than a week.
        mPresenter.checkNeedResetContactByUnread("0", true);
    }

    @Override
    public void renderAppSetting(AppSetting appSetting) {
        String[] forbidSuites = appSetting == null || TextUtils.isEmpty(appSetting.forbidSuites)
                ? null : appSetting.forbidSuites.split(",");
        mPresenter.refreshShortCuts(forbidSuites);
        boolean allHidden = mPresenter.getAllHide(forbidSuites);
        if (allHidden != mAllSuitesHidden) {
            mAllSuitesHidden = allHidden;
            if (mViewPagerInited) {
                buildTabs();
            }
        }
    }

    @Override
    public void updateMessageCount(MessageCount count) {
        int chatIndex = indexOfType(MyNavigation.NavigationType.CHAT);
        if (chatIndex < 0 || mBottomNavigationView == null) {
            return;
        }
        int menuId = chatIndex + 1;
        if (count != null && count.count > 0) {
            BadgeDrawable badge = mBottomNavigationView.getOrCreateBadge(menuId);
            badge.setNumber(count.count);
            badge.setVisible(true);
        } else if (count != null && count.silentCount > 0) {
            BadgeDrawable badge = mBottomNavigationView.getOrCreateBadge(menuId);
            badge.clearNumber();
            badge.setVisible(true);
        } else {
            mBottomNavigationView.removeBadge(menuId);
        }
    }

    @Override
    public void showCheckUpdateDialog(VersionInfo info) {
        if (info.forceUpdate) {
            Bundler.forceUpdateActivity(info).start(this);
        } else {
            util().upgradeManager().showUpgradeDialog(this, info);
        }
    }

    /**
     * CustomNavActivity saved a new set of entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCustomNavUpdated(EventCustomNavUpdated event) {
        if (mViewPagerInited) {
            buildTabs();
        } else {
            mPresenter.getCurrentApiInfo();
        }
    }

    /**
     * A chat message came in or went out: the Message entry's badge counts the chats again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatListReload(EventChatListReload event) {
        mPresenter.getSessionNotifyCount();
    }

    /**
     * The socket reports that the members of an organisation changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactChangeSocketMessage(ContactChangeSocketMessage message) {
        if (message != null && !TextUtils.isEmpty(message.mCompanyId)) {
            mPresenter.resetCompanyAddressBook(message);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPagerInited) {
            mTabIndex = mViewPager.getCurrentItem();
        }
    }
}
