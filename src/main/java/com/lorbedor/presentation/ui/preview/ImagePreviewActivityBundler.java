/*
 * Carries the launch arguments of ImagePreviewActivity through an Intent, and carries part of its
 * state across a saved-instance Bundle. Builder collects optional values and writes only the ones
 * that were set into a Bundle under the Keys names. It then starts the activity with flags,
 * options and transition animations. Parser wraps the received extras and copies each present
 * value into the activity's fields through into(), leaving absent ones at their current values.
 * saveState and restoreState are a separate pair that stores only the image list, index and from
 * value under their own literal keys, so they pair with each other and not with Keys.
 */
package com.lorbedor.presentation.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import java.util.ArrayList;

@SuppressWarnings("all")
public class ImagePreviewActivityBundler {
    public static final String TAG = "ImagePreviewActivityBundler";

    /**
     * Copies the saved image list, index and from value back into the activity. The keys here are
     * the literal strings "mImages", "mIndex" and "mFrom", not the Keys constants.
     */
    public static void restoreState(ImagePreviewActivity activity, Bundle savedInstanceState) {
        // A null bundle means there is no saved state, so the fields already set from the intent
        // are left untouched.
        if (savedInstanceState == null) return;
        // The key is checked first so that a bundle without the list does not overwrite mImages
        // with null.
        if (savedInstanceState.containsKey("mImages")) {
            activity.mImages = savedInstanceState.getParcelableArrayList("mImages");
        }
        // The current field value serves as the default, so a missing key keeps it: an mIndex of 2
        // stays 2 when "mIndex" is absent.
        activity.mIndex = savedInstanceState.getInt("mIndex", activity.mIndex);
        activity.mFrom = savedInstanceState.getInt("mFrom", activity.mFrom);
    }

    /**
     * Writes the same three values that restoreState reads, under the same literal keys, and
     * returns the bundle it wrote into.
     */
    public static Bundle saveState(ImagePreviewActivity activity, Bundle outState) {
        Bundle state = outState;
        // When no bundle is passed in, a new one is created so the caller still gets the values
        // back.
        if (state == null) {
            state = new Bundle();
        }
        // A null list is skipped rather than stored, so restoreState's containsKey check later
        // keeps the activity's own value.
        if (null != activity.mImages) {
            state.putParcelableArrayList("mImages", activity.mImages);
        }
        // The two ints are always written, so after a save restoreState never falls back to its
        // defaults for them.
        state.putInt("mIndex", activity.mIndex);
        state.putInt("mFrom", activity.mFrom);
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * A null intent yields a Parser over a null bundle, whose getters all return null or the given
     * default.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) return new Parser(null);
        // getExtras can return null for an intent without extras, which gives the same empty
        // Parser.
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * Fluent builder for the launch intent. Every setter returns this so calls can chain, and
     * because the constructor is private, build() is the only way to get one.
     */
    public static class Builder {
        private ArrayList<PreviewImage> mImages;

        /**
         * Boxed types for int and boolean values let null mean "never set", so bundle() can leave
         * such keys out instead of writing 0 or false.
         */
        private Integer mIndex;

        private Integer mFrom;

        private Integer mTypeFrom;

        private String mSourceId;

        private String mSourceName;

        private String mRootId;

        private String mParentId;

        private String mExtendsId;

        private Boolean mCanNotDownload;

        private EditFileNameParam editFileNameParam;

        private String mProjectId;

        private Boolean mHasDeleteWorkSheetPermission;

        private String mEventBusId;

        private String mRowId;

        private String mWorkSheetId;

        private Boolean isH5JsPreview;

        /**
         * Filled by addFlag and applied with setFlags in intent(). Zero means the intent carries
         * no flags.
         */
        private int flags;

        /**
         * Passed to startActivity as the second argument only when non-null.
         */
        private Bundle options;

