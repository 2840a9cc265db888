/*
 * Carries the launch arguments of the preview-with-origin-selection screen. The caller fills a
 * Builder and gets a Bundle, an Intent, or a started activity. The receiving side wraps the Bundle
 * or Intent in a Parser, asks which extras arrived, and copies them onto the activity with into().
 * Builder fields are boxed, so a value never set is left out of the Bundle instead of being
 * written as 0 or false. That lets the Parser's has-methods tell "absent" apart from "zero".
 */
package com.lorbedor.presentation.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import in.workarounds.bundler.annotations.Utils;
import java.util.ArrayList;

/**
 * Moves the extras of ImagePreviewWithOriginSelectionActivity in and out of Bundles under the names in Keys. The Builder and the
 * Parser must use the same constants.
 */
@SuppressWarnings("unused")
public class ImagePreviewWithOriginSelectionActivityBundler {
    /**
     * Passed as the last argument to Utils.silentCast when the class extra is read back.
     */
    public final static String TAG = "ImagePreviewWithOriginSelectionActivityBundler";

    /**
     * No field is kept across recreation: the launch extras are read again. It returns the given
     * Bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(ImagePreviewWithOriginSelectionActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Does nothing, in step with saveState storing nothing. After recreation the fields are filled
     * again from the launch extras.
     */
    public static void restoreState(ImagePreviewWithOriginSelectionActivity target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        /**
         * Null means "not set". bundle() writes only the non-null fields, so setting a value to 0
         * or false still produces a key.
         */
        private ArrayList<PreviewImage> mImages;
        private Integer mIndex;
        private Class mClass;
        private String mId;
        private Integer mMaxSelectCount;
        private Boolean mIsSelectOriginPic;

        /**
         * Intent flags collected by addFlag and applied once in intent(). Zero when none were
         * added.
         */
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;

        private Builder() {
            // -1 means "no animation chosen". start() only overrides the transition when at least
            // one has been set.
            enterAnimRes = -1;
            exitAnimRes = -1;
        }

        public Builder mImages(ArrayList<PreviewImage> mImages) {
            this.mImages = mImages;
            return this;
        }

        public Builder mIndex(int mIndex) {
            this.mIndex = mIndex;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder mMaxSelectCount(int mMaxSelectCount) {
            this.mMaxSelectCount = mMaxSelectCount;
            return this;
        }

        public Builder mIsSelectOriginPic(boolean mIsSelectOriginPic) {
            this.mIsSelectOriginPic = mIsSelectOriginPic;
            return this;
        }

        public Builder addFlag(int flag) {
            // OR-ing lets repeated calls combine, for example 0x10000000 then 0x04000000 gives
            // 0x14000000. A flag can't be removed once added.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Only non-null fields are written.
         */
        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            if (mImages != null) {
                bundle.putParcelableArrayList(Keys.M_IMAGES, mImages);
            }
            if (mIndex != null) {
                bundle.putInt(Keys.M_INDEX, mIndex);
            }
            if (mClass != null) {
                // Class is Serializable, so it goes in with putSerializable. Parser.mClass reads
                // it back through getSerializable.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mMaxSelectCount != null) {
                bundle.putInt(Keys.M_MAX_SELECT_COUNT, mMaxSelectCount);
            }
            if (mIsSelectOriginPic != null) {
                bundle.putBoolean(Keys.M_IS_SELECT_ORIGIN_PIC, mIsSelectOriginPic);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit intent, so it always targets ImagePreviewWithOriginSelectionActivity
            // whatever the Context is.
            Intent intent = new Intent(context, ImagePreviewWithOriginSelectionActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the flags on the new Intent with the collected set, which is 0
            // when addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * For example, enterAnimRes set to a resource id A with exitAnimRes left at -1 ends in
         * overridePendingTransition(A, 0), and 0 asks for no exit animation. With both left at -1
         * the override is skipped entirely.
         */
        public void start(Context context) {
            // A non-null options Bundle goes to the two-argument startActivity. Otherwise the
            // plain overload is used.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity and must follow startActivity.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes == -1 ? 0 : enterAnimRes,
                        exitAnimRes == -1 ? 0 : exitAnimRes);
            }
        }

    }

    /**
     * A fresh Builder on each call, since its constructor is private. Builders aren't shared.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null Bundle is accepted. The resulting Parser reports isNull() true and every getter gives
     * null or the caller's default.
     */
    public static Parser parse(Bundle bundle) {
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
        // getExtras() can be null for an intent without extras, which falls to the null-Bundle
        // Parser.
        return parse(intent.getExtras());
    }

    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_IMAGES = "m_images";
        String M_INDEX = "m_index";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_MAX_SELECT_COUNT = "m_max_select_count";
        String M_IS_SELECT_ORIGIN_PIC = "m_is_select_origin_pic";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Checked first by every has-method and getter, so no getter touches a null Bundle.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMImages() {
            return !isNull() && bundle.containsKey(Keys.M_IMAGES);
        }

        public ArrayList<PreviewImage> mImages() {
            if (isNull()) {
                return null;
            }
            return bundle.<PreviewImage>getParcelableArrayList(Keys.M_IMAGES);
        }

        public boolean hasMIndex() {
            return !isNull() && bundle.containsKey(Keys.M_INDEX);
        }

        /**
         * getInt returns defaultValue both when the key is missing and when it holds a value of
         * another type.
         */
        public int mIndex(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_INDEX, defaultValue);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (hasMClass()) {
                // Reached only when the key exists. The stored Serializable goes through
                // Utils.silentCast with null as the fallback, and null is also returned when the
                // key is absent.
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
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMMaxSelectCount() {
            return !isNull() && bundle.containsKey(Keys.M_MAX_SELECT_COUNT);
        }

        public int mMaxSelectCount(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_MAX_SELECT_COUNT, defaultValue);
        }

        public boolean hasMIsSelectOriginPic() {
            return !isNull() && bundle.containsKey(Keys.M_IS_SELECT_ORIGIN_PIC);
        }

        public boolean mIsSelectOriginPic(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_IS_SELECT_ORIGIN_PIC, defaultValue);
        }

        /**
         * Copies only the keys that are present, so fields without an extra keep the target's own
         * values.
         */
        public void into(ImagePreviewWithOriginSelectionActivity target) {
            if (hasMImages()) {
                target.mImages = mImages();
            }
            if (hasMIndex()) {
                // Because hasMIndex() already passed, the default here matters only if the key
                // holds a non-int. Then the field keeps its current value instead of being reset.
                target.mIndex = mIndex(target.mIndex);
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMMaxSelectCount()) {
                // Same pattern as mIndex: the target's current value is the fallback, so a
                // mistyped extra leaves the field as it was.
                target.mMaxSelectCount = mMaxSelectCount(target.mMaxSelectCount);
            }
            if (hasMIsSelectOriginPic()) {
                target.mIsSelectOriginPic = mIsSelectOriginPic(target.mIsSelectOriginPic);
            }
        }
    }
}
