/*
 * Bottom-sheet dialog that lets the user pick attachments and reports the picks over the event
 * bus. The sources are recent device images and videos read from MediaStore, recent knowledge-base
 * nodes supplied by the injected presenter, the in-app camera, the system file picker and,
 * optionally, link files. The nested Builder copies its options into the fragment and shows it.
 * initData then wires the adapters and asks for storage permission; a grant starts the image
 * loader, which chains to the video loader, and both feed updateData to rebuild the merged list.
 * Picks collect in resultImageList and resultNodes, each change is pushed through changeObservable
 * to refresh the done button, and done or dismiss posts either a combined result event or a cancel
 * event keyed by mClass and mSourceId.
 */
package com.lorbedor.presentation.ui.post;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.local.app.H5AttachmentOtherParameters;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventSelectV4Cancel;
import com.lorbedor.presentation.ui.base.BaseV4DialogFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivityBundler;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectOriginEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.adapter.KCNodeAdapter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.IKCRecentUsedFilePresenter;
import com.lorbedor.presentation.ui.knowledge.view.IKCRecentUsedFileView;
import com.lorbedor.presentation.ui.post.adapter.SelectImageAdapter;
import com.lorbedor.presentation.ui.post.adapter.SelectKnowledgeAdapter;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.event.EventEditImage;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.util.intent.IntentUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Implements IKCRecentUsedFileView so the injected presenter can hand back recent knowledge nodes
 * through renderList after getRecentFiles is called in initData.
 */
public class SelectFileV4Fragment extends BaseV4DialogFragment implements IKCRecentUsedFileView {

    /**
     * Default cap on selected items; Builder.create also substitutes it for any non-positive
     * maximum, so a cap of 0 or -1 becomes 100.
     */
    public static final int MAX_SELECT_COUNT = 100;

    /**
     * Request code for the system camera launched by showCameraAction; onActivityResult uses it to
     * tell a camera result from a file-picker result.
     */
    private final int REQUEST_CAMERA = 0x01;

    /**
     * Request code for the ACTION_GET_CONTENT picker; its result is routed to sendLocalFile.
     */
    private final int RESULT_FILE = 0x02;

    /**
     * Payload passed with notifyItemChanged so the adapters can refresh only the selection state
     * of a cell instead of rebinding it fully.
     */
    public static final String SELECTION_PAYLOAD = "selection";

    public static final float SELECTED_SCALE = 0.8f;

    public static final float UNSELECTED_SCALE = 1.0f;

