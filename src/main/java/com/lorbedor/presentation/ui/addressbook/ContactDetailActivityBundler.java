/*
 * Carries the two String launch arguments of ContactDetailActivity, mContactId and appId, through
 * an intent. Builder stores them with flags, animations and options, writes the non-null ones as
 * extras and starts the activity. Parser reads each key back, and into copies only the keys that
 * are present. A null intent or null extras give a Parser whose has methods return false and whose
 * getters return null.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ContactDetailActivity and reads them back (mContactId, appId).
 */
@SuppressWarnings("unused")
public class ContactDetailActivityBundler {

    public static final String TAG = ContactDetailActivityBundler.class.getSimpleName();

    /**
     * Extra key names shared by Builder and Parser; both sides must use the same strings.
     */
    public interface Keys {
        String M_CONTACT_ID = "m_contact_id";
        String APP_ID = "app_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ContactDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ContactDetailActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as unset; start overrides the transition if either of the two was
         * set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Both values stay null until their setters are called, and null values are never written
         * as extras.
         */
        private String mContactId;
        private String appId;

        private Builder() {
        }

        public Builder mContactId(String mContactId) {
            this.mContactId = mContactId;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * ORs each flag in, so flags accumulate across calls and cannot be cleared; 0x2 then 0x2
         * still give 0x2.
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
            // Each value is written independently, so an intent may carry one id without the
            // other.
            if (appId != null) {
                bundle.putString(Keys.APP_ID, appId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ContactDetailActivity.class);
            intent.putExtras(bundle());
            // Replaces the new intent's flags with the accumulated value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The variant with options is used only when an options bundle was set.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Transition overrides need an Activity; other contexts start the activity with
            // default animations.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses only extras and flags; options and animation settings do not apply here.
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
            // True only when the key was written, which bundle() does only for a non-null id.
            return isNull() ? false : bundle.containsKey(Keys.M_CONTACT_ID);
        }

        public String mContactId() {
            // Returns null both when there is no bundle and when the key is missing, so use
            // hasMContactId to tell those cases from a stored value.
            return isNull() ? null : (String) bundle.getString(Keys.M_CONTACT_ID);
        }

        public boolean hasAppId() {
            return isNull() ? false : bundle.containsKey(Keys.APP_ID);
        }

        public String appId() {
            // Same null rule as mContactId: with no bundle or no key, the result is null.
            return isNull() ? null : (String) bundle.getString(Keys.APP_ID);
        }

        /**
         * Each field is set only when its key is present, so an intent with only app_id leaves
         * mContactId as it was. A key present with a null value still writes null.
         */
        public void into(ContactDetailActivity target) {
            if (hasMContactId()) {
                target.mContactId = mContactId();
            }
            if (hasAppId()) {
                target.appId = appId();
            }
        }
    }

    public static ContactDetailActivityBundler.Builder build() {
        return new ContactDetailActivityBundler.Builder();
    }

    public static ContactDetailActivityBundler.Parser parse(Bundle bundle) {
        return new ContactDetailActivityBundler.Parser(bundle);
    }

    public static ContactDetailActivityBundler.Parser parse(Intent intent) {
        // Null extras from getExtras go through parse(Bundle) and give the same empty Parser as a
        // null intent.
        return intent == null ? new ContactDetailActivityBundler.Parser(null) : ContactDetailActivityBundler.parse(intent.getExtras());
    }
}
