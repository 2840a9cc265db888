/*
 * Carries the inviteType launch argument of ContactAddActivity through an intent. Builder gathers
 * the value with flags, animations and options, writes it into the extras and starts the activity.
 * Parser reads the extras back and copies any value that is present into the activity field. parse
 * accepts a Bundle or an Intent. A null intent or null extras give a Parser whose has method
 * returns false, so into leaves the field alone.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ContactAddActivity and reads them back (inviteType).
 */
@SuppressWarnings("unused")
public class ContactAddActivityBundler {

    public static final String TAG = ContactAddActivityBundler.class.getSimpleName();

    /**
     * Extra key names shared by Builder and Parser; changing one breaks reading intents built
     * before the change.
     */
    public interface Keys {
        String INVITE_TYPE = "invite_type";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ContactAddActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ContactAddActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means not set. start overrides the transition when at least one of the two was
         * changed from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Boxed so that an unset value can be told apart from 0 and left out of the extras.
         */
        private Integer inviteType;

        private Builder() {
        }

        public Builder inviteType(int inviteType) {
            this.inviteType = inviteType;
            return this;
        }

        /**
         * Flags are ORed in, so repeated calls accumulate and none can be removed; for example,
         * 0x1 then 0x4 give 0x5.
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
            if (inviteType != null) {
                bundle.putInt(Keys.INVITE_TYPE, inviteType);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ContactAddActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags already on the new intent with the accumulated value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options bundle is passed only when one was given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity can override its pending transition, so for any other context the
            // animation settings are silently ignored.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses only the extras and flags; options and animations are not applied on this path.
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

        public boolean hasInviteType() {
            // Tests for the key only, which bundle() writes just for a non-null value.
            return isNull() ? false : bundle.containsKey(Keys.INVITE_TYPE);
        }

        public int inviteType(int defaultValue) {
            // Falls back to defaultValue when there is no bundle or no key; for example,
            // inviteType(0) on an intent without extras returns 0.
            return isNull() ? defaultValue : bundle.getInt(Keys.INVITE_TYPE, defaultValue);
        }

        public void into(ContactAddActivity target) {
            // The field is overwritten only when the key exists; otherwise it keeps its current
            // value.
            if (hasInviteType()) {
                target.inviteType = inviteType(target.inviteType);
            }
        }
    }

    public static ContactAddActivityBundler.Builder build() {
        return new ContactAddActivityBundler.Builder();
    }

    public static ContactAddActivityBundler.Parser parse(Bundle bundle) {
        return new ContactAddActivityBundler.Parser(bundle);
    }

    public static ContactAddActivityBundler.Parser parse(Intent intent) {
        // getExtras may return null, and parse(Bundle) turns that into the same empty Parser as a
        // null intent.
        return intent == null ? new ContactAddActivityBundler.Parser(null) : ContactAddActivityBundler.parse(intent.getExtras());
    }
}
