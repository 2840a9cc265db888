/*
 * Shows and edits the attachments of a task, a task field or a worksheet file field, picking an
 * editable upload list or a read-only preview list from forUpload. In upload mode each image,
 * video, local file, knowledge node or link the user picks becomes an AttachmentUploadInfo that
 * goes to the injected presenter, which owns the list and pushes it back through updateView.
 * Picker, camera and upload-progress results arrive on the event bus, registered in initInjector
 * and unregistered in onDestroy. Handlers act on events tagged with this class and mTaskId, or
 * with no id. Leaving either posts an AttachmentUploadEvent to mClass or first asks the presenter
 * to save or re-sort.
 */
package com.lorbedor.presentation.ui.reactnative;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.SortAttachmentParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentPreviewAdapter;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentUploadV2Adapter;
import com.lorbedor.presentation.ui.reactnative.component.DaggerReactNativeComponent;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentPreviewInfo;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.view.DeleteAttachmentBottomSheet;
import com.lorbedor.presentation.ui.reactnative.view.IAttachmentUploadView;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetFileChangeName;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetUploading;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.error.CustomException;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements IAttachmentUploadView, so the presenter reads the type, ids and group parameters from
 * here and calls back into updateView, loading, exit and sort-result methods.
 */
public class AttachmentUploadActivity extends BaseActivityV2 implements IAttachmentUploadView {

    /**
     * Source-only int constants for mType. Worksheet_Control_Attachments routes previews through
     * the worksheet preview helpers and gives back-navigation its own exit and sort rules.
     * Task_Attachments makes mIsTaskAttachment true. The two task values also enable external
     * links in the file picker.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.Task_Attachments, Type.Task_Control_Attachments, Type.Worksheet_Control_Attachments})
    public @interface Type {
        //任务附件
        int Task_Attachments = 1;
        //任务字段
        int Task_Control_Attachments = 2;
        //工作表附件字段
        int Worksheet_Control_Attachments = 3;
    }

    private String TAG = "AttachmentUploadActivity";

    /**
     * Doubles as the event-bus id this screen filters on, as the key suffix for WeakDataHolder
     * lookups, and as the row id matched against worksheet upload results.
     */
    String mTaskId;

    /**
     * When non-empty, every new file goes through presenter.checkSelectFileOver with its total
     * size before it joins the list; when empty, files are added straight away.
     */
    public String mProjectId;

    //任务的名称
    String mSourceName;

    //修改工作表文件相关
    public String mWorkSheetId;
    public String mRowId;
    /**
     * setView ANDs this with the control's own download flag, so the control can only narrow it,
     * never widen it.
     */
    public boolean mCanDownload;/*控件级别的文件是否可下载*/
    public EditFileNameParam editFileNameParam;
    public boolean mHasDeleteControlPermission;

    public FileUploadGroupParam fileUploadGroupParam;

    public SortAttachmentParam sortAttachmentParam;

    //退出时回传事件的目标类
    Class mClass;

    /**
     * Filled by Dagger in initInjector; it holds the attachment data, the selection state and the
     * knowledge-file list this activity reads back.
     */
    @Inject
    IAttachmentUploadPresenter mPresenter;

    /**
     * Holds one of the Type values and decides the preview, picker and exit branches used below.
     */
    int mType;

    //工作表
    WorksheetTemplateControl mControl;

    /**
     * Passed unchanged to the image previews.
     */
    int mTypeFrom;

    /**
     * 用于显示更新修改的控件
     */
    String mControlId;

    //是否是任务上传过来的
    boolean mIsTaskUpload;

    /**
     * When true for a worksheet control, the screen closes as soon as initData finishes and again
     * when the presenter reports initAttachmentsSuccess.
     */
    boolean mNeedClose;

    /**
     * Only read on back-navigation after a drag with no file change: true sends
     * sortAttachmentParam through changeFileSort and waits for sortAttachmentResult, false exits
     * at once.
     */
    public boolean needSubmintDragApi;

    @Override
    public String getControlId() {
        return mControlId;
    }

    //是否是工作流
    boolean isFromApproval;

    @Override
    public String getTaskID() {
        return mTaskId;
    }

    /**
     * 任务附件列表
     */
    ArrayList<AttachmentUploadInfo> mUploadedList = new ArrayList<>();
    /**
     * Exists only in upload mode because initClick creates it. updateView rebinds it to each new
     * list so drag moves reorder the list the adapter shows.
     */
    private DragToSortCallback mSortCallback;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * invalidateOptionsMenu triggers a rebuild here after every mode or selection change, so the
     * menu always follows mCanEdit, mIsDelete, the selection count and upload progress.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch each time; without clearing, items from the other mode
        // would stay alongside the new ones.
        menu.clear();
        if (!mCanEdit){
            return super.onPrepareOptionsMenu(menu);
        }
        if (mIsDelete) {
            mToolbar.setNavigationIcon(R.drawable.ic_exit_record);

            getMenuInflater().inflate(R.menu.menu_attachment_delete, menu);
            mDeleteMenuItem = menu.findItem(R.id.delete);
            // Delete is enabled only while at least one item is selected, which is why selection
            // toggles in onPreview call invalidateOptionsMenu.
            mDeleteMenuItem.setEnabled(mPresenter.getSelectedNum() != 0);
        } else {
            mToolbar.setNavigationIcon(R.drawable.btn_back_gray);
            getMenuInflater().inflate(R.menu.menu_attachment, menu);
            mSelectFileMenuItem = menu.findItem(R.id.select_file);
            // Entering selection mode is blocked while any upload is running, so a file cannot be
            // chosen for deletion mid-upload.
            mSelectFileMenuItem.setEnabled(!isUploading());
        }


