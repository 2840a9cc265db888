/*
 * Builds the launch intent of GroupCreateActivity, whose single argument says whether the group is
 * personal; it also starts the activity and reads the flag back from the intent. A Builder gathers
 * the flag along with intent flags, start options and transition animations. bundle() writes the
 * flag only if it was set, intent() adds the flags, and start() or startForResult() launches the
 * activity. parse(Bundle) or parse(Intent) yields a Parser, whose into() copies the flag onto the
 * activity.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of GroupCreateActivity and reads them back (isPersonalGroup).
 */
@SuppressWarnings("unused")
public class GroupCreateActivityBundler {

    public static final String TAG = GroupCreateActivityBundler.class.getSimpleName();

    /**
     * Keys shared by Builder and Parser, so changing a key here changes both the key that is
     * written and the key that is read.
     */
    public interface Keys {
        String IS_PERSONAL_GROUP = "is_personal_group";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(GroupCreateActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Reads nothing back, matching saveState, which stores nothing.
     */
    public static void restoreState(GroupCreateActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means unset; start() overrides the transition only if at least one of the two values
         * was changed.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Boxed so that an unset flag (null) is left out of the extras, while an explicit false is
         * written.
         */
        private Boolean isPersonalGroup;

        private Builder() {
        }

        public Builder isPersonalGroup(boolean isPersonalGroup) {
            this.isPersonalGroup = isPersonalGroup;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by OR, so adding two different flags keeps both.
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
            if (isPersonalGroup != null) {
                bundle.putBoolean(Keys.IS_PERSONAL_GROUP, isPersonalGroup);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GroupCreateActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags already on the intent with the accumulated set, which is
            // 0 if addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options are passed only when set; otherwise the one-argument startActivity is used.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so a non-Activity context starts
            // without the custom transition.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the extras and flags, but neither the options nor the animation resources.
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

        public boolean hasIsPersonalGroup() {
            return isNull() ? false : bundle.containsKey(Keys.IS_PERSONAL_GROUP);
        }

        public boolean isPersonalGroup(boolean defaultValue) {
            // The default covers both a null bundle and a missing key; a stored value wins, so a
            // stored true returns true whatever the default.
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_PERSONAL_GROUP, defaultValue);
        }

        public void into(GroupCreateActivity target) {
            if (hasIsPersonalGroup()) {
                // The current field value is the default, but the key is known to be present here,
                // so the stored boolean is the one used.
                target.isPersonalGroup = isPersonalGroup(target.isPersonalGroup);
            }
        }
    }

    public static GroupCreateActivityBundler.Builder build() {
        return new GroupCreateActivityBundler.Builder();
    }

    public static GroupCreateActivityBundler.Parser parse(Bundle bundle) {
        return new GroupCreateActivityBundler.Parser(bundle);
    }

    public static GroupCreateActivityBundler.Parser parse(Intent intent) {
        // A null intent, or one without extras, gives a Parser over null, whose hasIsPersonalGroup
        // returns false and whose getter returns the default.
        return intent == null ? new GroupCreateActivityBundler.Parser(null) : GroupCreateActivityBundler.parse(intent.getExtras());
    }
}
