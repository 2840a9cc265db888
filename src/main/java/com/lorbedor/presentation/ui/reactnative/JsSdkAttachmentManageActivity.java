/*
 * Shows the uploads of one session and lets the user add, retry, delete or preview attachments.
 * initInjector supplies the presenter, copies sessionId and mEventBusId from the launch extras,
 * and registers for events. initData reads the session's request and upload list from the shared
 * FileUploadManager and hands the list to the adapter. The floating button opens a file picker
 * built from that request. Upload responses come back over the event bus and refresh the list.
 */
package com.lorbedor.presentation.ui.reactnative;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;
import com.lorbedor.data.model.local.app.H5AttachmentOtherParameters;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.reactnative.adapter.JsSdkAttachmentManageAdapter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IJsSdkAttachmentManagePresenter;
import com.lorbedor.presentation.ui.reactnative.view.IJsSdkAttachmentManageView;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;
import com.lorbedor.presentation.ui.worksheet.service.FileUploadManager;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class JsSdkAttachmentManageActivity extends BaseActivityV2 implements IJsSdkAttachmentManageView {

    RecyclerView mRecyclerView;
    FloatingActionButton mFabAddFile;

    /**
     * Key for this screen's request and uploads in FileUploadManager. It is also matched against
     * incoming upload events.
     */
    String sessionId;
    /**
     * Passed to the file picker as its event-bus id.
     */
    String mEventBusId;

    @Inject
    IJsSdkAttachmentManagePresenter mPresenter;
    private SelectFileV4Fragment selectFragment;

    private NewH5JsSdkRequest mRequestData;
    private FileUploadManager mFileUploadManager;
    /**
     * List shown by the adapter. It is replaced when an add event arrives, so the callbacks always
     * use the current list.
     */
    private ArrayList<AttachmentUploadInfo> mUploadingInfos;
    private JsSdkAttachmentManageAdapter mAdapter;
    /**
     * When true, tapping an item toggles its selection instead of opening a preview.
     */
    private boolean mIsDelete;

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder().applicationComponent(getApplicationComponent())
                .build().inject(this);
        // Fills sessionId and mEventBusId from the intent extras, so both are set before initData
        // uses sessionId.
        Bundler.inject(this);
        // Paired with the unregister in onDestroy; without it the activity would keep receiving
        // events after it is destroyed.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.attachment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initClick();
    }


    private void initClick() {

        RxViewUtil.clicks(mFabAddFile).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // With no request or request data for the session, tapping the button does
                // nothing.
                if (mRequestData == null || mRequestData.getDatas() == null) {
                    return;
                }

                final String sessionId = mRequestData.getDatas().getSessionId();
                // Stores the request under the session id in the manager, so the manager has it
                // when the picker's files are uploaded.
                mFileUploadManager.addRequestMapParam(sessionId, mRequestData);
                boolean ismCanSelectVideo = mRequestData.getDatas().ismCanSelectVideo();
                boolean ismCanSelectLocalFile = mRequestData.getDatas().ismCanSelectLocalFile();
                boolean ismCanSelectImage = mRequestData.getDatas().ismCanSelectImage();

                H5AttachmentOtherParameters h5AttachmentOtherParameters = new H5AttachmentOtherParameters();
                h5AttachmentOtherParameters.setCompress(mRequestData.getDatas().isCompress());
                h5AttachmentOtherParameters.setWaterMart(mRequestData.getDatas().getWaterMark());
                mFileUploadManager.addLocalIndex(sessionId);
                // Picker settings come from the request. The maximum count depends on the bridge
                // name, and the sort order is inverted: isSortAscend false gives newest first.
                selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(), MDH5Interface.class, mEventBusId)
                        .setMaxSelectCount(mRequestData.getDatas().getCount(mRequestData.getBridgeName()))
                        .setShowChooseKnowledge(mRequestData.getDatas().isKnowledge())
                        .setShowVideoFile(ismCanSelectVideo)
                        .setShowLocalFile(ismCanSelectLocalFile)
                        .setShowImageFile(ismCanSelectImage)
                        .setIsNewFirst(!mRequestData.getDatas().isSortAscend())
                        .setH5AttachmentOtherParameters(h5AttachmentOtherParameters)
                        .create();
                selectFragment.show();
            }
        });
    }

    @Override
    protected void initData() {
        // A shared instance, so this screen sees uploads started elsewhere for the same session.
        mFileUploadManager = FileUploadManager.getInstance(this);
        mRequestData = mFileUploadManager.getRequestMapById(sessionId);
        mUploadingInfos = mFileUploadManager.getUplodOrWaitUploads(sessionId);
        mAdapter = new JsSdkAttachmentManageAdapter(mUploadingInfos);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnUploadAction(new JsSdkAttachmentManageAdapter.OnUploadAction() {
            @Override
            public void onDelete(AttachmentUploadInfo attachmentUploadInfo) {
                // The index is taken before the removal so the adapter is told the right position.
                // The manager is updated after the local list.
                int removeIndex = mUploadingInfos.indexOf(attachmentUploadInfo);
                mUploadingInfos.remove(removeIndex);
                mAdapter.notifyItemRemoved(removeIndex);
                mFileUploadManager.deleteInfo(sessionId, attachmentUploadInfo);
            }

            @Override
            public void onReUpload(AttachmentUploadInfo attachmentUploadInfo) {
                // Retries first, then redraws the item's row at its current position.
                mFileUploadManager.retryUpload(sessionId, attachmentUploadInfo);
                mAdapter.notifyItemChanged(mUploadingInfos.indexOf(attachmentUploadInfo));
            }

            @Override
            public void onPreview(int position, AttachmentUploadInfo attachmentUploadInfo, ArrayList<AttachmentUploadInfo> dataList) {
                // Outside delete mode, a picture always asks the presenter for the upload images,
                // while other files do so only if their name or path is a video. In delete mode,
                // any tap flips isSelected, redraws the row and rebuilds the options menu to match
                // the selection.
                if (attachmentUploadInfo.isPic) {
                    if (!mIsDelete) {
                        mPresenter.getUploadImages(mUploadingInfos);
                    } else {
                        attachmentUploadInfo.isSelected = !attachmentUploadInfo.isSelected;
                        mAdapter.notifyItemChanged(position);
                        invalidateOptionsMenu();
                    }
                } else {
                    if (!mIsDelete) {
                        if (FileUtil.isVideo(attachmentUploadInfo.originalFileName) ||
                                FileUtil.isVideo(attachmentUploadInfo.originalFileFullPath)) {
                            mPresenter.getUploadImages(mUploadingInfos);
                        }
                    } else {
                        attachmentUploadInfo.isSelected = !attachmentUploadInfo.isSelected;
                        mAdapter.notifyItemChanged(position);
                        invalidateOptionsMenu();
                    }

                }
            }

            @Override
            public void showWayDialog() {

            }
        });

    }


    @Subscribe
    public void onEventH5AttachmentUploadResp(EventH5AttachmentUploadResp eventH5AttachmentUploadResp) {
        // Events for other sessions are ignored; the session ids are compared case-insensitively.
        // An add event reloads the list from the manager, because new items exist. Any other event
        // only redraws the rows, as the existing items have changed state.
        String sessionId = eventH5AttachmentUploadResp.sessionId;
        if (this.sessionId.equalsIgnoreCase(sessionId)) {
            if (eventH5AttachmentUploadResp.mIsAdd) {
                mUploadingInfos = mFileUploadManager.getUplodOrWaitUploads(sessionId);
                mAdapter.setDataList(mUploadingInfos);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mRecyclerView and mFabAddFile through the view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jssdk_attachment_manager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }


}
