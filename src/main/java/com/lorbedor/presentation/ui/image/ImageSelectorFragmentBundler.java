/*
 * Carries ImageSelectorFragment's launch values through an Android Bundle. Builder keeps each
 * value in a boxed field, so unset values stay null and are left out; create attaches the
 * resulting Bundle as the fragment's arguments. Parser reads a Bundle back through has* checks and
 * getters that take defaults, and into copies only the keys that are present onto the fragment.
 * Fields with no key keep their own initial values, such as the true defaults of mHasVideoFile and
 * mHasImageFile. saveState and restoreState keep nothing, and all reading and writing go through
 * the shared Keys names.
 */
package com.lorbedor.presentation.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import in.workarounds.bundler.annotations.Utils;
import java.util.ArrayList;

/**
 * Moves the extras of ImageSelectorFragment in and out of Bundles under the names in Keys. The Builder and the
 * Parser must use the same constants.
 */
@SuppressWarnings("unused")
public class ImageSelectorFragmentBundler {
    /**
     * Passed as the log tag to Utils.silentCast when mClass is read.
     */
    public final static String TAG = "ImageSelectorFragmentBundler";

    /**
     * No field is kept across recreation: the launch extras are read again. It returns the given
     * Bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(ImageSelectorFragment target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Does nothing, matching saveState, which stores nothing.
     */
    public static void restoreState(ImageSelectorFragment target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        /**
         * Boxed types let null mean "not set", so bundle() can skip these fields and the fragment
         * keeps its own defaults.
         */
        private Boolean isSingleSelect;
        private Integer mMaxSelectCount;
        private Boolean isShowCamera;
        private Class mClass;
        private String mId;
        private Boolean mHasVideoFile;
        private Boolean mHasImageFile;
        private Boolean mShowTakeVideo;
        private ArrayList<ImageFile> mSelectedPicPathList;
        private ArrayList<PreviewImage> mOldImages;
        private Boolean mIsOcr;
        private Boolean mOrigin;
        private Boolean mIsSelectOcrControl;
        private Boolean mDisableOrginCheckCompress;

        /**
         * Private, so instances come only from build().
         */
        private Builder() {
        }

        public Builder isSingleSelect(boolean isSingleSelect) {
            this.isSingleSelect = isSingleSelect;
            return this;
        }

        /**
         * Not checked here. The fragment's setView turns any value of zero or less into 1.
         */
        public Builder mMaxSelectCount(int mMaxSelectCount) {
            this.mMaxSelectCount = mMaxSelectCount;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            this.isShowCamera = isShowCamera;
            return this;
        }

        /**
         * Stored with putSerializable, which works because java.lang.Class implements
         * Serializable.
         */
        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder mHasVideoFile(boolean mHasVideoFile) {
            this.mHasVideoFile = mHasVideoFile;
            return this;
        }

        public Builder mHasImageFile(boolean mHasImageFile) {
            this.mHasImageFile = mHasImageFile;
            return this;
        }

        public Builder mShowTakeVideo(boolean mShowTakeVideo) {
            this.mShowTakeVideo = mShowTakeVideo;
            return this;
        }

        /**
         * The list reference is handed to putParcelableArrayList as given, and nothing here copies
         * it.
         */
        public Builder mSelectedPicPathList(ArrayList<ImageFile> mSelectedPicPathList) {
            this.mSelectedPicPathList = mSelectedPicPathList;
            return this;
        }

        public Builder mOldImages(ArrayList<PreviewImage> mOldImages) {
            this.mOldImages = mOldImages;
            return this;
        }

        public Builder mIsOcr(boolean mIsOcr) {
            this.mIsOcr = mIsOcr;
            return this;
        }

        public Builder mOrigin(boolean mOrigin) {
            this.mOrigin = mOrigin;
            return this;
        }

        public Builder mIsSelectOcrControl(boolean mIsSelectOcrControl) {
            this.mIsSelectOcrControl = mIsSelectOcrControl;
            return this;
        }

        public Builder mDisableOrginCheckCompress(boolean mDisableOrginCheckCompress) {
            this.mDisableOrginCheckCompress = mDisableOrginCheckCompress;
            return this;
        }

        /**
         * Only non-null fields are written.
         */
        public Bundle bundle() {
            // For example, build().mMaxSelectCount(9).bundle() holds only "m_max_select_count" =
            // 9, and every other field is left to the fragment's own value.
            final Bundle bundle = new Bundle();
            if (isSingleSelect != null) {
                bundle.putBoolean(Keys.IS_SINGLE_SELECT, isSingleSelect);
            }
            if (mMaxSelectCount != null) {
                bundle.putInt(Keys.M_MAX_SELECT_COUNT, mMaxSelectCount);
            }
            if (isShowCamera != null) {
                bundle.putBoolean(Keys.IS_SHOW_CAMERA, isShowCamera);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mHasVideoFile != null) {
                bundle.putBoolean(Keys.M_HAS_VIDEO_FILE, mHasVideoFile);
            }
            if (mHasImageFile != null) {
                bundle.putBoolean(Keys.M_HAS_IMAGE_FILE, mHasImageFile);
            }
            if (mShowTakeVideo != null) {
                bundle.putBoolean(Keys.M_SHOW_TAKE_VIDEO, mShowTakeVideo);
            }
            if (mSelectedPicPathList != null) {
                bundle.putParcelableArrayList(Keys.M_SELECTED_PIC_PATH_LIST, mSelectedPicPathList);
            }
            if (mOldImages != null) {
                bundle.putParcelableArrayList(Keys.M_OLD_IMAGES, mOldImages);
            }
            if (mIsOcr != null) {
                bundle.putBoolean(Keys.M_IS_OCR, mIsOcr);
            }
            if (mOrigin != null) {
                bundle.putBoolean(Keys.M_ORIGIN, mOrigin);
            }
            if (mIsSelectOcrControl != null) {
                bundle.putBoolean(Keys.M_IS_SELECT_OCR_CONTROL, mIsSelectOcrControl);
            }
            if (mDisableOrginCheckCompress != null) {
                bundle.putBoolean(Keys.M_DISABLE_ORGIN_CHECK_COMPRESS, mDisableOrginCheckCompress);
            }
            return bundle;
        }

        public ImageSelectorFragment create() {
            // Only the arguments are set here. The fragment's fields get these values later, when
            // it reads its arguments.
            ImageSelectorFragment fragment = new ImageSelectorFragment();
            fragment.setArguments(bundle());
            return fragment;
        }

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        // The Bundle may be null. isNull then guards every getter, so no getter touches a missing
        // Bundle.
        return new Parser(bundle);
    }

