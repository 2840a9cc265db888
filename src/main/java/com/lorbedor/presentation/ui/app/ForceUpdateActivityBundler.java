/*
 * Builds the intent that opens ForceUpdateActivity with at most one parcelable VersionInfo, and
 * reads it back for the activity. Callers chain Builder setters from build() and then call intent,
 * start or startForResult. The activity uses parse(intent) and into to set its field. The activity
 * closes itself when that field stays null, so a launch without a VersionInfo shows nothing.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.presentation.util.upgrade.VersionInfo;

/**
 * Builds the launch intent of ForceUpdateActivity and reads them back (mVersionInfo).
 */
@SuppressWarnings("unused")
public class ForceUpdateActivityBundler {

    public static final String TAG = ForceUpdateActivityBundler.class.getSimpleName();

    /**
     * The same constant is used when writing in bundle() and when reading in Parser, which keeps
     * the two sides in step.
     */
    public interface Keys {
        String M_VERSION_INFO = "m_version_info";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ForceUpdateActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Does nothing; mVersionInfo is never restored from saved state.
     */
    public static void restoreState(ForceUpdateActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as not chosen; start overrides the transition only if one of the
         * two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private VersionInfo mVersionInfo;

        private Builder() {
        }

        public Builder mVersionInfo(VersionInfo mVersionInfo) {
            this.mVersionInfo = mVersionInfo;
            return this;
        }

        public Builder addFlag(int flag) {
            // Each flag is ORed into the set that intent later applies as a whole.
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mVersionInfo != null) {
                bundle.putParcelable(Keys.M_VERSION_INFO, mVersionInfo);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ForceUpdateActivity.class);
            intent.putExtras(bundle());
            // Replaces the intent's flags with the accumulated set, which is 0 if no flag was
            // added.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity can override its pending transition, so the animation resources are
            // ignored for other contexts.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // Ignores options and both animation resources, unlike start.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMVersionInfo() {
            // A null bundle reads as absent instead of throwing.
            return isNull() ? false : bundle.containsKey(Keys.M_VERSION_INFO);
        }

        public VersionInfo mVersionInfo() {
            return isNull() ? null : (VersionInfo) bundle.getParcelable(Keys.M_VERSION_INFO);
        }

        public void into(ForceUpdateActivity target) {
            // Sets the field only when the key exists, so an absent extra leaves mVersionInfo as
            // it was.
            if (hasMVersionInfo()) {
                target.mVersionInfo = mVersionInfo();
            }
        }
    }

    public static ForceUpdateActivityBundler.Builder build() {
        return new ForceUpdateActivityBundler.Builder();
    }

    public static ForceUpdateActivityBundler.Parser parse(Bundle bundle) {
        return new ForceUpdateActivityBundler.Parser(bundle);
    }

    public static ForceUpdateActivityBundler.Parser parse(Intent intent) {
        // A null intent and an intent without extras both give a Parser whose isNull returns true.
        return intent == null ? new ForceUpdateActivityBundler.Parser(null) : ForceUpdateActivityBundler.parse(intent.getExtras());
    }
}
