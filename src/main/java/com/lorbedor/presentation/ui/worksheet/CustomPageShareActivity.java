/*
 * Shows and edits the public link of a custom page or of one of its charts. initData either
 * renders a share entity passed in with the launch extras or asks the presenter to fetch one. The
 * results come back through renderShareEntity, editShareStatusSuccess and showError. Toggling the
 * switch sends the new status to the presenter. Every answer, success or failure, resets the
 * switch from mCustomPageShareEntity through setSwitch, and its mRestoring flag keeps that reset
 * from sending another request.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.EditCustomPageShareEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageSharePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageShareView;

import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The public link of a custom page, or of one chart of it (when a chart id is given): the link,
 * a switch that opens or closes it (for the app's managers only) and the ways to pass it on (chat,
 * copy, other apps). A closed link cannot be shared.
 */
public class CustomPageShareActivity extends BaseActivityV2 implements ICustomPageShareView {

    /** Source types of a public link on the server. */
    public static final int SOURCE_TYPE_PAGE = 21;
    /**
     * These types are used only when the entity carries no nonzero type of its own; see
     * sourceType.
     */
    public static final int SOURCE_TYPE_CHART = 31;

    @Inject
    ICustomPageSharePresenter mPresenter;

    /**
     * Set from the launch extras by Bundler.inject. mPageId and mChartId choose the source, and a
     * share entity passed in skips the first fetch.
     */
    Class mClass;
    String mId;
    String mPageId;
    String mChartId;
    CustomPageShareEntity mCustomPageShareEntity;
    boolean mCanEditStatus;
    String mShareTitle;

    /**
     * A random id, new for each instance, passed to the chat picker together with this class.
     */
    private final String mEventBusId = UUID.randomUUID().toString();

    private TextView mTvUrl;
    private Switch mSwOpen;
    /**
     * True while setSwitch changes the switch from code, so the change listener does not send a
     * status edit.
     */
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
        setTitle(R.string.ws_share_link);
        ((TextView) findViewById(R.id.tv_title)).setText(mShareTitle);
        findViewById(R.id.tv_desc).setVisibility(View.GONE);
        mTvUrl = (TextView) findViewById(R.id.tv_url);
        mSwOpen = (Switch) findViewById(R.id.sw_open);
        mSwOpen.setText(R.string.ws_share_link_open);
        // The switch is hidden unless the launch allowed status edits. setSwitch still sets it
        // while it is hidden.
        mSwOpen.setVisibility(mCanEditStatus ? View.VISIBLE : View.GONE);
        mSwOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made by the user reaches the presenter. The switch keeps its new
                // position until the answer arrives, then setSwitch corrects it.
                if (!mRestoring) {
                    mPresenter.editShareStatus(sourceId(), isChecked, sourceType());
                }
            }
        });
        findViewById(R.id.tv_share_copy_link).setOnClickListener(v -> {
            if (checkUrl()) {
                AppUtil.copy(mCustomPageShareEntity.url);
                showMsg(R.string.copy_result);
            }
        });
        findViewById(R.id.tv_share_chat).setOnClickListener(v -> {
            if (checkUrl()) {
                AppUtil.copy(mCustomPageShareEntity.url);
                showMsg(R.string.ws_share_link_paste_hint);
                // The link itself is not passed to the picker; it goes by the clipboard, as the
                // hint shown just before says.
                Bundler.chatSelectActivity(0, mEventBusId, CustomPageShareActivity.class).start(this);
            }
        });
        findViewById(R.id.tv_share_more).setOnClickListener(v -> {
            if (checkUrl()) {
                AppOpenUtil.shareText(this, mShareTitle, mCustomPageShareEntity.url);
            }
        });
    }

    @Override
    protected void initData() {
        // An entity passed in is shown as it is, with no request. Otherwise the presenter fetches
        // one for the current source id and type.
        if (mCustomPageShareEntity != null) {
            renderShareEntity(mCustomPageShareEntity);
        } else {
            mPresenter.getShareEntity(sourceId(), sourceType());
        }
    }

    String sourceId() {
        // A non-empty chart id wins over the page id. For example, page P with chart C shares C;
        // an empty chart id shares P.
        return TextUtils.isEmpty(mChartId) ? mPageId : mChartId;
    }

    int sourceType() {
        // The server's own type wins when it is set, with 0 meaning unset. Otherwise the type
        // follows the chart id: 21 for the page, 31 for a chart.
        if (mCustomPageShareEntity != null && mCustomPageShareEntity.sourceType != 0) {
            return mCustomPageShareEntity.sourceType;
        }
        return TextUtils.isEmpty(mChartId) ? SOURCE_TYPE_PAGE : SOURCE_TYPE_CHART;
    }

    /** Status 1 is an open link. */
    boolean isOpen() {
        return mCustomPageShareEntity != null && mCustomPageShareEntity.status == 1;
    }

    private boolean checkUrl() {
        // Sharing is blocked in three cases: nothing is loaded, the url is empty, or the status is
        // anything but 1.
        if (mCustomPageShareEntity == null || TextUtils.isEmpty(mCustomPageShareEntity.url) || !isOpen()) {
            showMsg(R.string.ws_share_link_unavailable);
            return false;
        }
        return true;
    }

    @Override
    public void renderShareEntity(CustomPageShareEntity shareEntity) {
        mCustomPageShareEntity = shareEntity;
        // Accepts a null entity. The url text then falls back to the unavailable message, and
        // isOpen() turns false, so the switch goes off.
        mTvUrl.setText(shareEntity == null || TextUtils.isEmpty(shareEntity.url) ? getString(R.string.ws_share_link_unavailable) : shareEntity.url);
        setSwitch(isOpen());
    }

    @Override
    public void editShareStatusSuccess(EditCustomPageShareEntity entity) {
        // An edit can succeed before any entity has loaded. In that case a blank entity is made
        // and given the current source type, so later calls keep that type.
        if (mCustomPageShareEntity == null) {
            mCustomPageShareEntity = new CustomPageShareEntity();
            mCustomPageShareEntity.sourceType = sourceType();
        }
        if (entity != null) {
            // An empty url in the answer keeps the url already known. The status is taken whenever
            // an answer is present.
            if (!TextUtils.isEmpty(entity.url)) {
                mCustomPageShareEntity.url = entity.url;
            }
            mCustomPageShareEntity.status = entity.status;
        }
        renderShareEntity(mCustomPageShareEntity);
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        // A failed switch goes back to what the server still has.
        setSwitch(isOpen());
    }

    /**
     * The listener runs synchronously inside setChecked, so clearing mRestoring right after it is
     * enough.
     */
    private void setSwitch(boolean open) {
        mRestoring = true;
        mSwOpen.setChecked(open);
        mRestoring = false;
    }
}
