/*
 * Lists the device's media in a grid and lets the user pick from it, then hands the picks back
 * over the event bus. initData loads images and then videos off the main thread into mAllFiles,
 * and matches any preselected paths into mSelected. SelectorAdapter draws from both lists; an
 * optional camera cell at position 0 shifts every file index by one. Each tap goes through toggle,
 * which applies the limit, posts an event, redraws and updates the done button through
 * refreshDone, which needs the views that setView finds. A camera capture stores its target in
 * mCameraFile, which is saved across recreation, and onActivityResult posts that photo as the only
 * result.
 */
package com.lorbedor.presentation.ui.image;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.image.event.ImageSelectEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectOriginEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.other.VideoRecordActivity;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import rx.Observable;

/**
 * Lists the device's pictures (and videos when asked), newest first, for choosing up to
 * mMaxSelectCount of them; a camera cell takes a new picture. Each tick is announced with
 * {@link ImageSelectEvent}, the "original" switch with {@link ImageSelectOriginEvent}; "done"
 * posts {@link ImageSelectResultEvent} to the screen (mClass + mId) that asked and closes.
 */
public class ImageSelectorFragment extends BaseFragmentV2 {

    /**
     * Request code that onActivityResult checks so it handles only the capture started by
     * takePicture.
     */
    private static final int REQUEST_CAMERA = 1;

    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    boolean isSingleSelect;
    @Arg
    int mMaxSelectCount;
    @Arg
    boolean isShowCamera;
    @Arg(optional = true)
    boolean mHasVideoFile = true;
    @Arg(optional = true)
    boolean mHasImageFile = true;
    @Arg(optional = true)
    boolean mShowTakeVideo;
    @Arg(optional = true)
    ArrayList<ImageFile> mSelectedPicPathList;
    @Arg(optional = true)
    ArrayList<PreviewImage> mOldImages;
    @Arg(optional = true)
    boolean mIsOcr;
    @Arg(optional = true)
    boolean mOrigin;
    @Arg(optional = true)
    boolean mIsSelectOcrControl;
    @Arg(optional = true)
    boolean mDisableOrginCheckCompress;

