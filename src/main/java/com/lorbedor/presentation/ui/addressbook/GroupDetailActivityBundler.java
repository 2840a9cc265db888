/*
 * Carries GroupDetailActivity's one argument, the group id, through an Intent and back. Builder
 * collects the id together with launch flags, activity options and transition animations. bundle
 * and intent pack these values, start launches the activity, and startForResult launches it for a
 * result. Parser reads the same key back and copies it into the activity's field. Both sides use
 * the same Keys constant. No instance state is saved or restored.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of GroupDetailActivity and reads them back (mGroupId).
 */
@SuppressWarnings("unused")
public class GroupDetailActivityBundler {

    public static final String TAG = GroupDetailActivityBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Extra key that Builder.bundle writes and Parser reads; both sides must agree on it.
         */
        String M_GROUP_ID = "m_group_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(GroupDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(GroupDetailActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * The value -1 means no custom transition; start overrides the transition only when at
         * least one of the two animations is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Starts at 0. addFlag ORs values into it, for example adding A and then B gives A|B.
         * intent then sets this combined value on the Intent.
         */
        private int flags;
        private Bundle options;
        private String mGroupId;

        private Builder() {
        }

        public Builder mGroupId(String mGroupId) {
            this.mGroupId = mGroupId;
            return this;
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mGroupId != null) {
                bundle.putString(Keys.M_GROUP_ID, mGroupId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GroupDetailActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options, when given, are passed to startActivity as activity options.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so a launch from another Context
            // uses the default animations. If only one animation is set, the other is passed as
            // -1.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // Uses only the extras and flags; options and animations are not applied on this path.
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

        public boolean hasMGroupId() {
            // False when the bundle is null, for example when the intent has no extras.
            return isNull() ? false : bundle.containsKey(Keys.M_GROUP_ID);
        }

        public String mGroupId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_GROUP_ID);
        }

        public void into(GroupDetailActivity target) {
            // When the key is missing the field keeps its current value.
            if (hasMGroupId()) {
                target.mGroupId = mGroupId();
            }
        }
    }

    public static GroupDetailActivityBundler.Builder build() {
        return new GroupDetailActivityBundler.Builder();
    }

    public static GroupDetailActivityBundler.Parser parse(Bundle bundle) {
        return new GroupDetailActivityBundler.Parser(bundle);
    }

    public static GroupDetailActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser whose has methods all return false, so into changes
        // nothing.
        return intent == null ? new GroupDetailActivityBundler.Parser(null) : GroupDetailActivityBundler.parse(intent.getExtras());
    }
}
