/*
 * Moves the activity's two launch arguments through a Bundle under fixed keys. Builder writes
 * them, together with intent flags, start options and transition animations, and starts the
 * activity. Parser reads them back from a Bundle or Intent, and into() copies them onto the
 * activity's fields.
 */
package com.lorbedor.presentation.ui.reactnative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JsSdkAttachmentManageActivityBundler {
    public static final String TAG = "JsSdkAttachmentManageActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent gives a parser on a null bundle. Its has-methods then return false and its
     * getters return null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static void restoreState(JsSdkAttachmentManageActivity activity, Bundle savedState) {
        if (savedState == null) {
            return;
        }

    }

    public static Bundle saveState(JsSdkAttachmentManageActivity activity, Bundle saveState) {
        if (saveState == null) {
            saveState = new Bundle();
        }

        return saveState;
    }

    public interface Keys {
        String SESSION_ID = "session_id";
        String M_EVENT_BUS_ID = "m_event_bus_id";
    }

    public static class Builder {
        private String sessionId;
        private String mEventBusId;
        private int flags;
        /**
         * -1 means no animation was set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {

        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder mEventBusId(String mEventBusId) {
            this.mEventBusId = mEventBusId;
            return this;
        }

        /**
         * Flags accumulate by bitwise OR, so calling addFlag more than once combines the flags.
         */
        public Builder addFlag(int flag) {
            flags |= flag;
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

            // Null values are left out, so the Parser's has-checks report them as absent.
            if (sessionId != null) {
                bundle.putString(Keys.SESSION_ID, sessionId);
            }

            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }

            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, JsSdkAttachmentManageActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent; with no addFlag calls it sets 0.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                // The transition is overridden only for an Activity context with at least one
                // animation set. An animation that was not set is passed as -1.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    public static class Parser {
        private Bundle bundle;
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Also true when the parser comes from an intent with no extras, since getExtras returns
         * null then.
         */
        public boolean isNull() {
            return (bundle == null);
        }

        public boolean hasSessionId() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.SESSION_ID);
        }

        public String sessionId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.SESSION_ID);
        }

        public boolean hasMEventBusId() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        /**
         * Only keys that are present are copied, so a missing key leaves the activity's current
         * field value in place.
         */
        public void into(JsSdkAttachmentManageActivity activity) {
            if (hasSessionId()) {
                activity.sessionId = sessionId();
            }

            if (hasMEventBusId()) {
                activity.mEventBusId = mEventBusId();
            }
        }
    }
}
