/*
 * Hosts a two-page home tab: a chat list and an address book under a TabLayout, with search
 * entries, a floating menu of quick-create actions, an add-contact button and an entry icon. After
 * ButterKnife binding in onCreateView, setView builds the pages, wires tab, page and click
 * listeners, and chooses which menu items show. On private builds, initData requests app settings;
 * renderAppSetting then re-applies item visibility from them. The presenter drives this view
 * through the INewMessageTabView methods, while event-bus subscribers, registered only between
 * onCreateView and onDestroyView, switch pages, consume contact-picker results and relabel the
 * first tab by socket state.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.adapters.DialogListAdapter;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.views.BadgeView;
import com.lorbedor.app.views.GlowDrawable;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.ChatListFragment;
import com.lorbedor.presentation.ui.chat.event.EventChatConnectionChanged;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.OldHomeActivity;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.event.EventMakeMessageToListFragment;
import com.lorbedor.presentation.ui.home.presenter.INewMessageTabPresenter;
import com.lorbedor.presentation.ui.home.view.INewMessageTabView;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.app.SplitManager;
import com.lorbedor.presentation.util.rn.CheckMdhrInstallDialog;
import com.lorbedor.presentation.util.rn.CheckMdhrVrersionDialog;
import com.lorbedor.presentation.util.rn.RNIntentUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.socket.SocketConnectException;
import com.lorbedor.presentation.util.view.AnimUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class NewMessageTabFragment extends BaseFragmentV2 implements INewMessageTabView {

    /**
     * Source id given to the contact picker that the chat button opens. onContactSelectResultEvent
     * checks events against it to tell a new-chat selection apart from a colleague invitation.
     */
    private final String SOURCE_ID_CREATE_CHAT = "create_chat";
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.iv_search_all)
    ImageView mIvSearchAll;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.shadow_view)
    View mShadowView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.v_cover)
    View mVCover;
    @BindView(R.id.fab_add_contact)
    FloatingActionButton mFabAddContact;
    @BindView(R.id.fab_approval)
    FloatingActionButton mFabApproval;
    @BindView(R.id.fab_attendance)
    FloatingActionButton mFabAttendance;
    @BindView(R.id.fab_schedule)
    FloatingActionButton mFabSchedule;
    @BindView(R.id.fab_task)
    FloatingActionButton mFabTask;
    @BindView(R.id.fab_create_group)
    FloatingActionButton mFabCreateGroup;
    @BindView(R.id.fab_send_post)
    FloatingActionButton mFabSendPost;
    @BindView(R.id.fab_chat)
    FloatingActionButton mFabChat;
    @BindView(R.id.fam)
    FloatingActionsMenu mFam;
    @BindView(R.id.iv_mingo_entry)
    ImageView mIvMingoEntry;

    @Inject
    INewMessageTabPresenter mPresenter;

    /**
     * Tab titles by page index: 0 is the chat list and 1 is the address book. Entry 0 is swapped
     * for the connecting label while the socket connects. getCustomView reads this list for every
     * tab except index 1.
     */
    List<String> mFragmentTitles;
    /**
     * Pages in ViewPager order. setUpTabBadge loops over this list's size, so it has to match the
     * number of tabs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private HomePagerAdapter mPagerAdapter;
    /**
     * True while the add-contact button counts as hidden. onPageSelected sets it from the page,
     * and showAddContactFab/hideContactFab flip it only when they actually animate, so one
     * animation is never repeated.
     */
    private boolean isFabAddContactHide;
    /**
     * Same rule for the floating menu, which counts as hidden on every page except 0.
     */
    private boolean isFamHide;

    /**
     * Drives only the badge image on tab 1, through getCustomView; it is updated by
     * setUnReadCount.
     */
    private int mNewFriendCount;//新的朋友数量

    private ChatListFragment mChatListFragment;
    /**
     * Company whose colleagues are being invited. It is kept so that the picker result arriving
     * later as an event can be matched to it and forwarded.
     */
    private String mInviteCompanyId;
    private AppSetting mAppSetting;
    /**
     * Set in onCreateView and released in onDestroyView; the two calls have to stay paired.
     */
    Unbinder unbinder;
    private BadgeView mBadgeView;


    /**
     * Created here, not in setView, so the list exists before setView adds the first titles.
     */
    public NewMessageTabFragment() {
        mFragmentTitles = new ArrayList<>();
    }

    @Override
    protected void initInjector() {
        // Injection has to run before bindPresenter or setView use mPresenter, or they would see
        // null.
        DaggerHomeComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mShadowView.setVisibility(View.GONE);
        ViewCompat.setElevation(mTabLayout, DisplayUtil.dip2px(getActivity(), 3));
        ViewCompat.setElevation(mLlSearch, DisplayUtil.dip2px(getActivity(), 3));

        // Pages are rebuilt on every setView call, so pages left over from an earlier view are
        // dropped before new ones are added.
        if (mFragments != null && mFragments.size() > 0) {
            mFragments.clear();
        }
        mChatListFragment = Bundler.chatListFragment().create();
        mFragments.add(mChatListFragment);
        mFragmentTitles.add(getString(R.string.message));

        // The address-book page is created with argument 0 and with project profession hidden.
        mFragments.add(Bundler.addressBookFragment(0).mHideProjectProfession(true).create());
        mFragmentTitles.add(getString(R.string.address_book));

        mPagerAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager(), mFragments, null);
        mViewPager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive while the other one is shown.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page. setUpTabBadge runs afterwards to
        // give those tabs their custom title/badge views.
        mTabLayout.setupWithViewPager(mViewPager);
        setUpTabBadge();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager follows the tab, and all tab views are rebuilt so that the newly
                // selected title gets the highlight color from getCustomView.
                mViewPager.setCurrentItem(tab.getPosition());
                setUpTabBadge();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Slide distance for the buttons while swiping: 10 more than AnimUtil.FAB_TRANSLATION.
            int fabTranslationY = AnimUtil.FAB_TRANSLATION + 10;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                L.d("position:" + position + "   positionOffset:" + positionOffset);
                // Position 0 is reported only while the user swipes between pages 0 and 1.
                // positionOffset goes from 0 on the chat page to 1 on the address book. At offset
                // 0.25 the menu moves 0.25×fabTranslationY and the add-contact button
                // 0.75×fabTranslationY, so one slides out as the other slides in. A button whose
                // translation equals exactly FAB_TRANSLATION is left in place.
                if (position == 0) {
                    if (mFam.getTranslationY() != AnimUtil.FAB_TRANSLATION) {
                        mFam.setTranslationY(fabTranslationY * positionOffset);
                    }
                    if (mFabAddContact.getTranslationY() != AnimUtil.FAB_TRANSLATION) {
                        mFabAddContact.setTranslationY(fabTranslationY * (1 - positionOffset));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Once a page settles, only the flags are set: page 0 means the menu is shown and
                // add-contact hidden, page 1 the reverse. Swiping has already moved the buttons.
                isFamHide = position != 0;
                isFabAddContactHide = position != 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The dim cover appears while the menu is expanded. The cover's click listener collapses
        // the menu, which hides the cover again.
        mFam.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                showCover();
            }

            @Override
            public void onMenuCollapsed() {
                hideCover();
            }
        });

        initClickListener();


        // The approval and attendance buttons start out visible only for users with isHrVisible.
        if (mPresenter.getCurUser().isHrVisible) {
            mFabApproval.setVisibility(View.VISIBLE);
            mFabAttendance.setVisibility(View.VISIBLE);

        } else {
            mFabApproval.setVisibility(View.GONE);
            mFabAttendance.setVisibility(View.GONE);
        }

        // Each later check can only hide the approval and attendance FABs. They stay visible only
        // for HR-visible users on the LorbeDor OEM without Mingo support.
        if (!OemTypeEnumBiz.isLorbeDor()) {
            mFabApproval.setVisibility(View.GONE);
            mFabAttendance.setVisibility(View.GONE);
        }

        // Entry icon visibility is set here from OEM support. On private builds that are not below
        // 7.4.0, renderAppSetting decides it again from the app settings.
        mIvMingoEntry.setVisibility(OemTypeEnumBiz.isSupportNewMingo() ? View.VISIBLE : View.GONE);
        if (OemTypeEnumBiz.isSupportMingo()) {
            mFabApproval.setVisibility(View.GONE);
            mFabAttendance.setVisibility(View.GONE);
        }
        // In NewHomeActivity, a double click on the chat tab returns to the chat page and scrolls
        // the chat list to its first unread item. Any failure there is caught and only printed.
        if (getActivity() instanceof NewHomeActivity) {
            ((NewHomeActivity) getActivity()).setOnChatTabDoubclickListener(new NewHomeActivity.OnChatTabDoubclickListener() {
                @Override
                public void onDoubleClick() {
                    try {
                        if (mViewPager.getCurrentItem() == 1) {
                            mViewPager.setCurrentItem(0);
                        }
                        if (null != mChatListFragment) {
                            mChatListFragment.moveToFirstUnReadPosition();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        // Initial titles follow the socket state at this moment; later changes arrive through
        // onEventChatConnectionChanged. When connected, both titles are reset. When connecting,
        // only tab 0 shows the connecting label. Otherwise the titles are left alone. Failures
        // such as a tab without a custom view are caught, so setView still completes.
        boolean connecting = util().socketManager().isConnecting();
        try {
            if (util().socketManager().isConnected()) {
                mFragmentTitles.remove(0);
                mFragmentTitles.add(0, getString(R.string.message));
                TextView textView = (TextView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_name);
                textView.setText(R.string.message);

                mFragmentTitles.remove(1);
                mFragmentTitles.add(1, getString(R.string.address_book));
                textView = (TextView) mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_name);
                textView.setText(R.string.address_book);
            } else if (connecting) {
                mFragmentTitles.remove(0);
                mFragmentTitles.add(0, getString(R.string.socket_connecting));
                TextView textView = (TextView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_name);
                textView.setText(R.string.socket_connecting);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a fresh tab view. The title is blue for the pager's current page and gray
     * otherwise. Position 1 always shows the address-book label, and other positions read
     * mFragmentTitles. Only position 1 sets its badge: after setUnReadCount(3) the badge is
     * visible, and at 0 it is gone. Position 0 keeps the layout's default badge visibility.
     */
    public View getCustomView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_badge_tab, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivBadge = (ImageView) view.findViewById(R.id.iv_badge);
        tvName.setTextColor(mViewPager.getCurrentItem() == position ? res().getColor(R.color.blue_lorbedor) : res().getColor(R.color.text_gray));
        if (position == 1) {
            tvName.setText(R.string.address_book);
        } else {
            tvName.setText(mFragmentTitles.get(position));
        }
        if (position == 1) {
            if (mNewFriendCount > 0) {
                ivBadge.setVisibility(View.VISIBLE);
            } else {
                ivBadge.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * The visibility check keeps the show animation from restarting on a cover that is already
     * visible.
     */
    private void showCover() {
        if (mVCover.getVisibility() == View.GONE) {
            AnimUtil.showCover(mVCover);
        }
    }

    /**
     * The same guard applies here: only a visible cover is animated out.
     */
    private void hideCover() {
        if (mVCover.getVisibility() == View.VISIBLE) {
            AnimUtil.hideCover(mVCover);
        }
    }

    /**
     * Does nothing below API 29 or outside night mode. Otherwise it gives the entry icon a glow
     * background whose three sizes scale with density: at density 2.0, the 32, 6 and 3 become 64,
     * 12 and 6 pixels.
     */
    private void applyMingoEntryDarkGlow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }

        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode != Configuration.UI_MODE_NIGHT_YES) {
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        mIvMingoEntry.setBackground(new GlowDrawable(
                0xFF242424,
                0x33FFFFFF,
                32f * density,
                6f * density,
                3f * density));
        mIvMingoEntry.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void initClickListener() {
        // The entry icon turns on web-view full screen in SplitManager and then opens a
        // full-screen web view. The page URL is built by NetConstant from the workbench project
        // id.
        RxViewUtil.clicks(mIvMingoEntry)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SplitManager.getInstance().enableWebViewFullScreen();
                        Bundler.webViewActivity(NetConstant.getHomeMingo(HomeAppUtils.getWorkbenchProjectIdForMingo()), null, "")
                                .mHideOption(true)
                                .needBridgeToken(true)
                                .mNoParseUrlLoad(true)
                                .mParseNotCloseCurrent(true)
                                .mAlwaysFullScreen(true)
                                .start(getActivity());
                    }
                });
        RxViewUtil.clicks(mFabChat).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The current user goes into the list passed as mShieldContactList. The picker
                // opens in mode 12 and is tagged with this class and SOURCE_ID_CREATE_CHAT, which
                // is what onContactSelectResultEvent matches. Each quick action collapses the menu
                // after launching, and collapsing also hides the cover.
                ArrayList arrayList = new ArrayList<>();
                arrayList.add(mPresenter.getCurUser());
                Bundler.addressBookSelectActivity(12, NewMessageTabFragment.class, SOURCE_ID_CREATE_CHAT)
                        .mShieldContactList(arrayList)
                        .start(getActivity());
                mFam.collapse();
            }
        });
        RxViewUtil.clicks(mFabCreateGroup).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Asks the presenter whether the user has a project; showGroupCreateDialog is what
                // acts on a hasProject result.
                mPresenter.getHasProject();
                mFam.collapse();
            }
        });
        RxViewUtil.clicks(mFabSendPost).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.newSendPostActivity(1, null, null, getClass()).start(getActivity());
                mFam.collapse();
            }
        });
        RxViewUtil.clicks(mFabSchedule).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.scheduleCreateOrEditActivity(0, getClass(), null).start(getActivity());
                mFam.collapse();
            }
        });
        RxViewUtil.clicks(mFabTask).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.taskCreateActivity(0, OldHomeActivity.class, null).start(getActivity());
                mFam.collapse();
            }
        });
        RxViewUtil.clicks(mFabAttendance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The attendance and approval handlers collapse the menu inside their start
                // methods, not here.
                startAttendanceActivity();
            }
        });
        RxViewUtil.clicks(mFabApproval).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startApprovalActivity();
            }
        });
        RxViewUtil.clicks(mFabAddContact).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Requests the company list; showAddContactDialog builds the choice sheet from a
                // list of companies.
                mPresenter.getCompanyList();
            }
        });
        RxViewUtil.clicks(mVCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mFam.collapse();
            }
        });
        RxViewUtil.clicks(mRlSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The two search entries differ only in the type argument: 11000 here and 0 for
                // search-all.
                Bundler.searchActivity(11000).start(getActivity());
            }
        });
        RxViewUtil.clicks(mIvQrCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the QR scanner with NewCooperationFragmentV5 as its class, an empty id and
                // search type 1.
                Bundler.qRCodeScannerActivity().mClass(NewCooperationFragmentV5.class).mId("").mSearchType(1).start(getActivity());
            }
        });
        RxViewUtil.clicks(mIvSearchAll).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.searchActivity(0).start(getActivity());
            }
        });
    }


    /**
     * Needs the current company JSON stored under "company_current"; if it is empty, a
     * join-company message is shown instead. While the HR app is not known, only an install-check
     * dialog with empty button handlers is built. Otherwise, if the HR app is installed, versions
     * below 1200 get a version dialog, and all others jump to route "Approval/ChooseApplication"
     * with the raw company JSON.
     */
    private void startApprovalActivity() {
        mFam.collapse();
        String companyOrign = util().preferenceManager().uGet("company_current", "");
        if (TextUtils.isEmpty(companyOrign)) {
            showMsg(R.string.join_company_punch);
            return;
        }
        if (!LorbedorApp.getInstance().isHRAppKnown()) {
            new CheckMdhrInstallDialog(getActivity(), new CheckMdhrInstallDialog.MDHRActionListener(){
                @Override
                public void onPositiveClick() {


                }

                @Override
                public void onNegativeClick() {

                }
            });
        }else {
            String companyId = "";
            JSONObject hrKeywordExtendJSONObject = new JSONObject();
            hrKeywordExtendJSONObject.put("path", "Approval/ChooseApplication");

            if (!TextUtils.isEmpty(companyOrign)) {
                // Gson parses the stored JSON as a CompanyVM and takes its company data.
                Company company = new Gson().fromJson(companyOrign, CompanyVM.class).getData();
                companyId = company.companyId;
            }
            boolean checkAppInstalled = util().app().checkAppInstalled(LorbedorApp.mMDHRPackageName);
            if (checkAppInstalled) {
                if(util().app().checkHrVersionBelow1200()){
                    CheckMdhrVrersionDialog checkMdhrVrersionDialog = new CheckMdhrVrersionDialog(getActivity());
                } else {
                    RNIntentUtil.newJumpToRN(context(), util(), companyOrign, "Approval/ChooseApplication");
                }
            }
        }
    }

    /**
     * Same gate and flow as startApprovalActivity, but it jumps to route "Check/Home" instead.
     */
    private void startAttendanceActivity() {
        mFam.collapse();
        String companyOrign = util().preferenceManager().uGet("company_current", "");
        if (TextUtils.isEmpty(companyOrign)) {
            showMsg(R.string.join_company_punch);
            return;
        }
        if (!LorbedorApp.getInstance().isHRAppKnown()) {
            new CheckMdhrInstallDialog(getActivity(), new CheckMdhrInstallDialog.MDHRActionListener() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {

                }
            });
        }else{
            String companyId = "";
            //路由到考勤
            JSONObject hrKeywordExtendJSONObject = new JSONObject();
            hrKeywordExtendJSONObject.put("path", "Check/Home");

            if (!TextUtils.isEmpty(companyOrign)) {
                Company company = new Gson().fromJson(companyOrign, CompanyVM.class).getData();
                companyId = company.companyId;
            }
            boolean checkAppInstalled = util().app().checkAppInstalled(LorbedorApp.mMDHRPackageName);
            if (checkAppInstalled) {
                if(util().app().checkHrVersionBelow1200()){
                    CheckMdhrVrersionDialog checkMdhrVrersionDialog = new CheckMdhrVrersionDialog(getActivity());
                } else{
                    RNIntentUtil.newJumpToRN(context(), util(), companyOrign, "Check/Home");
                }
            }
        }
    }

    @Override
    protected void initData() {
        refreshAppSetting();
    }

    /**
     * Only private builds request settings. Other builds keep the visibility that setView chose.
     */
    private void refreshAppSetting() {
        if (OemTypeEnumBiz.isPrivate()) {
            mPresenter.getAppSetting();
        }
    }

    @Override
    public void renderAppSetting(AppSetting appSetting) {
        this.mAppSetting = appSetting;
        if (OemTypeEnumBiz.isPrivate()) {
            mFabTask.setVisibility(View.VISIBLE);
            mFabSendPost.setVisibility(View.VISIBLE);
            mFabSchedule.setVisibility(View.VISIBLE);
            mFabApproval.setVisibility(View.GONE);
            mFabAttendance.setVisibility(View.GONE);
            if (appSetting != null && !TextUtils.isEmpty(appSetting.forbidSuites)) {
                // split takes a regular expression, so the pipe is escaped to split on a literal
                // '|'.
                String[] forbidSuites = appSetting.forbidSuites.split("\\|");
                if (forbidSuites != null && forbidSuites.length > 0) {
                    for (String suite : forbidSuites) {
                        switch (suite) {
                            case "1": //分享
                                mFabSendPost.setVisibility(View.GONE);
                                break;
                            case "2": //任务
                                mFabTask.setVisibility(View.GONE);
                                break;
                            case "3": //日程
                                mFabSchedule.setVisibility(View.GONE);
                                break;
                            case "5": //考勤
                                mFabApproval.setVisibility(View.GONE);
                                mFabAttendance.setVisibility(View.GONE);
                                break;
                            // Code 6 hides the one-to-one chat button.
                            case "6": //群组
                                mFabChat.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                mFabTask.setVisibility(View.VISIBLE);
                mFabSendPost.setVisibility(View.VISIBLE);
                mFabSchedule.setVisibility(View.VISIBLE);
                mFabApproval.setVisibility(View.GONE);
                mFabAttendance.setVisibility(View.GONE);
            }
        }
        // This early return keeps the entry-icon visibility chosen in setView for these builds.
        if (!OemTypeEnumBiz.isPrivate() || (OemTypeEnumBiz.isPrivate() && OemTypeEnumBiz.isPrivateAndVersionLowVersion(getContext(), "7.4.0"))) {
            return;
        }
        mIvMingoEntry.setVisibility(OemTypeEnumBiz.isSupportAIFeature(getContext(), mAppSetting) ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding and bus registration happen on every view creation. onDestroyView undoes both,
        // so events never reach a fragment whose views are unbound.
        unbinder = ButterKnife.bind(this, view);
        MDEventBus.getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views and throws if called twice, so each onDestroyView needs
        // exactly one matching onCreateView.
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_message_tab;
    }

    @Override
    public void showQuickFam() {
        // The flag guard stops a visible menu from replaying its show animation.
        if (isFamHide) {
            isFamHide = false;
            AnimUtil.showFab(mFam);
        }
    }

    @Override
    public void hideQuickFam() {
        if (!isFamHide) {
            isFamHide = true;
            AnimUtil.hideFab(mFam);
        }
    }

    @Override
    public void showAddContactFab() {
        // Animates only on a real change, and records the new state in the same flag that
        // onPageSelected writes.
        if (isFabAddContactHide) {
            isFabAddContactHide = false;
            AnimUtil.showFab(mFabAddContact);
        }
    }

    @Override
    public void hideContactFab() {
        if (!isFabAddContactHide) {
            isFabAddContactHide = true;
            AnimUtil.hideFab(mFabAddContact);
        }
    }

    @Override
    public void showAddContactDialog(final List<Company> companies) {
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity()).title(R.string.add_contact_title);
        for (int i = 0; i < companies.size(); i++) {
            builder.sheet(i, companies.get(i).getCompanyName());
        }
        builder.sheet(-1, R.string.personal_friend);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == -1) {//个人好友
                    if (mPresenter.isPersonalNoAuth()) {
                        showPersonalAuthDialog();
                    } else {
                        Bundler.contactAddActivity(0).start(getActivity());
                    }
                } else {//邀请同事
                    Company company = companies.get(which);
                    if (mPresenter.isProjectNoAuth(company.companyId)) {
                        showProjectAuthDialog();
                    } else if (company.isNormalOrFree()) {
                        // Stored before the picker opens, because the selection comes back later
                        // as an event matched against this id.
                        mInviteCompanyId = company.companyId;
                        Bundler.addressBookSelectActivity(11, NewMessageTabFragment.class, mInviteCompanyId)
                                .mSourceName(company.getCompanyName())
                                .start(getActivity());
                    } else {
                        //组织过期提醒
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.notification)
                                .content(R.string.project_due_tips)
                                .positiveText(R.string.confirm)
                                .build()
                                .show();
                    }
                }
            }
        });
        builder.build().show();
    }

    private void showPersonalAuthDialog() {
        new DialogBuilder(getActivity())
                .content(R.string.personal_auth_content)
                .positiveText(R.string.go_to_authentication)
                .positiveColor(getContext().getResources().getColor(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button only asks the presenter for the personal
                        // authentication URL.
                        mPresenter.getPersonalAuthUrl();
                    }
                })
                .show();
    }

    private void showProjectAuthDialog() {
        // Information only: the negative button is hidden.
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .content(R.string.project_auth_content)
                .positiveColor(getContext().getResources().getColor(R.color.blue_lorbedor))
                .show();
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Events are matched by this class plus a source id. One selected contact opens a direct
        // user session built from that contact, more than one asks the presenter for a group chat,
        // and none does nothing. An event tagged with the invite company id forwards the selection
        // as a colleague invitation.
        if (event.check(getClass(), SOURCE_ID_CREATE_CHAT)) {
            if (event.mSelectedContactList.size() == 1) {//单人聊天
                Session session = new Session();
                Contact contact = event.getSingleSelectedContact();
                session.id = contact.contactId;
                session.type = Session.TYPE_USER;
                session.avatar = contact.avatar;
                session.name = contact.fullName;
                gotoChatView(session);
            } else if (event.mSelectedContactList.size() > 1) {//群聊
                mPresenter.createChat(event.mSelectedContactList);
            }
        } else if (event.check(getClass(), mInviteCompanyId)) {
            mPresenter.inviteColleague(mInviteCompanyId, event.mSelectedContactList);
        }
    }

    @Override
    public void gotoChatView(Session session) {
        // CLEAR_TOP with SINGLE_TOP reuses a chat activity already in the task: activities above
        // it are cleared and it receives the new intent, instead of a second copy being stacked.
        startActivity(Bundler.chatActivity(session).intent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void showGroupCreateDialog(Boolean hasProject) {
        // With a project, a list dialog is built from R.array.create_group. Item 0 opens group
        // creation with false and item 1 with true, and any tap cancels the dialog. Without a
        // project, creation opens directly with true.
        if (hasProject) {
            final String[] menuRes = mActivity.getResources().getStringArray(R.array.create_group);
            final DialogListAdapter menuAdapter = new DialogListAdapter(mActivity, menuRes.length) {
                        @Override
                        public void setText(int position, TextView textView) {
                            textView.setText(menuRes[position]);
                        }
                    };
            final MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                    .adapter(menuAdapter.setCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(final MaterialDialog dialog, View view, int which, CharSequence text) {
                            switch (which) {
                                case 0:
                                    Bundler.groupCreateActivity(false).start(mActivity);
                                    break;
                                case 1:
                                    Bundler.groupCreateActivity(true).start(mActivity);
                                    break;
                            }
                            dialog.cancel();
                        }
                    }), null)
                    .showListener(menuAdapter)
                    .show();
        } else {
            Bundler.groupCreateActivity(true).start(mActivity);
        }
    }

    @Override
    public void setUnReadCount(int unreadCount) {
        // Every tab view is rebuilt so the tab 1 badge reflects the new count at once.
        mNewFriendCount = unreadCount;
        setUpTabBadge();
    }

    private void setUpTabBadge() {
        // For each page, the old custom view is detached from its parent before a fresh one is
        // set. A view that still has a parent cannot be added to another. Tabs that do not exist
        // yet are skipped.
        for (int i = 0; i < mFragments.size(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                View oldCustomView = tabAt.getCustomView();
                if (oldCustomView != null) {
                    //移除旧的自定义tab
                    ViewParent parent = oldCustomView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(oldCustomView);
                    }
                }
                tabAt.setCustomView(getCustomView(i));
            }
        }
    }

    @Subscribe
    public void onEventUnReadCountUpdated(EventUnReadCountUpdated event) {

    }

    @Subscribe
    public void onEventMakeMessageToListFragment(EventMakeMessageToListFragment event) {
        // Moves to the chat page unless the view is gone or that page is already shown.
        if (mViewPager != null && mViewPager.getCurrentItem() != 0)
            mViewPager.setCurrentItem(0);
    }

    @Subscribe
    public void onEventChatConnectionChanged(final EventChatConnectionChanged event) {
        try {
            // Posting runs the update later on the UI thread. By then the view may have been
            // destroyed and unbound, so a null mTabLayout ends the task.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mTabLayout == null) {
                        return;
                    }
                    try {
                        // Connected resets tab 0 to the message title. While disconnected, only a
                        // SocketConnectException with errorCode 4 switches it to the connecting
                        // label, and other failures leave it as it is.
                        if (event.mIsConnected) {
                            mFragmentTitles.remove(0);
                            mFragmentTitles.add(0, getString(R.string.message));
                            TextView textView = (TextView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_name);
                            textView.setText(R.string.message);
                        } else {
                            if (event.mException instanceof SocketConnectException && ((SocketConnectException) event.mException).errorCode == 4) {
                                mFragmentTitles.remove(0);
                                mFragmentTitles.add(0, getString(R.string.socket_connecting));
                                TextView textView = (TextView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_name);
                                textView.setText(R.string.socket_connecting);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tab 1 is reset to the address-book title in every case, after a null check
                    // on the tab and its custom view.
                    mFragmentTitles.remove(1);
                    mFragmentTitles.add(1, getString(R.string.address_book));
                    TabLayout.Tab tab = mTabLayout.getTabAt(1);
                    if (tab != null && tab.getCustomView() != null) {
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                        textView.setText(R.string.address_book);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
