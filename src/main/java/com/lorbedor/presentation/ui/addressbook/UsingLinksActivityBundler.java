/*
 * Carries one optional string, the source id, from a caller to UsingLinksActivity through intent
 * extras. A caller chains Builder setters after build() and ends with bundle(), intent(), start()
 * or startForResult(). The activity reads the extras back with parse(...), then into(target)
 * copies the value into its mSourceId field. Builder and Parser are tied together only by the key
 * in Keys. restoreState reads nothing, and saveState writes nothing into the bundle it returns.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of UsingLinksActivity and reads them back (mSourceId).
 */
@SuppressWarnings("unused")
public class UsingLinksActivityBundler {

    public static final String TAG = UsingLinksActivityBundler.class.getSimpleName();

    /**
     * The only extra key, written by Builder.bundle() and read by Parser; both sides must keep
     * using this same constant.
     */
    public interface Keys {
        String M_SOURCE_ID = "m_source_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(UsingLinksActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(UsingLinksActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was chosen; start() calls overridePendingTransition only when at
         * least one of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Combined with OR by addFlag: addFlag(1) then addFlag(4) leaves 5. The total replaces the
         * intent's flags in intent().
         */
        private int flags;
        private Bundle options;
        private String mSourceId;

        /**
         * Private, so instances come only from build().
         */
        private Builder() {
        }

        public Builder mSourceId(String mSourceId) {
            this.mSourceId = mSourceId;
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSourceId != null) {
                bundle.putString(Keys.M_SOURCE_ID, mSourceId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, UsingLinksActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces rather than adds, so the intent carries exactly the collected
            // flags, or 0 when addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * With no options the plain startActivity overload is used. The transition is set after
         * the start call and only when the context is an Activity.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Only the extras and flags from intent() apply here; options and the animation fields are
         * not used.
         */
        public void startForResult(Activity activity, int requestCode) {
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

        public boolean hasMSourceId() {
            // False both when there is no bundle and when the key is absent.
            return isNull() ? false : bundle.containsKey(Keys.M_SOURCE_ID);
        }

        public String mSourceId() {
            // getString gives null for a missing key, so null means either no bundle or no source
            // id.
            return isNull() ? null : (String) bundle.getString(Keys.M_SOURCE_ID);
        }

        public void into(UsingLinksActivity target) {
            // Assigns only when the key is present, so a value already in target.mSourceId
            // survives a bundle without it.
            if (hasMSourceId()) {
                target.mSourceId = mSourceId();
            }
        }
    }

    public static UsingLinksActivityBundler.Builder build() {
        return new UsingLinksActivityBundler.Builder();
    }

    public static UsingLinksActivityBundler.Parser parse(Bundle bundle) {
        return new UsingLinksActivityBundler.Parser(bundle);
    }

    public static UsingLinksActivityBundler.Parser parse(Intent intent) {
        // A null intent, or one whose getExtras() is null, gives a Parser whose isNull() is true.
        return intent == null ? new UsingLinksActivityBundler.Parser(null) : UsingLinksActivityBundler.parse(intent.getExtras());
    }
}