    /**
     * Images come first, newest first, then videos, newest first, because queryMedia appends the
     * two queries in that order. The list is not sorted by date as a whole.
     */
    private final List<ImageFile> mAllFiles = new ArrayList<>();
    /**
     * Current picks in the order they were ticked. toggle refuses additions past mMaxSelectCount,
     * except in single mode where it swaps. Preselected paths are added in initData without that
     * check.
     */
    private final ArrayList<ImageFile> mSelected = new ArrayList<>();
    private SelectorAdapter mAdapter;
    private CheckBox mCbOrigin;
    private TextView mTvDone;
    /**
     * Where the camera app is told to write its picture. It is saved in the instance state so the
     * result can still be found if this screen is recreated while the camera is open.
     */
    private File mCameraFile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_selector;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // Turns a zero or negative limit, or single-select mode, into exactly 1; for example
        // isSingleSelect with a count of 9 becomes 1. The swap branch in toggle relies on the
        // value being 1.
        if (mMaxSelectCount <= 0 || isSingleSelect) {
            mMaxSelectCount = 1;
        }
        RecyclerView grid = mView.findViewById(R.id.image_selector_grid);
        mCbOrigin = mView.findViewById(R.id.image_selector_origin);
        mTvDone = mView.findViewById(R.id.image_selector_done);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new SelectorAdapter();
        grid.setAdapter(mAdapter);
        // A field that compresses its pictures offers no "original" choice.
        mCbOrigin.setVisibility(mDisableOrginCheckCompress ? View.GONE : View.VISIBLE);
        // The state is set before the listener is attached, so restoring the initial value does
        // not post an ImageSelectOriginEvent.
        mCbOrigin.setChecked(mOrigin);
        mCbOrigin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOrigin = isChecked;
            MDEventBus.getBus().post(new ImageSelectOriginEvent(mClass, mId, isChecked));
        });
        mTvDone.setOnClickListener(v -> done());
        // Starts disabled with the plain label until the media load or a preselection fills
        // mSelected.
        refreshDone();
    }

    @Override
    protected void initData() {
        // queryMedia runs inside fromCallable, so the ContentResolver work happens on the
        // schedulers that applyAsySchedulers sets, and the lists are updated in onNext.
        Observable.fromCallable(this::queryMedia)
                .compose(RxUtil.<List<ImageFile>>applyAsySchedulers())
                .compose(this.<List<ImageFile>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ImageFile>>() {
                    @Override
                    public void onNext(List<ImageFile> files) {
                        // Clearing first stops a repeated delivery from duplicating rows.
                        mAllFiles.clear();
                        mAllFiles.addAll(files);
                        // Preselected files are matched by path, and the freshly loaded instance
                        // is added rather than the passed one. A path not found on the device is
                        // dropped, so passing two paths where one file was deleted leaves one
                        // selected. Null entries and repeated paths are skipped.
                        if (mSelectedPicPathList != null) {
                            for (ImageFile chosen : mSelectedPicPathList) {
                                for (ImageFile file : mAllFiles) {
                                    if (chosen != null && TextUtils.equals(chosen.path, file.path) && !mSelected.contains(file)) {
                                        mSelected.add(file);
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        refreshDone();
                    }
                });
    }

    /**
     * With both flags false the result is an empty list, and the grid shows only the camera cell,
     * if there is one.
     */
    private List<ImageFile> queryMedia() {
        List<ImageFile> files = new ArrayList<>();
        if (mHasImageFile) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, files);
        }
        if (mHasVideoFile) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, files);
        }
        return files;
    }

    private void query(Uri uri, boolean video, List<ImageFile> out) {
        // DATA sits at column 0 and DURATION at column 2, and only in the video projection. The
        // reads below index by these positions.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor adds nothing.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows with no path and rows whose file is no longer on disk.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                ImageFile file = new ImageFile(new File(path));
                file.isVideo = video;
                // MediaStore gives video duration in milliseconds, which is the unit
                // formatDuration expects.
                file.duration = video ? cursor.getLong(2) : 0;
                out.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggle(ImageFile file) {
        if (mSelected.contains(file)) {
            mSelected.remove(file);
            MDEventBus.getBus().post(new ImageSelectEvent(file, false));
        } else {
            // At the limit, single mode deselects the old pick and posts its false event before
            // adding the new one. Multi mode shows a message and redraws, so the CheckBox, which
            // has already flipped itself on click, goes back to unchecked.
            if (mSelected.size() >= mMaxSelectCount) {
                if (mMaxSelectCount == 1) {
                    ImageFile old = mSelected.remove(0);
                    MDEventBus.getBus().post(new ImageSelectEvent(old, false));
                } else {
                    showMsg(getString(R.string.image_selector_max, mMaxSelectCount));
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
            mSelected.add(file);
            MDEventBus.getBus().post(new ImageSelectEvent(file, true));
        }
        mAdapter.notifyDataSetChanged();
        refreshDone();
    }

    private void refreshDone() {
        // With picks, the label is built from the count and the limit, for example 2 and 9.
        mTvDone.setEnabled(!mSelected.isEmpty());
        mTvDone.setText(mSelected.isEmpty() ? getString(R.string.image_selector_done)
                : getString(R.string.image_selector_done_count, mSelected.size(), mMaxSelectCount));
    }

    private void done() {
        if (mSelected.isEmpty()) {
            return;
        }
        // The origin flag is stamped onto each file only now, so it reflects the switch's final
        // state. The list is copied so the posted event does not share mSelected.
        for (ImageFile file : mSelected) {
            file.isOriginFile = mOrigin;
        }
        ImageSelectResultEvent event = new ImageSelectResultEvent(new ArrayList<>(mSelected), mClass, mId, mIsOcr);
        event.mIsSelectOcrControl = mIsSelectOcrControl;
        MDEventBus.getBus().post(event);
        finishView();
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraFile = FileUtil.createCameraFile(getActivity());
        // EXTRA_OUTPUT makes the camera write the full picture into mCameraFile. The grant flag
        // lets the camera app write through the returned Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriFromFile(getActivity(), mCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // If no camera app can handle the intent, the exception is logged and the screen stays
            // as it is.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending capture path so onActivityResult can find the photo after
            // recreation.
            String path = savedInstanceState.getString("camera_file");
            if (path != null) {
                mCameraFile = new File(path);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString("camera_file", mCameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a missing file, does nothing, and the selector stays open.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && mCameraFile != null && mCameraFile.exists()) {
            // The photo bypasses mSelected and the limit and is posted alone as the whole result.
            ImageFile photo = new ImageFile(mCameraFile);
            photo.isTakePhoto = true;
            photo.isOriginFile = mOrigin;
            List<ImageFile> list = new ArrayList<>();
            list.add(photo);
            ImageSelectResultEvent event = new ImageSelectResultEvent(list, mClass, mId, mIsOcr);
            event.mIsSelectOcrControl = mIsSelectOcrControl;
            MDEventBus.getBus().post(event);
            finishView();
        }
    }

    private boolean hasCameraCell() {
        // Either flag shows the cell. When both are set, the photo action wins in
        // onBindViewHolder.
        return isShowCamera || mShowTakeVideo;
    }

    private class SelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the camera cell, only at position 0. Every other position is type 0.
            return hasCameraCell() && position == 0 ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both types share one layout, so each bind must reset visibility and click listeners,
            // because recycled holders keep the previous row's state.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView thumb = holder.itemView.findViewById(R.id.image_selector_thumb);
            CheckBox check = holder.itemView.findViewById(R.id.image_selector_check);
            TextView label = holder.itemView.findViewById(R.id.image_selector_label);
            if (getItemViewType(position) == 1) {
                thumb.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
                label.setText(isShowCamera ? R.string.image_selector_take_photo : R.string.image_selector_take_video);
                holder.itemView.setOnClickListener(v -> {
                    if (isShowCamera) {
                        takePicture();
                    } else {
                        // Opens video recording with the same mClass and mId and closes this
                        // screen. No result comes back here.
                        Bundler.videoRecordActivity(mId, mClass).start(getActivity());
                        finishView();
                    }
                });
                return;
            }
            // Shifts past the camera cell: with the cell shown, position 5 reads mAllFiles index
            // 4.
            final ImageFile file = mAllFiles.get(position - (hasCameraCell() ? 1 : 0));
            ImageLoader.displayImage(getContext(), new File(file.path), thumb);
            check.setVisibility(View.VISIBLE);
            check.setChecked(mSelected.contains(file));
            label.setVisibility(file.isVideo ? View.VISIBLE : View.GONE);
            label.setText(file.isVideo ? formatDuration(file.duration) : "");
            // The row and the CheckBox both route to toggle, so either tap changes the pick.
            holder.itemView.setOnClickListener(v -> toggle(file));
            check.setOnClickListener(v -> toggle(file));
        }

        @Override
        public int getItemCount() {
            return mAllFiles.size() + (hasCameraCell() ? 1 : 0);
        }
    }

    /**
     * Whole minutes and seconds with no hour field: 125000 ms gives 125 s, shown as "2:05", and
     * 3725 s shows as "62:05". Locale.US keeps the digits ASCII.
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