        return super.onPrepareOptionsMenu(menu);
    }

    private MenuItem mDeleteMenuItem;
    private MenuItem mSelectFileMenuItem;

    /**
     * Scans the presenter's upload infos for an entry with the in-progress status; a null list
     * counts as not uploading.
     */
    private boolean isUploading() {
        if (null != mPresenter.getUploadInfos()) {
            for (AttachmentUploadInfo info: mPresenter.getUploadInfos()) {
                //上传中
                if (info.status == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean mIsTaskAttachment() {
        return mType == Type.Task_Attachments;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The select_file item only switches to delete mode. The delete item opens a bottom sheet
        // showing the selected count, and its confirm action marks the list changed, deletes
        // through the presenter and drops back to normal mode.
        int itemId = item.getItemId();
        if (itemId == R.id.select_file) {
            switchDeleteMode(true);
        } else if (itemId == R.id.delete) {
            DeleteAttachmentBottomSheet deleteAttachmentBottomSheet = new DeleteAttachmentBottomSheet(this,
                    mPresenter.getSelectedNum(), () -> {
                mFileChange = true;
                mPresenter.deleteSelected();
                switchDeleteMode(false);
            });
            deleteAttachmentBottomSheet.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    protected void initInjector() {
        // Dagger injects the presenter first, then Bundler fills the extras; mTaskId must be set
        // before the WeakDataHolder lookup below can use it.
        DaggerReactNativeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        if (!TextUtils.isEmpty(mTaskId)) {
            // The control is read from the holder under "AttachmentControl" plus the task id. Any
            // other type, or no entry, leaves mControl null, which this class treats as no limits,
            // no name filter and an always-visible add button.
            Object object = WeakDataHolder.getInstance().getData("AttachmentControl" + mTaskId);
            if (object instanceof WorksheetTemplateControl) {
                mControl = (WorksheetTemplateControl) object;
            }
        }

        // Paired with the unregister in onDestroy; every @Subscribe method below only receives
        // events while registered.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        if (mControl != null) {
            mCanDownload = mCanDownload && mControl.isAttachmentCanDownload();
        }

        // The record's control list is stored again under "WaterMarkControls" so the camera screen
        // can read it. A failed cast is caught and leaves mDetailControls null.
        Object datas = WeakDataHolder.getInstance().getData(WeakDataHolder.ATTACHMENT_CONTROLS + mTaskId);
        if (null != datas) {
            try {
                mDetailControls = ((ArrayList<WorksheetTemplateControl>) datas);
                WeakDataHolder.getInstance().saveData("WaterMarkControls", mDetailControls);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (mControl != null) {
            try {
                // The file-name rule for this control; when it stays null, local and single-image
                // picks are uploaded without a name check.
                mFilterRegex = (WorkSheetControlTextRegex) WeakDataHolder.getInstance().getData("FILTER_REGEX" + mControl.mControlId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mToolbar.setNavigationIcon(R.drawable.btn_back_gray);
        setTitle(R.string.attachment);
        mPresenter.setControl(mControl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Only one of the two adapters is ever created. Methods that use mUploadAdapter directly
        // (updateView, initClick, switchDeleteMode) therefore assume upload mode.
        if (forUpload) {
            // The second argument is true exactly when there is no control.
            mUploadAdapter = new AttachmentUploadV2Adapter(mCanEdit, mControl != null ? false : true, mControl);
            mUploadAdapter.setOnUploadAction(new AttachmentUploadV2Adapter.OnUploadAction() {
                @Override
                public void onDelete(AttachmentUploadInfo info) {
                    mPresenter.removeAttachment(info);
                    mFileChange = true;
                }

                @Override
                public void onReUpload(AttachmentUploadInfo info) {
                    mPresenter.reUploadAttachment(info);
                    mFileChange = true;
                }

                @Override
                public void onPreview(int position, AttachmentUploadInfo info, ArrayList<AttachmentUploadInfo> allSelectedDatas) {
                    // In delete mode a tap toggles the row's selection instead of previewing, then
                    // refreshes the menu so the delete item follows the new count. Outside delete
                    // mode, pictures open an image pager.
                    if (info.isPic) {
                        if (!mIsDelete) {
                            // The pager receives the presenter's image and video list, and the
                            // start page is the tapped info's index in that list, not in the full
                            // attachment list.
                            images = mPresenter.getUploadImages();
                            if (mType == Type.Worksheet_Control_Attachments){//工作表详情中预览，需要把签名等信息传入给NewImagePreview
                                PreviewUtil.previewWorkSheetCanDeleteImages(AttachmentUploadActivity.this,
                                        images, images.indexOf(info), mTypeFrom, mTaskId, mSourceName, mPresenter.getData(),
                                        mHasDeleteControlPermission, mTaskId, mCanDownload, editFileNameParam, mProjectId,
                                        mRowId, mWorkSheetId, mControl, mDetailControls);
                            }else{
                                PreviewUtil.previewNormalImages(AttachmentUploadActivity.this, images, info);
                            }
                        }else {
                            mPresenter.getData().get(position).isSelected = !mPresenter.getData().get(position).isSelected;
                            mUploadAdapter.notifyItemChanged(position);
                            invalidateOptionsMenu();
                        }
                    } else {
                        if (!mIsDelete) {
                            // For task uploads, videos open in the image pager and any other file
                            // opens the file previewer. For other uploads only videos open;
                            // tapping another non-picture file does nothing.
                            if (mIsTaskUpload) {
                                if (FileUtil.isVideo(info.originalFileName) || FileUtil.isVideo(info.originalFileFullPath)) {
                                    images = mPresenter.getUploadImages();
                                    if (mType == Type.Worksheet_Control_Attachments){//工作表详情中预览，需要把签名等信息传入给NewImagePreview
                                            PreviewUtil.previewWorkSheetCanDeleteImages(AttachmentUploadActivity.this,
                                                    images, images.indexOf(info), mTypeFrom, mTaskId, mSourceName, mPresenter.getData(),
                                                    mHasDeleteControlPermission,mTaskId, mCanDownload, editFileNameParam, mProjectId,
                                                    mRowId, mWorkSheetId, mControl, mDetailControls);
                                    }else {
                                            PreviewUtil.previewNormalImages(AttachmentUploadActivity.this, images, info);
                                    }
                                } else {
                                    if (mType == Type.Worksheet_Control_Attachments) {//工作表详情中预览，需要把签名等信息传入给NewImagePreview
                                        // Unlike the image branch, the index here is taken from
                                        // the full attachment list, which is passed along so the
                                        // previewer can delete or rename inside it.
                                        PreviewUtil.previewWorkSheetCanDeleteFile(AttachmentUploadActivity.this, RnModelUtil.uploadInfo2File(info),
                                                mHasDeleteControlPermission, mTaskId, mPresenter.getData().indexOf(info), mCanDownload,
                                                mPresenter.getData(), editFileNameParam, mProjectId, mRowId, mWorkSheetId, mControl);
                                    }else {
                                            PreviewUtil.previewFile(AttachmentUploadActivity.this, mPresenter.uploadInfo2File(info));
                                    }
                                }
                            } else {
                                if (FileUtil.isVideo(info.originalFileName)) {
                                    images = mPresenter.getUploadImages();
                                    PreviewUtil.previewNormalImages(AttachmentUploadActivity.this, images, info);
                                }
                            }
                        }else {
                            mPresenter.getData().get(position).isSelected = !mPresenter.getData().get(position).isSelected;
                            mUploadAdapter.notifyItemChanged(position);
                            invalidateOptionsMenu();
                        }
                    }
                }

                @Override
                public void showWayDialog() {
                    showSelectWayDialog();
                }
            });
            mRecyclerView.setAdapter(mUploadAdapter);
        }else {
            mPreviewAdapter = new AttachmentPreviewAdapter();
            mPreviewAdapter.setOnPreviewAction(new AttachmentPreviewAdapter.OnPreviewAction() {
                @Override
                public void onImagePreview(AttachmentPreviewInfo info) {
                    // Read-only image taps page only through pictures, so the list is filtered by
                    // file name first and the index is taken in the filtered list. For [a.pdf,
                    // b.jpg, c.png], tapping c.png opens the pager at index 1 of [b.jpg, c.png].
                    List<AttachmentPreviewInfo> filterPreviewInfos = RxUtil.filter(mPreviewInfos, new Func1<AttachmentPreviewInfo, Boolean>() {
                        @Override
                        public Boolean call(AttachmentPreviewInfo attachmentPreviewInfo) {
                            return FileUtil.isPicture(attachmentPreviewInfo.getFileName());
                        }
                    });
                    PreviewUtil.previewNormalImages(AttachmentUploadActivity.this, filterPreviewInfos,
                            filterPreviewInfos.indexOf(info), mTypeFrom, "", "");
                }

                @Override
                public void onFilePreview(AttachmentPreviewInfo info) {
                    PreviewUtil.previewFile(AttachmentUploadActivity.this, info);
                }
            });
            mPreviewAdapter.setPreviewInfos(mPreviewInfos);
            mRecyclerView.setAdapter(mPreviewAdapter);
        }

        refreshAddAttachmentShow();

        // Non-worksheet types always open the full picker. Worksheet controls first compute how
        // many files may still be added, 100 when the control sets no maximum, and refuse with a
        // message at zero.
        RxViewUtil.clicks(mFabAddFile).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!mIsWorkSheetUpload()) {
                    showSelectWayDialog();
                } else {
                    //是否是文件控件
                    int availableNum = 100;
                    if (mControl != null && mControl.isAttachmentHasMaxCount()) {
                        // Asks the control utility for the remaining slots given the current row
                        // count; a zero result stops the click before any picker opens.
                        availableNum = WorkSheetControlUtils.getControlCanMaxSelectCount(mControl,
                                mUploadAdapter != null ? mUploadAdapter.getItemCount() : 0);
                    }
                    if (availableNum == 0) {
                        showMsg(res().getString(R.string.row_attachment_max_count_select, mControl.getAttachmentMaxCount()));
                        return;
                    }

                    if(mControl != null) {
                        // mEnumDefault2 chooses the entry point. Values 1 to 3 also look at the
                        // first character of strDefault: '1' opens the camera or recorder
                        // directly, anything else opens a restricted picker.
                        if (mControl.mEnumDefault2 == 0) {//无默认
                            showSelectWayDialog();
                        }else if (mControl.mEnumDefault2 == 1) {//拍照/录像
                            if (!TextUtils.isEmpty(mControl.strDefault)) {
                                if (mControl.strDefault.length() > 0) {
                                    if ('1' == mControl.strDefault.charAt(0)) {
                                        requestsCameraPermission();
                                    } else {
                                        // Restricted picker for mode 1: knowledge, video files and
                                        // local files are hidden, leaving image picking for the
                                        // current control.
                                        selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(),
                                                AttachmentUploadActivity.class,
                                                mTaskId)
                                                .setShowChooseKnowledge(false)
                                                .setShowVideoFile(false)
                                                .setShowLocalFile(false)
                                                .setIsNewFirst(mControl.isNewFirst())
                                                .setCurrentFileControl(mControl)
                                                .create();
                                        selectFragment.show();
                                    }
                                }
                            }else{
                                selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(),
                                        AttachmentUploadActivity.class,
                                        mTaskId).setShowChooseKnowledge(false)
                                        .setShowVideoFile(false)
                                        .setShowLocalFile(false)
                                        .setIsNewFirst(mControl.isNewFirst())
                                        .setCurrentFileControl(mControl).create();
                                selectFragment.show();
                            }
                        }else if(mControl.mEnumDefault2 == 2){//录视频
                            // Mode 2 records directly when strDefault is empty or starts with '1';
                            // otherwise it opens a picker that shows only videos, capped at the
                            // remaining slot count.
                            if (!TextUtils.isEmpty(mControl.strDefault) && mControl.strDefault.length() > 0) {
                                if ('1' == mControl.strDefault.charAt(0)) {
                                    requestsToVideoRecord();
                                    //拍摄视频
                                }else{
                                    selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(),
                                            AttachmentUploadActivity.class, mTaskId)
                                            .setMaxSelectCount(availableNum)
                                            .setShowChooseKnowledge(false)
                                            .setShowVideoFile(true)
                                            .setShowImageFile(false)
                                            .setShowLocalFile(false)
                                            .setIsNewFirst(mControl.isNewFirst())
                                            .setCurrentFileControl(mControl)
                                            .create();
                                    selectFragment.show();
                                }
                            }else{
                                //拍摄视频
                                requestsToVideoRecord();
                            }

                        }else if(mControl.mEnumDefault2 == 3){
                            // Mode 3 opens a picker with knowledge, images, videos and local files
                            // hidden when strDefault starts with '1', and the local-only dialog
                            // otherwise. Any mEnumDefault2 value beyond 3 makes the click do
                            // nothing.
                            if (!TextUtils.isEmpty(mControl.strDefault) && mControl.strDefault.length() > 0) {
                                if ('1' == mControl.strDefault.charAt(0)) {
                                    selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(), AttachmentUploadActivity.class, mTaskId)
                                            .setShowChooseKnowledge(false)
                                            .setShowVideoFile(false)
                                            .setShowImageFile(false)
                                            .setIsNewFirst(mControl.isNewFirst())
                                            .setShowLocalFile(false)
                                            .setCurrentFileControl(mControl)
                                            .create();
                                    selectFragment.show();
                                } else {
                                    showSelectWayOnlyLocalDialog();
                                }
                            }else {
                                showSelectWayOnlyLocalDialog();
                            }
                        }
                    }
                }
            }
        });


        // Drag sorting is wired only in upload mode because it needs mUploadAdapter.
        if (forUpload) {
            initClick();
        }


    }

    private boolean mIsWorkSheetUpload() {
        return mType == Type.Worksheet_Control_Attachments;
    }

    /**
     * Long-press drag is disabled, so a drag can start only through the touch helper handed to the
     * adapter, and that happens only when the control allows sorting. Task attachments without a
     * control therefore never reorder. The end-of-drag listener sets mHasFileDraged, which
     * onBackPressed reads.
     */
    private void initClick() {
        // The callback starts on the adapter's current list; updateView later swaps in each new
        // list from the presenter.
        mSortCallback = new DragToSortCallback(mUploadAdapter, (ArrayList<AttachmentUploadInfo>) mUploadAdapter.getUploadInfos()) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return super.onMove(recyclerView, source, target);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        mSortCallback.setOnDragOrSwipeEndListener(new DragToSortCallback.OnDragOrSwipeEndListener() {
            @Override
            public void onDragSwipeEnd() {
                mHasFileDraged = true;
            }
        });
        mItemSortHelper = new ItemTouchHelper(mSortCallback);
        mItemSortHelper.attachToRecyclerView(mRecyclerView);
        //选择排序切换模式
        if (mControl != null && mControl.canAttachmentSort()) {
            mUploadAdapter.setTouchHelper(mItemSortHelper);
        }
    }

    /**
     * After the camera permission is granted, the remaining slot count (10 when the control sets
     * no maximum) caps how many photos the camera screen may take. The watermark controls and this
     * control are stashed in the holder first because the camera screen reads them from there.
     */
    private void requestsCameraPermission() {
        requestPermission(Manifest.permission.CAMERA)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            int availableNum = 10;
                            if (mControl != null && mControl.isAttachmentHasMaxCount()) {
                                availableNum = WorkSheetControlUtils.getControlCanMaxSelectCount(mControl,
                                        mUploadAdapter != null ? mUploadAdapter.getItemCount() : 0);
                            }
                            if (availableNum == 0) {
                                showMsg(res().getString(R.string.row_attachment_max_count_select, mControl.getAttachmentMaxCount()));
                                return;
                            }
                            WeakDataHolder.getInstance().saveData("WaterMarkControls", mDetailControls);
                            Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mControl.mControlId, mControl, null);
                            // CALLBACK_LOCAL with this class and mTaskId makes the camera screen
                            // answer with an EventOnlyGetCamera2PicList that
                            // onEventOnlyGetCamera2PicList accepts.
                            Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, AttachmentUploadActivity.class, mTaskId, Camera2RecordActivity.UI_MODE_PHOTO)
                                    .mNewFirst(mControl.isNewFirst())
                                    .mMaxFileCount(availableNum)
                                    .mCurrentControlId(mControl.mControlId)
                                    .start(AttachmentUploadActivity.this);
                        } else {
                            DeviceUtil.showNoPermissionDialog(AttachmentUploadActivity.this, getString(R.string.need_camera_permission));
                        }
                    }
                });
    }

    private final int REQUEST_CAMERA = 1;
    private File mTmpFile;
    private WorkSheetControlTextRegex mFilterRegex;
    private ArrayList<WorksheetTemplateControl> mDetailControls;

    /**
     * Launches the system camera so that it writes into a fresh temp file; onActivityResult then
     * forwards that file to the image editor.
     */
    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            mTmpFile = FileUtil.createCameraFile(this);
            // The camera app receives a content Uri from AppOpenUtil plus the read-grant flag,
            // rather than a raw file path.
            Uri uri = AppOpenUtil.getUriFromFile(this, mTmpFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result opens the editor. The editor gets a file Uri, the
        // absolute path and this class, and the last argument is passed as 10.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    try {
                        if (mTmpFile != null) {
                            Bundler.iMGEditActivity(Uri.fromFile(mTmpFile), mTmpFile.getAbsolutePath(), null, 10)
                                    .mClass(getClass())
                                    .start(AttachmentUploadActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            // Any non-OK result, for any request code, deletes the temp file so a cancelled
            // capture leaves nothing behind.
            try {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 拍摄后事件
     */
    @Subscribe
    public void onEventOnlyGetCamera2PicList(EventOnlyGetCamera2PicList end){
        L.d("附件onEventOnlyGetCamera2PicList,进入");
        // Events tagged with this class and either mTaskId or no id are accepted. If the picker
        // dialog is still showing, it is only dismissed and the photos in that event are not
        // added.
        if (end.check(getClass(), mTaskId) || end.check(getClass(), null)) {
            L.d("附件onEventOnlyGetCamera2PicList,selectFragment="+(selectFragment==null));
            if (selectFragment != null
                    && selectFragment.getDialog() != null
                    && selectFragment.getDialog().isShowing()) {
                selectFragment.dismiss();
                return;
            }
            if (end.piclist == null || end.piclist.isEmpty()) {
                return;
            }
            // Each path becomes an ImageFile whose original-file flag is the inverse of the
            // event's compress flag. Videos also get the duration from FileUtil, which
            // generateImageAndVideoBean later divides by 1000.
            List<ImageFile> olist = new ArrayList<>();
            for (String path: end.piclist) {
                File videoFile = new File(path);
                ImageFile imageFile = new ImageFile(videoFile);
                imageFile.isOriginFile = !end.mNeedCompress;
                if (FileUtil.isVideo(path)) {
                    imageFile.isVideo = true;
                    imageFile.duration = (int) FileUtil.getVideoDuration(this, videoFile);
                }
                olist.add(imageFile);
            }
            SelectKnowledgeAndImageEvent event = new SelectKnowledgeAndImageEvent();
            event.imageSelectResultEvent = new ImageSelectResultEvent(olist, AttachmentUploadActivity.class, mTaskId);
            event.nodeSelectResultEvent = null;
            event.mClass = AttachmentUploadActivity.class;
            event.mId = mTaskId;
            // The photos are fed into the same handler the image picker uses, through an event
            // tagged with this class and mTaskId so its check passes; it is called directly, not
            // posted.
            onSelectImageAndKnowledgeResult(event);
        }
    }

    @Subscribe
    public void onEventTakePhoto(EventTakePhoto photo) {
        // Wraps mTmpFile, with the compress flag taken from the control, in a one-item image event
        // tagged with WorkSheetRecordDetailFragment and no id, and passes it to the shared image
        // handler.
        if (photo.mClass.equals(getClass())) {
            ImageFile imageFile = new ImageFile(mTmpFile);
            imageFile.isOriginFile = !WorkSheetControlUtils.isControlNeedCompress(mControl);
            List<ImageFile> list = new ArrayList<>();
            list.add(imageFile);
            SelectKnowledgeAndImageEvent event = new SelectKnowledgeAndImageEvent();
            event.imageSelectResultEvent = new ImageSelectResultEvent(list, WorkSheetRecordDetailFragment.class, null);
            event.nodeSelectResultEvent = null;
            event.mClass = WorkSheetRecordDetailFragment.class;
            event.mId = null;
            onSelectImageAndKnowledgeResult(event);
        }
    }

    private void requestsToVideoRecord() {
        // all() reduces the three permission results to one Boolean that is true only when each
        // was granted. Recording then starts exactly as the photo path does, but in video UI mode.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribeOn(AndroidSchedulers.mainThread())
                .all(new Func1<Permission, Boolean>() {
                    @Override
                    public Boolean call(Permission permission) {
                        return permission.granted;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPermission) {
                        if (isPermission) {
                            int availableNum = 10;
                            if (mControl != null && mControl.isAttachmentHasMaxCount()) {
                                availableNum = WorkSheetControlUtils.getControlCanMaxSelectCount(mControl,
                                        mUploadAdapter != null ? mUploadAdapter.getItemCount() : 0);
                            }
                            if (availableNum == 0) {
                                showMsg(res().getString(R.string.row_attachment_max_count_select,  mControl.getAttachmentMaxCount()));
                                return;
                            }
                            WeakDataHolder.getInstance().saveData("WaterMarkControls", mDetailControls);
                            Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mControl.mControlId, mControl, null);
                            Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, AttachmentUploadActivity.class, mTaskId, Camera2RecordActivity.UI_MODE_VIDEO)
                                    .mNewFirst(mControl.isNewFirst())
                                    .mMaxFileCount(availableNum)
                                    .mCurrentControlId(mControl.mControlId)
                                    .start(AttachmentUploadActivity.this);
                        } else {
                            DeviceUtil.showNoPermissionDialog(AttachmentUploadActivity.this, getString(R.string.need_video_permission));
                        }
                    }
                });
    }

    @Override
    public void initAttachmentsSuccess() {
        // Presenter callback after the initial list is set up; a worksheet control opened with
        // mNeedClose leaves straight away.
        if (mNeedClose && mType == Type.Worksheet_Control_Attachments) {
            onbackPressed();
        }
    }

    private void refreshAddAttachmentShow() {
        // With no control the add button is always shown. Otherwise it shows only when editing is
        // allowed and the control permits uploads, and its icon follows mEnumDefault2; values
        // other than 0 to 2 keep the layout's icon.
        if (mControl == null) {
            mFabAddFile.setVisibility(View.VISIBLE);
            return;
        }

        if (mCanEdit) {
            if (mControl.isAttachmentCanUpload()) {
                mFabAddFile.setVisibility(View.VISIBLE);
            } else {
                mFabAddFile.setVisibility(View.GONE);
            }
            if(mControl != null) {
                if (mControl.mEnumDefault2 == 0) {//正常图标
                    mIvAddAttachment.setImageResource(R.drawable.ic_task_add_a_new_task);
                } else if (mControl.mEnumDefault2 == 1) {//拍照图标
                    mIvAddAttachment.setImageResource(R.drawable.ic_take_photo_src);
                } else if (mControl.mEnumDefault2 == 2) {//录像图标
                    mIvAddAttachment.setImageResource(R.drawable.ic_video);
                }
            }
        } else {
            mFabAddFile.setVisibility(View.GONE);
        }

    }

    /**
     * @param event 文件选择后 处理
     */
    @Subscribe
    public void onSelectFileResult(FileSelectResultEvent event) {
        // Picks for this class with mTaskId or no id are handled, and an empty path is ignored.
        // newFileName is cleared so a rename from an earlier pick does not carry over to this
        // file.
        if ((event.check(AttachmentUploadActivity.class, mTaskId) ||
                event.check(AttachmentUploadActivity.class, null))) {//附件中选择文件
            if (!TextUtils.isEmpty(event.getSelectedFilePath())) {
                newFileName = "";
                if (mControl == null || mFilterRegex == null) {
                    uploadLocalFile(event.getSelectedFilePath(), true);
                } else {
                    String fileName = FileUtil.getFileNameWithoutExtension(event.getSelectedFilePath());
                    // The name is tested without its extension. On a mismatch a rename dialog
                    // opens, prefilled with the current name, and the upload waits for its
                    // positive button.
                    if (PatternUtils.patternCompile(mFilterRegex.mRegex, fileName)) {
                        uploadLocalFile(event.getSelectedFilePath(), true);
                    } else {
                        new DialogBuilder(AttachmentUploadActivity.this)
                                .input("", fileName, false, new MaterialDialog.InputCallback() {

                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        boolean inputAllowed;
                                        //输入框不为空 并且 符合正则
                                        if (!TextUtils.isEmpty(input)) {
                                            inputAllowed = PatternUtils.patternCompile(mFilterRegex.mRegex, input.toString());
                                        } else {
                                            inputAllowed = false;
                                        }
                                        //设置按钮enable
                                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(inputAllowed);
                                        // Called on every keystroke because of
                                        // alwaysCallInputCallback. The confirm button is enabled
                                        // only for non-empty input that matches the rule;
                                        // otherwise the rule's error text is shown in red.
                                        if (!inputAllowed) {
                                            SpannableString ss = new SpannableString(mFilterRegex.err);
                                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                                            ss.setSpan(colorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            dialog.setContent(ss);
                                        } else
                                            dialog.setContent("");
                                    }
                                })
                                .alwaysCallInputCallback()
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The typed name is kept in newFileName, and
                                        // uploadLocalFile applies it. For the name "report" with
                                        // ext "pdf" the result is "report.pdf"; when ext already
                                        // contains a dot, no extra dot is added.
                                        newFileName = dialog.getInputEditText().getText().toString();
                                        uploadLocalFile(event.getSelectedFilePath(), true);
                                    }
                                }).show();
                    }
                }

            }

        }
    }

    /**
     * @param event 图片选择后 处理
     */
    @Subscribe
    public void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event) {
        L.d("附件 attachmentupac:onSelectImageAndKnowledgeResult");
        // One event can carry both images and knowledge nodes. Images go through the name check as
        // a local pick; nodes are added with the init flag false.
        if (event.check(AttachmentUploadActivity.class, mTaskId)
                || event.check(AttachmentUploadActivity.class, null)) {

            if (event.imageSelectResultEvent != null && event.imageSelectResultEvent.getSelectedImages() != null) {
                uploadImage(event.imageSelectResultEvent.getSelectedImages(), true, false);
            }

            if (event.nodeSelectResultEvent != null && event.nodeSelectResultEvent.mSelectedNodeList != null) {
                uploadKnowledge(event.nodeSelectResultEvent.mSelectedNodeList,false);
            }
        }


    }

    private void uploadLocalFile(String thumbnailFullPath, boolean isInit) {
        // Marks the list changed and closes the picker before validating, so a zero-size file
        // still closes the picker and only shows an error.
        mFileChange = true;
        dismissSelectFragment();
        if (FileUtil.getFileSize(thumbnailFullPath) == 0) {
            showError(new CustomException(getString(R.string.file_size_is_zero)));
        } else {
            File file = new File(thumbnailFullPath);
            AttachmentUploadInfo info;
            // Pictures and videos reuse the image bean builder with a duration from FileUtil; any
            // other file is built here with view and download allowed, and a pending rename is
            // applied.
            if (FileUtil.isVideo(thumbnailFullPath) || FileUtil.isPicture(thumbnailFullPath)) {
                info = generateImageAndVideoBean(
                        thumbnailFullPath, (int) FileUtil.getVideoDuration(this, file));
                info.thumbnailPath = thumbnailFullPath;
            } else {
                info = new AttachmentUploadInfo(thumbnailFullPath);
                info.thumbnailFullPath = thumbnailFullPath;
                info.filePath = thumbnailFullPath;
                info.originalFileFullPath = thumbnailFullPath;
                info.allowView = true;
                info.allowDown = true;
                if (!TextUtils.isEmpty(newFileName)){
                    info.originalFileName = newFileName + (info.ext.contains(".") ? "" : ".") + info.ext;
                    info.filename = newFileName;
                }
            }

            if (!TextUtils.isEmpty(mProjectId)) {
                // With a project, the file's size goes to the presenter, which decides whether the
                // organisation's attachment quota is exceeded; if it is, it calls
                // showAttachmentOverDialog, otherwise it adds the file.
                long totalSize = WorkSheetControlUtils.formaluateAllFileSize(null, thumbnailFullPath);
                mPresenter.checkSelectFileOver(totalSize, mProjectId, info, null, isInit);
            } else {
                // Stamped as addAttachment does; startUpload uploads the file once it is in the list.
                info.uploadTime = System.currentTimeMillis();
                // The presenter's addAttachments receives a fresh mutable list holding this one
                // info; the third argument passes isInit through.
                mPresenter.addAttachments(new ArrayList<>(Collections.singletonList(info)), true, isInit, false);
            }
        }
    }

    @Override
    public void showAttachmentOverDialog(String orgId) {
        // Two steps: the presenter loads the company for orgId, then calls
        // showAttachmentOverDialogByCompany, which shows the dialog.
        mPresenter.getCompayAndShowAttachmentDialog(orgId);
    }

    @Override
    public void showAttachmentOverDialogByCompany(Company company) {
        WorkSheetControlUtils.showAttachmentOverDialog(company, this);
    }

    /**
     * Shared between the rename dialogs and the bean builders; it is also passed to presenter.init
     * in initData.
     */
    public String newFileName;

    private void uploadImage(List<ImageFile> selectedImages, boolean isLocalSelectFile, boolean isInit) {
        // The name check applies only to a single image from a local pick on a control that has a
        // rule. Multi-selections, externally passed images, and picks without a control or rule
        // upload unchanged.
        if (!isLocalSelectFile || mControl == null || mFilterRegex == null || selectedImages == null || selectedImages.size() != 1) {
            trueUploadimage(selectedImages, isInit);
        } else {
            // The image's name field without its extension is what gets tested, the same as for
            // local files.
            String fileName = FileUtil.getFileNameWithoutExtension(selectedImages.get(0).name);
            if (PatternUtils.patternCompile(mFilterRegex.mRegex, fileName)) {
                trueUploadimage(selectedImages, isInit);
            }else{
                this.newFileName = "";
                new DialogBuilder(AttachmentUploadActivity.this)
                        .input("", fileName, false, new MaterialDialog.InputCallback() {

                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                boolean inputAllowed ;
                                //输入框不为空 并且 符合正则
                                if (!TextUtils.isEmpty(input)) {
                                    inputAllowed = PatternUtils.patternCompile(mFilterRegex.mRegex, input.toString());
                                } else {
                                    inputAllowed = false;
                                }
                                //设置按钮enable
                                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(inputAllowed);
                                if (!inputAllowed) {
                                    SpannableString ss = new SpannableString(mFilterRegex.err);
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                                    ss.setSpan(colorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    dialog.setContent(ss);
                                } else
                                    dialog.setContent("");
                            }
                        })
                        .alwaysCallInputCallback()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                newFileName = dialog.getInputEditText().getText().toString();
                                trueUploadimage(selectedImages, isInit);
                            }
                        }).show();
            }
        }
    }

    private void trueUploadimage(List<ImageFile> selectedImages, boolean isInit) {
        // Each image gets the current time as its upload time. Its picker selection time is kept
        // when set; a zero value is replaced by the current time, so every item carries a non-zero
        // selection time.
        mFileChange = true;
        dismissSelectFragment();
        ArrayList<AttachmentUploadInfo> datas = new ArrayList<>();

        for (ImageFile image : selectedImages) {
            AttachmentUploadInfo info = generateImageAndVideoBean(image.path, image.duration);
            info.thumbnailPath = image.path;
            info.isOriginFile = image.isOriginFile;
            info.uploadTime = System.currentTimeMillis();
            info.clickSelectTime = image.clickSelectTime;
            info.isTakePhoto = image.isTakePhoto;
            if (info.clickSelectTime == 0l) {
                info.clickSelectTime = System.currentTimeMillis();
            }

            datas.add(info);
        }

        // With a project, the batch's sizes are summed and checked in one presenter call that gets
        // the list and a null single info, the reverse of the single-file path.
        if (!TextUtils.isEmpty(mProjectId)) {
            long totalSize = WorkSheetControlUtils.formaluateAllFileSizeAttachmentUploadInfo(datas, null);
            mPresenter.checkSelectFileOver(totalSize, mProjectId, null, datas, isInit);
        } else {
            mPresenter.addAttachments(datas, true, isInit, false);
        }
    }

    /**
     * Builds a viewable, downloadable entry whose paths all point at the given file. The duration
     * is divided by 1000 in long arithmetic, so 15300 becomes 15 with the fraction dropped. A
     * pending rename is applied the same way as for local files.
     */
    private AttachmentUploadInfo generateImageAndVideoBean(String imagePath, long duration) {
        AttachmentUploadInfo info = new AttachmentUploadInfo(imagePath);
        info.thumbnailFullPath = imagePath;
        info.filePath = imagePath;
        info.originalFileFullPath = imagePath;
        //图片可预览、可下载
        info.allowView = true;
        info.allowDown = true;
        //视频加工下秒数
        info.duration = duration / 1000;
        if (!TextUtils.isEmpty(newFileName)){
            info.originalFileName = newFileName + (info.ext.contains(".") ? "" : ".") + info.ext;
            info.filename = newFileName;
        }
        return info;
    }

    /**
     * Expects seconds: onEventRecordVideo divides by 1000.0, so 15300 becomes 15.3 and keeps its
     * fraction, unlike generateImageAndVideoBean. isPic is set false explicitly here; the caller
     * closes the picker.
     */
    private void uploadVideo(String videoPath, double duration) {//duration单位为秒
        mFileChange = true;
        AttachmentUploadInfo info = new AttachmentUploadInfo(videoPath);
        info.thumbnailFullPath = videoPath;
        info.isPic = false;
        info.filePath = videoPath;
        info.originalFileFullPath = videoPath;
        info.allowView = true;
        info.allowDown = true;
        info.duration = duration;
        info.thumbnailPath = videoPath;
        if (!TextUtils.isEmpty(mProjectId)) {
            long totalSize = WorkSheetControlUtils.formaluateAllFileSizeAttachmentUploadInfo(null,
                    videoPath);
            mPresenter.checkSelectFileOver(totalSize, mProjectId, info, null, false);
        }else {
            info.uploadTime = System.currentTimeMillis();
            mPresenter.addAttachments(new ArrayList<>(Collections.singletonList(info)), true, false, false);
        }
    }

    @Subscribe
    public void onKcFileSelectResult(NodeSelectResultEvent event) {
        // Same tag rule as the other picker events: this class with mTaskId, or with no id.
        if (!event.check(AttachmentUploadActivity.class, mTaskId) &&
                !event.check(AttachmentUploadActivity.class, null)) {
            return;
        }
        uploadKnowledge(event.mSelectedNodeList,false);
    }

    @Subscribe
    public void onEventRecordVideo(EventVideoRecordEnd end) {
        if (!end.check(getClass(), mTaskId) &&
                !end.check(getClass(), null)) {
            return;
        }

        // The picker is closed before the recorded file is added.
        dismissSelectFragment();
        uploadVideo(end.filePath, end.duration / 1000.0);
    }

    @Subscribe
    public void onLinkFileEvent(LinkFileEvent event) {
        // Handles every LinkFileEvent, with no class or id check. A non-empty originLinkUrl means
        // an edit: the first entry whose view URL or original link matches gets the new URL and
        // title. With no match nothing changes, but the view is still refreshed.
        mFileChange = true;
        if (!TextUtils.isEmpty(event.originLinkUrl)) {//编辑时
            List<AttachmentUploadInfo> infos = mPresenter.getData();
            for (AttachmentUploadInfo info : infos) {
                if (TextUtils.equals(info.viewUrl, event.originLinkUrl)
                        || TextUtils.equals(info.originLinkUrl, event.originLinkUrl)) {
                    info.viewUrl = info.originLinkUrl = event.linkUrl;
                    info.filename = info.originalFileName = event.title;
                    //编辑后的外链文件 可编辑
                    info.allowEdit = true;
                    break;
                }
            }
        } else {
            // Without an original URL the event describes a new link, which is added as a new
            // entry.
            uploadLinkFile(event.title, event.linkUrl);
        }
        mPresenter.updateView();
    }

    private void uploadLinkFile(String fileName, String url) {
        // Built from a title and URL only; it goes to the presenter's single-add method with the
        // flag false and does not pass the quota check.
        AttachmentUploadInfo info = new AttachmentUploadInfo(fileName, url);
        mPresenter.addAttachment(info, false);
    }

    private void uploadKnowledge(List<Node> mSelectedNodeList, boolean isLocalSelectFile) {
        mFileChange = true;
        dismissSelectFragment();
        ArrayList<AttachmentUploadInfo> uploadFileInfos = new ArrayList<>();
        // Each node is both converted into a list entry and registered with the presenter as a
        // knowledge file, so both are present when exit posts the result.
        for (Node node : mSelectedNodeList) {
            PostDocFromKnowledge knowledge = new PostDocFromKnowledge(node);
            AttachmentUploadInfo uploadInfo = WorkSheetControlUtils.getAttachmentUploadInfoByNode(node);
            uploadFileInfos.add(uploadInfo);
            mPresenter.addKcListFile(knowledge);
        }
        // Unlike the file paths, the second argument is false and the last is true here; the
        // caller's flag fills the third position.
        mPresenter.addAttachments(uploadFileInfos, false, isLocalSelectFile, true);
        mPresenter.updateView();
    }


    private void showSelectWayDialog() {
        int controlCount = 0;
        int knowledgeCount = 0;
        // From an approval, knowledge and other items each have their own cap of 10. With 3 files
        // and 2 knowledge items, the picker allows 7 more files and 8 more knowledge items.
        // Otherwise both caps are the control's remaining count, or 100 without a limit.
        if (isFromApproval && mUploadAdapter != null) {
            List<AttachmentUploadInfo> infos = mUploadAdapter.getUploadInfos();
            for (AttachmentUploadInfo info : infos) {
                if (info.isKnowledge) {
                    knowledgeCount++;
                } else {
                    controlCount++;
                }
            }
        }
        //是否是文件控件
        int availableNum = 100;
        if (mControl != null && mControl.isAttachmentHasMaxCount()) {
            availableNum = WorkSheetControlUtils.getControlCanMaxSelectCount(mControl,
                    mUploadAdapter != null ? mUploadAdapter.getItemCount() : 0);
        }
        // A zero remaining count blocks the picker only outside approvals; approvals rely on the
        // 10-item caps instead.
        if (!isFromApproval && availableNum == 0) {
            showMsg(res().getString(R.string.row_attachment_max_count_select, mControl.getAttachmentMaxCount()));
            return;
        }
        selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(),
                AttachmentUploadActivity.class,
                mTaskId).setShowVideoFile(true)
                .setShowLinkFile(mType == Type.Task_Attachments || mType == Type.Task_Control_Attachments)//任务附件和任务字段允许添加外链附件
                .setMaxSelectCount(isFromApproval ? 10 - controlCount : availableNum)
                .setMaxKnowledgeCount(isFromApproval ? 10 - knowledgeCount : availableNum)
                .setIsFromApproval(isFromApproval)
                .setIsNewFirst(mControl == null ? true : mControl.isNewFirst())
                .setCurrentFileControl(mControl)
                .create();
        selectFragment.show();
    }


    private void showSelectWayOnlyLocalDialog() {//显示仅本地
        // Same caps as showSelectWayDialog, except the default is 10 instead of 100, and knowledge
        // and local-file entries are hidden.
        int controlCount = 0;
        int knowledgeCount = 0;
        if (isFromApproval && mUploadAdapter != null) {
            List<AttachmentUploadInfo> infos = mUploadAdapter.getUploadInfos();
            for (AttachmentUploadInfo info : infos) {
                if (info.isKnowledge) {
                    knowledgeCount++;
                } else {
                    controlCount++;
                }
            }
        }
        //是否是文件控件
        int availableNum = 10;
        if (mControl != null && mControl.isAttachmentHasMaxCount()) {
            availableNum = WorkSheetControlUtils.getControlCanMaxSelectCount(mControl,
                    mUploadAdapter != null ? mUploadAdapter.getItemCount() : 0);
        }
        if (!isFromApproval && availableNum == 0) {
            showMsg(res().getString(R.string.row_attachment_max_count_select, mControl.getAttachmentMaxCount()));
            return;
        }
        selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(),
                AttachmentUploadActivity.class,
                mTaskId).setShowVideoFile(true)
                .setShowLinkFile(mType == Type.Task_Attachments || mType == Type.Task_Control_Attachments)//任务附件和任务字段允许添加外链附件
                .setMaxSelectCount(isFromApproval ? 10 - controlCount : availableNum)
                .setMaxKnowledgeCount(isFromApproval ? 10 - knowledgeCount : availableNum)
                .setIsFromApproval(isFromApproval)
                .setShowChooseKnowledge(false)
                .setShowLocalFile(false)
                .setCurrentFileControl(mControl)
                .create();
        selectFragment.show();
    }

    /**
     * @param enable enable true  delete mode  false  normal mode
     */
    private void switchDeleteMode(boolean enable) {
        // The adapter switches rows into or out of checkbox mode. Leaving clears every selection
        // and redraws all rows.
        mIsDelete = enable;
        mUploadAdapter.setDeleteMode(mIsDelete);
        invalidateOptionsMenu();
        if (!enable) {
            mPresenter.clearSelected();
            mUploadAdapter.notifyDataSetChanged();
        }
        // The add button is hidden while deleting. On return, refreshAddAttachmentShow reapplies
        // the control and edit rules instead of simply showing the button.
        if (mIsDelete) {
            if (mFabAddFile.getVisibility() == View.VISIBLE)
                mFabAddFile.setVisibility(View.GONE);
        } else {
            refreshAddAttachmentShow();
        }
    }

    @Override
    protected void initData() {
        // Upload mode seeds the presenter with the initial list and ids. Anything passed in from
        // outside is then added as if the user had just picked it, with the init flag set.
        if (forUpload) {
            mPresenter.init(mUploadedList, mControlId, mTaskId, newFileName);
        }

        //处理外部传入的图片、知识、本地文件和外链文件
        if (selectImageFiles != null) {
            if (selectImageFiles.size() > 0) {
                // External images pass false as the local-pick flag, so they skip the file-name
                // rule.
                uploadImage(selectImageFiles, false, true);
            }
        }
        if (selectNodeList != null) {
            if (selectNodeList.size() > 0) {
                uploadKnowledge(selectNodeList,true);
            }
        }

        if (!TextUtils.isEmpty(localPath)) {
            uploadLocalFile(localPath, true);
        }

        // A link is added only when both its URL and title are present; it needs an explicit
        // refresh because uploadLinkFile does not trigger one.
        if (!TextUtils.isEmpty(linkFileLinkUrl) && !TextUtils.isEmpty(linkFileTitle)) {
            uploadLinkFile(linkFileTitle, linkFileLinkUrl);
            mPresenter.updateView();
        }

        // A worksheet control opened with mNeedClose leaves immediately; back-navigation in upload
        // mode then posts the result to the caller.
        if (mNeedClose && mType == Type.Worksheet_Control_Attachments) {
            onbackPressed();
        }
    }

    private boolean mIsDelete;
    /**
     * Defaults to editable; false hides the menu items and the add button.
     */
    boolean mCanEdit = true;

    /**
     * Chooses between the editable upload list and the read-only preview list in setView, and
     * whether leaving posts a result.
     */
    boolean forUpload; //是否是上传页面

    //附件
    String localPath;

    //外链文件路径
    String linkFileLinkUrl;

    //外链文件标题
    String linkFileTitle;

    //外部传入图片
    ArrayList<ImageFile> selectImageFiles;
    //外部传入知识
    ArrayList<Node> selectNodeList;

    private ItemTouchHelper mItemSortHelper;

    @Override
    public void updateView(List<AttachmentUploadInfo> datas) {
        // The presenter pushes its current list here. The drag callback is rebound to that same
        // ArrayList, so drag moves and the adapter share one list; the cast fails on any other
        // List type.
        mUploadAdapter.setUploadInfos(datas);
        mSortCallback.setArrayList((ArrayList<AttachmentUploadInfo>) datas);
        invalidateOptionsMenu();
    }

    @Override
    public void doExit() {
        exit();
    }

    @Override
    public boolean mIsTaskUpload() {
        return mIsTaskUpload;
    }

    @Override
    public boolean isNeedClose() {
        return mNeedClose;
    }

    //附件排序提交回调
    @Override
    public void sortAttachmentResult(Boolean isSuccess) {
        // On success the result event is posted with its final flag true and the screen finishes;
        // on failure finishView from the base class runs instead.
        if (isSuccess) {
            MDEventBus.getBus().post(new AttachmentUploadEvent(mPresenter.getUploadedAttachments(), mClass,
                    mTaskId, mPresenter.getUpLoadKcFiles(), mControl != null ? mControl.mControlId : "", true));
            finish();
        } else {
            finishView();
        }

    }

    @Override
    public FileUploadGroupParam getFileUploadGroupParam() {
        return fileUploadGroupParam;
    }

    /**
     * Set when a drag ends; on a worksheet back press with no file change it decides between
     * re-sorting and a plain finish.
     */
    private boolean mHasFileDraged;
    /**
     * Set by every add, delete, re-upload, rename, link edit and upload-progress event, so a
     * worksheet back press posts the list instead of re-sorting.
     */
    private boolean mFileChange = false;

    @Override
    public void onbackPressed() {
        // The presenter and initData call this interface method so their closes go through the
        // same back rules as the system back button.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Checked in order: delete mode only leaves delete mode. While uploading, worksheets exit
        // and other types ask for confirmation. When idle, task uploads save through the presenter
        // or follow the worksheet rules; others exit. Read-only screens exit without posting.
        if (forUpload) {
            if (mIsDelete) {
                switchDeleteMode(false);
            } else {
                if (mPresenter.isUploading()) {
                    if (mType == Type.Worksheet_Control_Attachments) {//工作表中正常退出
                        exit();
                    } else {
                        showExistConfirmDialog();
                    }
                } else {
                    if (mIsTaskUpload) {
                        if (mType == Type.Worksheet_Control_Attachments) {//工作表中:有文件改变直接退出,有拖动排序则按需提交排序,否则直接关闭
                            // A changed file list exits and posts it at once; a drag with no
                            // change depends on needSubmintDragApi.
                            if (mFileChange) {
                                exit();
                                return;
                            }
                            if (mHasFileDraged){
                                if (needSubmintDragApi){
                                    mPresenter.changeFileSort(sortAttachmentParam, mControlId);
                                }else{
                                    exit();
                                }
                            }else{
                                // Nothing changed and nothing moved, so the screen closes without
                                // posting any result event.
                                finish();
                            }
                        }
                        else if (mIsTaskAttachment()) {
                            // Task uploads finish through presenter saves that match the type
                            // rather than through exit here.
                            mPresenter.updateTaskAttachments();
                        } else {
                            mPresenter.updateControlValue();
                        }
                    } else {
                        exit();
                    }
                }

            }
        } else {
            exit();
        }
    }


    private void showExistConfirmDialog() {
        // Confirming leaves even though uploads are unfinished; dismissing keeps the screen open.
        new DialogBuilder(this)
                .content(R.string.file_upload_not_finish)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exit();
                    }
                }).show();
    }

    private void exit() {
        // The result event carries the uploaded attachments, the knowledge files, mClass and the
        // control id, or an empty string without a control; only upload mode posts it.
        if (forUpload) {
            MDEventBus.getBus().post(new AttachmentUploadEvent(mPresenter.getUploadedAttachments(), mClass,
                    mTaskId, mPresenter.getUpLoadKcFiles(), mControl != null ? mControl.mControlId : ""));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initInjector. The image list from the last preview is cleared
        // and released.
        MDEventBus.getBus().unregister(this);
        if (selectFragment != null) {
            selectFragment = null;
        }

        if (this.images != null) {
            this.images.clear();
        }
        this.images = null;
    }

    private SelectFileV4Fragment selectFragment;

    ArrayList<AttachmentPreviewInfo> mPreviewInfos = new ArrayList<>();

    private AttachmentUploadV2Adapter mUploadAdapter;
    private AttachmentPreviewAdapter mPreviewAdapter;
    /**
     * The picker is dismissed only while its dialog is showing, and the reference is kept so later
     * calls can check it again.
     */
    private void dismissSelectFragment() {
        if (selectFragment != null
                && selectFragment.getDialog() != null
                && selectFragment.getDialog().isShowing()) {
            selectFragment.dismiss();
        }
    }

    private MaterialDialog mLoadingDialog;

    @Override
    public void showLoading() {
        // One dialog is built on first use and reused; it cannot be cancelled by back or an
        // outside tap, so only hideLoading closes it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.uploading)
                    .contentGravity(GravityEnum.CENTER)
                    .progress(true, 0)
                    .autoDismiss(false)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private List<AttachmentUploadInfo> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields below to views in activity_attachment_upload.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attachment_upload;
    }

    @BindView(R.id.lrv)
    RecyclerView mRecyclerView;

    @BindView(R.id.lay_add_attachment)
    LinearLayout mLlAddAttachment;

    @BindView(R.id.fab_add_attachment)
    FloatingActionButton mFabAddFile;

    @BindView(R.id.iv_add_attachment)
    ImageView mIvAddAttachment;


    @Override
    public void postUploading() {
        // Lets other screens know this row and control have uploads running.
        MDEventBus.getBus().post(new EventUpdateWorkSheetUploading(mTaskId, mControlId));
    }

    @Subscribe
    public void onEventUploadWorksheetFileResult(EventUploadWorksheetFileResult result) {
        // A null row id is treated as empty and compared with mTaskId, where null also counts as
        // empty, so a result with no row id matches a screen opened without a task id. The control
        // id must also match, and paused results are dropped.
        if (result.mRowId == null) {
            result.mRowId = "";
        }
        if (!result.mRowId.equals(mTaskId != null ? mTaskId : "") || !result.mControlId.equals(mControlId)) return;
        if (result.mIsPaus) return;
        invalidateOptionsMenu();
        try {
            mFileChange = true;
            List<AttachmentUploadInfo> infoNeedRemove = new ArrayList<>();
            if (result.mUploadInfos != null) {
                for (AttachmentUploadInfo info: mUploadAdapter.getUploadInfos()) {
                    for (AttachmentUploadInfo eventInfo : result.mUploadInfos) {
                        // Each non-knowledge entry whose uploadUUID matches a reported one copies
                        // its progress, status, server, size and key; entries without an
                        // uploadUUID are never updated.
                        if (!info.isKnowledge && !TextUtils.isEmpty(info.uploadUUID) && info.uploadUUID.equals(eventInfo.uploadUUID)) {
                            info.percent = eventInfo.percent;
                            info.status = eventInfo.status;
                            info.server = eventInfo.server;
                            info.size = eventInfo.size;
                            info.key = eventInfo.key;
                            //拍摄的照片从http获取的预览进行替换
                            if (info.isTakePhoto && !TextUtils.isEmpty(eventInfo.previewUrl)){
                                info.originalFileFullPath = eventInfo.previewUrl;
                                info.thumbnailFullPath = eventInfo.previewUrl;
                                info.thumbnailPath = eventInfo.previewUrl;
                                info.filePath = eventInfo.previewUrl;
                            }
                            // Once the server key is known, the extension is taken from the key
                            // rather than from the local file name.
                            if (!TextUtils.isEmpty(info.key)) {
                                info.ext = FileUtil.getFileExt(info.key);
                            }
                        }
                    }
                }
                List<AttachmentUploadInfo> dataList = mUploadAdapter.getUploadInfos();
                // Iterator.remove allows cancelled entries to be dropped while walking the list
                // without a ConcurrentModificationException; the pruned list is then handed back
                // to the presenter.
                for (Iterator<AttachmentUploadInfo> iterator = dataList.iterator(); iterator.hasNext();) {
                    AttachmentUploadInfo attachmentUploadInfo = iterator.next();
                    //移除已取消的上传
                    if (attachmentUploadInfo.status == 5) {
                        iterator.remove();
                    }
                }
                mPresenter.setUploadWorksheetInfo((ArrayList<AttachmentUploadInfo>) mUploadAdapter.getUploadInfos());
            }
            mUploadAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //删除
    @Subscribe
    public void onEventUpdateWorkSheetImagePreviewDelete(EventUpdateWorkSheetImagePreviewDelete eventUpdateWorkSheetImagePreviewDelete) {
        // Only deletes from a preview opened with this mTaskId apply. The deleted info is marked
        // selected and removed through the same deleteSelected path as the delete menu; if it is
        // not found in the list, the rows are still redrawn.
        if (eventUpdateWorkSheetImagePreviewDelete.eventBusId.equals(mTaskId)) {
            try {
                ArrayList<AttachmentUploadInfo> info = (ArrayList<AttachmentUploadInfo>) WeakDataHolder.getInstance().getData("preview_all_files");
                ArrayList<AttachmentUploadInfo> uploadInfos = (ArrayList<AttachmentUploadInfo>) mPresenter.getData();
                L.d("");
                if (eventUpdateWorkSheetImagePreviewDelete.mDeleteInfo != null) {
                    mFileChange = true;
                    int deleteIndex = uploadInfos.indexOf(eventUpdateWorkSheetImagePreviewDelete.mDeleteInfo);
                    if (deleteIndex >= 0) {
                        eventUpdateWorkSheetImagePreviewDelete.mDeleteInfo.isSelected = true;
                        mFileChange = true;
                        mPresenter.deleteSelected();
                    }
                    mUploadAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 修改文件控件文件名称
     */
    @Subscribe
    public void onEventUpdateWorkSheetFileChangeName(EventUpdateWorkSheetFileChangeName eventUpdateWorkSheetFileChangeName) {
        // Renames made in a preview opened with this mTaskId apply. The entry at the matching
        // index takes the new original file name, and the rows are redrawn even when no match is
        // found.
        if (eventUpdateWorkSheetFileChangeName.eventBusId.equals(mTaskId)) {
            try {
                ArrayList<AttachmentUploadInfo> info = (ArrayList<AttachmentUploadInfo>) WeakDataHolder.getInstance().getData("preview_all_files");
                ArrayList<AttachmentUploadInfo> uploadInfos = (ArrayList<AttachmentUploadInfo>) mPresenter.getData();
                L.d("");
                if (eventUpdateWorkSheetFileChangeName.mDeleteInfo != null) {
                    mFileChange = true;
                    int deleteIndex = uploadInfos.indexOf(eventUpdateWorkSheetFileChangeName.mDeleteInfo);
                    if (deleteIndex >= 0) {
                        uploadInfos.get(deleteIndex).originalFileName = eventUpdateWorkSheetFileChangeName.mDeleteInfo.originalFileName;
                        mFileChange = true;
                    }
                    mUploadAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
