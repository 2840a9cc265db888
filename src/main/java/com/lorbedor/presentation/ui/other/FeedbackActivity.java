/*
 * Feedback screen with three entry points. The create link opens a web form in WebViewActivity,
 * with company, user and device details appended to the form URL. The list entry opens the portal
 * URL, and the chat entry opens the chat activity through the unicorn manager. Two badge images
 * show unread state: refreshNotifyView reads two stored flags, and onResume fetches the chat
 * unread count, which can also arrive as an EventBus event. The activity registers with MDEventBus
 * in initInjector and unregisters in onDestroy, so events reach it only between those two calls.
 */
package com.lorbedor.presentation.ui.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.CallBackResponse;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.BuildInfoUtil;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventQiYuUnreadCountChange;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.view.IFeedbackView;
import com.lorbedor.presentation.util.kf5.event.EventKf5NotifyUpdate;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class FeedbackActivity extends BaseActivityV2 implements IFeedbackView {

    /**
     * Chat badge. Both refreshNotifyView (from a stored flag) and onEventQiYuUnreadCountChange
     * (from a count) set it, so whichever of the two runs last decides its visibility.
     */
    ImageView mIvFeedbackChat;
    ImageView mIvFeedbackListNotify;
    TextView mTvFeedbackCreate;
    LinearLayout mLlFeedbackList;
    LinearLayout mLlFeedbackChat;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Both @Subscribe methods depend on this registration, which onDestroy removes before the
        // base teardown.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.problem_feedback);
        RxViewUtil.clicks(mTvFeedbackCreate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                String url = NetConstant.getFeedFormUrl();
                StringBuilder sb = new StringBuilder(url);
                CurUser curUser = new GlobalEntity().getCurUser();
                appendParameter(sb, "system", "Android");
                // The saved home company is stored as JSON. An empty string means none is saved,
                // and no company parameters are added.
                String json = util().preferenceManager().uGet("my_home_app_company_json", "");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    Company company = gson.fromJson(json, Company.class);
                    // A company whose id equals the company_outside_id resource is skipped, so
                    // only other companies add company and companyId.
                    if (company != null && !res().getString(R.string.company_outside_id).equals(company.companyId)) {
                        // The name is URL-encoded, while companyId is appended as it is.
                        appendParameter(sb, "company", encodeValue(company.getCompanyName()));
                        appendParameter(sb, "companyId", company.companyId);
                    }
                }
                // Phone, version and email are added only when there is a current user; language,
                // sysVersion and device are always added.
                if (curUser != null) {
                    try {
                        // The phone is URL-encoded here; UTF-8 is always supported in Java, so the
                        // catch is not expected to run.
                        appendParameter(sb, "phone", URLEncoder.encode(curUser.mobilePhone, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                    // Joins name and code with a hyphen; for example, name 2.1.0 and code 210 give
                    // 2.1.0-210.
                    appendParameter(sb, "version", AppUtil.getVersionName(FeedbackActivity.this) + "-" + AppUtil.getVersionCode(FeedbackActivity.this));
                    appendParameter(sb, "email", encodeValue(curUser.email));
                }
                appendParameter(sb, "language", LanguageUtil.getFeedBackLanguage(FeedbackActivity.this));
                appendParameter(sb, "sysVersion", BuildInfoUtil.getOSVersion());
                appendParameter(sb, "device", BuildInfoUtil.getDeviceId(FeedbackActivity.this));
                // The assembled URL opens in WebViewActivity with the share item hidden.
                Bundler.webViewActivity(sb.toString(), FeedbackActivity.class, null)
                        .mShowShareItem(false)
                        .start(FeedbackActivity.this);
            }
        });
        RxViewUtil.clicks(mLlFeedbackList).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                AppOpenUtil.openUrl(FeedbackActivity.this, NetConstant.getPortalUrl());
            }
        });
        RxViewUtil.clicks(mLlFeedbackChat).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                util().unicornManager().openChatActivity();
            }
        });
        refreshNotifyView();
    }

    /**
     * Appends an ampersand and key=value without encoding anything itself, so callers encode
     * values that need it. StringBuilder appends a null value as the text null.
     */
    private static void appendParameter(StringBuilder sb, String key, String value) {
        sb
                .append("&")
                .append(key)
                .append("=")
                .append(value);
    }

    /**
     * Returns null for null input; otherwise returns the UTF-8 form encoding, in which a space
     * becomes + and reserved characters become percent escapes.
     */
    private static String encodeValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void refreshNotifyView() {
        // A badge shows only when its stored flag is true; a missing flag defaults to false and
        // hides it.
        mIvFeedbackListNotify.setVisibility(util().preferenceManager().uGet("kf5_feedback_new_message", false) ? View.VISIBLE : View.GONE);
        mIvFeedbackChat.setVisibility(util().preferenceManager().uGet("kf5_chat_new_message", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    @Subscribe
    public void onEventKf5NotifyUpdate(EventKf5NotifyUpdate event) {
        // Re-reads both stored flags whenever the notify event arrives.
        refreshNotifyView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume and passed through the same handler as the bus event, so both
        // paths update the chat badge the same way.
        util().unicornManager().getUnreadCount(new CallBackResponse<Integer>() {
            @Override
            public void onResponse(Integer integer) {
                onEventQiYuUnreadCountChange(new EventQiYuUnreadCountChange(integer));
            }
        });
    }

    @Subscribe
    public void onEventQiYuUnreadCountChange(EventQiYuUnreadCountChange event) {
        // A count of 0 or less hides the chat badge.
        mIvFeedbackChat.setVisibility(event.count > 0 ? View.VISIBLE : View.GONE);
    }
}