    /**
     * Both a null intent and one without extras give a Parser whose getters return null or their
     * defaults.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        /**
         * These strings are the names that Builder writes under and Parser reads. Renaming one
         * leaves Bundles written under the old name unreadable.
         */
        String IS_SINGLE_SELECT = "is_single_select";
        String M_MAX_SELECT_COUNT = "m_max_select_count";
        String IS_SHOW_CAMERA = "is_show_camera";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_HAS_VIDEO_FILE = "m_has_video_file";
        String M_HAS_IMAGE_FILE = "m_has_image_file";
        String M_SHOW_TAKE_VIDEO = "m_show_take_video";
        String M_SELECTED_PIC_PATH_LIST = "m_selected_pic_path_list";
        String M_OLD_IMAGES = "m_old_images";
        String M_IS_OCR = "m_is_ocr";
        String M_ORIGIN = "m_origin";
        String M_IS_SELECT_OCR_CONTROL = "m_is_select_ocr_control";
        String M_DISABLE_ORGIN_CHECK_COMPRESS = "m_disable_orgin_check_compress";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            // Every getter and has* check consults this first.
            return bundle == null;
        }

        public boolean hasIsSingleSelect() {
            return !isNull() && bundle.containsKey(Keys.IS_SINGLE_SELECT);
        }

        /**
         * The default comes back both when the Bundle is null and when the key is absent, so
         * callers that must tell these apart use hasIsSingleSelect.
         */
        public boolean isSingleSelect(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.IS_SINGLE_SELECT, defaultValue);
        }

        public boolean hasMMaxSelectCount() {
            return !isNull() && bundle.containsKey(Keys.M_MAX_SELECT_COUNT);
        }

        public int mMaxSelectCount(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            // For example, with the key absent, mMaxSelectCount(0) returns 0. It is the fragment,
            // not this parser, that then raises it to 1.
            return bundle.getInt(Keys.M_MAX_SELECT_COUNT, defaultValue);
        }

        public boolean hasIsShowCamera() {
            return !isNull() && bundle.containsKey(Keys.IS_SHOW_CAMERA);
        }

        public boolean isShowCamera(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.IS_SHOW_CAMERA, defaultValue);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (hasMClass()) {
                // Returns null when the key is absent. Otherwise the stored Serializable goes
                // through Utils.silentCast with the field name, the expected type name, a null
                // fallback and TAG.
                return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) {
                return null;
            }
            // Bundle.getString returns null for a missing key, so no default parameter is needed.
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMHasVideoFile() {
            return !isNull() && bundle.containsKey(Keys.M_HAS_VIDEO_FILE);
        }

        public boolean mHasVideoFile(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_HAS_VIDEO_FILE, defaultValue);
        }

        public boolean hasMHasImageFile() {
            return !isNull() && bundle.containsKey(Keys.M_HAS_IMAGE_FILE);
        }

        public boolean mHasImageFile(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_HAS_IMAGE_FILE, defaultValue);
        }

        public boolean hasMShowTakeVideo() {
            return !isNull() && bundle.containsKey(Keys.M_SHOW_TAKE_VIDEO);
        }

        public boolean mShowTakeVideo(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_SHOW_TAKE_VIDEO, defaultValue);
        }

        public boolean hasMSelectedPicPathList() {
            return !isNull() && bundle.containsKey(Keys.M_SELECTED_PIC_PATH_LIST);
        }

        /**
         * The list getters take no default and return null when the Bundle or the key is absent.
         */
        public ArrayList<ImageFile> mSelectedPicPathList() {
            if (isNull()) {
                return null;
            }
            return bundle.<ImageFile>getParcelableArrayList(Keys.M_SELECTED_PIC_PATH_LIST);
        }

        public boolean hasMOldImages() {
            return !isNull() && bundle.containsKey(Keys.M_OLD_IMAGES);
        }

        public ArrayList<PreviewImage> mOldImages() {
            if (isNull()) {
                return null;
            }
            return bundle.<PreviewImage>getParcelableArrayList(Keys.M_OLD_IMAGES);
        }

        public boolean hasMIsOcr() {
            return !isNull() && bundle.containsKey(Keys.M_IS_OCR);
        }

        public boolean mIsOcr(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_IS_OCR, defaultValue);
        }

        public boolean hasMOrigin() {
            return !isNull() && bundle.containsKey(Keys.M_ORIGIN);
        }

        public boolean mOrigin(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_ORIGIN, defaultValue);
        }

        public boolean hasMIsSelectOcrControl() {
            return !isNull() && bundle.containsKey(Keys.M_IS_SELECT_OCR_CONTROL);
        }

        public boolean mIsSelectOcrControl(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_IS_SELECT_OCR_CONTROL, defaultValue);
        }

        public boolean hasMDisableOrginCheckCompress() {
            return !isNull() && bundle.containsKey(Keys.M_DISABLE_ORGIN_CHECK_COMPRESS);
        }

        public boolean mDisableOrginCheckCompress(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_DISABLE_ORGIN_CHECK_COMPRESS, defaultValue);
        }

        /**
         * Copies only the keys that are present, so fields without an extra keep the target's own
         * values.
         */
        public void into(ImageSelectorFragment target) {
            // Each boolean and int read passes the target's current value as the default. Because
            // the key is known to be present, that default applies only if the stored value has
            // another type, which Bundle.getBoolean and getInt answer with the default.
            if (hasIsSingleSelect()) {
                target.isSingleSelect = isSingleSelect(target.isSingleSelect);
            }
            if (hasMMaxSelectCount()) {
                target.mMaxSelectCount = mMaxSelectCount(target.mMaxSelectCount);
            }
            if (hasIsShowCamera()) {
                target.isShowCamera = isShowCamera(target.isShowCamera);
            }
            if (hasMClass()) {
                // Reference fields are assigned directly. An absent key leaves the field as it was
                // rather than nulling it.
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMHasVideoFile()) {
                // With no key, the fragment's own initializer stays in place, so mHasVideoFile
                // remains true.
                target.mHasVideoFile = mHasVideoFile(target.mHasVideoFile);
            }
            if (hasMHasImageFile()) {
                target.mHasImageFile = mHasImageFile(target.mHasImageFile);
            }
            if (hasMShowTakeVideo()) {
                target.mShowTakeVideo = mShowTakeVideo(target.mShowTakeVideo);
            }
            if (hasMSelectedPicPathList()) {
                // Replaces the fragment's field with the list read from the Bundle. Absent means
                // the field stays null, and initData then skips preselection.
                target.mSelectedPicPathList = mSelectedPicPathList();
            }
            if (hasMOldImages()) {
                target.mOldImages = mOldImages();
            }
            if (hasMIsOcr()) {
                target.mIsOcr = mIsOcr(target.mIsOcr);
            }
            if (hasMOrigin()) {
                target.mOrigin = mOrigin(target.mOrigin);
            }
            if (hasMIsSelectOcrControl()) {
                target.mIsSelectOcrControl = mIsSelectOcrControl(target.mIsSelectOcrControl);
            }
            if (hasMDisableOrginCheckCompress()) {
                target.mDisableOrginCheckCompress = mDisableOrginCheckCompress(target.mDisableOrginCheckCompress);
            }
        }
    }
}
