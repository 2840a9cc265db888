/*
 * Carries KcSelectPicActivity's optional arguments three ways: the Builder turns set values into a
 * Bundle, Intent or started activity, the Parser reads such a Bundle back and into() copies the
 * keys it finds onto the activity's fields, and saveState and restoreState keep the same seven
 * fields across recreation. Fields left unset stay out of the bundle, so the activity keeps its
 * own defaults; for example an unset image count leaves mImageCount at 0, which the activity turns
 * into 9 when it opens the image picker.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

/**
 * Extras of KcSelectPicActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class KcSelectPicActivityBundler {
    public static final String TAG = "KcSelectPicActivityBundler";

    /**
     * Argument key strings, used by Builder.bundle() and every Parser lookup; a Bundle written by
     * saveState uses other names, so passing one to parse() finds none of these keys and every
     * has-check returns false.
     */
    public interface Keys {
        String FROM_CLASS = "from_class";
        String FROM_ID = "from_id";
        String IS_FROM_HOME = "is_from_home";
        String M_IMAGE_COUNT = "m_image_count";
        String M_IS_SHOW_CAMERA = "m_is_show_camera";
        String M_FOLDER = "m_folder";
        String SELECT_MODE = "select_mode";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one without extras, gives a Parser over null, whose has-checks all return
     * false and whose getters return null or the given default.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    /**
     * A null reference field (fromClass, fromId, mFolder) is left out rather than stored as null,
     * while the four primitives are always written. A null outState gets a fresh Bundle, and the
     * bundle used is returned.
     */
    public static Bundle saveState(KcSelectPicActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (object.fromClass != null) {
            outState.putSerializable("fromClass", object.fromClass);
        }
        if (object.fromId != null) {
            outState.putString("fromId", object.fromId);
        }
        outState.putBoolean("isFromHome", object.isFromHome);
        outState.putInt("mImageCount", object.mImageCount);
        outState.putBoolean("mIsShowCamera", object.mIsShowCamera);
        if (object.mFolder != null) {
            outState.putParcelable("mFolder", object.mFolder);
        }
        outState.putInt("selectMode", object.selectMode);
        return outState;
    }

    /**
     * Each primitive is read with the field's current value as its default, so a missing key
     * leaves the field unchanged; reference fields change only when their key is present, so they
     * are never reset to null here. A null savedState changes nothing.
     */
    public static void restoreState(KcSelectPicActivity object, Bundle savedState) {
        if (savedState == null) return;
        if (savedState.containsKey("fromClass")) {
            object.fromClass = (Class) savedState.getSerializable("fromClass");
        }
        if (savedState.containsKey("fromId")) {
            object.fromId = savedState.getString("fromId");
        }
        object.isFromHome = savedState.getBoolean("isFromHome", object.isFromHome);
        object.mImageCount = savedState.getInt("mImageCount", object.mImageCount);
        object.mIsShowCamera = savedState.getBoolean("mIsShowCamera", object.mIsShowCamera);
        if (savedState.containsKey("mFolder")) {
            object.mFolder = (Node) savedState.getParcelable("mFolder");
        }
        object.selectMode = savedState.getInt("selectMode", object.selectMode);
    }

    /**
     * Values are held as boxed or reference types so that null means never set, and bundle()
     * writes only the set ones. For example build().mImageCount(3).bundle() holds only
     * m_image_count = 3, while isFromHome(false) is written as false rather than omitted.
     */
    public static class Builder {
        private Class fromClass;
        private String fromId;
        private Boolean isFromHome;
        private Integer mImageCount;
        private Boolean mIsShowCamera;
        private Node mFolder;
        private Integer selectMode;

        private Builder() {
        }

        public Builder fromClass(Class fromClass) {
            this.fromClass = fromClass;
            return this;
        }

        public Builder fromId(String fromId) {
            this.fromId = fromId;
            return this;
        }

        public Builder isFromHome(boolean isFromHome) {
            this.isFromHome = isFromHome;
            return this;
        }

        public Builder mImageCount(int mImageCount) {
            this.mImageCount = mImageCount;
            return this;
        }

        public Builder mIsShowCamera(boolean mIsShowCamera) {
            this.mIsShowCamera = mIsShowCamera;
            return this;
        }

        public Builder mFolder(Node mFolder) {
            this.mFolder = mFolder;
            return this;
        }

        public Builder selectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        /**
         * Returns a fresh Bundle on every call, so later setter calls do not change bundles or
         * intents already made.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (fromClass != null) {
                bundle.putSerializable(Keys.FROM_CLASS, fromClass);
            }
            if (fromId != null) {
                bundle.putString(Keys.FROM_ID, fromId);
            }
            if (isFromHome != null) {
                bundle.putBoolean(Keys.IS_FROM_HOME, isFromHome);
            }
            if (mImageCount != null) {
                bundle.putInt(Keys.M_IMAGE_COUNT, mImageCount);
            }
            if (mIsShowCamera != null) {
                bundle.putBoolean(Keys.M_IS_SHOW_CAMERA, mIsShowCamera);
            }
            if (mFolder != null) {
                bundle.putParcelable(Keys.M_FOLDER, mFolder);
            }
            if (selectMode != null) {
                bundle.putInt(Keys.SELECT_MODE, selectMode);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, KcSelectPicActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        /**
         * The intent carries no flags, so start from an Activity context; from any other context
         * take intent() and add FLAG_ACTIVITY_NEW_TASK before starting it.
         */
        public void start(Context context) {
            context.startActivity(intent(context));
        }
    }

    /**
     * Read-only view over one Bundle that may be null; every has-method checks the key's presence,
     * and every getter checks isNull() first, so a null bundle yields defaults instead of a
     * NullPointerException.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasFromClass() {
            return !isNull() && bundle.containsKey(Keys.FROM_CLASS);
        }

        public Class fromClass() {
            return isNull() ? null : (Class) bundle.getSerializable(Keys.FROM_CLASS);
        }

        public boolean hasFromId() {
            return !isNull() && bundle.containsKey(Keys.FROM_ID);
        }

        public String fromId() {
            return isNull() ? null : bundle.getString(Keys.FROM_ID);
        }

        public boolean hasIsFromHome() {
            return !isNull() && bundle.containsKey(Keys.IS_FROM_HOME);
        }

        /**
         * The default comes back both for a null bundle and for a missing key, so a caller that
         * must tell absent from false checks hasIsFromHome() first.
         */
        public boolean isFromHome(boolean defaultVal) {
            return isNull() ? defaultVal : bundle.getBoolean(Keys.IS_FROM_HOME, defaultVal);
        }

        public boolean hasMImageCount() {
            return !isNull() && bundle.containsKey(Keys.M_IMAGE_COUNT);
        }

        public int mImageCount(int defaultVal) {
            return isNull() ? defaultVal : bundle.getInt(Keys.M_IMAGE_COUNT, defaultVal);
        }

        public boolean hasMIsShowCamera() {
            return !isNull() && bundle.containsKey(Keys.M_IS_SHOW_CAMERA);
        }

        public boolean mIsShowCamera(boolean defaultVal) {
            return isNull() ? defaultVal : bundle.getBoolean(Keys.M_IS_SHOW_CAMERA, defaultVal);
        }

        public boolean hasMFolder() {
            return !isNull() && bundle.containsKey(Keys.M_FOLDER);
        }

        public Node mFolder() {
            return isNull() ? null : (Node) bundle.getParcelable(Keys.M_FOLDER);
        }

        public boolean hasSelectMode() {
            return !isNull() && bundle.containsKey(Keys.SELECT_MODE);
        }

        public int selectMode(int defaultVal) {
            return isNull() ? defaultVal : bundle.getInt(Keys.SELECT_MODE, defaultVal);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(KcSelectPicActivity object) {
            // Each primitive getter gets the field's current value as its default, so a key
            // present with a value of another type leaves the field as it was.
            if (hasFromClass()) object.fromClass = fromClass();
            if (hasFromId()) object.fromId = fromId();
            if (hasIsFromHome()) object.isFromHome = isFromHome(object.isFromHome);
            if (hasMImageCount()) object.mImageCount = mImageCount(object.mImageCount);
            if (hasMIsShowCamera()) object.mIsShowCamera = mIsShowCamera(object.mIsShowCamera);
            if (hasMFolder()) object.mFolder = mFolder();
            if (hasSelectMode()) object.selectMode = selectMode(object.selectMode);
        }
    }
}
