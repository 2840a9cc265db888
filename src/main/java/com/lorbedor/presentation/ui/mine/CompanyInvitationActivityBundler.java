/*
 * Moves companyId and inviteUrl between Bundles, Intents and CompanyInvitationActivity. Builder
 * collects the two values plus launch flags, options and animations, and start builds the intent
 * and launches it. Parser reads the values back from extras, and into copies only the keys that
 * are present onto the activity's fields. saveState returns the given Bundle, or a new empty one
 * for null, without adding anything. restoreState does nothing, so no field is kept through them.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Carries companyId and inviteUrl (the invitation page).
 */
public class CompanyInvitationActivityBundler {
    public static final String TAG = "CompanyInvitationActivityBundler";

    public static Bundle saveState(CompanyInvitationActivity injectionTarget, Bundle state) {
        // A null state gets a new empty Bundle, so the result is never null.
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(CompanyInvitationActivity injectionTarget, Bundle state) {
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over null: every has method returns false and every getter
        // returns null.
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        /**
         * -1 means no animation; start overrides the transition only when at least one of the two
         * is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;
        /**
         * Combined with bitwise OR, so addFlag(A) then addFlag(B) yields A | B, and 0 when none
         * were added.
         */
        private int flags;
        private String companyId;
        private String inviteUrl;

        private Builder() {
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

        public Builder companyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Builder inviteUrl(String inviteUrl) {
            this.inviteUrl = inviteUrl;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out rather than stored, so hasCompanyId is false for a value
            // never set.
            if (companyId != null) {
                bundle.putString(Keys.COMPANY_ID, companyId);
            }
            if (inviteUrl != null) {
                bundle.putString(Keys.INVITE_URL, inviteUrl);
            }
            return bundle;
        }

        @NonNull
        public Intent intent(@NonNull Context context) {
            Intent intent = new Intent(context, CompanyInvitationActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the intent's flags with the collected ones.
            intent.setFlags(flags);
            return intent;
        }

        public void start(@NonNull Context context) {
            // The options Bundle is passed to startActivity only when one was set.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity context can override its transition; for other contexts the
            // animation settings are ignored.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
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
            return !isNull() && bundle.containsKey(Keys.COMPANY_ID);
        }

        public String companyId() {
            // Returns null for a missing key as well as for a null Bundle.
            return isNull() ? null : (String) bundle.getString(Keys.COMPANY_ID);
        }

        public boolean hasInviteUrl() {
            return !isNull() && bundle.containsKey(Keys.INVITE_URL);
        }

        public String inviteUrl() {
            return isNull() ? null : (String) bundle.getString(Keys.INVITE_URL);
        }

        /**
         * A field whose key is absent keeps its current value instead of being set to null.
         */
        public void into(@NonNull CompanyInvitationActivity injectionTarget) {
            if (hasCompanyId()) {
                injectionTarget.companyId = companyId();
            }
            if (hasInviteUrl()) {
                injectionTarget.inviteUrl = inviteUrl();
            }
        }
    }

    public interface Keys {
        /**
         * These key strings must match on both sides: bundle writes with them and Parser reads
         * with them.
         */
        String COMPANY_ID = "company_id";
        String INVITE_URL = "invite_url";
    }
}
