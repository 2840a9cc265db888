/*
 * Packs the launch extras of IMGEditActivity into a Bundle or Intent through Builder, and reads
 * them back through Parser, each under the string constants in Keys. A caller chains Builder
 * setters and then calls bundle, intent or start; on the receiving side, parse wraps the received
 * Bundle and into copies the values that are present onto the activity's fields. saveState and
 * restoreState keep nothing, so after recreation the fields come only from the Intent again.
 */
package com.lorbedor.presentation.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.lorbedor.presentation.ui.preview.model.PreviewModel;
import in.workarounds.bundler.annotations.Utils;

/**
 * Moves the extras of IMGEditActivity in and out of Bundles under the names in Keys. The Builder and the
 * Parser must use the same constants.
 */
@SuppressWarnings("unused")
public class IMGEditActivityBundler {
    /**
     * Passed to Utils.silentCast when reading mClass.
     */
    public final static String TAG = "IMGEditActivityBundler";

    /**
     * No field is kept across recreation: the launch extras are read again. It returns the given
     * Bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(IMGEditActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Does nothing, matching saveState, which stores no field.
     */
    public static void restoreState(IMGEditActivity target, Bundle input) {
    }

    /**
     * Each setter overwrites the last value for its field and returns the same Builder, so calls
     * chain and the last call wins.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private Uri mUri;
        private String mSavePath;
        private PreviewModel mPreviewModel;
        /**
         * Boxed so that an unset value stays null and is left out of the Bundle, unlike an int 0
         * or a false, which would be written.
         */
        private Integer mTypeFrom;
        private Boolean misOcr;
        private Class mClass;

        /**
         * Starts at 0, so an intent gets no flags unless addFlag was called.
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

        public Builder mUri(Uri mUri) {
            this.mUri = mUri;
            return this;
        }

        public Builder mSavePath(String mSavePath) {
            this.mSavePath = mSavePath;
            return this;
        }

        public Builder mPreviewModel(PreviewModel mPreviewModel) {
            this.mPreviewModel = mPreviewModel;
            return this;
        }

        public Builder mTypeFrom(int mTypeFrom) {
            this.mTypeFrom = mTypeFrom;
            return this;
        }

        public Builder misOcr(boolean misOcr) {
            this.misOcr = misOcr;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags are ORed in, so two calls keep both bits, and no flag can be removed once
            // added.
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
            if (mUri != null) {
                bundle.putParcelable(Keys.M_URI, mUri);
            }
            if (mSavePath != null) {
                bundle.putString(Keys.M_SAVE_PATH, mSavePath);
            }
            if (mPreviewModel != null) {
                bundle.putParcelable(Keys.M_PREVIEW_MODEL, mPreviewModel);
            }
            if (mTypeFrom != null) {
                bundle.putInt(Keys.M_TYPE_FROM, mTypeFrom);
            }
            if (misOcr != null) {
                bundle.putBoolean(Keys.MIS_OCR, misOcr);
            }
            if (mClass != null) {
                // A Class is Serializable, so it travels through putSerializable.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, IMGEditActivity.class);
            // putExtras copies the Bundle's entries into the intent.
            intent.putExtras(bundle());
            // setFlags replaces any flags the intent had with the ORed set from addFlag.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * When options is set, it goes to the two-argument startActivity; without it, the
         * one-argument form is used.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity and must follow startActivity.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

    }

    /**
     * Each call gives a fresh Builder with no fields set and both animations at -1.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null bundle is accepted: isNull is then true, and every getter gives null or the default
     * passed in.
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
        return parse(intent.getExtras());
    }

    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_URI = "m_uri";
        String M_SAVE_PATH = "m_save_path";
        String M_PREVIEW_MODEL = "m_preview_model";
        String M_TYPE_FROM = "m_type_from";
        String MIS_OCR = "mis_ocr";
        String M_CLASS = "m_class";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * The has- methods and the getters check this first, so a Parser over no Bundle never
         * throws from a null Bundle.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMUri() {
            return !isNull() && bundle.containsKey(Keys.M_URI);
        }

        public Uri mUri() {
            if (isNull()) {
                return null;
            }
            // This getParcelable takes its type from the return type, so a value of another
            // Parcelable type under this key throws ClassCastException here.
            return bundle.getParcelable(Keys.M_URI);
        }

        public boolean hasMSavePath() {
            return !isNull() && bundle.containsKey(Keys.M_SAVE_PATH);
        }

        public String mSavePath() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_SAVE_PATH);
        }

        public boolean hasMPreviewModel() {
            return !isNull() && bundle.containsKey(Keys.M_PREVIEW_MODEL);
        }

        public PreviewModel mPreviewModel() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_PREVIEW_MODEL);
        }

        public boolean hasMTypeFrom() {
            return !isNull() && bundle.containsKey(Keys.M_TYPE_FROM);
        }

        public int mTypeFrom(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            // getInt gives defaultValue both when the key is missing and when the stored value is
            // not an int; the Bundle logs the mismatch instead of throwing.
            return bundle.getInt(Keys.M_TYPE_FROM, defaultValue);
        }

        public boolean hasMisOcr() {
            return !isNull() && bundle.containsKey(Keys.MIS_OCR);
        }

        public boolean misOcr(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.MIS_OCR, defaultValue);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            // Checked with hasMClass first, so a missing key gives null without reaching
            // silentCast; otherwise the stored value is cast through Utils.silentCast with the
            // field name, the expected type name and TAG.
            if (hasMClass()) {
                return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        /**
         * Copies only the keys that are present, so fields without an extra keep the target's own
         * values.
         */
        public void into(IMGEditActivity target) {
            if (hasMUri()) {
                target.mUri = mUri();
            }
            if (hasMSavePath()) {
                target.mSavePath = mSavePath();
            }
            if (hasMPreviewModel()) {
                target.mPreviewModel = mPreviewModel();
            }
            if (hasMTypeFrom()) {
                // The field's current value is passed as the default, so a stored value that is
                // not an int leaves the field unchanged; with the key present and an int 10
                // stored, mTypeFrom becomes 10.
                target.mTypeFrom = mTypeFrom(target.mTypeFrom);
            }
            if (hasMisOcr()) {
                // The same rule holds for misOcr: a non-boolean value under the key keeps the
                // current field.
                target.misOcr = misOcr(target.misOcr);
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
        }
    }
}
