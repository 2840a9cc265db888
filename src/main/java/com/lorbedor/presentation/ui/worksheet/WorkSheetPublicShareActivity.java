package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetPublicView;
import com.lorbedor.app.utils.AppOpenUtil;

import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Shares the link that lets people add records to a worksheet. Two kinds: the public form
 * (mIsPublicOrPrivate true - anyone with the link, its link given by the opener; the worksheet's
 * managers can open or close it here) and the internal "create a record" link (members only,
 * asked from the server). The link can be copied, sent to a chat or handed to the system share
 * sheet.
 */
public class WorkSheetPublicShareActivity extends BaseActivityV2 implements IWorkSheetPublicView {

    @Inject
    IWorkSheetPublicPresenter mPresenter;

    /** True for the public form, false for the members' create link. */
    boolean mIsPublicOrPrivate;
    String mShareMessageTitle;
    String mShareDesc;
    boolean isCreateShare;
    String mPublicShareUrl;
    /** Whether the public form is open now. */
    boolean mShareOpened;
    String mAppId;
    String mWorkSheetId;
    String mViewId;
    String mWorkSheetName;
    boolean mIsAdmindOwner;
    String mRowId;

    private final String mEventBusId = UUID.randomUUID().toString();

    private TextView mTvUrl;
    private Switch mSwOpen;
    private String mUrl;
    private boolean mRestoring;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_public_share;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(mIsPublicOrPrivate ? getString(R.string.ws_public_form) : mShareMessageTitle);
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(mShareMessageTitle) ? mWorkSheetName : mShareMessageTitle);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvDesc.setText(mShareDesc);
        tvDesc.setVisibility(TextUtils.isEmpty(mShareDesc) ? View.GONE : View.VISIBLE);
        mTvUrl = (TextView) findViewById(R.id.tv_url);
        mSwOpen = (Switch) findViewById(R.id.sw_open);
        // Only the worksheet's managers open or close the public form.
        mSwOpen.setVisibility(mIsPublicOrPrivate && mIsAdmindOwner ? View.VISIBLE : View.GONE);
        mSwOpen.setChecked(mShareOpened);
        mSwOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mRestoring) {
                    mPresenter.setPublicState(mWorkSheetId, isChecked);
                }
            }
        });
        findViewById(R.id.tv_share_copy_link).setOnClickListener(v -> {
            if (checkUrl()) {
                AppUtil.copy(mUrl);
                showMsg(R.string.copy_result);
            }
        });
        findViewById(R.id.tv_share_chat).setOnClickListener(v -> {
            if (checkUrl()) {
                AppUtil.copy(mUrl);
                showMsg(R.string.ws_share_link_paste_hint);
                Bundler.chatSelectActivity(0, mEventBusId, WorkSheetPublicShareActivity.class).start(this);
            }
        });
        findViewById(R.id.tv_share_more).setOnClickListener(v -> {
            if (checkUrl()) {
                AppOpenUtil.shareText(this, TextUtils.isEmpty(mShareMessageTitle) ? mWorkSheetName : mShareMessageTitle, mUrl);
            }
        });
    }

    @Override
    protected void initData() {
        if (mIsPublicOrPrivate) {
            renderPublicUrl(mPublicShareUrl);
        } else {
            mPresenter.getPublicUrl(mWorkSheetId, mAppId, mViewId);
        }
    }

    /**
     * A public form that is closed cannot be shared.
     */
    private boolean checkUrl() {
        if (TextUtils.isEmpty(mUrl) || mIsPublicOrPrivate && !mShareOpened) {
            showMsg(R.string.ws_share_link_unavailable);
            return false;
        }
        return true;
    }

    @Override
    public void renderPublicUrl(String url) {
        mUrl = url;
        mTvUrl.setText(TextUtils.isEmpty(url) ? getString(R.string.ws_share_link_unavailable) : url);
    }

    @Override
    public void setPublicStateSuccess(boolean open) {
        mShareOpened = open;
        mRestoring = true;
        mSwOpen.setChecked(open);
        mRestoring = false;
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        // A failed switch goes back to what the server still has.
        setPublicStateSuccess(mShareOpened);
    }
}
