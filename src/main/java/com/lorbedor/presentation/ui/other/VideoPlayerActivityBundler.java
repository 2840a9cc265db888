/*
 * Builds and reads the launch extras for VideoPlayerActivity's three arguments: video URL,
 * thumbnail URL and watermark flag. Builder setters fill fields, and bundle() writes only the ones
 * that were set. intent() or start() then launch the activity with flags, options and animations.
 * parse() wraps the received Bundle in a Parser, and into() copies the keys that are present onto
 * the activity.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("unused")
public class VideoPlayerActivityBundler {
    public final static String TAG = "VideoPlayerActivityBundler";

    /**
     * Ignores target and returns input, or a new Bundle when input is null; no fields are saved.
     */
    public static Bundle saveState(VideoPlayerActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    public static void restoreState(VideoPlayerActivity target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private String mVideoUrl;
        private String mThumbImageUrl;
        /**
         * Held as Boolean so that null means "not set" and the key is left out of the Bundle.
         */
        private Boolean mMaskShow;

        /**
         * Accumulated by addFlag with OR and applied in intent() with setFlags, which replaces any
         * earlier flags.
         */
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;
        /**
         * -1 means no animation was chosen; start() overrides the transition only if either value
         * was changed.
         */
        private Builder() {
            enterAnimRes = -1;
            exitAnimRes = -1;
        }

        public Builder mVideoUrl(String mVideoUrl) {
            this.mVideoUrl = mVideoUrl;
            return this;
        }

        public Builder mThumbImageUrl(String mThumbImageUrl) {
            this.mThumbImageUrl = mThumbImageUrl;
            return this;
        }

        public Builder mMaskShow(boolean mMaskShow) {
            this.mMaskShow = mMaskShow;
            return this;
        }

        public Builder addFlag(int flag) {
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
         * Example: build().mVideoUrl("u").mMaskShow(true).bundle() holds m_video_url and
         * m_mask_show but no m_thumb_image_url, so into() leaves mThumbImageUrl as it was. setView
         * then falls back to the video URL.
         */
        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            if (mVideoUrl != null) {
                bundle.putString(Keys.M_VIDEO_URL, mVideoUrl);
            }
            if (mThumbImageUrl != null) {
                bundle.putString(Keys.M_THUMB_IMAGE_URL, mThumbImageUrl);
            }
            if (mMaskShow != null) {
                bundle.putBoolean(Keys.M_MASK_SHOW, mMaskShow);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the options overload only when options were given. The animation override needs an
         * Activity context and must follow startActivity.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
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
     * A null Intent, or one without extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Keys shared by Builder and Parser; changing one string breaks reading of values written
     * under the old one.
     */
    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_VIDEO_URL = "m_video_url";
        String M_THUMB_IMAGE_URL = "m_thumb_image_url";
        String M_MASK_SHOW = "m_mask_show";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMVideoUrl() {
            return !isNull() && bundle.containsKey(Keys.M_VIDEO_URL);
        }

        public String mVideoUrl() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_VIDEO_URL);
        }

        public boolean hasMThumbImageUrl() {
            return !isNull() && bundle.containsKey(Keys.M_THUMB_IMAGE_URL);
        }

        public String mThumbImageUrl() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_THUMB_IMAGE_URL);
        }

        public boolean hasMMaskShow() {
            return !isNull() && bundle.containsKey(Keys.M_MASK_SHOW);
        }

        /**
         * Returns defaultVal when there is no bundle or no m_mask_show entry.
         */
        public boolean mMaskShow(boolean defaultVal) {
            if (isNull()) {
                return defaultVal;
            }
            return bundle.getBoolean(Keys.M_MASK_SHOW, defaultVal);
        }

        /**
         * Copies only present keys. mMaskShow passes the field's current value as the default, so
         * an absent flag keeps what the activity already holds.
         */
        public void into(VideoPlayerActivity target) {
            if (hasMVideoUrl()) {
                target.mVideoUrl = mVideoUrl();
            }
            if (hasMThumbImageUrl()) {
                target.mThumbImageUrl = mThumbImageUrl();
            }
            if (hasMMaskShow()) {
                target.mMaskShow = mMaskShow(target.mMaskShow);
            }
        }
    }
}
