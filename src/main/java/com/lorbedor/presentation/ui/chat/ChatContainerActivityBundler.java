/*
 * Carries the required Session for ChatContainerActivity. Builder stores it as a Parcelable under
 * Keys.M_SESSION and builds an Intent with optional flags, launch options and transition
 * animations. Parser reads it back into the activity's mSession field. saveState and restoreState
 * carry no fields; saveState only makes sure a non-null Bundle is returned.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorbedor.data.model.local.chat.Session;

public class ChatContainerActivityBundler {
    public static final String TAG = "ChatContainerActivityBundler";

    @NonNull
    public static Bundle saveState(@NonNull ChatContainerActivity object, @Nullable Bundle outState) {
        // A null outState becomes a fresh empty Bundle, so the result is never null.
        if (outState == null) outState = new Bundle();

        return outState;
    }

    public static void restoreState(@NonNull ChatContainerActivity object, @Nullable Bundle state) {
    }

    @NonNull
    public static Builder build() {
        return new Builder();
    }

    @NonNull
    public static Parser parse(@Nullable Bundle bundle) {
        return new Parser(bundle);
    }

    @NonNull
    public static Parser parse(@Nullable Intent intent) {
        return intent == null
                ? new Parser(null)
                : parse(intent.getExtras());
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private Session mSession;

        private Builder() {
        }

        @NonNull
        public Builder mSession(@NonNull Session mSession) {
            this.mSession = mSession;
            return this;
        }

        /**
         * Flags are combined with bitwise OR, so adding the same flag twice changes nothing.
         * intent then sets them with setFlags, replacing whatever flags the new Intent had.
         */
        private int flags;

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null session is simply left out, so a Parser over this Bundle later reports
            // hasMSession as false.
            if (mSession != null) bundle.putParcelable(Keys.M_SESSION, mSession);
            return bundle;
        }

        @NonNull
        public Intent intent(Context context) {
            Intent intent = new Intent(context, ChatContainerActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Both default to 0, and passing 0 for both to overridePendingTransition means no
         * transition animation.
         */
        private int enterAnimRes;
        private int exitAnimRes;

        public Builder enterAnimRes(int res) {
            this.enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res) {
            this.exitAnimRes = res;
            return this;
        }

        private Bundle options;

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public void start(@NonNull Context context) {
            // Without options the plain startActivity call is used; otherwise the options Bundle
            // is passed along with the Intent.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // Only an Activity can override its pending transition, so a non-Activity context
            // starts the screen without the chosen animations.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMSession() {
            return !isNull() && bundle.containsKey(Keys.M_SESSION);
        }

        public Session mSession() {
            // Gives null when there is no Bundle, and also when the key is missing, since
            // getParcelable then returns null.
            return isNull() ? null : (Session) bundle.getParcelable(Keys.M_SESSION);
        }

        public void into(@NonNull ChatContainerActivity object) {
            // The activity's existing mSession is left unchanged when the key is absent.
            if (hasMSession()) object.mSession = mSession();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_SESSION = "m_session";
    }
}
