/*
 * Builds the intent that opens EditAppDetailActivity with at most one parcelable AppDetailData,
 * and reads that value back on the receiving side. A caller chains Builder setters from build()
 * and ends with intent, start or startForResult. The activity then gets a Parser from
 * parse(intent) and either queries it or calls into to copy the value onto its field. The key in
 * Keys is the only link between the writer and the reader.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * Builds the launch intent of EditAppDetailActivity and reads them back (mAppDetailData).
 */
@SuppressWarnings("unused")
public class EditAppDetailActivityBundler {

    public static final String TAG = EditAppDetailActivityBundler.class.getSimpleName();

    /**
     * Both Builder.bundle and Parser use this constant, so writing and reading always use the same
     * key.
     */
    public interface Keys {
        String M_APP_DETAIL_DATA = "m_app_detail_data";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(EditAppDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Does nothing, so saved state never restores mAppDetailData; its value comes only from the
     * launch extras.
     */
    public static void restoreState(EditAppDetailActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was chosen; start overrides the transition only when at least one
         * of the two was set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private AppDetailData mAppDetailData;

        private Builder() {
        }

        public Builder mAppDetailData(AppDetailData mAppDetailData) {
            this.mAppDetailData = mAppDetailData;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by OR, e.g. adding 0x10 and then 0x20 leaves 0x30.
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
            if (mAppDetailData != null) {
                bundle.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, EditAppDetailActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the intent's flags with the accumulated set, which is 0 when
            // addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Transitions can be overridden only on an Activity, so from any other Context the
            // animation resources are ignored.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // Unlike start, this ignores options and both animation resources.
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

        public boolean hasMAppDetailData() {
            // A null bundle, as from a null intent or one without extras, reads as absent instead
            // of throwing.
            return isNull() ? false : bundle.containsKey(Keys.M_APP_DETAIL_DATA);
        }

        public AppDetailData mAppDetailData() {
            return isNull() ? null : (AppDetailData) bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
        }

        public void into(EditAppDetailActivity target) {
            // Overwrites the field only when the key is present, so a missing extra leaves the
            // activity's current value.
            if (hasMAppDetailData()) {
                target.mAppDetailData = mAppDetailData();
            }
        }
    }

    public static EditAppDetailActivityBundler.Builder build() {
        return new EditAppDetailActivityBundler.Builder();
    }

    public static EditAppDetailActivityBundler.Parser parse(Bundle bundle) {
        return new EditAppDetailActivityBundler.Parser(bundle);
    }

    public static EditAppDetailActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser over null; an intent with no extras does too, because
        // getExtras then returns null.
        return intent == null ? new EditAppDetailActivityBundler.Parser(null) : EditAppDetailActivityBundler.parse(intent.getExtras());
    }
}