        /**
         * -1 marks "not set". start() overrides the transition only if at least one of the two
         * values differs from -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Builder() {
        }

        /**
         * Put the value with {@link android.os.Bundle#putParcelableArrayList(String, ArrayList)}
         */
        public Builder mImages(ArrayList<PreviewImage> value) {
            this.mImages = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putInt(String, int)}
         */
        public Builder mIndex(int value) {
            // The int is autoboxed, so even a value of 0 is non-null and gets written to the
            // bundle.
            this.mIndex = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putInt(String, int)}
         */
        public Builder mFrom(int value) {
            this.mFrom = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putInt(String, int)}
         */
        public Builder mTypeFrom(int value) {
            this.mTypeFrom = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mSourceId(String value) {
            this.mSourceId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mSourceName(String value) {
            this.mSourceName = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mRootId(String value) {
            this.mRootId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mParentId(String value) {
            this.mParentId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mExtendsId(String value) {
            this.mExtendsId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putBoolean(String, boolean)}
         */
        public Builder mCanNotDownload(boolean value) {
            // Stored as a Boolean, so false is still written, which lets Parser.hasMCanNotDownload
            // tell it apart from an absent key.
            this.mCanNotDownload = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putParcelable(String, android.os.Parcelable)}
         */
        public Builder editFileNameParam(EditFileNameParam value) {
            // Written with putParcelable in bundle(), so EditFileNameParam must be Parcelable for
            // that call to compile.
            this.editFileNameParam = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mProjectId(String value) {
            this.mProjectId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putBoolean(String, boolean)}
         */
        public Builder mHasDeleteWorkSheetPermission(boolean value) {
            this.mHasDeleteWorkSheetPermission = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mEventBusId(String value) {
            this.mEventBusId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mRowId(String value) {
            this.mRowId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putString(String, String)}
         */
        public Builder mWorkSheetId(String value) {
            this.mWorkSheetId = value;
            return this;
        }

        /**
         * Put the value with {@link android.os.Bundle#putBoolean(String, boolean)}
         */
        public Builder isH5JsPreview(boolean value) {
            this.isH5JsPreview = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bitwise OR keeps earlier flags: adding 0x1 and then 0x4 leaves 0x5.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int res) {
            // Only used by start(); intent() and bundle() ignore the animation resources.
            this.enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res) {
            this.exitAnimRes = res;
            return this;
        }

        public Builder options(Bundle options) {
            // Kept apart from the extras. It is not put into the intent, only handed to
            // startActivity.
            this.options = options;
            return this;
        }

        /**
         * Builds a new Bundle on each call, holding only the non-null fields and keyed by the Keys
         * constants that Parser reads back.
         */
        public Bundle bundle() {
            Bundle bundler = new Bundle();
            // Leaving a null value out keeps its key absent, so on the receiving side into() does
            // not change the matching activity field.
            if (null != mImages) {
                bundler.putParcelableArrayList(Keys.M_IMAGES, mImages);
            }
            if (null != mIndex) {
                bundler.putInt(Keys.M_INDEX, mIndex);
            }
            if (null != mFrom) {
                bundler.putInt(Keys.M_FROM, mFrom);
            }
            if (null != mTypeFrom) {
                bundler.putInt(Keys.M_TYPE_FROM, mTypeFrom);
            }
            if (null != mSourceId) {
                bundler.putString(Keys.M_SOURCE_ID, mSourceId);
            }
            if (null != mSourceName) {
                bundler.putString(Keys.M_SOURCE_NAME, mSourceName);
            }
            if (null != mRootId) {
                bundler.putString(Keys.M_ROOT_ID, mRootId);
            }
            if (null != mParentId) {
                bundler.putString(Keys.M_PARENT_ID, mParentId);
            }
            if (null != mExtendsId) {
                bundler.putString(Keys.M_EXTENDS_ID, mExtendsId);
            }
            if (null != mCanNotDownload) {
                bundler.putBoolean(Keys.M_CAN_NOT_DOWNLOAD, mCanNotDownload);
            }
            if (null != editFileNameParam) {
                bundler.putParcelable(Keys.EDIT_FILE_NAME_PARAM, editFileNameParam);
            }
            if (null != mProjectId) {
                bundler.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (null != mHasDeleteWorkSheetPermission) {
                bundler.putBoolean(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION, mHasDeleteWorkSheetPermission);
            }
            if (null != mEventBusId) {
                bundler.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (null != mRowId) {
                bundler.putString(Keys.M_ROW_ID, mRowId);
            }
            if (null != mWorkSheetId) {
                bundler.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (null != isH5JsPreview) {
                bundler.putBoolean(Keys.IS_H5_JS_PREVIEW, isH5JsPreview);
            }
            return bundler;
        }

        /**
         * Targets ImagePreviewActivity explicitly, so the intent goes straight to that class.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent with the accumulated value, so flags must
            // be added through addFlag.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Launches the activity, then applies custom animations only when the context is an
         * Activity and an animation was set.
         */
        public void start(Context context) {
            // Without options, the single-argument startActivity is used.
            if (null == options)
                context.startActivity(intent(context));
            else
                context.startActivity(intent(context), options);
            // overridePendingTransition exists only on Activity, and it must follow startActivity
            // to affect this launch, which is why it comes after it.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    /**
     * Reads launch values from a possibly null Bundle. Every accessor checks isNull first, so a
     * missing extras bundle behaves like an empty one.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMImages() {
            // The has methods tell a stored value apart from a default, since the int and boolean
            // getters cannot show that a key is absent.
            return !isNull() && bundle.containsKey(Keys.M_IMAGES);
        }

        public ArrayList<PreviewImage> mImages() {
            if (isNull()) return null;
            return bundle.getParcelableArrayList(Keys.M_IMAGES);
        }

        public boolean hasMIndex() {
            return !isNull() && bundle.containsKey(Keys.M_INDEX);
        }

        /**
         * Returns defaultValue both when the bundle is null and when the key is missing.
         */
        public int mIndex(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_INDEX, defaultValue);
        }

        public boolean hasMFrom() {
            return !isNull() && bundle.containsKey(Keys.M_FROM);
        }

        public int mFrom(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_FROM, defaultValue);
        }

        public boolean hasMTypeFrom() {
            return !isNull() && bundle.containsKey(Keys.M_TYPE_FROM);
        }

        public int mTypeFrom(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_TYPE_FROM, defaultValue);
        }

        public boolean hasMSourceId() {
            return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
        }

        /**
         * String and parcelable getters take no default and return null when the bundle or the key
         * is absent.
         */
        public String mSourceId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SOURCE_ID);
        }

        public boolean hasMSourceName() {
            return !isNull() && bundle.containsKey(Keys.M_SOURCE_NAME);
        }

        public String mSourceName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SOURCE_NAME);
        }

        public boolean hasMRootId() {
            return !isNull() && bundle.containsKey(Keys.M_ROOT_ID);
        }

        public String mRootId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROOT_ID);
        }

        public boolean hasMParentId() {
            return !isNull() && bundle.containsKey(Keys.M_PARENT_ID);
        }

        public String mParentId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PARENT_ID);
        }

        public boolean hasMExtendsId() {
            return !isNull() && bundle.containsKey(Keys.M_EXTENDS_ID);
        }

        public String mExtendsId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EXTENDS_ID);
        }

