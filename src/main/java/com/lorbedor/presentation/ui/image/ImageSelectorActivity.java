/*
 * Launches the picture and video picker: Bundler.inject fills the @Arg fields from the launch
 * extras, and setView titles the screen and places an ImageSelectorFragment built from those same
 * fields. The activity has no presenter and loads no data itself.
 */
package com.lorbedor.presentation.ui.image;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The picture selector screen: hosts {@link ImageSelectorFragment} with the launch extras.
 */
public class ImageSelectorActivity extends BaseActivityV2 {

    @Arg
    boolean isSingleSelect;
    @Arg
    int mMaxSelectCount;
    @Arg
    boolean isShowCamera;
    @Arg
    Class mClass;
    @Arg
    String mId;
    /**
     * Optional, with an initial true that stays unless the injected extras supply a value, so both
     * media kinds are on by default.
     */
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

    @Override
    protected void initInjector() {
        // Fills the @Arg fields, which setView reads to build the fragment.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter is bound to this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected void setView() {
        // The video title appears only when images are off and videos on: mHasImageFile false with
        // mHasVideoFile true gives the video title, while both false gives the image title.
        setTitle(mHasImageFile || !mHasVideoFile ? R.string.image_selector_title : R.string.image_selector_video_title);
        // After recreation the fragment manager restores the existing fragment in the container,
        // so a new one is built only when the container is empty; without the check a fresh
        // fragment would replace the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.image_selector_container) == null) {
            ImageSelectorFragment fragment = Bundler.imageSelectorFragment(mClass, mId, isSingleSelect, mMaxSelectCount, isShowCamera)
                    .mHasVideoFile(mHasVideoFile)
                    .mHasImageFile(mHasImageFile)
                    .mShowTakeVideo(mShowTakeVideo)
                    .mSelectedPicPathList(mSelectedPicPathList)
                    .mOldImages(mOldImages)
                    .mIsOcr(mIsOcr)
                    .mOrigin(mOrigin)
                    .mIsSelectOcrControl(mIsSelectOcrControl)
                    .mDisableOrginCheckCompress(mDisableOrginCheckCompress)
                    .create();
            // commitNow attaches the fragment before setView returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.image_selector_container, fragment)
                    .commitNow();
        }
    }

    @Override
    protected void initData() {
    }
}
