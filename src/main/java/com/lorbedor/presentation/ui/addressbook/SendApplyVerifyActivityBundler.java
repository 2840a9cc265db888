/*
 * Builds the intent that opens SendApplyVerifyActivity and reads its one extra back. Builder
 * gathers the contact id plus launch settings (flags, options, animations). intent() turns these
 * into extras and flags, start() launches and then applies the transition, and startForResult()
 * launches with the intent alone. Parser accepts a Bundle or an Intent, either of which may be
 * null, and into() copies mContactId only when its key is present.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of SendApplyVerifyActivity and reads them back (mContactId).
 */
@SuppressWarnings("unused")
public class SendApplyVerifyActivityBundler {

    public static final String TAG = SendApplyVerifyActivityBundler.class.getSimpleName();

    public interface Keys {
        String M_CONTACT_ID = "m_contact_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(SendApplyVerifyActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(SendApplyVerifyActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means not set. start skips the transition only when both are -1, so setting just one
         * passes the other as -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private String mContactId;

        private Builder() {
        }

        public Builder mContactId(String mContactId) {
            this.mContactId = mContactId;
            return this;
        }

        /**
         * Flags are OR-ed together: addFlag(0x1) then addFlag(0x4) gives 0x5.
         */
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
            if (mContactId != null) {
                bundle.putString(Keys.M_CONTACT_ID, mContactId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SendApplyVerifyActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the intent's flags with the gathered value, which is 0 when none
            // were added.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // options goes to the two-argument startActivity only when it was set.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition can only be overridden on an Activity; other contexts start without
            // it.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses only intent(): options and the animation fields are not applied on this path.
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

        public boolean hasMContactId() {
            return isNull() ? false : bundle.containsKey(Keys.M_CONTACT_ID);
        }

        public String mContactId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_CONTACT_ID);
        }

        public void into(SendApplyVerifyActivity target) {
            // Left unchanged when the key is missing, so a value the field already holds is kept.
            if (hasMContactId()) {
                target.mContactId = mContactId();
            }
        }
    }

    public static SendApplyVerifyActivityBundler.Builder build() {
        return new SendApplyVerifyActivityBundler.Builder();
    }

    public static SendApplyVerifyActivityBundler.Parser parse(Bundle bundle) {
        return new SendApplyVerifyActivityBundler.Parser(bundle);
    }

    public static SendApplyVerifyActivityBundler.Parser parse(Intent intent) {
        // A null intent, or one without extras (getExtras returns null), yields a Parser over null
        // whose getters return false or null.
        return intent == null ? new SendApplyVerifyActivityBundler.Parser(null) : SendApplyVerifyActivityBundler.parse(intent.getExtras());
    }
}
