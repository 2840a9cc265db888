package com.lorbedor.presentation.ui.home.presenter.impl;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.common.ScreenshotGuardConfig;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.chat.MessageCount;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.data.model.net.login.PrivateDeploySettingData;
import com.lorbedor.data.model.net.passport.UnReadCount;
import com.lorbedor.data.model.net.user.ContactChangeSocketMessage;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.util.OemUtils;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.home.event.EventUpdateAppSettingSuccess;
import com.lorbedor.presentation.ui.home.presenter.IHomeV2Presenter;
import com.lorbedor.presentation.ui.home.view.IHomeView2;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;

public class HomeV2Presenter<T extends IHomeView2> extends BasePresenter<T> implements IHomeV2Presenter {

    private final ChatViewData mChatViewData;
    private final CurUserViewData mCurUserViewData;
    private final CompanyViewData mCompanyViewData;
    private InvitationViewData mInvitationViewData;
    private final IPassportRepository mUnreadResp;
    private final WorkflowViewData mWorkFlowViewData;
    private Gson gson = new Gson();
    private boolean isReseting = false;
    private final ContactPatch mContactPatch;
    private final ContactViewData mContactViewData;
    private final ActionViewData mActionViewData;
    private final WorksheetViewData mWorksheetViewData;

    /**
     * 60 × 1000 × 60 × 2 = 7,200,000 ms, computed in int well within range and then widened to
     * long.
     */
    private static final long UPDATE_INFO_DURATION = 60 * 1000 * 60 * 2; //2小时

    public HomeV2Presenter(ChatViewData mChatViewData, CurUserViewData mCurUserViewData, CompanyViewData mCompanyViewData,
                           InvitationViewData mInvitationViewData, IPassportRepository mUnreadResp,
                           WorkflowViewData mWorkFlowViewData, ContactPatch contactPatch, ContactViewData mContactViewData
            , ActionViewData mActionViewData, WorksheetViewData mWorksheetViewData) {
        this.mChatViewData = mChatViewData;
        this.mCurUserViewData = mCurUserViewData;
        this.mCompanyViewData = mCompanyViewData;
        this.mInvitationViewData = mInvitationViewData;
        this.mUnreadResp = mUnreadResp;
        this.mWorkFlowViewData = mWorkFlowViewData;
        this.mContactPatch = contactPatch;
        this.mContactViewData = mContactViewData;
        this.mActionViewData = mActionViewData;
        this.mWorksheetViewData = mWorksheetViewData;

    }

