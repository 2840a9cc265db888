package com.lorbedor.presentation.service.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.CurUser;

/**
 * Builds and reads the extras for starting YouzanIntentService: the signed-in user.
 */
public class YouzanIntentServiceBundler {
    public static final String TAG = "YouzanIntentServiceBundler";

    /**
     * Nothing is saved. The only guarantee is that a non-null Bundle comes back.
     */
    public static Bundle saveState(YouzanIntentService target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(YouzanIntentService target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle, so isNull() is true.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public interface Keys {
        String M_CUR_USER = "m_cur_user";
    }

    public static class Builder {
        private CurUser mCurUser;

        private Builder() {
        }

        public Builder mCurUser(CurUser mCurUser) {
            this.mCurUser = mCurUser;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCurUser != null) {
                bundle.putParcelable(Keys.M_CUR_USER, mCurUser);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, YouzanIntentService.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startService(intent(context));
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

        public boolean hasMCurUser() {
            return !isNull() && bundle.containsKey(Keys.M_CUR_USER);
        }

        public CurUser mCurUser() {
            return isNull() ? null : (CurUser) bundle.getParcelable(Keys.M_CUR_USER);
        }

        /**
         * Fields are only overwritten when their key is present; otherwise they keep their
         * current value.
         */
        public void into(YouzanIntentService target) {
            if (hasMCurUser()) {
                target.mCurUser = mCurUser();
            }
        }
    }
}
