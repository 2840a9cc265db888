/*
 * Pages through the launch PreviewImage list with a tick box for the visible image, an "original"
 * check box and a done button. Each tick change posts an ImageSelectEvent carrying the image as an
 * ImageFile. The original box posts an ImageSelectOriginEvent with mClass and mId. Done posts an
 * ImageSelectResultEvent with every ticked image and closes the screen. Selection lives in each
 * PreviewImage's isSelected flag, and mIndex, kept in step by the page listener, decides which
 * image the tick box reads and toggles.
 */
package com.lorbedor.presentation.ui.preview;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.image.event.ImageSelectEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectOriginEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.preview.adapter.ImagePreviewAdapter;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Pages through the pictures being chosen, with a tick per picture (up to mMaxSelectCount) and the
 * "original" switch; changes are announced like the selector's, "done" sends the ticked pictures
 * to the screen (mClass + mId).
 */
public class ImagePreviewWithOriginSelectionActivity extends BaseActivityV2 implements ImagePreviewAdapter.OnPageAction {

    @Arg
    ArrayList<PreviewImage> mImages;
    @Arg
    int mIndex;
    @Arg
    Class mClass;
    @Arg
    String mId;
    /**
     * Zero or a negative value means no limit, because the limit check requires mMaxSelectCount >
     * 0.
     */
    @Arg
    int mMaxSelectCount;
    /**
     * Copied into every ImageFile built afterwards, so switching it changes later events and the
     * final result.
     */
    @Arg
    boolean mIsSelectOriginPic;

    private CheckBox mCbSelect;
    private TextView mTvDone;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected Integer getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview_origin_selection;
    }

    @Override
    protected void setView() {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        ViewPager pager = findViewById(R.id.origin_selection_pager);
        mCbSelect = findViewById(R.id.origin_selection_select);
        CheckBox cbOrigin = findViewById(R.id.origin_selection_origin);
        mTvDone = findViewById(R.id.origin_selection_done);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(mImages);
        adapter.setPageAction(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndex = position;
                refresh();
            }
        });
        // Clamps an out-of-range start, for example 4 with two images, to 0.
        if (mIndex < 0 || mIndex >= mImages.size()) {
            mIndex = 0;
        }
        pager.setCurrentItem(mIndex, false);
        // Set before the listener is attached, so the initial state posts no
        // ImageSelectOriginEvent.
        cbOrigin.setChecked(mIsSelectOriginPic);
        cbOrigin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsSelectOriginPic = isChecked;
            MDEventBus.getBus().post(new ImageSelectOriginEvent(mClass, mId, isChecked));
        });
        mCbSelect.setOnClickListener(v -> toggleCurrent());
        mTvDone.setOnClickListener(v -> done());
        refresh();
    }

    @Override
    protected void initData() {
    }

    /**
     * Recounted by a full scan on each call, from the isSelected flags.
     */
    private int selectedCount() {
        int count = 0;
        for (PreviewImage image : mImages) {
            if (image.isSelected) {
                count++;
            }
        }
        return count;
    }

    private void toggleCurrent() {
        // Without this guard, mIndex 0 would be out of range on an empty list.
        if (mImages.isEmpty()) {
            return;
        }
        PreviewImage image = mImages.get(mIndex);
        // With a limit of 9 and 9 already ticked, ticking another image shows the message instead.
        // refresh() then resets the tick box, which the click has already toggled on its own.
        // Unticking is always allowed.
        if (!image.isSelected && mMaxSelectCount > 0 && selectedCount() >= mMaxSelectCount) {
            showMsg(getString(R.string.image_selector_max, mMaxSelectCount));
            refresh();
            return;
        }
        image.isSelected = !image.isSelected;
        MDEventBus.getBus().post(new ImageSelectEvent(toImageFile(image), image.isSelected));
        refresh();
    }

    private ImageFile toImageFile(PreviewImage image) {
        // The local path is preferred, with the origin as fallback; onVideoPlayClick uses the same
        // order.
        String path = image.getFilePath() != null ? image.getFilePath() : image.getOrigin();
        ImageFile file = new ImageFile(new File(path));
        file.isVideo = image.isVideo;
        file.duration = image.duration;
        file.isOriginFile = mIsSelectOriginPic;
        return file;
    }

    private void refresh() {
        // Guarded for an empty list, where mIndex 0 has no image.
        mCbSelect.setChecked(!mImages.isEmpty() && mImages.get(mIndex).isSelected);
        int count = selectedCount();
        // Done stays disabled until at least one image is ticked.
        mTvDone.setEnabled(count > 0);
        mTvDone.setText(count > 0 ? getString(R.string.image_selector_done_count, count, mMaxSelectCount)
                : getString(R.string.image_selector_done));
    }

    private void done() {
        List<ImageFile> files = new ArrayList<>();
        for (PreviewImage image : mImages) {
            if (image.isSelected) {
                files.add(toImageFile(image));
            }
        }
        // Nothing is posted and the screen stays open when no image is ticked.
        if (files.isEmpty()) {
            return;
        }
        MDEventBus.getBus().post(new ImageSelectResultEvent(files, mClass, mId));
        finishView();
    }

    /**
     * Taps, long presses and load updates have no effect on this screen.
     */
    @Override
    public void onClick(int position) {
    }

    @Override
    public void onLongClick(int position) {
    }

    @Override
    public void onLoadStatusUpdate(int position) {
    }

    @Override
    public void onVideoPlayClick(int position) {
        // Uses the tapped position, with the same path-then-origin choice as toImageFile.
        PreviewImage image = mImages.get(position);
        Bundler.videoPlayerActivity(image.getFilePath() != null ? image.getFilePath() : image.getOrigin(), image.getVideo_pic()).start(this);
    }
}
