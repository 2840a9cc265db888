/*
 * Moves the button's old name into the name-editing screen through an Intent. Builder.mOldName
 * stores the text, bundle() writes it under Keys.M_OLD_NAME only when it is non-null, and the
 * chosen start method launches the screen. On arrival, parse(...) and Parser.into copy the text
 * onto the activity. If no name was set, the key is left out and the activity's field stays null.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of EditWorkSheetBtnNameActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class EditWorkSheetBtnNameActivityBundler {
    public static final String TAG = "EditWorkSheetBtnNameActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null for a null intent or for an intent with no extras.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * True only when the sender set a non-null name, since bundle() never writes a null one.
         */
        public boolean hasMOldName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_OLD_NAME);
        }

        public String mOldName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_OLD_NAME);
        }

        /**
         * Leaves target.mOldName untouched when the key is absent.
         */
        public void into(EditWorkSheetBtnNameActivity target) {
            if (hasMOldName()) {
                target.mOldName = mOldName();
            }
        }
    }

    public static class Builder {
        private String mOldName;

        /**
         * Built up by OR in addFlag; setFlags in intent() then replaces the Intent's flags with
         * this mask.
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mOldName(String value) {
            mOldName = value;
            return this;
        }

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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Skipping null keeps hasMOldName false for an unset name instead of storing a null
            // value.
            if (mOldName != null) {
                bundle.putString(Keys.M_OLD_NAME, mOldName);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, EditWorkSheetBtnNameActivity.class);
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
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                // Either value differing from -1 triggers the override, with both values passed as
                // stored.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Launches with just the Intent and the request code; flags from addFlag still apply
         * through intent().
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        /**
         * Used by both Builder.bundle and Parser; both sides must keep this same constant.
         */
        String M_OLD_NAME = "m_old_name";
    }

    public static void restoreState(EditWorkSheetBtnNameActivity target, Bundle state) {
    }

    /**
     * No fields are saved: the result is the given bundle, or a new empty one for null.
     */
    public static Bundle saveState(EditWorkSheetBtnNameActivity target, Bundle state) {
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

    public static Parser parse(Intent intent) {
        // A null intent and one without extras both yield a Parser whose reads return defaults.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