        public boolean hasMCanNotDownload() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_NOT_DOWNLOAD);
        }

        /**
         * Like the int getters, it falls back to defaultValue for a null bundle or a missing key.
         */
        public boolean mCanNotDownload(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_CAN_NOT_DOWNLOAD, defaultValue);
        }

        public boolean hasEditFileNameParam() {
            return !isNull() && bundle.containsKey(Keys.EDIT_FILE_NAME_PARAM);
        }

        public EditFileNameParam editFileNameParam() {
            if (isNull()) return null;
            // Reads back the Parcelable that Builder.editFileNameParam stored, under the same key.
            return bundle.getParcelable(Keys.EDIT_FILE_NAME_PARAM);
        }

        public boolean hasMProjectId() {
            return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMHasDeleteWorkSheetPermission() {
            return !isNull() && bundle.containsKey(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION);
        }

        /**
         * The default is returned when the permission key was never written, so callers decide
         * what an absent permission means.
         */
        public boolean mHasDeleteWorkSheetPermission(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION, defaultValue);
        }

        public boolean hasMEventBusId() {
            return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasMRowId() {
            return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasIsH5JsPreview() {
            return !isNull() && bundle.containsKey(Keys.IS_H5_JS_PREVIEW);
        }

        /**
         * Same pattern as the other boolean getters: null bundle or missing key gives
         * defaultValue.
         */
        public boolean isH5JsPreview(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_H5_JS_PREVIEW, defaultValue);
        }

        /**
         * Copies each value present in the bundle into the matching activity field. Each field is
         * written only when its key exists, so absent keys keep whatever the activity already
         * holds.
         */
        public void into(ImagePreviewActivity activity) {
            if (hasMImages()) {
                activity.mImages = mImages();
            }
            if (hasMIndex()) {
                // Passing the current field as the default means that a value of another type
                // under this key leaves the field unchanged, since Bundle.getInt returns the
                // default in that case.
                activity.mIndex = mIndex(activity.mIndex);
            }
            if (hasMFrom()) {
                activity.mFrom = mFrom(activity.mFrom);
            }
            if (hasMTypeFrom()) {
                activity.mTypeFrom = mTypeFrom(activity.mTypeFrom);
            }
            if (hasMSourceId()) {
                // A present key overwrites the field even if it maps to null. bundle() never
                // writes null, but another producer of the extras could.
                activity.mSourceId = mSourceId();
            }
            if (hasMSourceName()) {
                activity.mSourceName = mSourceName();
            }
            if (hasMRootId()) {
                activity.mRootId = mRootId();
            }
            if (hasMParentId()) {
                activity.mParentId = mParentId();
            }
            if (hasMExtendsId()) {
                activity.mExtendsId = mExtendsId();
            }
            if (hasMCanNotDownload()) {
                // Boolean fields follow the int pattern, with the activity's current value as the
                // fallback.
                activity.mCanNotDownload = mCanNotDownload(activity.mCanNotDownload);
            }
            if (hasEditFileNameParam()) {
                activity.editFileNameParam = editFileNameParam();
            }
            if (hasMProjectId()) {
                activity.mProjectId = mProjectId();
            }
            if (hasMHasDeleteWorkSheetPermission()) {
                activity.mHasDeleteWorkSheetPermission = mHasDeleteWorkSheetPermission(activity.mHasDeleteWorkSheetPermission);
            }
            if (hasMEventBusId()) {
                activity.mEventBusId = mEventBusId();
            }
            if (hasMRowId()) {
                activity.mRowId = mRowId();
            }
            if (hasMWorkSheetId()) {
                activity.mWorkSheetId = mWorkSheetId();
            }
            if (hasIsH5JsPreview()) {
                // The last copy step; the order of these steps does not matter, since each reads a
                // different key and writes a different field.
                activity.isH5JsPreview = isH5JsPreview(activity.isH5JsPreview);
            }
        }
    }

    /**
     * Intent-extra key names shared by Builder.bundle and Parser. Fields of an interface are
     * implicitly public static final. These keys differ from the literal keys used by saveState
     * and restoreState.
     */
    public interface Keys {
        String M_IMAGES = "m_images";

        String M_INDEX = "m_index";

        String M_FROM = "m_from";

        String M_TYPE_FROM = "m_type_from";

        String M_SOURCE_ID = "m_source_id";

        String M_SOURCE_NAME = "m_source_name";

        String M_ROOT_ID = "m_root_id";

        String M_PARENT_ID = "m_parent_id";

        String M_EXTENDS_ID = "m_extends_id";

        String M_CAN_NOT_DOWNLOAD = "m_can_not_download";

        String EDIT_FILE_NAME_PARAM = "edit_file_name_param";

        String M_PROJECT_ID = "m_project_id";

        String M_HAS_DELETE_WORK_SHEET_PERMISSION = "m_has_delete_work_sheet_permission";

        String M_EVENT_BUS_ID = "m_event_bus_id";

        String M_ROW_ID = "m_row_id";

        String M_WORK_SHEET_ID = "m_work_sheet_id";

        String IS_H5_JS_PREVIEW = "is_h5_js_preview";
    }
}
