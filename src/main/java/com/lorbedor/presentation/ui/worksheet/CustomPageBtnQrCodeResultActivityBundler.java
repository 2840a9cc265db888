/*
 * Passes one optional string, mResult, to CustomPageBtnQrCodeResultActivity through Intent extras.
 * Builder stores it under Keys.M_RESULT and either returns the Intent or starts the activity.
 * Parser reads the value back, and into assigns it to the activity's mResult only when the key is
 * present. saveState and restoreState keep nothing.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CustomPageBtnQrCodeResultActivityBundler {
    public static final String TAG = "CustomPageBtnQrCodeResultActivityBundler";

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMResult() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_RESULT);
        }

        /**
         * A null bundle and a missing key both give null; use hasMResult to tell an absent extra
         * apart from a stored value.
         */
        public String mResult() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_RESULT);
        }

        /**
         * Leaves the activity's mResult untouched when the extra is absent.
         */
        public void into(CustomPageBtnQrCodeResultActivity target) {
            if (hasMResult()) {
                target.mResult = mResult();
            }
        }
    }

    public static class Builder {
        private String mResult;

        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mResult(String value) {
            mResult = value;
            return this;
        }

        /**
         * Holds the bitwise OR of every addFlag call; setFlags in intent then replaces the
         * Intent's flags with this value.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * When mResult was never set, the bundle is empty, and the receiving side sees hasMResult
         * as false.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mResult != null) {
                bundle.putString(Keys.M_RESULT, mResult);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, CustomPageBtnQrCodeResultActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the options overload only when options was set. The animation ids are applied only
         * for an Activity context and only when at least one differs from -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    public interface Keys {
        String M_RESULT = "m_result";
    }

    public static void restoreState(CustomPageBtnQrCodeResultActivity target, Bundle state) {
    }

    /**
     * Writes nothing into the bundle; it only creates a Bundle when state is null.
     */
    public static Bundle saveState(CustomPageBtnQrCodeResultActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null Intent, or one without extras, yields a Parser over a null bundle.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
