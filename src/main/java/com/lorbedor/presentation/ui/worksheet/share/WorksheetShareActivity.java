package com.lorbedor.presentation.ui.worksheet.share;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IShareSettingView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Shares a worksheet view or one record by link: a picture of what is shared, the switch that
 * lets anyone with the link see it, and the targets - a chat, WeChat, Moments, QQ, copying the
 * link, or the system share sheet. Sharing while the switch is off turns it on first
 * (ShareSettingPresenter does that and the link request).
 */
public class WorksheetShareActivity extends BaseActivityV2 implements IShareSettingView {

    @Inject
    IShareSettingPresenter mPresenter;

    Class mClass;
    String mId;
    String mWorksheetId;
    /** True when the worksheet (or record) is already shared by link. */
    boolean mShareStatus;
    String mWorksheetName;
    String desc;
    /** Set when one record is shared rather than the view. */
    String mRowId;
    String mAppId;
    String mViewId;
    String mSelectionId;
    /** A picture of the view or record (local file path or url). */
    String mImageUrl;
    int mDrawableId;
    boolean isInnerOrPublic;
    /** A link given by the opener; when set it is shared as it is. */
    String mOutShareUrl;

    protected final String mEventBusId = UUID.randomUUID().toString();

    private Switch mSwShare;
    private TextView mTvUrl;
    /** Set while the switch is moved back in code, so no request follows. */
    private boolean mRestoring;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_share;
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

    protected boolean isRow() {
        return !TextUtils.isEmpty(mRowId);
    }

    @Override
    protected void setView() {
        setTitle(isRow() ? R.string.ws_share_record : R.string.ws_share_worksheet);
        ImageView ivPreview = (ImageView) findViewById(R.id.iv_preview);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        mSwShare = (Switch) findViewById(R.id.sw_share);
        mTvUrl = (TextView) findViewById(R.id.tv_url);
        tvName.setText(mWorksheetName);
        if (!TextUtils.isEmpty(mImageUrl)) {
            if (new File(mImageUrl).exists()) {
                ImageLoader.displayImage(this, new File(mImageUrl), ivPreview);
            } else {
                ImageLoader.displayImage(this, mImageUrl, ivPreview);
            }
            ivPreview.setVisibility(View.VISIBLE);
        } else {
            ivPreview.setVisibility(View.GONE);
        }
        mSwShare.setChecked(mShareStatus);
        mSwShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRestoring) {
                    return;
                }
                if (isRow()) {
                    mPresenter.editWorksheetRowShareRange(mWorksheetId, mRowId, isChecked);
                } else {
                    mPresenter.editShareRange(mWorksheetId, isChecked, mViewId);
                }
            }
        });
        bindTarget(R.id.tv_share_chat, IShareSettingPresenter.ShareType.MESSAGE);
        bindTarget(R.id.tv_share_wechat, IShareSettingPresenter.ShareType.WX);
        bindTarget(R.id.tv_share_moments, IShareSettingPresenter.ShareType.WX_CIRCLE);
        bindTarget(R.id.tv_share_qq, IShareSettingPresenter.ShareType.QQ);
        bindTarget(R.id.tv_share_copy_link, IShareSettingPresenter.ShareType.COPY_LINK);
        bindTarget(R.id.tv_share_more, IShareSettingPresenter.ShareType.MORE);
    }

    private void bindTarget(int viewId, final int shareType) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
                    showMsg(R.string.ws_share_link_unavailable);
                    return;
                }
                mPresenter.share(shareType, mSwShare.isChecked(), isRow());
            }
        });
    }

    @Override
    protected void initData() {
        if (isRow()) {
            mPresenter.setWorksheetRowName(mWorksheetId, mRowId, mWorksheetName);
            mPresenter.setShareRowImageUrl(mImageUrl);
        } else {
            mPresenter.setWorksheetName(mWorksheetName, mWorksheetId, desc);
        }
        if (!TextUtils.isEmpty(mOutShareUrl)) {
            mPresenter.setShareUrl(mOutShareUrl);
            mTvUrl.setVisibility(View.VISIBLE);
            mTvUrl.setText(mOutShareUrl);
        } else {
            mPresenter.getShareUrl(mWorksheetId, mRowId, mAppId, mViewId);
        }
    }

    @Override
    public String getViewId() {
        return mViewId;
    }

    /**
     * The chat picker sends the note typed in it: the link is put on the clipboard to paste there.
     */
    @Override
    public void jumpToChatSelect(String shareUrl) {
        AppUtil.copy(shareUrl);
        showMsg(R.string.ws_share_link_paste_hint);
        Bundler.chatSelectActivity(0, mEventBusId, getClass()).start(this);
    }

    @Override
    public void restoreShareStatus(boolean isSelected) {
        mRestoring = true;
        mSwShare.setChecked(isSelected);
        mRestoring = false;
    }

    @Override
    public void showEditShareRangeSuccess(boolean isSelected) {
        mShareStatus = isSelected;
        restoreShareStatus(isSelected);
    }

    @Override
    public void showGetShareUrlError(Throwable e) {
        mTvUrl.setVisibility(View.VISIBLE);
        mTvUrl.setText(R.string.ws_share_link_unavailable);
    }
}
