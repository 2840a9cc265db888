/*
 * Packs a company id into the Intent that opens InviteRecordsActivity and unpacks it there.
 * build() gives a Builder that collects the id, intent flags, launch options and transition
 * animations, then makes the Intent or starts the screen. parse() wraps the received extras in a
 * Parser whose into() copies the id onto the activity. Builder and Parser meet only through Keys,
 * so the key must stay the same on both sides.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of InviteRecordsActivity and reads them back (companyId).
 */
@SuppressWarnings("unused")
public class InviteRecordsActivityBundler {

    public static final String TAG = InviteRecordsActivityBundler.class.getSimpleName();

    public interface Keys {
        String COMPANY_ID = "company_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(InviteRecordsActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(InviteRecordsActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means unset; start overrides the transition only when at least one of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * OR of every addFlag argument; intent() applies it with setFlags, replacing rather than
         * adding to the intent's flags.
         */
        private int flags;
        private Bundle options;
        private String companyId;

        private Builder() {
        }

        public Builder companyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Builder addFlag(int flag) {
            // Calls add up: adding FLAG_ACTIVITY_NEW_TASK and then FLAG_ACTIVITY_CLEAR_TOP keeps
            // both bits.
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
            if (companyId != null) {
                bundle.putString(Keys.COMPANY_ID, companyId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, InviteRecordsActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity can override its transition, so from another Context the animations
            // are dropped; when only one is set, the other is passed as -1.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the extras and flags but neither options nor animations.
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

        public boolean hasCompanyId() {
            return isNull() ? false : bundle.containsKey(Keys.COMPANY_ID);
        }

        public String companyId() {
            return isNull() ? null : (String) bundle.getString(Keys.COMPANY_ID);
        }

        public void into(InviteRecordsActivity target) {
            // A missing id leaves companyId as it was; the field is assigned directly, so it must
            // be reachable from this package.
            if (hasCompanyId()) {
                target.companyId = companyId();
            }
        }
    }

    public static InviteRecordsActivityBundler.Builder build() {
        return new InviteRecordsActivityBundler.Builder();
    }

    public static InviteRecordsActivityBundler.Parser parse(Bundle bundle) {
        return new InviteRecordsActivityBundler.Parser(bundle);
    }

    public static InviteRecordsActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser without a bundle, so hasCompanyId is false and into changes
        // nothing.
        return intent == null ? new InviteRecordsActivityBundler.Parser(null) : InviteRecordsActivityBundler.parse(intent.getExtras());
    }
}
