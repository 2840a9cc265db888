/*
 * Carries GroupMemberActivity's five arguments through an Intent and back. Builder keeps unset
 * values as null, and bundle writes only the values that are set. The class is stored as a
 * Serializable, the strings as strings, the int boxed and GroupDetail as text. Parser reads the
 * same Keys. Its into method copies each value that is present onto the activity and leaves absent
 * fields unchanged. Flags, options and animations affect only the launch and never reach the
 * extras.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.group.GroupDetail;

/**
 * Builds the launch intent of GroupMemberActivity and reads them back (mClass, mId, mType, mGroupId, mGroupDetail).
 * GroupDetail is not Parcelable: it travels as its JSON text.
 */
@SuppressWarnings("unused")
public class GroupMemberActivityBundler {

    public static final String TAG = GroupMemberActivityBundler.class.getSimpleName();

    public interface Keys {
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_TYPE = "m_type";
        String M_GROUP_ID = "m_group_id";
        String M_GROUP_DETAIL = "m_group_detail";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(GroupMemberActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(GroupMemberActivity target, Bundle state) {
    }

    public static class Builder {

        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private Class mClass;
        private String mId;
        /**
         * Boxed so that null means not set; otherwise every bundle would carry a type of 0.
         */
        private Integer mType;
        private String mGroupId;
        private GroupDetail mGroupDetail;

        private Builder() {
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder mType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder mGroupId(String mGroupId) {
            this.mGroupId = mGroupId;
            return this;
        }

        public Builder mGroupDetail(GroupDetail mGroupDetail) {
            this.mGroupDetail = mGroupDetail;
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
            if (mClass != null) {
                // Class implements Serializable, so it can be stored directly; Parser reads it
                // back with getSerializable and a cast.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mType != null) {
                bundle.putInt(Keys.M_TYPE, mType);
            }
            if (mGroupId != null) {
                bundle.putString(Keys.M_GROUP_ID, mGroupId);
            }
            if (mGroupDetail != null) {
                // A new Gson instance on each call. Fields that Gson skips by default, such as
                // transient ones, do not survive the trip.
                bundle.putString(Keys.M_GROUP_DETAIL, new Gson().toJson(mGroupDetail));
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GroupMemberActivity.class);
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

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMClass() {
            return isNull() ? false : bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            // A missing key gives null from getSerializable, so the cast returns null.
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            return isNull() ? false : bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_ID);
        }

        public boolean hasMType() {
            return isNull() ? false : bundle.containsKey(Keys.M_TYPE);
        }

        public int mType(int defaultValue) {
            // Returns defaultValue when the bundle is null or the key is absent.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_TYPE, defaultValue);
        }

        public boolean hasMGroupId() {
            return isNull() ? false : bundle.containsKey(Keys.M_GROUP_ID);
        }

        public String mGroupId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_GROUP_ID);
        }

        public boolean hasMGroupDetail() {
            return isNull() ? false : bundle.containsKey(Keys.M_GROUP_DETAIL);
        }

        public GroupDetail mGroupDetail() {
            String json = isNull() ? null : bundle.getString(Keys.M_GROUP_DETAIL);
            // Decodes again on every call, so each call returns a new GroupDetail; malformed JSON
            // makes Gson throw.
            return json == null ? null : new Gson().fromJson(json, GroupDetail.class);
        }

        public void into(GroupMemberActivity target) {
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMType()) {
                // The field's current value is passed as the fallback, but the key is known to be
                // present here, so the stored int wins.
                target.mType = mType(target.mType);
            }
            if (hasMGroupId()) {
                target.mGroupId = mGroupId();
            }
            if (hasMGroupDetail()) {
                // JSON decoding builds a new object, so the activity holds a copy that is
                // independent of the caller's GroupDetail.
                target.mGroupDetail = mGroupDetail();
            }
        }
    }

    public static GroupMemberActivityBundler.Builder build() {
        return new GroupMemberActivityBundler.Builder();
    }

    public static GroupMemberActivityBundler.Parser parse(Bundle bundle) {
        return new GroupMemberActivityBundler.Parser(bundle);
    }

    public static GroupMemberActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser whose has methods all return false, so into leaves every
        // field unchanged.
        return intent == null ? new GroupMemberActivityBundler.Parser(null) : GroupMemberActivityBundler.parse(intent.getExtras());
    }
}
