/*
 * Shows a bottom-sheet dialog where a caller can pick one of several things: a recent local image
 * or video, a new photo or recording from the camera, a selection from the album or the system
 * file picker, or an app from a searchable list. The choice is reported over MDEventBus, tagged
 * with mClass and mSourceId. Builder copies options onto a new instance, and show() attaches it.
 * Once read-storage permission is granted, an image CursorLoader runs, followed by a video loader
 * when videos are shown. Their rows, filtered to files with content, are merged by time into
 * mImageFiles for SelectImageAdapter. Every path that posts a result sets mIsDoneOrSelected before
 * dismissing, so onDismiss posts a cancel event only when nothing was chosen.
 */
package com.lorbedor.presentation.ui.post;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.local.app.H5AttachmentOtherParameters;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventSelectApp;
import com.lorbedor.presentation.ui.app.event.EventSelectV4Cancel;
import com.lorbedor.presentation.ui.base.BaseV4DialogFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.post.adapter.SelectImageAdapter;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.intent.IntentUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectFileWithAppListFragment extends BaseV4DialogFragment {

    /**
     * Column order matters. The image callback reads path, name, modified time and size by indices
     * 0 to 3 of this array, and index 2 also builds the DESC sort order of the query.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
    };
    /**
     * The first four positions match IMAGE_PROJECTION, so both loaders read their rows the same
     * way. Indices 5 to 7 supply duration, width and height for the video entries.
     */
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
    };
    /**
     * Loader ids on the activity's LoaderManager. onDestroyView destroys both loaders by these
     * ids.
     */
    private static final int LOADER_IMAGES = 10;
    private static final int LOADER_VIDEOS = 11;

    /**
     * Fraction of the parent height that onStart sets as the sheet's half-expanded position.
     */
    private static final float BOTTOM_SHEET_PEEK_RATIO = 0.5f;
    

    /**
     * Saved-state key for the last half-expanded or expanded sheet state. onCreate reads it back
     * when the dialog is recreated.
     */
    private static final String KEY_BOTTOM_SHEET_STATE = "bottom_sheet_state";
    /**
     * Bundle keys that carry the Builder settings across recreation.
     */
    private static final String KEY_CLASS = "class";
    private static final String KEY_SOURCE_ID = "source_id";
    private static final String KEY_SHOW_APP_LIST = "show_app_list";
    private static final String KEY_MAX_SELECT_COUNT = "max_select_count";
    private static final String KEY_SHOW_VIDEO = "show_video";
    private static final String KEY_SHOW_LOCAL = "show_local";
    private static final String KEY_SHOW_IMAGE = "show_image";
    private static final String KEY_IS_NEW_FIRST = "is_new_first";
    private static final String KEY_PROJECT_ID = "project_id";

    /**
     * Injected in initInjector. loadApps asks it for the app list of mProjectId.
     */
    @Inject
    APKViewData mApkViewData;

    /** 附件区域容器，用于控制显示/隐藏 */
    LinearLayout mLayoutAttachmentSection;
    /** 相机/图库图片列表 */
    RecyclerView mRecyclerViewCamera;
    /** 从相册选择的按钮 */
    TextView mTvAlbum;
    /** 从文件选择入口的按钮 */
    TextView mTvMoreFile;

    /** 搜索框容器 */
    FrameLayout mLayoutSearch;
    /** 搜索输入框 */
    EditText mEtSearch;
    /** 应用列表RecyclerView */
    RecyclerView mRecyclerViewApps;
    /** 空列表提示 */
    TextView mTvEmptyApps;

    /**
     * Stays null when mShowAppList is 2, because initAttachmentSection returns before building it.
     * Every use below checks for null first.
     */
    private SelectImageAdapter mSelectImageAdapter;
    private AppSelectAdapter mAppAdapter;

    /** SAF文件选择启动器 */
    private ActivityResultLauncher<String> mFileLauncher;

    /**
     * Read only by show(), which attaches this dialog to it under a fixed tag.
     */
    FragmentManager mFragmentManager;
    /**
     * mClass and mSourceId go out with every posted event and are what incoming events are checked
     * against.
     */
    Class mClass;
    String mSourceId;

    /** 控制展示哪些区域：2 隐藏附件区域，1 隐藏应用搜索栏 */
    int mShowAppList;

    /**
     * Builder.create assigns these fields directly rather than through arguments. A fragment that
     * the framework recreates restores them from its saved state, except
     * mH5AttachmentOtherParameters, which starts from its default.
     */
    int mMaxSelectCount = 100;
    /**
     * Also decides whether the image loader chains into the video loader, and whether video rows
     * enter the merged list.
     */
    boolean mShowVideo = true;
    boolean mShowLocal = true;
    boolean mShowImage = true;
    boolean mIsNewFirst = false;
    String mProjectId;
    H5AttachmentOtherParameters mH5AttachmentOtherParameters;

    /**
     * Handed to SelectImageAdapter when it is built. refreshImageList clears and refills this same
     * list object in place, then calls notifyDataSetChanged.
     */
    private final ArrayList<ImageFile> mImageFiles = new ArrayList<>();
    /**
     * Each loader's filtered result is kept apart from the other, so refreshImageList can rebuild
     * the merged list whenever either loader finishes.
     */
    private final ArrayList<ImageFile> mOnlyImageFiles = new ArrayList<>();
    private final ArrayList<ImageFile> mOnlyVideoFiles = new ArrayList<>();

    /**
     * Passed to the adapter at construction. A later grant sets it to true and pushes the change
     * to the adapter through setHasPermission.
     */
    private boolean mHasExternalPermission = false;

    /**
     * Holds the last list from loadApps. filterApps always rebuilds mFilteredApps from this list.
     */
    private final List<HomeApp> mAllApps = new ArrayList<>();
    /**
     * The subset AppSelectAdapter binds and counts. It must change only together with a
     * notifyDataSetChanged call.
     */
    private final List<HomeApp> mFilteredApps = new ArrayList<>();

    /**
     * Set by each path that posts a result: the file picker callback, onAppSelected,
     * sendImageEvent and onImageSelectResultEvent. onDismiss posts EventSelectV4Cancel only while
     * it is still false.
     */
    private boolean mIsDoneOrSelected = false;
    /**
     * Starts half-expanded. It is changed only by the callback below or by saved state in
     * onCreate, and onStart applies it each time the dialog starts.
     */
    private int mSavedBottomSheetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
    /**
     * Stops onStart from adding the callback again when it runs more than once for the same view.
     * onDestroyView resets it for the next view.
     */
    private boolean mBottomSheetCallbackAdded = false;
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Hidden, dragging and settling states are not recorded, so a restored sheet always
            // reopens half or fully expanded.
            if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                mSavedBottomSheetState = newState;
            }
        }
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };

    /**
     * Queries MediaStore images, newest first. It keeps rows whose file on disk is larger than
     * zero bytes, stores them, and then either starts the video loader or refreshes the merged
     * list.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> mImageLoaderCallback =
            new LoaderManager.LoaderCallbacks<Cursor>() {

                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                    return new CursorLoader(getActivity(),
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECTION,
                            null, null,
                            IMAGE_PROJECTION[2] + " DESC");
                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                    if (data != null && data.getCount() > 0) {
                        // Rows are read here, while the loader still owns the cursor. Only the
                        // file checks run off the main thread, and only the finished list is
                        // handed back to it.
                        final List<String> paths = new ArrayList<>();
                        final List<ImageFile> rows = new ArrayList<>();
                        if (data.moveToFirst()) {
                            do {
                                // A row with a missing or unreadable column is logged and skipped;
                                // the remaining rows still load.
                                try {
                                    String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                                    String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                                    long time = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                                    long fileSize = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                                    ImageFile imageFile = new ImageFile(path, name, time, fileSize);
                                    rows.add(imageFile);
                                    paths.add(path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } while (data.moveToNext());
                        }
                        Observable.fromCallable(new Callable<List<ImageFile>>() {
                            @Override
                            public List<ImageFile> call() {
                                List<ImageFile> list = new ArrayList<>();
                                // paths and rows are appended together in the loop above, so index
                                // i refers to the same row in both lists.
                                for (int i = 0; i < rows.size(); i++) {
                                    try {
                                        // A null path makes new File(path) throw, and only that
                                        // row is skipped.
                                        long fileSizeReal = new File(paths.get(i)).length();
                                        // Files that MediaStore lists but that are missing or
                                        // empty on disk report a length of 0 and are dropped. For
                                        // example, rows with sizes of 0, 2048 and 0 bytes leave
                                        // one entry.
                                        if (fileSizeReal > 0) {
                                            list.add(rows.get(i));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return list;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ImageFile>>() {
                            @Override
                            public void onCompleted() {}
                            @Override
                            public void onError(Throwable e) {}
                            @Override
                            public void onNext(List<ImageFile> imageFiles) {
                                mOnlyImageFiles.clear();
                                mOnlyImageFiles.addAll(imageFiles);

                                // The images are stored before the video loader starts. The video
                                // callback then runs refreshImageList once, merging both lists in
                                // a single pass.
                                if (mShowVideo && getActivity() != null) {
                                    getActivity().getSupportLoaderManager().restartLoader(LOADER_VIDEOS, null, mVideoLoaderCallback);
                                } else {
                                    refreshImageList();
                                }
                            }
                        });
                    } else {
                        // With no image rows, mOnlyImageFiles keeps its previous contents, and
                        // only the video loader is started.
                        if (mShowVideo && getActivity() != null) {
                            getActivity().getSupportLoaderManager().restartLoader(LOADER_VIDEOS, null, mVideoLoaderCallback);
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {}
            };

    /**
     * Queries MediaStore videos, newest first, with duration and size columns. Rows whose file has
     * content replace mOnlyVideoFiles, and every outcome ends in refreshImageList.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> mVideoLoaderCallback =
            new LoaderManager.LoaderCallbacks<Cursor>() {

                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                    return new CursorLoader(getActivity(),
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            VIDEO_PROJECTION,
                            null, null,
                            VIDEO_PROJECTION[2] + " DESC");
                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                    if (data != null && data.getCount() > 0) {
                        // Rows are read here, while the loader still owns the cursor. Only the
                        // file checks run off the main thread.
                        final List<ImageFile> rows = new ArrayList<>();
                        if (data.moveToFirst()) {
                            do {
                                try {
                                    String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                                    String name = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                                    long time = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                                    long fileSize = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                                    int duration = 0;
                                    int width = 0;
                                    int height = 0;
                                    // Duration, width and height default to 0 when their columns
                                    // cannot be found, and the row itself is still kept.
                                    try {
                                        duration = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[5]));
                                        width = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));
                                        height = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
                                    } catch (IllegalArgumentException ignore) {}

                                    ImageFile f = new ImageFile(path, name, time, fileSize);
                                    // Only entries built here receive these video fields; rows
                                    // from the image loader leave them as constructed.
                                    f.isVideo = true;
                                    f.duration = duration;
                                    f.width = width;
                                    f.height = height;
                                    rows.add(f);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } while (data.moveToNext());
                        }
                        Observable.fromCallable(new Callable<List<ImageFile>>() {
                            @Override
                            public List<ImageFile> call() {
                                List<ImageFile> list = new ArrayList<>();
                                // Unlike the image pass, the path is read from each ImageFile
                                // itself, so no parallel path list is needed.
                                for (ImageFile f : rows) {
                                    try {
                                        long fileSizeReal = new File(f.path).length();
                                        if (fileSizeReal > 0) {
                                            list.add(f);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return list;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ImageFile>>() {
                            @Override
                            public void onCompleted() {}
                            @Override
                            public void onError(Throwable e) {}
                            @Override
                            public void onNext(List<ImageFile> imageFiles) {
                                mOnlyVideoFiles.clear();
                                mOnlyVideoFiles.addAll(imageFiles);
                                // Called whether or not the cursor had rows, so the merged list
                                // always reflects the current image and video lists.
                                refreshImageList();
                            }
                        });
                    } else {
                        refreshImageList();
                    }
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {}
            };

    @Override
    protected void initInjector() {
        // Injection fills mApkViewData, which loadApps needs. The bus registration below pairs
        // with the unregister call in onDestroyView.
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Returns no presenter; app data comes straight from mApkViewData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_file_with_app_list;
    }

    @Override
    protected void initData() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialog provides the design_bottom_sheet frame that onStart looks up and
        // styles.
        return new BottomSheetDialog(requireContext(), R.style.MdBottomSheetDialogTheme);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the Builder options for a recreated fragment. Each getInt or getBoolean falls
        // back to the field's current value, which for mShowAppList is 0, not the Builder default
        // of 1.
        if (savedInstanceState != null) {
            mSavedBottomSheetState = savedInstanceState.getInt(KEY_BOTTOM_SHEET_STATE, BottomSheetBehavior.STATE_HALF_EXPANDED);
            mClass = (Class) savedInstanceState.getSerializable(KEY_CLASS);
            mSourceId = savedInstanceState.getString(KEY_SOURCE_ID);
            mShowAppList = savedInstanceState.getInt(KEY_SHOW_APP_LIST, mShowAppList);
            mMaxSelectCount = savedInstanceState.getInt(KEY_MAX_SELECT_COUNT, mMaxSelectCount);
            mShowVideo = savedInstanceState.getBoolean(KEY_SHOW_VIDEO, mShowVideo);
            mShowLocal = savedInstanceState.getBoolean(KEY_SHOW_LOCAL, mShowLocal);
            mShowImage = savedInstanceState.getBoolean(KEY_SHOW_IMAGE, mShowImage);
            mIsNewFirst = savedInstanceState.getBoolean(KEY_IS_NEW_FIRST, mIsNewFirst);
            mProjectId = savedInstanceState.getString(KEY_PROJECT_ID);
        }
        // 注册SAF文件选择回调
        mFileLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                uri -> {
                    // A null uri means the picker closed without a choice. The dialog then stays
                    // open.
                    if (uri == null) return;
                    try {
                        // A failed path conversion is only logged. The dialog then closes without
                        // a result, so a cancel event is posted.
                        String realPath = IntentUtils.getRealPathFromURIAndroidQ(requireActivity(), uri);
                        FileSelectResultEvent event = new FileSelectResultEvent(realPath, mClass, mSourceId);
                        MDEventBus.getBus().post(event);
                        mIsDoneOrSelected = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after both success and failure. dismissAllowingStateLoss avoids the
                    // IllegalStateException that a plain dismiss throws after state has been
                    // saved.
                    dismissAllowingStateLoss();
                }
        );
    }

    /**
     * The attachment section is set up first, then the app list adapter is created before loadApps
     * can deliver data into it.
     */
    @Override
    protected void setView() {
        initAttachmentSection();
        initAppSection();
        loadApps();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Both early returns skip all sheet styling when the dialog or its frame is absent.
        if (dialog == null) return;

        FrameLayout bottomSheetFrame = dialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheetFrame == null) return;

        // 圆角：轮廓向下多延伸一个圆角半径，只保留顶部圆角
        float cornerRadius = getResources().getDimension(R.dimen.bottom_sheet_corner_radius);
        bottomSheetFrame.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                // For example, a sheet 1000 px tall with a 24 px radius gets a rect from 0 to
                // 1024. That pushes the bottom corners below the view, so only the top corners
                // show as rounded.
                float height = view.getHeight() + cornerRadius;
                outline.setRoundRect(0, 0, width, (int) height, cornerRadius);
            }
        });
        // Clipping to the outline is what trims the sheet's children to the rounded shape.
        bottomSheetFrame.setClipToOutline(true);

        // 高度
        bottomSheetFrame.setMinimumHeight(getFullScreenHeight());

        // BottomSheetBehavior 配置
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheetFrame);
        // With fitToContents off, the behavior uses the half-expanded ratio and the expanded
        // offset set below, instead of the content height. The full-screen minimum height above
        // gives the ratio a full-height sheet to work from.
        behavior.setFitToContents(false);
        behavior.setHalfExpandedRatio(BOTTOM_SHEET_PEEK_RATIO);
        behavior.setExpandedOffset(DisplayUtil.dp2Px(64f)); // 顶部留出 64dp，不顶满全面屏
        behavior.setHideable(true);
        // Hideable together with skipCollapsed lets a downward drag from half-expanded hide the
        // sheet, and BottomSheetDialog then dismisses itself.
        behavior.setSkipCollapsed(true);
        // 记录半展开/全展开状态
        if (!mBottomSheetCallbackAdded) {
            behavior.addBottomSheetCallback(mBottomSheetCallback);
            mBottomSheetCallbackAdded = true;
        }
        // 恢复到之前保存的状态
        final int stateToRestore = mSavedBottomSheetState;
        // Posted so the state is applied after the frame's pending layout. For example, a sheet
        // that was fully expanded before rotation reopens fully expanded.
        bottomSheetFrame.post(() -> behavior.setState(stateToRestore));

    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes every value that onCreate restores, under the same keys.
        outState.putInt(KEY_BOTTOM_SHEET_STATE, mSavedBottomSheetState);
        outState.putSerializable(KEY_CLASS, mClass);
        outState.putString(KEY_SOURCE_ID, mSourceId);
        outState.putInt(KEY_SHOW_APP_LIST, mShowAppList);
        outState.putInt(KEY_MAX_SELECT_COUNT, mMaxSelectCount);
        outState.putBoolean(KEY_SHOW_VIDEO, mShowVideo);
        outState.putBoolean(KEY_SHOW_LOCAL, mShowLocal);
        outState.putBoolean(KEY_SHOW_IMAGE, mShowImage);
        outState.putBoolean(KEY_IS_NEW_FIRST, mIsNewFirst);
        outState.putString(KEY_PROJECT_ID, mProjectId);
    }

    @Override
    public void onDestroyView() {
        // Lets onStart add the callback again for the next view.
        mBottomSheetCallbackAdded = false;
        MDEventBus.getBus().unregister(this);
        if (getActivity() != null) {
            // Destroying both loaders keeps their callbacks from filling this fragment's lists
            // after the view is gone.
            getActivity().getSupportLoaderManager().destroyLoader(LOADER_IMAGES);
            getActivity().getSupportLoaderManager().destroyLoader(LOADER_VIDEOS);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Posts a cancel, tagged like every other event, only when no selection path ran.
        if (!mIsDoneOrSelected) {
            MDEventBus.getBus().post(new EventSelectV4Cancel(mSourceId, mClass));
        }
        super.onDismiss(dialog);
    }

    private int getFullScreenHeight() {
        // On API 30 and above the current window bounds are used. Older versions read the
        // display's real metrics, which include the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = requireActivity().getSystemService(WindowManager.class);
            return wm.getCurrentWindowMetrics().getBounds().height();
        } else {
            android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
            //noinspection deprecation
            requireActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            return metrics.heightPixels;
        }
    }

    private void initAttachmentSection() {
        // The value 2 hides the whole section and skips the adapter, the click wiring and the
        // permission request.
        if (mShowAppList == 2) {
            mLayoutAttachmentSection.setVisibility(View.GONE);
            return;
        }
        mLayoutAttachmentSection.setVisibility(View.VISIBLE);
        if (!mShowLocal) {
            mTvMoreFile.setVisibility(View.GONE);
        }

        // Built with the current permission flag. requestExternalStoragePermission later updates
        // the adapter when a grant arrives.
        mSelectImageAdapter = new SelectImageAdapter(getContext(), mHasExternalPermission, mShowImage, mShowVideo, mImageFiles, false, false);
        mRecyclerViewCamera.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewCamera.setAdapter(mSelectImageAdapter);

        mSelectImageAdapter.setClickListener(new SelectImageAdapter.SelectImageClickListener() {
            @Override
            public void cameraClick() {
                openCamera();
            }

            @Override
            public void videoClick() {
                openVideoRecord();
            }

            @Override
            public void requestPermissionClick() {
                requestExternalStoragePermission();
            }

            @Override
            public void imageClick(View view, int position) {
                // Positions below the offset are leading adapter items rather than files: two when
                // images and videos are both shown, otherwise one. For example, position 5 with an
                // offset of 2 picks mImageFiles[3].
                int offset = mShowImage && mShowVideo ? 2 : 1;
                if (position < offset) {
                    return;
                }

                int dataPosition = position - offset;
                ImageFile imageFile = mImageFiles.get(dataPosition);
                // Sends this single file marked as not original. sendImageEvent then posts it and
                // closes the dialog.
                imageFile.isOriginFile = false;
                ArrayList<ImageFile> imageFiles = new ArrayList<>();
                imageFiles.add(imageFile);
                sendImageEvent(imageFiles);
            }
        });

        RxViewUtil.clicks(mTvAlbum).subscribe(v -> openAlbum());
        RxViewUtil.clicks(mTvMoreFile).subscribe(v -> openFilePicker());

        // Requested every time the section is set up. The loaders start only after a grant.
        requestExternalStoragePermission();
    }

    private void requestExternalStoragePermission() {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        mHasExternalPermission = true;
                        if (mSelectImageAdapter != null) {
                            mSelectImageAdapter.setHasPermission(true);
                        }
                        if (getActivity() != null) {
                            // initLoader reuses an existing loader with this id, so a repeated
                            // grant does not start a second query.
                            getActivity().getSupportLoaderManager().initLoader(LOADER_IMAGES, null, mImageLoaderCallback);
                        }
                    }
                });
    }

    private void refreshImageList() {
        // Rebuilt from the per-type lists each time, so repeated loader results never duplicate
        // entries.
        mImageFiles.clear();
        if (mShowImage) {
            mImageFiles.addAll(mOnlyImageFiles);
        }
        if (mShowVideo) {
            mImageFiles.addAll(mOnlyVideoFiles);
        }
        // Sorts newest first. For example, images with times 300 and 100 and a video at 200 come
        // out as 300, 200, 100; equal times keep their relative order.
        Collections.sort(mImageFiles, (o1, o2) -> {
            if (o2.time > o1.time) {
                return 1;
            } else if(o2.time == o1.time){
                return 0;
            } else {
                return -1;
            }
        });
        if (mSelectImageAdapter != null) {
            mSelectImageAdapter.notifyDataSetChanged();
        }
    }

    private void openCamera() {
        // openCamera and openVideoRecord pass the same caller tags, count limit and extra
        // parameters, and differ only in the UI mode.
        Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, mClass, mSourceId, Camera2RecordActivity.UI_MODE_PHOTO)
                .mNewFirst(!mIsNewFirst)
                .mMaxFileCount(mMaxSelectCount)
                .mH5AttachmentOtherParameters(mH5AttachmentOtherParameters)
                .start(getActivity());
    }

    private void openVideoRecord() {
        Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, mClass, mSourceId, Camera2RecordActivity.UI_MODE_VIDEO)
                .mNewFirst(!mIsNewFirst)
                .mMaxFileCount(mMaxSelectCount)
                .mH5AttachmentOtherParameters(mH5AttachmentOtherParameters)
                .start(getActivity());
    }

    private void openAlbum() {
        // True only when the parameters are present and request compression. The value is passed
        // to the selector as its disable flag.
        boolean disableOrginCheckCompress = mH5AttachmentOtherParameters != null && mH5AttachmentOtherParameters.isCompress();
        Bundler.imageSelectorActivity(false, mMaxSelectCount, false, mClass, mSourceId)
                .mHasVideoFile(mShowVideo)
                .mHasImageFile(mShowImage)
                .mShowTakeVideo(true)
                .mDisableOrginCheckCompress(disableOrginCheckCompress)
                .start(getActivity());
    }

    private void openFilePicker() {
        try {
            if (mFileLauncher != null) {
                mFileLauncher.launch("*/*");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAppSection() {
        // The value 1 hides the search bar. Any other value shows it and re-filters the list after
        // every edit.
        if (mShowAppList == 1) {
            // 隐藏搜索栏
            mLayoutSearch.setVisibility(View.GONE);
        } else {
            // 显示搜索栏，按关键字过滤应用
            mLayoutSearch.setVisibility(View.VISIBLE);
            mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // The keyword is trimmed, so leading or trailing spaces never stop a match.
                    filterApps(s.toString().trim());
                }
            });
        }

        // 初始化应用列表适配器
        mAppAdapter = new AppSelectAdapter();
        mRecyclerViewApps.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewApps.setNestedScrollingEnabled(false);
        mRecyclerViewApps.setAdapter(mAppAdapter);
    }

    private void loadApps() {
        // Delivered on the main thread. The current search text is re-applied, so a keyword typed
        // before the list arrives still filters it.
        mApkViewData.getHomeAppsList(mProjectId, "")
                .compose(bindToDestroyEvent())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<HomeApp>>() {
                    @Override
                    public void onNext(List<HomeApp> homeApps) {
                        mAllApps.clear();
                        // A null response leaves mAllApps empty, which shows the empty-state
                        // label.
                        if (homeApps != null) {
                            mAllApps.addAll(homeApps);
                        }
                        filterApps(mEtSearch != null ? mEtSearch.getText().toString().trim() : "");
                    }
                });
    }

    /**
     * Matching is a case-sensitive substring test on the app name. Apps with an empty name appear
     * only when the keyword is empty. For example, the keyword "Map" keeps "Maps" but not "maps".
     */
    private void filterApps(String keyword) {
        mFilteredApps.clear();
        if (TextUtils.isEmpty(keyword)) {
            mFilteredApps.addAll(mAllApps);
        } else {
            for (HomeApp app : mAllApps) {
                if (!TextUtils.isEmpty(app.name) && app.name.contains(keyword)) {
                    mFilteredApps.add(app);
                }
            }
        }
        if (mAppAdapter != null) {
            mAppAdapter.notifyDataSetChanged();
        }
        // 更新空列表状态
        if (mTvEmptyApps != null) {
            boolean isEmpty = mFilteredApps.isEmpty();
            mTvEmptyApps.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            mRecyclerViewApps.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    private void onAppSelected(HomeApp app) {
        // The app's id, name and project are sent with the caller tags. The dialog is then marked
        // done so that closing it posts no cancel.
        EventSelectApp event = new EventSelectApp(mClass, mSourceId, app.appId, app.name, app.projectId);
        MDEventBus.getBus().post(event);
        mIsDoneOrSelected = true;
        dismissAllowingStateLoss();
    }

    private void sendImageEvent(ArrayList<ImageFile> imageFiles) {
        SelectKnowledgeAndImageEvent deliverEvent = new SelectKnowledgeAndImageEvent();
        // The wrapper and both nested events carry the same mClass and mSourceId. Only those tags
        // are set on the node event here.
        ImageSelectResultEvent imageSelectResultEvent = new ImageSelectResultEvent(imageFiles, mClass, mSourceId, false);
        NodeSelectResultEvent nodeSelectResultEvent = new NodeSelectResultEvent();
        nodeSelectResultEvent.mClass = mClass;
        nodeSelectResultEvent.mId = mSourceId;
        deliverEvent.imageSelectResultEvent = imageSelectResultEvent;
        deliverEvent.nodeSelectResultEvent = nodeSelectResultEvent;
        deliverEvent.mClass = mClass;
        deliverEvent.mId = mSourceId;
        MDEventBus.getBus().post(deliverEvent);

        mIsDoneOrSelected = true;
        dismissAllowingStateLoss();
    }

    /**
     * Priority 30 with POSTING runs this handler on the posting thread, ahead of lower-priority
     * subscribers. The list building is then moved to a new thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 30)
    public void onEventOnlyGetCamera2PicList(EventOnlyGetCamera2PicList event) {
        // Events meant for another caller are ignored.
        if (!event.check(mClass, mSourceId)) {
            return;
        }
        new Thread(() -> {
            final ArrayList<ImageFile> imageFileList = new ArrayList<>();
            if (event.piclist != null) {
                for (String path : event.piclist) {
                    File file = new File(path);
                    ImageFile imageFile = new ImageFile(file);
                    if (FileUtil.isVideo(path)) {
                        imageFile.isVideo = true;
                        // The video duration returned by FileUtil is narrowed to int for the
                        // ImageFile field.
                        imageFile.duration = (int) FileUtil.getVideoDuration(getActivity(), file);
                    }
                    imageFile.isTakePhoto = true;
                    imageFile.isOriginFile = false;
                    imageFileList.add(imageFile);
                }
            }
            // The result goes back through the app RecyclerView's post, so sendImageEvent runs on
            // the main thread. If that view is already gone, the photos are not delivered.
            RecyclerView recyclerView = mRecyclerViewApps;
            if (recyclerView != null) {
                recyclerView.post(() -> sendImageEvent(imageFileList));
            }
        }).start();
    }

    @Subscribe
    public void onImageSelectResultEvent(ImageSelectResultEvent event) {
        // Nothing is forwarded here. The dialog only closes, marked done so that no cancel event
        // follows.
        if (!event.check(mClass, mSourceId)) {
            return;
        }
        mIsDoneOrSelected = true;
        dismissAllowingStateLoss();
    }

    /**
     * 应用选择列表适配器
     */
    private class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_select, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads mFilteredApps directly, so filterApps must notify the adapter after every
            // rebuild.
            HomeApp app = mFilteredApps.get(position);
            // The tag records which app this holder shows, and the async icon callback checks it.
            holder.itemView.setTag(app);
            holder.tvName.setText(app.name);

            // 设置图标背景颜色
            if (!TextUtils.isEmpty(app.getIconColor())) {
                try {
                    ImageUtil.changeDrawableColor(holder.rlBg.getBackground(), Color.parseColor(app.getIconColor()));
                } catch (Exception e) {
                    holder.rlBg.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            } else {
                holder.rlBg.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }

            // 加载应用图标
            if (!TextUtils.isEmpty(app.iconUrl)) {
                ImageLoader.displayImageWithGlide(holder.itemView.getContext(), app.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // A holder rebound to another app ignores this bitmap.
                        if (holder.itemView.getTag() != app) {
                            return;
                        }
                        holder.ivIcon.setImageBitmap(bitmap);
                        // Icons for which isCustomIcon is false are tinted white; custom icons
                        // keep their own colors.
                        if (!HomeAppUtils.isCustomIcon(app.iconUrl)) {
                            ImageUtil.changeImageColor(holder.ivIcon, Color.WHITE);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            } else {
                // Clears any icon left in a recycled holder from a previous app.
                holder.ivIcon.setImageDrawable(null);
            }

            // The listener captures this bind's app, so a click reports the app the row shows at
            // that time.
            holder.itemView.setOnClickListener(v -> onAppSelected(app));
        }

        @Override
        public int getItemCount() {
            return mFilteredApps.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rlBg;
            ImageView ivIcon;
            TextView tvName;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                rlBg = itemView.findViewById(R.id.rl_bg);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Collects options with chainable setters. create copies them onto a new fragment's fields,
     * and show creates the fragment and attaches it. The default showAppList here is 1, which
     * hides the search bar.
     */
    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Class clazz;
        private final String sourceId;
        private int showAppList = 1;
        private int maxSelectCount = 100;
        private boolean showVideo = true;
        private boolean showLocal = true;
        private boolean showImage = true;
        private boolean isNewFirst = false;
        private String projectId;
        private H5AttachmentOtherParameters h5AttachmentOtherParameters;

        public Builder(FragmentManager fragmentManager, Class clazz, String sourceId) {
            this.fragmentManager = fragmentManager;
            this.clazz = clazz;
            this.sourceId = sourceId;
        }

        public Builder setShowAppList(int showAppList) {
            this.showAppList = showAppList;
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public Builder setShowVideoFile(boolean showVideo) {
            this.showVideo = showVideo;
            return this;
        }

        public Builder setShowLocalFile(boolean showLocal) {
            this.showLocal = showLocal;
            return this;
        }

        public Builder setShowImageFile(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        public Builder setIsNewFirst(boolean isNewFirst) {
            this.isNewFirst = isNewFirst;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setH5AttachmentOtherParameters(H5AttachmentOtherParameters h5AttachmentOtherParameters) {
            this.h5AttachmentOtherParameters = h5AttachmentOtherParameters;
            return this;
        }

        public SelectFileWithAppListFragment create() {
            SelectFileWithAppListFragment fragment = new SelectFileWithAppListFragment();
            fragment.mFragmentManager = fragmentManager;
            fragment.mClass = clazz;
            fragment.mSourceId = sourceId;
            fragment.mShowAppList = showAppList;
            // Zero or negative counts fall back to 100. For example, setMaxSelectCount(0) gives
            // 100, while 9 stays 9.
            fragment.mMaxSelectCount = maxSelectCount > 0 ? maxSelectCount : 100;
            fragment.mShowVideo = showVideo;
            fragment.mShowLocal = showLocal;
            fragment.mShowImage = showImage;
            fragment.mIsNewFirst = isNewFirst;
            fragment.mProjectId = projectId;
            fragment.mH5AttachmentOtherParameters = h5AttachmentOtherParameters;
            return fragment;
        }

        public void show() {
            SelectFileWithAppListFragment fragment = create();
            // The Builder's fragment manager was copied by create, so the fragment's own show()
            // can use it.
            fragment.show();
        }
    }

    public void show() {
        // Attaches the dialog to mFragmentManager under this fixed tag.
        show(mFragmentManager, "SelectFileWithAppListFragment");
    }
}
