/*
 * Carries the GroupSettingActivity launch arguments through an Intent. Builder collects mType,
 * mGroupId and mSession along with intent flags, launch options and transition animations, writes
 * the set arguments into a Bundle and starts the activity. Parser reads a Bundle or Intent back
 * and copies the present values into the activity's fields. Arguments left unset are not written,
 * so on the receiving side the matching field keeps its current value.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;

/**
 * Builds the launch intent of GroupSettingActivity and reads them back (mType, mGroupId, mSession).
 */
@SuppressWarnings("unused")
public class GroupSettingActivityBundler {

    public static final String TAG = GroupSettingActivityBundler.class.getSimpleName();

    /**
     * Key names shared by Builder.bundle and Parser.
     */
    public interface Keys {
        String M_TYPE = "m_type";
        String M_GROUP_ID = "m_group_id";
        String M_SESSION = "m_session";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(GroupSettingActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Restores nothing, in step with saveState.
     */
    public static void restoreState(GroupSettingActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as unset; start overrides the transition only when at least one of
         * the two was changed.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private Integer mType;
        private String mGroupId;
        private Session mSession;

        private Builder() {
        }

        public Builder mType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder mGroupId(String mGroupId) {
            this.mGroupId = mGroupId;
            return this;
        }

        public Builder mSession(Session mSession) {
            this.mSession = mSession;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags are ORed together, so repeated calls add flags and none can be removed.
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
            if (mType != null) {
                bundle.putInt(Keys.M_TYPE, mType);
            }
            if (mGroupId != null) {
                bundle.putString(Keys.M_GROUP_ID, mGroupId);
            }
            if (mSession != null) {
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GroupSettingActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent with the accumulated value; with no
            // addFlag calls that value is 0.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options bundle is passed only when one was set.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Transitions can only be overridden on an Activity; from any other Context the
            // animation settings are ignored.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the same intent as start, so the flags apply, but options and animations are not
         * used.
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

        public boolean hasMType() {
            return isNull() ? false : bundle.containsKey(Keys.M_TYPE);
        }

        public int mType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_TYPE, defaultValue);
        }

        public boolean hasMGroupId() {
            return isNull() ? false : bundle.containsKey(Keys.M_GROUP_ID);
        }

        public String mGroupId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_GROUP_ID);
        }

        public boolean hasMSession() {
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION);
        }

        public Session mSession() {
            // Returns null when the bundle is null or holds no session.
            return isNull() ? null : (Session) bundle.getParcelable(Keys.M_SESSION);
        }

        /**
         * Only present keys overwrite fields, and mType is read with the current field value as
         * its default.
         */
        public void into(GroupSettingActivity target) {
            if (hasMType()) {
                target.mType = mType(target.mType);
            }
            if (hasMGroupId()) {
                target.mGroupId = mGroupId();
            }
            if (hasMSession()) {
                target.mSession = mSession();
            }
        }
    }

    public static GroupSettingActivityBundler.Builder build() {
        return new GroupSettingActivityBundler.Builder();
    }

    public static GroupSettingActivityBundler.Parser parse(Bundle bundle) {
        return new GroupSettingActivityBundler.Parser(bundle);
    }

    public static GroupSettingActivityBundler.Parser parse(Intent intent) {
        // A null intent, or one without extras, yields a parser whose has methods all return
        // false.
        return intent == null ? new GroupSettingActivityBundler.Parser(null) : GroupSettingActivityBundler.parse(intent.getExtras());
    }
}
