/*
 * Builder keeps each value in a field where null means not set. bundle() writes only the set ones
 * under the names in Keys, and intent, start and startForResult wrap that bundle in an intent for
 * WorkSheetPublicShareActivity. On the receiving side, parse wraps the extras in a Parser. Its has
 * methods tell a present key from an absent one, and its into copies back only present keys. Keys
 * is the one contract both sides share, and restoreState and saveState carry no fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of WorkSheetPublicShareActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetPublicShareActivityBundler {
    public static final String TAG = "WorkSheetPublicShareActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * This field is never reassigned, so a Parser made from null stays empty for its whole
         * life.
         */
        private Bundle bundle;

        /**
         * The constructor is private: Parsers come only from the static parse methods.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * The has check tells an absent key from a stored false, which the boolean getter alone
         * cannot do, since both return false when false is the default.
         */
        public boolean hasMIsPublicOrPrivate() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_PUBLIC_OR_PRIVATE);
        }

        /**
         * This returns defaultValue when the key is absent too; for example, no key and a default
         * of true gives true even though Builder never wrote it.
         */
        public boolean mIsPublicOrPrivate(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_PUBLIC_OR_PRIVATE, defaultValue);
        }

        public boolean hasMShareMessageTitle() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SHARE_MESSAGE_TITLE);
        }

        /**
         * Bundle.getString gives null for an absent key, so callers that need to know whether a
         * title was sent should ask hasMShareMessageTitle.
         */
        public String mShareMessageTitle() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SHARE_MESSAGE_TITLE);
        }

        public boolean hasMShareDesc() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SHARE_DESC);
        }

        public String mShareDesc() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SHARE_DESC);
        }

        public boolean hasIsCreateShare() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_CREATE_SHARE);
        }

        public boolean isCreateShare(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_CREATE_SHARE, defaultValue);
        }

        public boolean hasMPublicShareUrl() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PUBLIC_SHARE_URL);
        }

        /**
         * The URL is read as is, with no format check; the activity shows it and treats only an
         * empty value as unavailable.
         */
        public String mPublicShareUrl() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PUBLIC_SHARE_URL);
        }

        public boolean hasMShareOpened() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SHARE_OPENED);
        }

        public boolean mShareOpened(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_SHARE_OPENED, defaultValue);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMViewId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_VIEW_ID);
        }

        public String mViewId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_VIEW_ID);
        }

        public boolean hasMWorkSheetName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_NAME);
        }

        public String mWorkSheetName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_NAME);
        }

        public boolean hasMIsAdmindOwner() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_ADMIND_OWNER);
        }

        public boolean mIsAdmindOwner(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_ADMIND_OWNER, defaultValue);
        }

        public boolean hasMRowId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetPublicShareActivity target) {
            // Order does not matter here: each key maps to one field and no read depends on
            // another.
            if (hasMIsPublicOrPrivate()) {
                // The current field is the fallback, but because the key is present, the stored
                // value is what comes back.
                target.mIsPublicOrPrivate = mIsPublicOrPrivate(target.mIsPublicOrPrivate);
            }
            if (hasMShareMessageTitle()) {
                target.mShareMessageTitle = mShareMessageTitle();
            }
            if (hasMShareDesc()) {
                target.mShareDesc = mShareDesc();
            }
            if (hasIsCreateShare()) {
                target.isCreateShare = isCreateShare(target.isCreateShare);
            }
            if (hasMPublicShareUrl()) {
                target.mPublicShareUrl = mPublicShareUrl();
            }
            if (hasMShareOpened()) {
                // An absent key leaves mShareOpened at the activity's field default, false for an
                // unset boolean, so the public form counts as closed and checkUrl refuses to
                // share.
                target.mShareOpened = mShareOpened(target.mShareOpened);
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
            if (hasMWorkSheetName()) {
                target.mWorkSheetName = mWorkSheetName();
            }
            if (hasMIsAdmindOwner()) {
                target.mIsAdmindOwner = mIsAdmindOwner(target.mIsAdmindOwner);
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
        }
    }

    public static class Builder {
        /**
         * The field is boxed so null means not set, and bundle() then leaves the key out; a
         * primitive would always write false and override the activity's own value.
         */
        private Boolean mIsPublicOrPrivate;

        private String mShareMessageTitle;

        private String mShareDesc;

        private Boolean isCreateShare;

        private String mPublicShareUrl;

        private Boolean mShareOpened;

        private String mAppId;

        private String mWorkSheetId;

        private String mViewId;

        private String mWorkSheetName;

        private Boolean mIsAdmindOwner;

        private String mRowId;

        /**
         * Flags accumulate through addFlag by bitwise OR; for example, addFlag(1) then addFlag(4)
         * gives 5, and 0 means none.
         */
        private int flags = 0;

        /**
         * -1 marks that no animation was chosen; start checks both resources against it.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When this is null, start uses the single-argument startActivity.
         */
        private Bundle options;

        /**
         * The constructor is private: new builders come from build().
         */
        private Builder() {
        }

        /**
         * The argument is autoboxed into the Boolean field; once this is called, the value can be
         * changed but not unset back to null.
         */
        public Builder mIsPublicOrPrivate(boolean value) {
            mIsPublicOrPrivate = value;
            return this;
        }

        /**
         * Passing null is the same as not calling this, because bundle() skips null strings.
         */
        public Builder mShareMessageTitle(String value) {
            mShareMessageTitle = value;
            return this;
        }

        public Builder mShareDesc(String value) {
            mShareDesc = value;
            return this;
        }

        public Builder isCreateShare(boolean value) {
            isCreateShare = value;
            return this;
        }

        public Builder mPublicShareUrl(String value) {
            mPublicShareUrl = value;
            return this;
        }

        public Builder mShareOpened(boolean value) {
            mShareOpened = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mViewId(String value) {
            mViewId = value;
            return this;
        }

        public Builder mWorkSheetName(String value) {
            mWorkSheetName = value;
            return this;
        }

        public Builder mIsAdmindOwner(boolean value) {
            mIsAdmindOwner = value;
            return this;
        }

        public Builder mRowId(String value) {
            mRowId = value;
            return this;
        }

        /**
         * A flag cannot be removed once it has been ORed in.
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

        /**
         * Only start uses this; startForResult ignores it.
         */
        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            // Each call builds a fresh Bundle, so an intent built earlier does not change when the
            // builder is changed later.
            Bundle bundle = new Bundle();
            if (mIsPublicOrPrivate != null) {
                bundle.putBoolean(Keys.M_IS_PUBLIC_OR_PRIVATE, mIsPublicOrPrivate);
            }
            if (mShareMessageTitle != null) {
                bundle.putString(Keys.M_SHARE_MESSAGE_TITLE, mShareMessageTitle);
            }
            if (mShareDesc != null) {
                bundle.putString(Keys.M_SHARE_DESC, mShareDesc);
            }
            if (isCreateShare != null) {
                bundle.putBoolean(Keys.IS_CREATE_SHARE, isCreateShare);
            }
            if (mPublicShareUrl != null) {
                bundle.putString(Keys.M_PUBLIC_SHARE_URL, mPublicShareUrl);
            }
            if (mShareOpened != null) {
                bundle.putBoolean(Keys.M_SHARE_OPENED, mShareOpened);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mViewId != null) {
                bundle.putString(Keys.M_VIEW_ID, mViewId);
            }
            if (mWorkSheetName != null) {
                bundle.putString(Keys.M_WORK_SHEET_NAME, mWorkSheetName);
            }
            if (mIsAdmindOwner != null) {
                bundle.putBoolean(Keys.M_IS_ADMIND_OWNER, mIsAdmindOwner);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // This is an explicit intent naming the activity class, so it reaches only that
            // component.
            Intent intent = new Intent(context, WorkSheetPublicShareActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces rather than adds, so flags must hold the complete set; with no
            // addFlag call, the intent carries 0.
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
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Unlike start, this applies neither options nor enter/exit animations.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * These are the extra names shared by Builder and Parser; if a constant changes, extras
     * written under the old name are read as absent.
     */
    public interface Keys {
        String M_IS_PUBLIC_OR_PRIVATE = "m_is_public_or_private";
        String M_SHARE_MESSAGE_TITLE = "m_share_message_title";
        String M_SHARE_DESC = "m_share_desc";
        String IS_CREATE_SHARE = "is_create_share";
        String M_PUBLIC_SHARE_URL = "m_public_share_url";
        String M_SHARE_OPENED = "m_share_opened";
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_VIEW_ID = "m_view_id";
        String M_WORK_SHEET_NAME = "m_work_sheet_name";
        String M_IS_ADMIND_OWNER = "m_is_admind_owner";
        String M_ROW_ID = "m_row_id";
    }

    /**
     * The body is empty, so no field of the activity is read back from state.
     */
    public static void restoreState(WorkSheetPublicShareActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetPublicShareActivity target, Bundle state) {
        // A null state becomes a new empty Bundle; for example, saveState(target, null) returns an
        // empty bundle rather than null.
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call gives a new mutable builder; reusing one for two launches carries the first
     * launch's values into the second.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * No copy is made: the Parser reads the given bundle directly, so later changes to it show
     * through.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
