/*
 * Builds the launch intent for ImageAlbumActivity and reads it back on the other side. Three
 * optional extras are carried: the opening screen's class, its id and a list of preview images.
 * Builder collects these values along with intent flags, transition animations and start options,
 * and start() launches the activity and then applies the transition. Parser wraps a Bundle that
 * may be null, and into() copies whichever extras are present onto the activity's fields. Nothing
 * is saved across recreation, so restoreState has nothing to apply.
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
 * Moves the extras of ImageAlbumActivity in and out of Bundles under the names in Keys. The Builder and the
 * Parser must use the same constants.
 */
@SuppressWarnings("unused")
public class ImageAlbumActivityBundler {
    public final static String TAG = "ImageAlbumActivityBundler";

    /**
     * No field is kept across recreation: the launch extras are read again. It returns the given
     * Bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(ImageAlbumActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Empty because saveState writes nothing of its own, so there is nothing to read back.
     */
    public static void restoreState(ImageAlbumActivity target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private Class mFromClass;
        private String mFromId;
        private ArrayList<PreviewImage> mImages;

        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;

        /**
         * Private, so builders are only obtained through build().
         */
        private Builder() {
            // -1 means "not set"; start() applies a transition only when at least one of the two
            // differs from -1.
            enterAnimRes = -1;
            exitAnimRes = -1;
        }

        public Builder mFromClass(Class mFromClass) {
            this.mFromClass = mFromClass;
            return this;
        }

        public Builder mFromId(String mFromId) {
            this.mFromId = mFromId;
            return this;
        }

        public Builder mImages(ArrayList<PreviewImage> mImages) {
            this.mImages = mImages;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by OR, so addFlag(1).addFlag(4) leaves 5; intent() then sets
            // exactly this value on the new Intent.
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
            if (mFromClass != null) {
                bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
            }
            if (mFromId != null) {
                bundle.putString(Keys.M_FROM_ID, mFromId);
            }
            if (mImages != null) {
                bundle.putParcelableArrayList(Keys.M_IMAGES, mImages);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ImageAlbumActivity.class);
            // bundle() is rebuilt on every call, so changes made to the builder between calls show
            // up in the next intent.
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                // The single-argument startActivity is used when no options Bundle was given.
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition only exists on Activity and has to follow startActivity,
            // so other Context types launch with the default animation.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * Both a null intent and one without extras give a Parser whose getters return null or their
     * defaults.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            // A null intent yields a Parser over a null bundle: isNull() is true, every has*
            // answers false and the getters return null.
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        /**
         * These names are shared by bundle() and Parser; a key renamed on one side only would
         * leave its extra unread.
         */
        String M_FROM_CLASS = "m_from_class";
        String M_FROM_ID = "m_from_id";
        String M_IMAGES = "m_images";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        /**
         * May be null; every getter goes through isNull() or a has* check before touching it.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMFromClass() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
        }

        public Class mFromClass() {
            if (hasMFromClass()) {
                // The Serializable read from the bundle is cast to Class through Utils.silentCast,
                // which is given the field name, the expected type name, null and TAG.
                return Utils.<Class>silentCast("mFromClass", bundle.getSerializable(Keys.M_FROM_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMFromId() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_ID);
        }

        /**
         * No key check is made here: Bundle.getString returns null for an absent key, which gives
         * the same result as checking first.
         */
        public String mFromId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_FROM_ID);
        }

        public boolean hasMImages() {
            return !isNull() && bundle.containsKey(Keys.M_IMAGES);
        }

        public ArrayList<PreviewImage> mImages() {
            if (isNull()) {
                return null;
            }
            // Likewise, an absent key gives null without a has check.
            return bundle.<PreviewImage>getParcelableArrayList(Keys.M_IMAGES);
        }

        /**
         * Copies only the keys that are present, so fields without an extra keep the target's own
         * values.
         */
        public void into(ImageAlbumActivity target) {
            if (hasMFromClass()) {
                target.mFromClass = mFromClass();
            }
            if (hasMFromId()) {
                target.mFromId = mFromId();
            }
            if (hasMImages()) {
                target.mImages = mImages();
            }
        }
    }
}
