/*
 * Carries ChatFileActivity's single launch argument, a session id, through an Intent. Builder
 * collects the id, flags, options and transition animations; bundle and intent put them together,
 * and start launches the screen. Parser wraps the extras of an intent or a bundle, and into copies
 * the id into the activity's field. Both sides must use the key in Keys. Saved instance state
 * holds nothing, since saveState adds no entries and restoreState is empty.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ChatFileActivity and reads them back (mSessionId).
 */
@SuppressWarnings("unused")
public class ChatFileActivityBundler {

    public static final String TAG = ChatFileActivityBundler.class.getSimpleName();

    public interface Keys {
        String M_SESSION_ID = "m_session_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatFileActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ChatFileActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was chosen; start overrides the transition only when at least one
         * of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private String mSessionId;

        private Builder() {
        }

        public Builder mSessionId(String mSessionId) {
            this.mSessionId = mSessionId;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags are OR-ed, so repeated calls add up: addFlag(A) followed by addFlag(B) gives
            // A|B.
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
            if (mSessionId != null) {
                bundle.putString(Keys.M_SESSION_ID, mSessionId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ChatFileActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces rather than adds, but the Intent is new, so it ends up with
            // exactly the builder's flags.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options reach only this path; startForResult uses the intent's flags but neither the
            // options nor the animations.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity can override the transition, so with any other Context the
            // animations are dropped.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        private Bundle bundle;

        /**
         * A null bundle is allowed: isNull is then true, and every getter returns false or null
         * instead of throwing.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMSessionId() {
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION_ID);
        }

        public String mSessionId() {
            // A missing key gives null here as well, so hasMSessionId is what tells a missing id
            // apart.
            return isNull() ? null : (String) bundle.getString(Keys.M_SESSION_ID);
        }

        public void into(ChatFileActivity target) {
            // The field is written only when the key is present, so a launch without the id leaves
            // the activity's current value unchanged.
            if (hasMSessionId()) {
                target.mSessionId = mSessionId();
            }
        }
    }

    public static ChatFileActivityBundler.Builder build() {
        return new ChatFileActivityBundler.Builder();
    }

    public static ChatFileActivityBundler.Parser parse(Bundle bundle) {
        return new ChatFileActivityBundler.Parser(bundle);
    }

    public static ChatFileActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle rather than null, so callers can chain calls
        // without a check.
        return intent == null ? new ChatFileActivityBundler.Parser(null) : ChatFileActivityBundler.parse(intent.getExtras());
    }
}
