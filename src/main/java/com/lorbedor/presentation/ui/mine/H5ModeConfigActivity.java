/*
 * Shows and stores three on/off settings under the h5_start_from_app, h5_start_from_home_app and
 * h5_start_from_worksite preferences. setView reads the preferences into the switches, shows the
 * work-site settings block only when the DEVELOPER_MODE preference is set, and wires the listeners
 * last. Each listener writes its preference and pushes the value into the H5StartConfigUtils
 * singleton. The switches cascade: work site implies home and home implies app, and each upper
 * switch locks the one below it. On destroy the stored work-site value is compared with the value
 * read at entry, and an EventRefreshWorkSiteH5 is posted when it changed.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.event.EventRefreshWorkSiteH5;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.assist.L;
import com.umeng.analytics.MobclickAgent;

import in.workarounds.bundler.Bundler;

public class H5ModeConfigActivity extends BaseActivityV2 {
    
    @BindView(R.id.tv_h5_start_form_app)
    TextView mTvH5StartFormApp;
    @BindView(R.id.tv_h5_start_form_app_tips)
    TextView mTvH5StartFormAppTips;
    @BindView(R.id.sw_h5_start_form_app)
    Switch mSwH5StartFormApp;
    @BindView(R.id.rl_h5_start_form_app)
    ConstraintLayout mRlH5StartFormApp;

    @BindView(R.id.layout_feedback)
    ConstraintLayout mLayoutFeedBack;
    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.tv_h5_start_form_home_app)
    TextView mTvH5StartFormHomeApp;

    @BindView(R.id.sw_h5_start_form_home_app)
    Switch mSwH5StartFormHomeApp;

    @BindView(R.id.rl_h5_start_form_home_app)
    ConstraintLayout mRlH5StartFormHomeApp;

    @BindView(R.id.tv_h5_start_form_worksite)
    TextView mTvH5StartFormWorksite;

    @BindView(R.id.sw_h5_start_form_worksite)
    Switch mSwH5StartFormWorksite;

    @BindView(R.id.rl_h5_start_form_worksite)
    ConstraintLayout mRlH5StartFormWorksite;

    @BindView(R.id.ll_work_site_setting)
    LinearLayout mLlWorkSiteSetting;

    /**
     * 进入页面时工作台启动H5的设置值，销毁时与当前值比较以决定是否刷新工作台
     */
    boolean originFromWorkSite = false;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        setTitle(R.string.app_item_h5);
        // This seeds the app switch before any listener exists, so the setChecked call fires
        // nothing and writes nothing back.
        boolean startFromApp = util().preferenceManager().get("h5_start_from_app", false);
        mSwH5StartFormApp.setChecked(startFromApp);
        mLayoutFeedBack.setVisibility((OemTypeEnumBiz.isLorbeDor() || OemTypeEnumBiz.isOnlyPrivateDeploy()) ? View.VISIBLE : View.GONE);

        //开发者模式
        if (util().preferenceManager().get("DEVELOPER_MODE", false)) {
            //首页应用 启用H5
            boolean fromAppHome = util().preferenceManager().get("h5_start_from_home_app", false);
            mSwH5StartFormHomeApp.setChecked(fromAppHome);
            // No listeners are attached yet, so when the home setting is on, the app preference
            // has to be forced to true here directly rather than through the app switch's
            // listener.
            if (fromAppHome) {
                util().preferenceManager().put("h5_start_from_app", true);
                mSwH5StartFormApp.setChecked(true);
                mSwH5StartFormApp.setEnabled(false);
            }

            //工作台启用H5
            boolean fromWorkSite = util().preferenceManager().get("h5_start_from_worksite", false);
            // This is recorded only in developer mode. Otherwise it stays false, which matches the
            // false default read in onDestroy.
            originFromWorkSite = fromWorkSite;
            mSwH5StartFormWorksite.setChecked(fromWorkSite);
            // With the work-site setting on, both lower switches are forced on and locked. This
            // keeps the rule that work site implies home and home implies app.
            if (fromWorkSite) {
                util().preferenceManager().put("h5_start_from_app", true);
                mSwH5StartFormApp.setChecked(true);
                mSwH5StartFormApp.setEnabled(false);

                mSwH5StartFormHomeApp.setChecked(true);
                mSwH5StartFormHomeApp.setEnabled(false);
            }

            mLlWorkSiteSetting.setVisibility(View.VISIBLE);
        } else {
            mLlWorkSiteSetting.setVisibility(View.GONE);
        }

        // Called last so that the setChecked calls above do not trigger the listeners.
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mLayoutFeedBack).subscribe(aVoid -> {
            String url = "https://forms.example/public/form/9c9b0d04018f4678a3c331ea6b062f35?";
            AppOpenUtil.openUrl(H5ModeConfigActivity.this, url);
        });

        mSwH5StartFormApp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            L.d("从应用项启动:" + isChecked);
            util().preferenceManager().put("h5_start_from_app", isChecked);
            H5StartConfigUtils.getInstance().setIsFromAppStart(isChecked);

            String eventName = isChecked ? "h5workitem_enable_manual" : "h5workitem_enable_disable";
            MobclickAgent.onEvent(this, eventName);

            // Stores the inverse of the switch: unchecking sets H5_DISABLE_REFRESH_RECOVERY_TEST
            // to true, and checking sets it to false.
            if (!isChecked) {
                util().preferenceManager().put("H5_DISABLE_REFRESH_RECOVERY_TEST", true);
            } else {
                util().preferenceManager().put("H5_DISABLE_REFRESH_RECOVERY_TEST", false);
            }

        });

        mSwH5StartFormHomeApp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            L.d("从应用启动:" + isChecked);
            // Mirrors the new state onto the app switch. Because setChecked fires a listener only
            // on a real change, the app listener then writes the app preference and sends its
            // analytics event.
            mSwH5StartFormApp.setChecked(isChecked);
            util().preferenceManager().put("h5_start_from_home_app", isChecked);
            H5StartConfigUtils.getInstance().setFromHomeAppStart(isChecked);

            // While the home setting is on, the app switch is locked on. Turning home off unlocks
            // it but leaves it off, since the line above has just set it to false.
            mSwH5StartFormApp.setEnabled(!isChecked);
        });

        mSwH5StartFormWorksite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            L.d("从工作台启动:" + isChecked);
            // Cascades two levels: checking the work site checks home, whose listener then checks
            // the app switch. Unchecking the work site turns all three off.
            mSwH5StartFormHomeApp.setChecked(isChecked);
            util().preferenceManager().put("h5_start_from_worksite", isChecked);
            H5StartConfigUtils.getInstance().setFromAppWorkSite(isChecked);

            mSwH5StartFormHomeApp.setEnabled(!isChecked);
        });
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5mode_config;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh fires only when the stored work-site value differs from the entry value. For
        // example, entering with false and switching on and off again posts nothing, while ending
        // on true posts one event.
        if (originFromWorkSite != util().preferenceManager().get("h5_start_from_worksite", false)) {
            MDEventBus.getBus().post(new EventRefreshWorkSiteH5());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