    @Override
    public void initData() {

        //获取用户信息
        mCurUserViewData.updateCurUserInfo()
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CurUser>() {
                    @Override
                    public void onNext(CurUser curUser) {
                        // Re-rendered after the user info refresh so the navigation shows current
                        // data.
                        mView.renderNavigationView();
                    }
                });
    }

    @Override
    public void logout() {
        util().globalManager().logout(null);
    }

    @Override
    public void createChat(List<Contact> contacts) {

        // A null or empty list sends no request. Duplicate contacts are passed through unchanged.
        if (contacts != null && !contacts.isEmpty()) {
            final List<String> idsList = new ArrayList<>();
            for (Contact c : contacts) {
                idsList.add(c.contactId);
            }

            mChatViewData
                    .createGroupForChat(idsList)
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.loadingView(mView))
                    .subscribe(new SimpleSubscriber<GroupDetail>() {
                        @Override
                        public void onNext(GroupDetail groupDetail) {
                            // Posted before navigating, so the chat list reloads with the new
                            // group.
                            MDEventBus.getBus().post(new EventChatListReload());
                            // An existing local session is reused. Otherwise a minimal one is
                            // built from the group detail.
                            Session mSession = util().socketManager().getSessionFromLocal(groupDetail.groupId);
                            if (mSession == null) {
                                mSession = new Session();
                                mSession.id = groupDetail.groupId;
                                mSession.name = groupDetail.groupName;
                                mSession.type = Session.TYPE_GROUP;
                                mSession.avatar = groupDetail.avatar;
                                mSession.ispost = false;
                                mSession.ispush = groupDetail.isPushNotice;
                            }

                            mView.gotoChatView(mSession);
                        }
                    });
        }
    }

    @Override
    public void getCompanyListShowDialog() {
        mCompanyViewData.getCompanies()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(final List<Company> list) {
                        mView.showAddContactDialog(list);
                    }
                });
    }

    @Override
    public void checkNeedResetContactByUnread(String timeStr, boolean isStartCheck) {
        // timeStr is in milliseconds. A non-numeric value throws here, before any request is made.
        long timeStamp = Long.parseLong(timeStr);
        mCompanyViewData.getCompanies()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(final List<Company> list) {
                        if (list != null && list.size() > 0) {
                            for (Company company : list) {
                                if (!TextUtils.isEmpty(company.timestamp)) {
                                    try {
                                        // Company timestamps are seconds scaled to milliseconds;
                                        // for example "1500" becomes 1,500,000.
                                        final long companyTimeStamp = Long.parseLong(company.timestamp) * 1000L;
                                        // Older than timeStr: on a start check, a company with
                                        // 1000 or more contacts ends the loop without a reset.
                                        // Otherwise it falls through to the reset.
                                        if (companyTimeStamp < timeStamp) {
                                            if (isStartCheck && company.getContactSize() >= 1000) {
                                                break;
                                            }
                                        } else {
                                            // Same age or newer: skipped if updated within the
                                            // last 7 days (604,800,000 ms, which fits in int),
                                            // otherwise it falls through to the reset.
                                            if ((System.currentTimeMillis() - companyTimeStamp) <= 7 * 24 * 60 * 60 * 1000) {
                                                continue;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // An unparsable timestamp skips that company. An empty one
                                        // goes straight to the reset.
                                        continue;
                                    }
                                }
                                // At most one reset per call, because the loop breaks below. The
                                // flag keeps a second reset from starting while one is running.
                                if (!isReseting) {
                                    resetAddressBook(timeStr);
                                }
                                // App settings are reloaded only on private deploy, and only
                                // together with a reset.
                                if (OemTypeEnumBiz.isOnlyPrivateDeploy()) {
                                    getAppSetting();
                                }
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public void refreshMyFriend() {
        // The result is not used. The refresh runs for its side effect, and errors go to the view.
        mContactViewData.refreshMyFriend()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> contacts) {

                    }
                });
    }

    @Override
    public void inviteColleague(String companyId, List<Contact> contacts) {
        // A null or empty list sends no invitation.
        if (contacts != null && !contacts.isEmpty()) {
            final List<String> idsList = new ArrayList<>();
            for (Contact c : contacts) {
                idsList.add(c.contactId);
            }

            mInvitationViewData
                    .inviteUserByAccountIds(companyId, 4, idsList)
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(RxUtil.error(mView))
                    .subscribe(new SimpleSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            mView.showMsg(getString(R.string.invite_colleague_success));
                        }
                    });
        }
    }

    @Override
    public void putCompanyToPreference() {

        // The flag tells the repository whether the server is a private deploy below 5.5.0.
        mCompanyViewData.refreshCompanies(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .doOnNext(new Action1<List<Company>>() {
                    @Override
                    public void call(List<Company> companies) {
                        //只需要执行一次
                        if (!util().preferenceManager().get("is_md_inner_first_start_h5", false)) {
                            //开始统计h5相关
                            if (companies != null && companies.contains(new Company("fe288386-3d26-4eab-b5d2-51eeab82a7f9", ""))) {//总部账户标识
                                util().preferenceManager().put("h5_start_from_app", true);
                                H5StartConfigUtils.getInstance().setIsFromAppStart(true);
                                util().preferenceManager().put("is_md_inner_first_start_h5", true);//标记一波，以免多次执行
                            }
                        }
                    }
                })
                .compose(VMUtil.<Company, CompanyViewData, CompanyVM>toVMList(CompanyVM.class))
                .subscribe(new SimpleSubscriber<List<CompanyVM>>() {
                    @Override
                    public void onNext(List<CompanyVM> list) {
                        mView.renderCompany(list);
                        // Serialized before clear() below. clear() empties the same list instance
                        // that was just passed to renderCompany.
                        String json = gson.toJson(list);
                        util().preferenceManager().uPut("company_without_my_friends", json);
                        // Only ever set to true here. An empty list leaves any earlier value in
                        // place.
                        if (list.size() > 0) {
                            util().preferenceManager().uPut("onboard_hr_created", true);
                        }
                        list.clear();
                    }
                });
    }

    @Override
    public void getSessionNotifyCount() {
        mChatViewData.getNewSessionNotifyCount(OemTypeEnumBiz.isNeedHideHr())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<MessageCount>() {
                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        // On failure the view gets a default MessageCount, so the badge does not
                        // keep old numbers.
                        mView.updateMessageCount(new MessageCount());
                    }

                    @Override
                    public void onNext(MessageCount count) {
                        mView.updateMessageCount(count);
                    }
                });
    }

    @Override
    public void refreshUnReadCount() {
        // zip emits only when both counts arrive, and a failure in either posts nothing. The
        // workflow count is attached to the passport count object.
        Observable.zip(
                mUnreadResp.getUnReadCount(),
                mWorkFlowViewData.getWorkFlowNewToDoCount(), new Func2<UnReadCount, WorkFlowUnreadCount, UnReadCount>() {
                    @Override
                    public UnReadCount call(UnReadCount unReadCount, WorkFlowUnreadCount workFlowUnreadCount) {
                        unReadCount.mWorkFlowUnreadCount = workFlowUnreadCount;
                        return unReadCount;
                    }
                })
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<UnReadCount>() {
                    @Override
                    public void onNext(UnReadCount unreadCount) {
                        // Sticky, so screens that register later still receive the latest counts.
                        MDEventBus.getBus().postSticky(new EventUnReadCountUpdated(unreadCount));
                    }
                });
    }

    @Override
    public void destroy() {
        super.destroy();
        // gson is released here, so it must not be used after destroy.
        gson = null;
    }

    @Override
    public void resetAddressBook(String timeStr) {
        L.d("重置全部通讯录");
        // Set before both updates start. They run in parallel, and the flag is cleared by
        // whichever emits first.
        isReseting = true;
        mContactPatch.newUpdateAllCompanyUsers(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean d) {
                        isReseting = false;
                    }
                });
        mContactPatch.newUpdateAllCompanyDepartments(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean d) {
                        isReseting = false;
                    }
                });
    }

    @Override
    public void getAppSetting() {
        mCompanyViewData.getAppSetting()
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppSetting>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AppSetting appSetting) {
                        if (appSetting != null) {
                            // The screenshot setting is applied before saving and regardless of
                            // whether the save succeeds.
                            ScreenshotGuardConfig.getInstance().updateFromServer(appSetting.enableScreenCapture);
                            // 0 leaves the current upload limit unchanged.
                            if (appSetting.fileUploadLimitSize != 0) {
                                util().qiNiuUploadManage().setFileUploadLimitSize(appSetting.fileUploadLimitSize);
                            }
                            // The view is rendered and the event posted only when saveSetting
                            // reports success.
                            if (mCompanyViewData.saveSetting(appSetting)) {
                                mView.renderAppSetting(appSetting);
                                MDEventBus.getBus().post(new EventUpdateAppSettingSuccess());
                            }
                        }
                    }
                });

    }


    @Override
    public void fetchScreenshotSetting() {
        mCompanyViewData.fetchScreenshotSetting()
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppSetting>() {
                    @Override
                    public void onNext(AppSetting appSetting) {
                        if (appSetting != null) {
                            // Only the screenshot flag is applied and nothing is saved. On error
                            // the current config stays.
                            ScreenshotGuardConfig.getInstance().updateFromServer(appSetting.enableScreenCapture);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void resetCompanyAddressBook(ContactChangeSocketMessage mContactChangeSocketMessage) {
        // Only the side effect of the update matters. Its result and errors are ignored.
        mContactPatch.newUpdateCompanyUsers(mContactChangeSocketMessage.mCompanyId)
                .compose(RxUtil.common(mView))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean result) {
                    }
                });
    }

    @Override
    public void checkVersionInfoIsCompanyUpdate(final VersionInfo info) {
        // An empty or "0" organization list means the update applies to every user.
        if (TextUtils.isEmpty(info.organizationIds)
                || "0".equals(info.organizationIds)) {
            mView.showCheckUpdateDialog(info);
        } else {
            mCompanyViewData.getCompanies()
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<List<Company>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<Company> companies) {
                            // With no companies, a targeted update never shows the dialog. Errors
                            // are ignored the same way.
                            if (companies != null && companies.size() > 0) {
                                // A value made only of commas, such as ",,", splits to an empty
                                // array and shows the dialog to anyone who has a company.
                                String[] array = info.organizationIds.split(",");
                                if (array.length > 0) {
                                    boolean isMatch = false;
                                    for (String s : array) {
                                        for (Company c : companies) {
                                            if (s.equals(c.companyId)) {
                                                isMatch = true;
                                                mView.showCheckUpdateDialog(info);
                                                break;
                                            }
                                        }
                                        // Also leaves the outer loop, so the dialog appears at
                                        // most once.
                                        if (isMatch) {
                                            break;
                                        }
                                    }
                                } else {
                                    mView.showCheckUpdateDialog(info);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void getCurrentApiInfo() {
        // A missing or unparseable stored entry falls back to the pager without H5.
        String json = util().preferenceManager().get("private_api_current", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                final PrivateApiHostHistory privateApiHostHistory = gson.fromJson(json, PrivateApiHostHistory.class);
                if (privateApiHostHistory != null && !TextUtils.isEmpty(privateApiHostHistory.apiInfoUrl)) {
                    mCurUserViewData.getPrivateInfo(privateApiHostHistory.apiInfoUrl)
                            .compose(RxUtil.common(mView))
                            .compose(bindToDestroyEvent())
                            .subscribe(new Subscriber<ResponseBody>() {
                                // onCompleted and onError both apply the get-token setting, so it
                                // is set whether or not the info request succeeds.
                                @Override
                                public void onCompleted() {
                                    //需要移除get token
                                    OemUtils.getInstance().setNeedRemoveGetToken(OemTypeEnumBiz.isPrivateAndOver1570(mView.context()));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //走到这里 默认为老版本不支持h5
                                    mView.initViewPager(false);
                                    //需要移除get token
                                    OemUtils.getInstance().setNeedRemoveGetToken(OemTypeEnumBiz.isPrivateAndOver1570(mView.context()));
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    if (responseBody != null) {
                                        try {
                                            String json = responseBody.string();
                                            PrivateDeploySettingData privateDeploySettingData = new Gson().fromJson(json, PrivateDeploySettingData.class);
                                            if (privateDeploySettingData != null && privateDeploySettingData.data != null) {
                                                // The WebView cache is cleared only when a version
                                                // was stored before and differs. The first fetch
                                                // never clears it.
                                                if (!TextUtils.isEmpty(privateApiHostHistory.version)) {
                                                    if (!privateApiHostHistory.version.equals(privateDeploySettingData.data.version)) {
                                                        AppUtil.clearWebViewCache(mView.context());//清理缓存
                                                    }
                                                }
                                                privateApiHostHistory.version = privateDeploySettingData.data.version;
                                                util().preferenceManager().put("private_api_current", new Gson().toJson(privateApiHostHistory));
                                            }
                                            // Compares the version just stored, so the server's
                                            // current version decides. Below 3.3.0 the H5 pages
                                            // are not loaded.
                                            if (AppUtil.compareVersionV2WithLine(privateApiHostHistory.version, "3.3.0") < 0) {//低于这个版本的 不加载h5
                                                mView.initViewPager(false);
                                            } else {
                                                mView.initViewPager(true);
                                            }
                                            LorbedorApp.getInstance().setLangCookie();
                                        } catch (Exception e) {
                                            util().toastor().showToast(R.string.config_failed);
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                }
            } catch (Exception e) {
                mView.initViewPager(false);
            }
        } else {
            mView.initViewPager(false);
        }

    }

    /**
     * Refreshes only the stored history and the cache. The pager is never touched here.
     */
    @Override
    public void onlyRefreshCurrentApiInfo() {
        final String json = util().preferenceManager().get("private_api_current", "");
        final PrivateApiHostHistory privateApiHostHistory;
        if (!TextUtils.isEmpty(json)) {
            // temp is needed because the final local can be assigned only once, and the anonymous
            // subscriber below needs it final.
            PrivateApiHostHistory temp;
            try {
                temp = gson.fromJson(json, PrivateApiHostHistory.class);
            } catch (Exception e) {
                temp = null;
            }
            privateApiHostHistory = temp;
        } else {
            privateApiHostHistory = null;
        }
        final String privateApiInfoUrl;
        if (privateApiHostHistory != null && !TextUtils.isEmpty(privateApiHostHistory.apiInfoUrl)) {
            privateApiInfoUrl = privateApiHostHistory.apiInfoUrl;
        } else {
            // Without stored history the configured info URL is used. If that is empty too,
            // nothing is fetched.
            privateApiInfoUrl = NetConstant.getPrivateApiInfoUrl();
            if (TextUtils.isEmpty(privateApiInfoUrl)) {
                return;//其他的情况 直接不理
            }
        }
        mCurUserViewData.getPrivateInfo(privateApiInfoUrl)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                PrivateDeploySettingData privateDeploySettingData = new Gson().fromJson(json, PrivateDeploySettingData.class);
                                if (privateDeploySettingData != null && privateDeploySettingData.data != null) {
                                    PrivateApiHostHistory finalPrivateApiHostHistory;
                                    if (privateApiHostHistory != null) {
                                        finalPrivateApiHostHistory = privateApiHostHistory;
                                    } else {
                                        // A history built here takes the server's host, or the
                                        // default host when that is empty, plus the URL that was
                                        // actually requested.
                                        String host = "";
                                        if (!TextUtils.isEmpty(privateDeploySettingData.data.host)) {
                                            host = privateDeploySettingData.data.host;
                                        } else {
                                            host = NetConstant.HOST;
                                        }
                                        finalPrivateApiHostHistory = new PrivateApiHostHistory(host, privateApiInfoUrl);
                                    }
                                    // Same rule as above: the cache is cleared only when a known
                                    // earlier version differs.
                                    if (!TextUtils.isEmpty(finalPrivateApiHostHistory.version)) {
                                        if (!finalPrivateApiHostHistory.version.equals(privateDeploySettingData.data.version)) {
                                            AppUtil.clearWebViewCache(mView.context());//清理缓存
                                        }
                                    }
                                    finalPrivateApiHostHistory.version = privateDeploySettingData.data.version;
                                    util().preferenceManager().put("private_api_current", new Gson().toJson(finalPrivateApiHostHistory));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void checkNeedUpdateActionInfo() {
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.3.0")) {
            return;
        }
        // Throttle. With the last update at time t, a call at t + 1 h returns early and one at t +
        // 2 h runs. The 0 default makes the first call always run.
        long time = util().preferenceManager().get("UPDATE_ACTION_INFO_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - time < UPDATE_INFO_DURATION) {
            return;
        }
        updateDeviceInfo();
    }

    @Override
    public void updateDeviceInfo() {
        mActionViewData.updateActionInfo(mView.context())
                .compose(RxUtil.<Boolean>commonNoShowError(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>()  {
                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            // Stored only when the update reports true, so a failed or false
                            // update is retried on the next check.
                            util().preferenceManager().put("UPDATE_ACTION_INFO_TIME", System.currentTimeMillis());
                        }
                    }
                });
    }

    @Override
    public boolean getAllHide(String[] hidebottomTypes) {
        boolean allHide = false;
        if (hidebottomTypes != null) {
            Set allRequireType = new HashSet(Arrays.asList(hidebottomTypes));
            // True only when all of "1" to "5" are present. Extra or repeated values do not
            // matter, and null gives false.
            allHide = allRequireType.containsAll(Arrays.asList("1", "2", "3", "4", "5"));
        }
        return allHide;
    }

    @Override
    public void refreshShortCuts(String[] hidTypes) {
        boolean isShowTask = true;
        boolean isShowSchedule = true;
        // Null or empty shows both shortcuts. "3" hides the schedule shortcut and "2" hides the
        // task one.
        if (hidTypes == null || hidTypes.length == 0) {//默认都显示的
        } else {//开始解析进行操作
            List<String> finalHideArray = Arrays.asList(hidTypes);
            isShowSchedule = !finalHideArray.contains("3");
            isShowTask = !finalHideArray.contains("2");
        }
        // ShortcutManager needs API 25 (N_MR1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            manageShortShowOrHide(isShowSchedule,isShowTask);
        }
    }

    private void manageShortShowOrHide(boolean isShowSchedule,boolean isShowTask){
        // Repeated so that this method does not rely on its caller's check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final List<String> idList = new ArrayList<>();
            final List<String> removeIds = new ArrayList<>();
            final List<ShortcutInfo> shortcutInfoList = new ArrayList<>();

            // Both shortcuts open the welcome screen, which learns which shortcut was used from
            // the "shortcut_id" extra.
            final Intent messageIntent = new Intent(mView.context(), WelcomeActivity.class)
                    .setPackage(mView.context().getPackageName())
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("shortcut_id", "schedule");

            // Despite its name, messageInfo is the "schedule" shortcut, and scheduleInfo below is
            // the "task" one.
            final ShortcutInfo messageInfo = new ShortcutInfo.Builder(mView.context(), "schedule")
                    .setShortLabel(util().res().getString(R.string.create_schedule))
                    .setLongLabel(util().res().getString(R.string.create_schedule))
                    .setIcon(Icon.createWithResource(mView.context(), R.drawable.ic_calendar_shortcuts))
                    .setIntent(messageIntent)
                    .build();

            final Intent scheduleIntent = new Intent(mView.context(), WelcomeActivity.class)
                    .setPackage(mView.context().getPackageName())
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("shortcut_id", "task");

            final ShortcutInfo scheduleInfo = new ShortcutInfo.Builder(mView.context(), "task")
                    .setShortLabel(util().res().getString(R.string.create_task))
                    .setLongLabel(util().res().getString(R.string.create_task))
                    .setIcon(Icon.createWithResource(mView.context(), R.drawable.ic_task_shortcuts))
                    .setIntent(scheduleIntent)
                    .build();

            if (isShowSchedule) {
                idList.add("schedule");
                shortcutInfoList.add(messageInfo);
            } else {
                removeIds.add("schedule");
            }

            if (isShowTask) {
                idList.add("task");
                shortcutInfoList.add(scheduleInfo);
            } else {
                removeIds.add("task");
            }
            ShortcutManager shortcutManager = mView.context().getSystemService(ShortcutManager.class);
            // Adding ids that already exist updates those shortcuts. Hidden ones are removed so
            // they do not remain from an earlier call.
            if (!idList.isEmpty()) {
                shortcutManager.addDynamicShortcuts(shortcutInfoList);
            }
            if (!removeIds.isEmpty()) {
                shortcutManager.removeDynamicShortcuts(removeIds);
            }
        }
    }


    @Override
    public void refreshH5RecoveryOpen() {
        // By default the account is treated as old. Only the listed flavors and private deploys
        // from 7.2.0 work it out from server data.
        Observable<Boolean> isOldObservable = Observable.just(true);    //正常走下去的
        if (OemTypeEnumBiz.isLorbeDor() || OemTypeEnumBiz.isLorbedorOem() || OemTypeEnumBiz.isPrivateAndVersionUpVersion(mView.context(), "7.2.0")) {  //这里需要的获取新创建的信息
            // zip waits for both the user and the company list. If either fails nothing is
            // emitted, and the H5 switch is not refreshed.
            isOldObservable = Observable.zip(mCurUserViewData.getCurUser(), mCompanyViewData.getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0")), new Func2<CurUser, List<Company>, Boolean>() {
                @Override
                public Boolean call(CurUser curUser, List<Company> companies) {
                    //这里开始比对两次
                    Calendar target = Calendar.getInstance();
                    // Every field is set and milliseconds are zeroed, so the cutoff is exactly
                    // midnight in the device time zone. The month uses the Calendar constant
                    // because Calendar months are zero-based.
                    target.set(Calendar.YEAR, 2026);
                    target.set(Calendar.MONTH, Calendar.MARCH);
                    target.set(Calendar.DAY_OF_MONTH, 1);
                    target.set(Calendar.HOUR_OF_DAY, 0);
                    target.set(Calendar.MINUTE, 0);
                    target.set(Calendar.SECOND, 0);
                    target.set(Calendar.MILLISECOND, 0);
                    Date targetTime = target.getTime();

                    boolean isNewCreateAccount = false;
                    boolean isAllNewCreate = false;

                    // A null user or empty createTime leaves the account old. A createTime that
                    // cannot be parsed counts as new.
                    if (curUser != null && !TextUtils.isEmpty(curUser.createTime)) {
                        Date createTime = DateUtil.getDateFromAPI(curUser.createTime, "MM/dd/yyyy HH:mm:ss");
                        if (createTime != null) {
                            isNewCreateAccount = !createTime.before(targetTime); // 2026 年之后
                        } else {
                            isNewCreateAccount = true;
                        }
                    }

                    // 2. 判断公司是否都是新创建(2026之后)
                    if (!companies.isEmpty()) {
                        for (Company company : companies) {
                            if (!TextUtils.isEmpty(company.create_time)) {
                                Date date = DateUtil.getDate(company.create_time, "yyyy-MM-dd");
                                Calendar curCal = Calendar.getInstance();
                                curCal.setTime(date);
                                if (date.before(targetTime)) {
                                    isAllNewCreate = false;
                                    break;
                                } else {
                                    isAllNewCreate = true;
                                }
                            }
                        }
                    } else {
                        isAllNewCreate = true;
                    }
                    L.d("新用户识别结果: newCreateAccount=" + isNewCreateAccount + " isAllNewCreate=" + isAllNewCreate);
                    // The account counts as old unless both the user and every dated company are
                    // new.
                    return !(isNewCreateAccount && isAllNewCreate);
                }
            });
        }

        isOldObservable
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean isOldAccount) {
                        trueRefreshH5open(isOldAccount);
                    }
                });
    }



    private void trueRefreshH5open(Boolean isOldAccount) {
        // Read once before the request, so a change made while the request is in flight is not
        // seen.
        boolean handDisable =  util().preferenceManager().get("H5_DISABLE_REFRESH_RECOVERY_TEST",false);
        mWorksheetViewData.openApiGetRowById("APP_KEY_PLACEHOLDER",
                "SIGN_PLACEHOLDER", "kaiguan",
                "ce23589b-de31-4e4d-9ce9-c2427b204466")
                .compose(RxUtil.commonNoShowError(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the OkHttp body, so the body is read only this
                            // once.
                            String responseBodyStr = responseBody.string();
                            JSONObject result = JSONObject.parseObject(responseBodyStr);
                            // Without a data object nothing below runs, including the cache check.
                            if (result.containsKey("data")) {
                                JSONObject dataObject = result.getJSONObject("data");
                                String isStartApp;
                                String AllNumbers = "";
                                String oldAccountNumbers = "";
                                String h5FixedTag = "67ca93972b085abfc8956806";//固定的走app
                                // A "1" under this key overrides the account-digit rule below and
                                // turns the from-app start off.
                                boolean isOnlyAppOpen = dataObject != null && dataObject.containsKey(h5FixedTag) ? "1".equals(dataObject.getString(h5FixedTag)) : false;
                                if (OemTypeEnumBiz.isLorbeDor()) {
                                    String allAccountNumbersKey = "6853b4aaf30419cbf152f24d";
                                    AllNumbers = dataObject != null && dataObject.containsKey(allAccountNumbersKey) ? dataObject.getString(allAccountNumbersKey) : "";
                                    String oldAccountNumbersKey = "695b92250d5691f00a366d21";
                                    oldAccountNumbers = dataObject != null && dataObject.containsKey(oldAccountNumbersKey) ? dataObject.getString(oldAccountNumbersKey) : "";
                                    // The manual disable preference only stops this default from
                                    // turning the flag on. It does not stop the only-app key from
                                    // turning it off.
                                    if (!handDisable) {
                                        util().preferenceManager().put("h5_start_from_app", true);
                                        H5StartConfigUtils.getInstance().setIsFromAppStart(true);
                                    }
                                } else if (OemTypeEnumBiz.isOnlyPrivateDeploy()) {//此处只有私有化的判断
                                    String noLorbedorKey = "695b93304f03cdfcaa2c7ee3";
                                    AllNumbers = dataObject != null && dataObject.containsKey(noLorbedorKey) ? dataObject.getString(noLorbedorKey) : "";
                                }
                                if (isOnlyAppOpen) {
                                    util().preferenceManager().put("h5_start_from_app", false);
                                    H5StartConfigUtils.getInstance().setIsFromAppStart(false);
                                } else if (!TextUtils.isEmpty(AllNumbers) && !handDisable) {
                                    String accountId = getCurUserAccountId();
                                    if (!TextUtils.isEmpty(accountId)) {
                                        // Only the final digit of the account id is compared; for
                                        // example "ab12c3" gives "3".
                                        String lastNumber = getLastNumber(accountId);
                                        // This is a substring test on the raw string, so a last
                                        // digit of "3" matches any "3" in it, for example inside
                                        // "13" or "3,5".
                                        if (!TextUtils.isEmpty(lastNumber) && AllNumbers.contains(lastNumber)) {
                                            util().preferenceManager().put("h5_start_from_app", true);
                                            H5StartConfigUtils.getInstance().setIsFromAppStart(true);
                                        }
                                    }
                                }

                                //处理老隐藏
                                if (OemTypeEnumBiz.isLorbeDor() || OemTypeEnumBiz.isLorbedorOem()){//此处三个主域名需要动态的
                                    if (isOldAccount){
                                        // For old accounts, an empty list reopens the start
                                        // config. A non-empty list with no matching digit leaves
                                        // the stored value as it was.
                                        if (!TextUtils.isEmpty(oldAccountNumbers)){
                                            String accountId = getCurUserAccountId();
                                            if (!TextUtils.isEmpty(accountId)) {
                                                String lastNumber = getLastNumber(accountId);
                                                if (!TextUtils.isEmpty(lastNumber) && oldAccountNumbers.contains(lastNumber)) {
                                                    util().preferenceManager().put("h5_start_from_app", true);
                                                    H5StartConfigUtils.getInstance().setIsFromAppStart(true);
                                                    util().preferenceManager().uPut("CLOSE_H5_START_CONFIG",true);
                                                }
                                            }
                                        }else {
                                            util().preferenceManager().uPut("CLOSE_H5_START_CONFIG",false);
                                        }
                                    }else {//新账号不能开启withu开关
                                        // New accounts always get the from-app flag on and the
                                        // start config closed, whatever the manual disable
                                        // preference says.
                                        util().preferenceManager().put("h5_start_from_app", true);
                                        H5StartConfigUtils.getInstance().setIsFromAppStart(true);
                                        util().preferenceManager().uPut("CLOSE_H5_START_CONFIG",true);
                                    }
                                }else if (!OemTypeEnumBiz.isNocoly() && OemTypeEnumBiz.isPrivate()){
                                    util().preferenceManager().uPut("CLOSE_H5_START_CONFIG",false);
                                }



                                //处理缓存清理
                                String cacheTagKey = "686e1fe43c6f6794327c0260";
                                if (dataObject != null && dataObject.containsKey(cacheTagKey)) {
                                    try {
                                        int version = dataObject.getIntValue(cacheTagKey);
                                        // The stored version defaults to 0, so the first positive
                                        // value clears the cache. The server value is stored
                                        // either way. Example: stored 3, server 5 clears and
                                        // stores 5; a later server 2 stores 2, and a following 3
                                        // clears again.
                                        if (version > util().preferenceManager().get("H5_API_VERSION", 0)) {
                                            L.d("触发了清理webview缓存");
                                            AppUtil.clearWebViewCache(mView.context());//清理缓存
                                        }
                                        util().preferenceManager().put("H5_API_VERSION", version);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //获取账号id最后一位数字
    private String getLastNumber(String accountId) {
        // Scans from the end and returns the last digit character, or "" when there is none; for
        // example "x9y8z" gives "8".
        for (int i = accountId.length() - 1; i >= 0; i--) {
            if (Character.isDigit(accountId.charAt(i))) {
                return String.valueOf(accountId.charAt(i));
            }
        }
        return "";
    }
}