    /**
     * Column order matters: the image loader reads path, name, modified date and size by index 0
     * to 3, and index 2 also builds the descending sort order.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };

    /**
     * The video loader reads indexes 0 to 3 for path, name, date and size, and 5 to 7 for
     * duration, width and height, so reordering entries breaks those reads.
     */
    private final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
    };

    /**
     * Upper limit for selections; setView lowers it to 1 when the current control has a filter
     * regex, and the camera and video launches pass the remaining room, maximum minus images
     * already picked.
     */
    private int maxSelectCount = MAX_SELECT_COUNT;
    /**
     * Separate knowledge-node cap that is consulted only when isFromApproval is set; otherwise
     * maxSelectCount governs nodes too.
     */
    private int maxKnowledgeCount;
    private boolean showImageFile = true;
    private boolean showChooseKnowledge = true;
    private boolean showVideoFile = true;
    private boolean showLinkFile = false;
    private boolean showLocalFile = true;
    private boolean isFromApproval = false;
    private boolean mIsH5TakePhoto = false;
    private Uri imageUri;
    private Class mClass;
    private File mTmpFile;
    private String mSourceId;

    /**
     * Holds references to the two live result lists, not copies of their contents, so emitting the
     * same pair on each change always carries the current selection.
     */
    private Pair<ArrayList<ImageFile>, ArrayList<Node>> pair;
    Unbinder unbinder;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.recyclerview_camera)
    RecyclerView recyclerViewCamera;
    @BindView(R.id.tv_knowledge_file)
    TextView tvKnowledgeFile;
    @BindView(R.id.tv_choose_file)
    TextView tvChooseFile;
    @BindView(R.id.recyclerview_knowledgefile)
    RecyclerView recyclerViewKnowledge;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_choose_knowledgefile)
    TextView tvChooseKnowledgeFile;
    @BindView(R.id.rb_origin_pic)
    AppCompatCheckBox mRbOriginPic;
    @BindView(R.id.layout_knowledge_empty)
    LinearLayout layoutKnowledgeEmpty;
    @BindView(R.id.layout_knowledge)
    LinearLayout layoutKnowledge;
    @Inject
    IKCRecentUsedFilePresenter mPresenter;
    private FragmentManager fragmentManager;
    private boolean isNewFirst;
    /**
     * Items the user has picked, in pick order; shared with the image selector screen, the camera
     * events and setDoneEvent, and cleared on cancel in onDismiss.
     */
    private ArrayList<ImageFile> resultImageList = new ArrayList<>();
    /**
     * Merged, sorted list backing the image adapter; adapter positions are offset from its indexes
     * by two leading cells when both images and videos are shown, otherwise by one.
     */
    private ArrayList<ImageFile> imageFiles = new ArrayList<>();
    private ArrayList<ImageFile> onlyImageFiles = new ArrayList<>(); // 只是图片的集合
    private ArrayList<ImageFile> onlyImageVideoFiles = new ArrayList<>(); // 只是视频的集合
    /**
     * Recent knowledge nodes shown in the second strip; refilled by renderList.
     */
    private ArrayList<Node> nodes = new ArrayList<>();
    /**
     * Knowledge nodes the user has picked; counted together with images unless isFromApproval
     * splits the limits.
     */
    private ArrayList<Node> resultNodes = new ArrayList<>();
    private boolean hasExternalPermission = false;
    private SelectImageAdapter selectImageAdapter;
    private SelectKnowledgeAdapter selectKnowledgeAdapter;
    /**
     * Fires whenever the selection changes; the single subscriber set up in initData updates the
     * done button text, alpha and clickability.
     */
    private PublishSubject<Pair<ArrayList<ImageFile>, ArrayList<Node>>> changeObservable = PublishSubject.create();
    private boolean isOcr;
    /**
     * Loader id for the video query, kept apart from the image loader's id 0 so restarting one
     * does not replace the other.
     */
    private final int ALL_VIDEO = 2;
    /**
     * Set before every dismissal made through dismiss() or setDoneEvent; onDismiss treats a false
     * value as a cancel.
     */
    private boolean isDoneClick;
    private boolean mIsSelectOcrControl; // 是否是只选择图片给到Ocr控件
    private WorksheetTemplateControl mOcrControl;
    private WorksheetTemplateControl mCurrentFileControl; // 当前附件控件
    private String mWorkSheetId;
    private H5AttachmentOtherParameters mH5AttachmentOtherParameters;
    private boolean mIsDissmis;
    /**
     * Timestamps only used to log how long the media queries take.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Optional regex for the current file control, looked up in setView; when present the
     * selection limit becomes 1 and the regex is passed to the knowledge adapter.
     */
    private WorkSheetControlTextRegex mFilterRegex;
    private boolean disableTakeImage = false;
    private boolean disableTakeVideo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_knowledgefile;
    }

    /**
     * True once onDismiss has run, letting callers check whether this dialog is already closed.
     */
    public boolean isDissmis() {
        return mIsDissmis;
    }

    /**
     * Orders imageFiles newest first by time; for times 10 and 20 the comparator returns 1 for
     * (10, 20), so the item with 20 comes first and equal times keep a 0 result.
     */
    private void sortImages() {
        Collections.sort(imageFiles, new Comparator<ImageFile>() {
            @Override
            public int compare(ImageFile o1, ImageFile o2) {
                if (o2.time > o1.time)
                    return 1;
                return o2.time == o1.time ? 0 : -1;
            }
        });
    }

    /**
     * Rebuilds the adapter list from the separately loaded image and video lists, filtered by the
     * show flags. It then swaps in edited paths, re-marks items already picked so the check marks
     * survive a reload, sorts newest first and notifies the adapter. It runs after each loader
     * finishes, so with both types shown it runs twice and the second pass includes videos.
     */
    private void updateData() {
        imageFiles.clear();
        if (showImageFile) {
            imageFiles.addAll(onlyImageFiles);
        }
        if (showVideoFile) {
            imageFiles.addAll(onlyImageVideoFiles);
        }
        // An image edited earlier in this session is shown under its edited path, using the
        // original-to-edited mapping collected in onEventEditImage.
        for (ImageFile imageFile : imageFiles) {
            for (PreviewImage previewImage : mOldImages) {
                if (imageFile != null && imageFile.path.equals(previewImage.getFilePath())) {
                    imageFile.path = previewImage.editedPath;
                }
            }
        }
        // Selection is matched by path rather than by object identity because each reload creates
        // fresh ImageFile objects.
        if (resultImageList.size() > 0) {
            for (ImageFile item : imageFiles) {
                for (ImageFile item1 : resultImageList) {
                    if (item1 != null && item != null && item1.path.equals(item.path)) {
                        item.click = true;
                    }
                }
            }
        }
        sortImages();
        if (selectImageAdapter != null) {
            selectImageAdapter.notifyDataSetChanged();
        }
        // Pushes the selection so the done button reflects the state after a reload.
        ObservableData();
    }

    /**
     * Loads the device image table; when videos are also shown, its completion starts the video
     * loader, so the two queries run one after the other.
     */
    private LoaderManager.LoaderCallbacks<Cursor> mImageLoaderCallback
            = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Queries every image in external storage, newest modification first, with no
            // selection filter.
            return new CursorLoader(getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null,
                    IMAGE_PROJECTION[2] + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
            if (data != null && data.getCount() > 0) {
                Observable.fromCallable(new Callable<List<ImageFile>>() {
                    @Override
                    public List<ImageFile> call() throws Exception {
                        L.d("data.count: " + data.getCount());
                        mEndTime = new Date().getTime();
                        L.d("加载结束耗时1：" + (mEndTime - mStartTime) + "毫秒");
                        try {
                            if (data.moveToFirst()) {
                                // Cleared only once the cursor has a first row, so a reload that
                                // fails to move keeps the previous list.
                                onlyImageFiles.clear();
                                do {
                                    final String path =
                                            data.getString(data.getColumnIndexOrThrow(
                                                    IMAGE_PROJECTION[0]));
                                    final String name =
                                            data.getString(data.getColumnIndexOrThrow(
                                                    IMAGE_PROJECTION[1]));
                                    final long dateTime =
                                            data.getLong(data.getColumnIndexOrThrow(
                                                    IMAGE_PROJECTION[2]));
                                    final long size = data.getLong(data
                                            .getColumnIndexOrThrow(IMAGE_PROJECTION[3]));

                                    // Skips rows whose file is missing or empty; File.length
                                    // returns 0 for a nonexistent path, so stale MediaStore
                                    // entries are dropped.
                                    if (new File(path).length() > 0) {
                                        final ImageFile item = new ImageFile(path,
                                                name, dateTime, size);
                                        onlyImageFiles.add(item);
                                    }
                                } while (data.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return onlyImageFiles;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ImageFile>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<ImageFile> imageFileList) {
                                // tvChooseFile is a ButterKnife-bound view that becomes null after
                                // onDestroyView, so the check stops a late result from touching a
                                // destroyed view.
                                if (tvChooseFile != null) {
                                    tvChooseFile.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            L.d("加载结束耗时3：" + (mEndTime - mStartTime) +
                                                    "毫秒");
                                            updateData();
                                        }
                                    });
                                }
                                // Chains the video query after the images so, with both types
                                // shown, requestExternalPermission only needs to start the image
                                // loader.
                                if (showVideoFile && getActivity() != null) {
                                    getActivity().getSupportLoaderManager().restartLoader(ALL_VIDEO, null, mVideoLoaderCallback);
                                }
                                mEndTime = new Date().getTime();
                                L.d("加载结束耗时2：" + (mEndTime - mStartTime) + "毫秒");
                            }
                        });


            } else {
                if (showVideoFile && getActivity() != null) {
                    getActivity().getSupportLoaderManager().restartLoader(ALL_VIDEO, null, mVideoLoaderCallback);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    @Override
    protected void initInjector() {
        // Dagger fills mPresenter, and the bus registration here lets the @Subscribe methods
        // receive results from the camera, selector and editor screens until onDestroy
        // unregisters.
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        if (mCurrentFileControl != null) {
            try {
                // The holder is keyed by the control id with a fixed prefix; a missing entry
                // leaves mFilterRegex null, and a wrong type is caught and logged.
                mFilterRegex = (WorkSheetControlTextRegex) WeakDataHolder.getInstance().getData("FILTER_REGEX" + mCurrentFileControl.mControlId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mCurrentFileControl != null && mFilterRegex != null) {
            maxSelectCount = 1;
        }
        initView();
        initViewClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CAMERA:
                        if (mTmpFile != null) {
                            // A finished system-camera shot goes to the image editor before being
                            // used; mClass is set to this fragment's class so the editor's reply
                            // reaches onEventTakePhoto here.
                            Bundler.iMGEditActivity(Uri.fromFile(mTmpFile), mTmpFile.getAbsolutePath(), null, 10).misOcr(isOcr).mClass(getClass()).start(getActivity());
                        }
                        break;
                    case RESULT_FILE:
                        sendLocalFile(data);
                        break;
                }
            } else {
                // Any cancelled or failed result discards the placeholder file that
                // showCameraAction created for the camera.
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEventTakePhoto(EventTakePhoto entity) {
        if (entity.mClass.equals(getClass())) {
            resultImageList.add(new ImageFile(mTmpFile));
            if (resultImageList.isEmpty()) {
                mRbOriginPic.setChecked(true);
            }
            setDoneEvent();
        }
    }

    /**
     * Priority 30 lets this handler run ahead of lower-priority subscribers, and POSTING runs it
     * on the poster's thread, which is why UI work is later posted back to the main thread.
     */
    @Subscribe(priority = 30, threadMode = ThreadMode.POSTING)
    public void onEventOnlyGetCamera2PicList(final EventOnlyGetCamera2PicList event) {
        // Only events for the same owner class and source id are handled.
        if (event.check(mClass, mSourceId)) {
            try {
                // For the attachment upload screen the picture list is handled elsewhere, so this
                // dialog just closes; a null mClass throws here and is caught, falling through to
                // the normal path.
                if (mClass.equals(AttachmentUploadActivity.class)) {
                    dismiss();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reading video metadata touches the files, so it runs on a plain background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<ImageFile> captured = new ArrayList<>();
                    if (event.piclist != null && event.piclist.size() > 0) {

                        for (String path : event.piclist) {
                            File file = new File(path);
                            ImageFile imageFile = new ImageFile(file);
                            if (FileUtil.isVideo(path)) {
                                imageFile.isVideo = true;
                                imageFile.duration = (int) FileUtil.getVideoDuration(getActivity(), file);
                                int rotation = FileUtil.getVideoRotation(getActivity(), file);
                                // A clip recorded with 90 or 270 degrees of rotation is stored
                                // sideways, so width and height are swapped; for example a
                                // 1920x1080 stream with rotation 90 is recorded as 1080 wide and
                                // 1920 high.
                                if (rotation == 90 || rotation == 270) {
                                    imageFile.width = FileUtil.getVideoHeight(getActivity(), file);
                                    imageFile.height = FileUtil.getVideoWidth(getActivity(), file);
                                } else {
                                    imageFile.width = FileUtil.getVideoWidth(getActivity(), file);
                                    imageFile.height = FileUtil.getVideoHeight(getActivity(), file);
                                }
                            }
                            // Marks these as freshly captured so receivers can tell them from
                            // gallery picks.
                            imageFile.isTakePhoto = true;
                            captured.add(imageFile);
                        }
                    }
                    // The result is only applied while the view is still bound; after
                    // onDestroyView the captured list is dropped.
                    if (recyclerViewCamera != null) {
                        recyclerViewCamera.post(new Runnable() {
                            @Override
                            public void run() {
                                // Captured files join any existing picks, and the combined
                                // selection is submitted and the dialog closed in one step.
                                resultImageList.addAll(captured);
                                if (resultImageList.isEmpty()) {
                                    mRbOriginPic.setChecked(true);
                                }
                                setDoneEvent();
                            }
                        });
                    }
                }
            }).start();
        }
    }


    @Subscribe
    public void eventImageSelect(ImageSelectEvent imageSelectEvent) {
        if (imageSelectEvent.select) {
            resultImageList.add(imageSelectEvent.mImageFile);
        } else {
            resultImageList.remove(imageSelectEvent.mImageFile);
        }
        ObservableData();
        int position = 0;
        for (ImageFile item : imageFiles) {
            if (TextUtils.equals(item.path, imageSelectEvent.mImageFile.path)) {
                item.click = !item.click;
                // Converts the list index to an adapter position by adding the header cells: with
                // both images and videos shown, index 3 becomes position 5, otherwise position 4.
                selectImageAdapter.notifyItemChanged(position + ((showImageFile && showVideoFile) ? 2 : 1), SELECTION_PAYLOAD);
                break;
            }
            position = position + 1;
        }
    }

    @Subscribe
    public void onImageSelectOriginEvent(ImageSelectOriginEvent event) {
        // Mirrors the original-quality choice made on another screen for the same owner.
        if (event.check(mClass, mSourceId)) {
            mRbOriginPic.setChecked(event.mOrigin);
        }
    }

    private void sendLocalFile(Intent intentData) {
        // The URI is resolved to a filesystem path with a helper that handles newer storage rules
        // before being broadcast to the owner.
        Uri uri = intentData.getData();
        String path = IntentUtils.getRealPathFromURIAndroidQ(getActivity(), uri);
        L.d("文件选择回调:" + path);
        FileSelectResultEvent event = new FileSelectResultEvent(path, mClass, mSourceId);
        event.mIsOcrControl = mIsSelectOcrControl;
        MDEventBus.getBus().post(event);
        // An OCR control takes a single file, so the dialog closes at once;
        // dismissAllowingStateLoss bypasses dismiss(), leaving isDoneClick false, so onDismiss
        // also posts a cancel.
        if (mIsSelectOcrControl) {

            dismissAllowingStateLoss();
        }
    }


    @Override
    protected void initData() {
        pair = new Pair<>(resultImageList, resultNodes);
        resultImageList.clear();
        resultNodes.clear();
        ObservableData();
        // The adapter gets imageFiles by reference, so later updateData calls only need
        // notifyDataSetChanged.
        selectImageAdapter = new SelectImageAdapter(getContext(), hasExternalPermission, showImageFile, showVideoFile, imageFiles, disableTakeImage,disableTakeVideo);
        recyclerViewCamera.setAdapter(selectImageAdapter);
        selectImageAdapter.setClickListener(new SelectImageAdapter.SelectImageClickListener() {
            @Override
            public void cameraClick() {
                // At the cap: a cap above 1 refuses with a toast, while a cap of exactly 1
                // replaces the current pick so single-choice pickers never block the user.
                if (getSelectFileSize(1) >= maxSelectCount) {
                    if (maxSelectCount != 1) {
                        toast(R.string.max_choose);
                        return;
                    } else {
                        resetSelectFile(1);
                    }
                }
                requestsCameraPermission();
            }

            @Override
            public void videoClick() {
                requestsToVideoRecord();
            }

            @Override
            public void requestPermissionClick() {
                requestExternalPermission();
            }

            @Override
            public void imageClick(View view, final int position) {
                // Inverse of the header offset: with both types shown, position 5 maps to
                // imageFiles index 3, otherwise position 4 does.
                final ImageFile entity = imageFiles.get(position - ((showImageFile && showVideoFile) ? 2 : 1));
                // Tapping a picked item unpicks it; the cap is only checked when adding.
                if (resultImageList.contains(entity)) {
                    resultImageList.remove(entity);
                    ObservableData();
                } else {
                    if (getSelectFileSize(1) >= maxSelectCount) {
                        if (maxSelectCount != 1) {
                            toast(R.string.max_choose);
                            return;
                        } else {
                            resetSelectFile(1);
                        }
                    }
                    // Pick time is recorded so receivers can order items by when they were chosen.
                    entity.clickSelectTime = (new Date()).getTime();
                    resultImageList.add(entity);
                    ObservableData();
                }
                // The flag flip runs for both add and remove, keeping item.click equal to
                // membership in resultImageList.
                entity.click = !entity.click;
                selectImageAdapter.notifyItemChanged(position, SELECTION_PAYLOAD);
            }
        });

        requestExternalPermission();

        if (!showChooseKnowledge) {
            tvKnowledgeFile.setVisibility(View.GONE);
            layoutKnowledge.setVisibility(View.GONE);

        } else {
            // An empty string is passed when no filter regex exists; the OCR flags let the adapter
            // limit what it shows for OCR controls.
            selectKnowledgeAdapter = new SelectKnowledgeAdapter(getContext(), nodes, mFilterRegex != null ? mFilterRegex.mRegex : "");
            selectKnowledgeAdapter.setIsOcrControl(mIsSelectOcrControl);
            selectKnowledgeAdapter.setOcrControl(mIsSelectOcrControl ? mOcrControl : null);
            recyclerViewKnowledge.setAdapter(selectKnowledgeAdapter);
            selectKnowledgeAdapter.setClickListener(new KCNodeAdapter.OnNodeClickListener() {
                @Override
                public void onClick(Node node) {
                    if (resultNodes.contains(node)) {
                        resultNodes.remove(node);
                        ObservableData();
                    } else {
                        // In approval mode nodes have their own counter and cap; otherwise images
                        // and nodes share maxSelectCount, so with a cap of 5, three images and two
                        // nodes block a further node.
                        if (getSelectFileSize(2) >= (isFromApproval ? maxKnowledgeCount : maxSelectCount)) {
                            if ((isFromApproval ? maxKnowledgeCount : maxSelectCount) != 1) {
                                SelectFileV4Fragment.this.toast(R.string.max_choose);
                                return;
                            } else {
                                resetSelectFile(2);
                            }
                        }
                        node.clickSelectTime = (new Date()).getTime();
                        resultNodes.add(node);
                        ObservableData();
                    }
                    node.isSelected = !node.isSelected;
                    // Node cells have no header, so the list index is the adapter position.
                    selectKnowledgeAdapter.notifyItemChanged(nodes.indexOf(node), SELECTION_PAYLOAD);
                }

                @Override
                public void onAction(Node node) {

                }
            });
            // The presenter answers asynchronously through renderList.
            mPresenter.getRecentFiles();
        }

        // Keeps the done button in step with the selection: any pick enables it at full opacity
        // and shows the count in parentheses after the label, and none disables it at half
        // opacity.
        changeObservable.subscribe(new Action1<Pair<ArrayList<ImageFile>, ArrayList<Node>>>() {
            @Override
            public void call(Pair<ArrayList<ImageFile>, ArrayList<Node>> pair) {
                final int count = getSelectFileSize(0);
                if (count > 0) {
                    tvDone.setClickable(true);
                    tvDone.setAlpha(1);
                    tvDone.setText(String.format(Locale.CHINA, "完成(%d)", count));
                } else {
                    tvDone.setText("完成");
                    tvDone.setClickable(false);
                    tvDone.setAlpha(0.5f);
                }

            }
        });
    }

    /**
     * 重置所选文件
     *
     * @param resetOption 1：图片  2：知识库
     */
    private void resetSelectFile(int resetOption) {
        if (!isFromApproval) {
            if (resultImageList.size() > 0) {
                for (ImageFile file : this.imageFiles) {
                    if (file.click) {
                        resultImageList.remove(file);
                        ObservableData();
                        file.click = false;
                        selectImageAdapter.notifyItemChanged(imageFiles.indexOf(file) + ((showImageFile && showVideoFile) ? 2 : 1), SELECTION_PAYLOAD);
                        break;
                    }
                }
            } else {
                for (Node node : this.nodes) {
                    if (node.isSelected) {
                        resultNodes.remove(node);
                        ObservableData();
                        node.isSelected = false;
                        selectKnowledgeAdapter.notifyItemChanged(nodes.indexOf(node), SELECTION_PAYLOAD);
                        break;
                    }
                }
            }
        } else {

            if (resetOption == 1) {
                if (resultImageList.size() > 0) {
                    for (ImageFile file : this.imageFiles) {
                        if (file.click) {
                            resultImageList.remove(file);
                            ObservableData();
                            file.click = false;
                            selectImageAdapter.notifyItemChanged(imageFiles.indexOf(file) + ((showImageFile && showVideoFile) ? 2 : 1), SELECTION_PAYLOAD);
                            break;
                        }
                    }
                }
            } else if (resetOption == 2) {
                for (Node node : this.nodes) {
                    if (node.isSelected) {
                        resultNodes.remove(node);
                        ObservableData();
                        node.isSelected = false;
                        selectKnowledgeAdapter.notifyItemChanged(nodes.indexOf(node), SELECTION_PAYLOAD);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Re-emits the same pair after each mutation; failures inside the subscriber, or a subject
     * already cleared in onDestroy, are caught and logged.
     */
    private void ObservableData() {
        try {
            changeObservable.onNext(pair);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.AnimBottom;
        return dialog;
    }

    /**
     * Counts picks for limit checks: 0 means both kinds, 1 images, 2 nodes. Outside approval mode
     * the argument is ignored and the combined total is returned, so two images and one node give
     * 3 for every argument; in approval mode the same selection gives 2 for option 1 and 1 for
     * option 2.
     */
    private int getSelectFileSize(int position) {
        //0 图片和知识库 1：图片 2：知识库
        if (!isFromApproval) {
            return resultImageList.size() + resultNodes.size();
        }
        if (position == 1) {
            return resultImageList.size();
        } else if (position == 2) {
            return resultNodes.size();
        } else {
            return resultImageList.size() + resultNodes.size();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params =
                window.getAttributes();
        //把dialog布局放到底部并占满宽度
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        // Colour 0 is fully transparent, so only the sheet's own layout shows behind its rounded
        // edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Uses the manager handed over by Builder.create, so it only works after create has run.
     */
    public void show() {
        show(fragmentManager, "SelectFileV4Fragment");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        isDoneClick = true;
        dismissAllowingStateLoss();
    }


    private void initView() {
        // Both strips scroll horizontally.
        recyclerViewCamera.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewKnowledge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // INVISIBLE rather than GONE keeps the layout space of the local file entry.
        if (!showLocalFile) {
            tvChooseFile.setVisibility(View.INVISIBLE);
        } else {
            if (showLinkFile) {
                tvChooseFile.setText(this.getString(R.string.more_file_add));
            }
        }

    }

    private void toast(int stringId) {
        util().toastor().showToast(stringId);
    }

    private void initViewClick() {
        // Opens the full image selector with the current picks, caps and flags; the selector
        // reports back via events for the same mClass and source id.
        RxViewUtil.clicks(tvCamera).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (showImageFile || showVideoFile) {
                    // Before handing the picks over, edited images get their original paths back
                    // so the selector can match them against its own gallery entries; updateData
                    // maps them forward again.
                    for (ImageFile imageFile : resultImageList) {
                        for (PreviewImage previewImage : mOldImages) {
                            if (imageFile.path.equals(previewImage.editedPath)) {
                                imageFile.path = previewImage.getFilePath();
                            }
                        }
                    }
                    Bundler.imageSelectorActivity(false, maxSelectCount, false, mClass, mSourceId)
                            .mHasVideoFile(showVideoFile)
                            .mHasImageFile(showImageFile)
                            .mShowTakeVideo(true)
                            .mSelectedPicPathList(resultImageList)
                            .mOldImages(mOldImages)
                            .mIsOcr(isOcr)
                            .mOrigin(mRbOriginPic.isChecked())
                            .mIsSelectOcrControl(mIsSelectOcrControl)
                            .mDisableOrginCheckCompress(isControlNeedCompress())
                            .start(getActivity());
                }
            }
        });
        RxViewUtil.clicks(tvKnowledgeFile).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                goToKnowledgeFile();
            }
        });
        RxViewUtil.clicks(tvChooseFile).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                showOtherFileDialog(showLinkFile);
            }
        });
        RxViewUtil.clicks(tvChooseKnowledgeFile).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                goToKnowledgeFile();
            }
        });
        RxViewUtil.clicks(tvDone).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                setDoneEvent();
            }
        });
        // skip(1) drops the value RxBinding emits on subscription, so only real changes are saved
        // to preferences and copied to every current pick; the binding ends with the fragment's
        // destroy event.
        RxCompoundButton.checkedChanges(mRbOriginPic).skip(1).compose(SelectFileV4Fragment.this.<Boolean>bindToDestroyEvent()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                util().preferenceManager().uPut("select_ori_image", aBoolean.booleanValue());
                for (ImageFile resultImage : resultImageList) {
                    resultImage.isOriginFile = aBoolean;
                }
            }
        });
        // Restores the last saved original-quality choice; because the subscription is already
        // live, any change this causes is written back too.
        boolean orign = util().preferenceManager().uGet("select_ori_image", false);
        mRbOriginPic.setChecked(orign);
        // A control that requires compression forces the option off and locks it.
        if (isControlNeedCompress()) {
            mRbOriginPic.setChecked(false);
            mRbOriginPic.setEnabled(false);
        }

    }

    /**
     * The worksheet control takes precedence over the H5 parameters; with neither set, compression
     * is not required.
     */
    private boolean isControlNeedCompress() {
        if (mCurrentFileControl != null) {
            return WorkSheetControlUtils.isControlNeedCompress(mCurrentFileControl);
        } else if (mH5AttachmentOtherParameters != null) {
            return mH5AttachmentOtherParameters.isCompress();
        }
        return false;
    }

    private void showOtherFileDialog(final boolean showLinkFile) {
        // With link files enabled a two-item list is shown: item 0 opens the system picker, item 1
        // opens the link-file screen and closes this dialog; without links the picker opens
        // directly.
        if (showLinkFile) {
            final MaterialDialog materialDialog = new MaterialDialog.Builder(getContext()).items(showLinkFile ? R.array.more_file_add_link : R.array.more_file_add).itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    switch (which) {
                        case 0:
                            startIntentSelectFile();
                            break;
                        case 1:
                            Bundler.linkFileActivity(mClass, mSourceId).start(getContext());
                            SelectFileV4Fragment.this.dismiss();
                            break;

                    }
                }
            }).build();

            materialDialog.show();
        } else {
            startIntentSelectFile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startIntentSelectFile() {
        // Any MIME type may be picked, limited to openable content so the result can be read as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, RESULT_FILE);
        } catch (ActivityNotFoundException e) {
            Toastor.showToast(getActivity(), R.string.no_file_selector);
        }
    }

    /**
     * Opens the in-app file browser. For an OCR control the allowed extensions are the picture
     * types, plus pdf when the OCR control's mEnumDefault is 3; otherwise a null list is passed.
     */
    private void openLocalFileSelect() {
        ArrayList<String> pictureList = null;
        if (mIsSelectOcrControl) { // 如果是嵌套在填写中的Ocr控件中，需要筛选出只需要上传图片或pdf
            if (mOcrControl != null && mOcrControl.mEnumDefault == 3) {
                pictureList = new ArrayList<>(FileUtil.getPictureExtList());
                pictureList.add("pdf");
            } else {
                pictureList = new ArrayList<>(FileUtil.getPictureExtList());
            }
        }
        Bundler.fileSelectActivity(pictureList, mClass, mSourceId)
                .mOcrControl(mOcrControl).start(getActivity());
    }

    /**
     * Packs the picks into one combined event carrying the image result, the node result and the
     * owner keys, posts it, and closes the dialog. The original-quality flag is copied onto each
     * image first so it matches the checkbox at submit time.
     */
    private void setDoneEvent() {
        SelectKnowledgeAndImageEvent event = new SelectKnowledgeAndImageEvent();
        for (ImageFile resultImage : resultImageList) {
            resultImage.isOriginFile = mRbOriginPic.isChecked();
        }
        ImageSelectResultEvent imageSelectResultEvent = new ImageSelectResultEvent(resultImageList, mClass, mSourceId, isOcr);
        NodeSelectResultEvent nodeSelectResultEvent = new NodeSelectResultEvent();
        nodeSelectResultEvent.mSelectedNodeList = resultNodes;
        nodeSelectResultEvent.mClass = mClass;
        nodeSelectResultEvent.mId = mSourceId;
        event.imageSelectResultEvent = imageSelectResultEvent;
        event.nodeSelectResultEvent = nodeSelectResultEvent;
        event.mClass = mClass;
        event.mId = mSourceId;
        event.isOcr = isOcr;
        event.isOcrControl = mIsSelectOcrControl;
        MDEventBus.getBus().post(event);
        L.d("附件v4:send：SelectKnowledgeAndImageEvent");
        isDoneClick = true;
        dismiss();
    }

    @Subscribe
    public void onImageSelectResultEvent(ImageSelectResultEvent event) {
        if (!event.check(mClass, mSourceId)) {
            return;
        }
        dismiss();
    }

    private void requestExternalPermission() {
        // On a grant the list is cleared and reloaded. Images only start loader 0, videos only
        // start loader 2, and both start loader 0, whose completion starts loader 2; with neither
        // shown nothing is queried. A refusal tells the adapter to show its permission state and
        // shows a toast.
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission Permission) {
                        if (Permission.granted) {
                            selectImageAdapter.setHasPermission(true);
                            imageFiles.clear();
                            mStartTime = new Date().getTime();
                            L.d("加载开始：" + mStartTime);
                            if (showImageFile && !showVideoFile) {
                                if (getActivity() != null) {
                                    getActivity().getSupportLoaderManager().restartLoader(0, null, mImageLoaderCallback);
                                }
                            } else if (!showImageFile && showVideoFile) {
                                if (getActivity() != null) {
                                    getActivity().getSupportLoaderManager().restartLoader(ALL_VIDEO, null, mVideoLoaderCallback);
                                }
                            } else if (showImageFile && showVideoFile) {
                                if (getActivity() != null) {
                                    getActivity().getSupportLoaderManager().restartLoader(0, null, mImageLoaderCallback);
                                }
                            }
                        } else {
                            selectImageAdapter.setHasPermission(false);
                            toast(R.string.please_grant_permission);
                        }
                    }
                });
    }

    /**
     * Loads the device video table; it runs alone when only videos are shown or after the image
     * loader in the combined mode.
     */
    private LoaderManager.LoaderCallbacks<Cursor> mVideoLoaderCallback
            = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Queries all video columns, newest modification first.
            return new CursorLoader(getActivity(),
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    VIDEO_PROJECTION[2] + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
            if (data != null && data.getCount() > 0) {
                Observable.fromCallable(new Callable<List<ImageFile>>() {
                    @Override
                    public List<ImageFile> call() throws Exception {
                        try {
                            if (data.moveToFirst()) {
                                onlyImageVideoFiles.clear();
                                do {

                                    long videoDuration = 0;
                                    int videoWidth = 0;
                                    int videoHeight = 0;

                                    final String path =
                                            data.getString(data.getColumnIndexOrThrow(
                                                    VIDEO_PROJECTION[0]));
                                    final String name =
                                            data.getString(data.getColumnIndexOrThrow(
                                                    VIDEO_PROJECTION[1]));
                                    final long dateTime =
                                            data.getLong(data.getColumnIndexOrThrow(
                                                    VIDEO_PROJECTION[2]));
                                    final long size = data.getLong(data
                                            .getColumnIndexOrThrow(VIDEO_PROJECTION[3]));

                                    // A missing duration, width or height column makes
                                    // getColumnIndexOrThrow throw IllegalArgumentException; it is
                                    // caught per row so the video is still listed with zeros.
                                    try {
                                        videoDuration =
                                                data.getInt(data.getColumnIndexOrThrow(
                                                        VIDEO_PROJECTION[5]));
                                        videoWidth =
                                                data.getInt(data.getColumnIndexOrThrow(
                                                        VIDEO_PROJECTION[6]));
                                        videoHeight =
                                                data.getInt(data.getColumnIndexOrThrow(
                                                        VIDEO_PROJECTION[7]));
                                    } catch (IllegalArgumentException illegalArgumentException) {
                                        illegalArgumentException.printStackTrace();
                                    }

                                    // Zero-length or missing files are skipped, as in the image
                                    // loader.
                                    if (new File(path).length() > 0) {
                                        ImageFile item = new ImageFile(path, name, dateTime, size);
                                        item.isVideo = true;
                                        item.duration = (int) videoDuration;
                                        item.width = videoWidth;
                                        item.height = videoHeight;
                                        onlyImageVideoFiles.add(item);
                                    }
                                } while (data.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return onlyImageVideoFiles;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ImageFile>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<ImageFile> imageFileList) {
                                // Posting through tvChooseFile both runs updateData on the UI
                                // queue and skips it if the view has been unbound.
                                L.d("data.count: " + data.getCount());
                                if (tvChooseFile != null) {
                                    tvChooseFile.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateData();
                                        }
                                    });
                                }
                            }
                        });
            }

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };


    /**
     * Opens the knowledge-base selector with the cap that applies to nodes: maxKnowledgeCount in
     * approval mode, otherwise maxSelectCount.
     */
    private void goToKnowledgeFile() {
        // 跳转到知识库
        Bundler.selectFileActivity(isFromApproval ? maxKnowledgeCount : maxSelectCount).mClass(mClass).mId(mSourceId)
                .mOcrControl(mOcrControl).start(getActivity());
    }

    /**
     * Starts the in-app camera. For an OCR control it opens the OCR mode with the full cap and
     * closes this dialog. Otherwise it opens photo mode with the remaining room, for example cap 9
     * with 3 images picked gives 6, and results come back through onEventOnlyGetCamera2PicList.
     */
    private void requestsCameraPermission() {
        if (mIsSelectOcrControl) {
            if (mOcrControl != null && !TextUtils.isEmpty(mOcrControl.mControlId)) {
                // The control is stored in a shared holder under its id so the camera screen can
                // read its settings.
                Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mOcrControl.mControlId, mOcrControl, null);
            }
            Camera2RecordActivityBundler.Builder builder = Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, mClass, mSourceId, Camera2RecordActivity.UI_MODE_OCR_CONTROL)
                    .mMaxFileCount(maxSelectCount)
                    .mCurrentControlId(mOcrControl != null ? mOcrControl.mControlId : null)
                    .mWorkSheetId(mWorkSheetId)
                    .mIsOrginChecked(mRbOriginPic.isChecked());
            builder.start(getActivity());
            dismiss();

        } else {
            if (mCurrentFileControl != null && !TextUtils.isEmpty(mCurrentFileControl.mControlId)) {
                Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mCurrentFileControl.mControlId, mCurrentFileControl, null);
            }
            Camera2RecordActivityBundler.Builder builder = Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, mClass, mSourceId, Camera2RecordActivity.UI_MODE_PHOTO)
                    .mNewFirst(isNewFirst)
                    .mMaxFileCount(maxSelectCount - getSelectFileSize(1))
                    .mCurrentControlId(mCurrentFileControl != null ? mCurrentFileControl.mControlId : null)
                    .mIsOrginChecked(mRbOriginPic.isChecked())
                    .mH5AttachmentOtherParameters(mH5AttachmentOtherParameters);
            builder.start(getActivity());
        }
        try {
            // For the attachment upload screen the dialog closes right after launch; the
            // comparison is made on the constant class, so a null mClass simply gives false.
            if (AttachmentUploadActivity.class.equals(mClass)) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true hides the whole root view and false shows it again.
     */
    private void applyPermissionBackground(boolean show) {

        final View bg = getRootView();
        bg.setVisibility(show ? View.GONE : View.VISIBLE);

    }

    /**
     * Same launch as photo mode, but in video mode and with the remaining image room as the file
     * cap.
     */
    private void requestsToVideoRecord() {
        if (mCurrentFileControl != null && !TextUtils.isEmpty(mCurrentFileControl.mControlId)) {
            Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mCurrentFileControl.mControlId, mCurrentFileControl, null);
        }
        Camera2RecordActivityBundler.Builder builder = Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, mClass, mSourceId
                , Camera2RecordActivity.UI_MODE_VIDEO)
                .mNewFirst(isNewFirst)
                .mMaxFileCount(maxSelectCount - getSelectFileSize(1))
                .mCurrentControlId(mCurrentFileControl != null ? mCurrentFileControl.mControlId : null)
                .mIsOrginChecked(mRbOriginPic.isChecked())
                .mH5AttachmentOtherParameters(mH5AttachmentOtherParameters);
        builder.start(getActivity());
    }

    //调取系统相机
    private void showCameraAction() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可用的相机应用
        if (intentFromCapture.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(this.getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        mTmpFile = FileUtil.createCameraFile(getActivity());
        imageUri = AppOpenUtil.getUriFromFile(getActivity(), mTmpFile);
        intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Before Android N a file-based URI from the helper is used; from N on, a MediaStore row
        // is inserted for the file path and its content URI becomes the output target.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
            imageUri = getActivity().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(intentFromCapture, REQUEST_CAMERA);
    }

    @Override
    public void renderList(List<Node> list) {
        if (list != null && list.size() > 0) {
            layoutKnowledgeEmpty.setVisibility(View.GONE);
            recyclerViewKnowledge.setVisibility(View.VISIBLE);
            nodes.clear();
            nodes.addAll(list);
            if (this.resultNodes.size() > 0) {
                for (Node node : list) {
                    for (Node node1 : this.resultNodes) {
                        if (node1.node_id.equals(node.node_id)) {
                            node.isSelected = true;
                        }
                    }
                }
            }
            selectKnowledgeAdapter.notifyDataSetChanged();
        } else {
            layoutKnowledgeEmpty.setVisibility(View.VISIBLE);
            recyclerViewKnowledge.setVisibility(View.GONE);
        }
        ObservableData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("拍照Fragment:" + "onDestroy");
        mTmpFile = null;
        if (null != selectKnowledgeAdapter) {
            selectKnowledgeAdapter.setClickListener(null);
            this.selectKnowledgeAdapter = null;
        }
        if (null != selectImageAdapter) {
            selectImageAdapter.setClickListener(null);
            this.selectImageAdapter = null;
        }
        pair = null;
        changeObservable = null;
        MDEventBus.getBus().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife then binds the annotated views to it.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the asynchronous callbacks check
        // those views for null before touching them.
        unbinder.unbind();
    }

    /**
     * Pairs of original path and edited path for images edited during this session.
     */
    private ArrayList<PreviewImage> mOldImages = new ArrayList<>();
    /**
     * Every edited output file, so unused ones can be deleted and used ones announced to the media
     * scanner when the dialog closes.
     */
    private ArrayList<String> mEditedNewPathList = new ArrayList<>();

    @Subscribe
    public void onEventEditImage(EventEditImage eventEditImage) {
        mEditedNewPathList.add(eventEditImage.mNewPath);
        for (ImageFile imageFile : imageFiles) {
            if (imageFile.path.equals(eventEditImage.mOldPath)) {
                imageFile.path = eventEditImage.mNewPath;
                imageFile.click = true;
                selectImageAdapter.notifyDataSetChanged();
                PreviewImage editedImage = new PreviewImage();
                editedImage.setFilePath(eventEditImage.mOldPath);
                editedImage.editedPath = eventEditImage.mNewPath;
                mOldImages.add(editedImage);
                break;
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mIsDissmis = true;
        notifyScanFile();
        if (!isDoneClick) {
            resultImageList.clear();
            MDEventBus.getBus().post(new EventSelectV4Cancel(mSourceId, mClass));
        }
        checkDeleteFile();
        super.onDismiss(dialog);
    }

    /**
     * Each edited path is sent to the media scanner so galleries see the new files.
     */
    private void notifyScanFile() {
        if (mEditedNewPathList != null && !mEditedNewPathList.isEmpty()) {
            for (String editedFile : mEditedNewPathList) {
                util().app().notifyMediaToScan(getActivity(), editedFile);
            }
        }
    }

    /**
     * First maps picked images back to their edited paths, then deletes every edited file that no
     * pick references. For example, with a.jpg edited to a2.jpg and b.jpg to b2.jpg and only a.jpg
     * picked, b2.jpg is deleted and a2.jpg kept.
     */
    private void checkDeleteFile() {
        ArrayList<String> deletePathList = new ArrayList<>();
        for (ImageFile imageFile : resultImageList) {
            for (PreviewImage previewImage : mOldImages) {
                if (imageFile.path.equals(previewImage.getFilePath())) {
                    imageFile.path = previewImage.editedPath;
                }
            }
        }

        for (String editedFile : mEditedNewPathList) {
            boolean delete = true;
            for (ImageFile imageFile : resultImageList) {
                if (editedFile.equals(imageFile.path)) {
                    delete = false;
                    break;
                }
            }
            if (delete) {
                deletePathList.add(editedFile);
            }
        }
        if (!deletePathList.isEmpty()) {
            for (String deleteFilePath : deletePathList) {
                File delete = new File(deleteFilePath);
                if (delete.exists() && delete.isFile()) {
                    delete.delete();
                }
            }
        }
    }

    /**
     * Collects options for the dialog; create copies them into one fragment instance and show
     * displays it through the supplied fragment manager.
     */
    public static class Builder {
        private SelectFileV4Fragment fragment;
        public boolean showLinkFile = false;
        private int maxSelectCount = MAX_SELECT_COUNT;
        private int maxKnowledgeCount;
        private boolean showImageFile = true;
        private boolean showChooseKnowledge = true;
        private boolean showVideoFile = true;
        private boolean showLocalFile = true;
        private FragmentManager fragmentManager;
        private boolean isNewFirst;
        private String mSourceId;
        private Class mClass;
        private boolean isFromApproval = false;
        private boolean mIsH5TakePhoto = false;
        private boolean mIsSelectOcr;
        private boolean disableTakeImage = false;
        private boolean disableTakeVideo = false;
        private WorksheetTemplateControl mOcrControl;
        private WorksheetTemplateControl mCurrentFileControl;
        private boolean isOcr = false;
        private String mWorkSheetId;
        private H5AttachmentOtherParameters mH5AttachmentOtherParameters;

        /**
         * The owner class and id tag every event this dialog sends and filter the ones it accepts.
         */
        public Builder(FragmentManager fragmentManager, Class mClass, String id) {
            this.fragmentManager = fragmentManager;
            this.mSourceId = id;
            this.mClass = mClass;
        }


        /**
         * Reuses the same fragment on repeated calls; non-positive caps fall back to
         * MAX_SELECT_COUNT, so a cap of 0 becomes 100.
         */
        public SelectFileV4Fragment create() {
            if (fragment == null) {
                fragment = new SelectFileV4Fragment();
            }
            fragment.fragmentManager = fragmentManager;
            fragment.maxSelectCount = maxSelectCount <= 0 ? MAX_SELECT_COUNT : maxSelectCount;
            fragment.maxKnowledgeCount = maxKnowledgeCount <= 0 ? MAX_SELECT_COUNT : maxKnowledgeCount;
            fragment.showImageFile = showImageFile;
            fragment.showVideoFile = showVideoFile;
            fragment.showLocalFile = showLocalFile;
            fragment.showChooseKnowledge = showChooseKnowledge;
            fragment.mSourceId = mSourceId;
            fragment.mClass = mClass;
            fragment.showLinkFile = showLinkFile;
            fragment.isFromApproval = isFromApproval;
            fragment.mIsH5TakePhoto = mIsH5TakePhoto;
            fragment.isOcr = isOcr;
            fragment.isNewFirst = isNewFirst;
            fragment.mIsSelectOcrControl = mIsSelectOcr;
            fragment.mOcrControl = mOcrControl;
            fragment.mCurrentFileControl = mCurrentFileControl;
            fragment.mWorkSheetId = mWorkSheetId;
            fragment.mH5AttachmentOtherParameters = mH5AttachmentOtherParameters;
            fragment.disableTakeImage = disableTakeImage;
            fragment.disableTakeVideo = disableTakeVideo;
            return fragment;
        }

        public Builder setIsOcr(boolean isOcr) {
            this.isOcr = isOcr;
            return this;
        }

        /**
         * Creates or refreshes the fragment and adds it with the fixed tag.
         */
        public void show() {
            create();
            fragment.show(fragmentManager, "SelectFileV4Fragment");
        }

        /**
         * Values of 0 or below are replaced with MAX_SELECT_COUNT in create.
         */
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * Only consulted by the fragment in approval mode; non-positive values become
         * MAX_SELECT_COUNT.
         */
        public Builder setMaxKnowledgeCount(int maxKnowledgeCount) {
            this.maxKnowledgeCount = maxKnowledgeCount;
            return this;
        }

        public Builder setShowImageFile(boolean showImageFile) {
            this.showImageFile = showImageFile;
            return this;
        }

        public Builder setDisableTakeVideo(boolean disableTakeVideo) {
            this.disableTakeVideo = disableTakeVideo;
            return this;
        }

        public Builder setDisableTakeImage(boolean disableTakeImage) {
            this.disableTakeImage = disableTakeImage;
            return this;
        }

        public Builder setIsNewFirst(boolean isNewFirst) {
            this.isNewFirst = isNewFirst;
            return this;
        }

        /**
         * Approval mode gives images and knowledge nodes separate counters and caps and makes
         * resetSelectFile honour its option.
         */
        public Builder setIsFromApproval(boolean isFromApproval) {
            this.isFromApproval = isFromApproval;
            return this;
        }

        public Builder setIsH5TakePhoto(boolean isH5TakePhoto) {
            this.mIsH5TakePhoto = isH5TakePhoto;
            return this;
        }

        public Builder setShowChooseKnowledge(boolean showChooseKnowledge) {
            this.showChooseKnowledge = showChooseKnowledge;
            return this;
        }

        public Builder setShowVideoFile(boolean showVideoFile) {
            this.showVideoFile = showVideoFile;
            return this;
        }

        public Builder setShowLocalFile(boolean showLocalFile) {
            this.showLocalFile = showLocalFile;
            return this;
        }

        public Builder setShowLinkFile(boolean showLinkFile) {
            this.showLinkFile = showLinkFile;
            return this;
        }

        /**
         * Enables the OCR control mode: single-file behaviour for the picker and the OCR camera
         * mode.
         */
        public Builder setIsSelectOcrPicOrPdf(boolean isSelectOcr) {
            this.mIsSelectOcr = isSelectOcr;
            return this;
        }

        public Builder setOcrControl(WorksheetTemplateControl ocrControl) {
            this.mOcrControl = ocrControl;
            return this;
        }
        /**
         * The control whose settings decide compression, the file filter regex and the ids handed
         * to the camera.
         */
        public Builder setCurrentFileControl(WorksheetTemplateControl currentFileControl) {
            this.mCurrentFileControl = currentFileControl;
            return this;
        }

        public Builder setWsId(String wsId) {
            mWorkSheetId = wsId;
            return this;
        }

        public Builder setH5AttachmentOtherParameters(H5AttachmentOtherParameters h5AttachmentOtherParameters) {
            this.mH5AttachmentOtherParameters = h5AttachmentOtherParameters;
            return this;
        }


    }
}
