/*
 * Builds the intent that opens SendWifiActivity and reads its uniqueId extra back. Builder holds
 * uniqueId with flags, options and enter and exit animations. intent() writes the set extra and
 * the flags, start() launches and then overrides the transition on an Activity, and
 * startForResult() uses the bare intent. Parser wraps a Bundle or Intent that may be null, and
 * into() assigns uniqueId only when the key exists.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of SendWifiActivity and reads them back (uniqueId).
 */
@SuppressWarnings("unused")
public class SendWifiActivityBundler {

    public static final String TAG = SendWifiActivityBundler.class.getSimpleName();

    public interface Keys {
        String UNIQUE_ID = "unique_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(SendWifiActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(SendWifiActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 stands for no animation. The transition is overridden when either value differs from
         * -1, and the unset one is then passed as -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private String uniqueId;

        private Builder() {
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Each call adds bits without clearing earlier ones: addFlag(0x2) twice still gives 0x2.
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
            if (uniqueId != null) {
                bundle.putString(Keys.UNIQUE_ID, uniqueId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SendWifiActivity.class);
            intent.putExtras(bundle());
            // Replaces any flags on the new intent with the gathered value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options bundle is used only when one was given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity can override the transition; for other contexts the animation
            // fields are ignored.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Launches with the intent alone: options and animations are not used here.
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

        public boolean hasUniqueId() {
            return isNull() ? false : bundle.containsKey(Keys.UNIQUE_ID);
        }

        public String uniqueId() {
            return isNull() ? null : (String) bundle.getString(Keys.UNIQUE_ID);
        }

        public void into(SendWifiActivity target) {
            // A missing key leaves the field's current value in place.
            if (hasUniqueId()) {
                target.uniqueId = uniqueId();
            }
        }
    }

    public static SendWifiActivityBundler.Builder build() {
        return new SendWifiActivityBundler.Builder();
    }

    public static SendWifiActivityBundler.Parser parse(Bundle bundle) {
        return new SendWifiActivityBundler.Parser(bundle);
    }

    public static SendWifiActivityBundler.Parser parse(Intent intent) {
        // Null intent, or an intent with no extras, gives a Parser over null, so isNull is true
        // and uniqueId() returns null.
        return intent == null ? new SendWifiActivityBundler.Parser(null) : SendWifiActivityBundler.parse(intent.getExtras());
    }
}
