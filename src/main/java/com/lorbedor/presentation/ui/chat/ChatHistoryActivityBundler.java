/*
 * Builds the launch intent for ChatHistoryActivity and reads mSession back out of it. A Builder
 * collects the session, intent flags, start options and transition animations. intent() packs the
 * session into the extras under Keys.M_SESSION, and start or startForResult launches the activity.
 * On the receiving side, parse(intent or bundle).into(activity) copies the session back when the
 * key is present. Both sides depend on the same key string.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;

/**
 * Builds the launch intent of ChatHistoryActivity and reads them back (mSession).
 */
@SuppressWarnings("unused")
public class ChatHistoryActivityBundler {

    public static final String TAG = ChatHistoryActivityBundler.class.getSimpleName();

    public interface Keys {
        /**
         * The Builder writes this key and the Parser reads it, so both must use the same value.
         */
        String M_SESSION = "m_session";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatHistoryActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Left empty because saveState stores nothing.
     */
    public static void restoreState(ChatHistoryActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as not set. start overrides the transition only when at least one
         * of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Collects flags from addFlag; intent() applies them with setFlags, replacing any flags
         * the new intent had.
         */
        private int flags;
        private Bundle options;
        private Session mSession;

        private Builder() {
        }

        public Builder mSession(Session mSession) {
            this.mSession = mSession;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate; e.g. addFlag(A).addFlag(B) gives A | B. There is no way to remove
            // one.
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
            if (mSession != null) {
                // Session is stored as a Parcelable, so it is copied into the extras; the
                // receiving activity gets an equal object, not the same one.
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Each call builds a new Intent, so start and startForResult never share one.
            Intent intent = new Intent(context, ChatHistoryActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options overload is used only when options were given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity; with any other Context the
            // animations are dropped.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the built intent with its flags. Options and animations set on the Builder are not
         * applied on this path.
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

        public boolean hasMSession() {
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION);
        }

        public Session mSession() {
            // Returns null for a null bundle or a missing key; hasMSession tells these apart from
            // a present value.
            return isNull() ? null : (Session) bundle.getParcelable(Keys.M_SESSION);
        }

        /**
         * Leaves target.mSession unchanged when the key is absent.
         */
        public void into(ChatHistoryActivity target) {
            if (hasMSession()) {
                target.mSession = mSession();
            }
        }
    }

    public static ChatHistoryActivityBundler.Builder build() {
        return new ChatHistoryActivityBundler.Builder();
    }

    public static ChatHistoryActivityBundler.Parser parse(Bundle bundle) {
        return new ChatHistoryActivityBundler.Parser(bundle);
    }

    public static ChatHistoryActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser over a null bundle, so isNull is true and into changes
        // nothing.
        return intent == null ? new ChatHistoryActivityBundler.Parser(null) : ChatHistoryActivityBundler.parse(intent.getExtras());
    }
}
