/*
 * Moves the old description text and a page type into the description-editing screen through an
 * Intent. Builder keeps pageType as an Integer so that an unset value is left out of the bundle,
 * and Parser.into writes only the keys that are present. Example:
 * build().mOldDesc("x").pageType(1) writes both keys and the activity gets pageType 1; without
 * pageType(...), the activity's int field keeps 0.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of EditWorkSheetDescActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class EditWorkSheetDescActivityBundler {
    public static final String TAG = "EditWorkSheetDescActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null for a null intent or for an intent without extras.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMOldDesc() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_OLD_DESC);
        }

        public String mOldDesc() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_OLD_DESC);
        }

        public boolean hasPageType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.PAGE_TYPE);
        }

        /**
         * Returns defaultValue when the bundle is null or the key is missing.
         */
        public int pageType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.PAGE_TYPE, defaultValue);
        }

        public void into(EditWorkSheetDescActivity target) {
            if (hasMOldDesc()) {
                target.mOldDesc = mOldDesc();
            }
            if (hasPageType()) {
                // Passing the target's current value as the default keeps that value whenever no
                // int is read.
                target.pageType = pageType(target.pageType);
            }
        }
    }

    public static class Builder {
        private String mOldDesc;

        /**
         * Boxed so that null means unset; an explicit pageType(0) is still written and can be told
         * apart from never calling the setter.
         */
        private Integer pageType;

        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mOldDesc(String value) {
            mOldDesc = value;
            return this;
        }

        public Builder pageType(int value) {
            pageType = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bitwise OR, so repeated calls combine flags.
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
            if (mOldDesc != null) {
                bundle.putString(Keys.M_OLD_DESC, mOldDesc);
            }
            if (pageType != null) {
                // Unboxed here; reached only after pageType(...) was called.
                bundle.putInt(Keys.PAGE_TYPE, pageType);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, EditWorkSheetDescActivity.class);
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
                // Either value alone triggers the override, with both values passed as stored.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // Only the Intent and the request code are passed; flags from addFlag still apply
            // through intent().
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        String M_OLD_DESC = "m_old_desc";
        /**
         * Must match the key Parser.pageType reads; a mismatch would leave the activity at its
         * default.
         */
        String PAGE_TYPE = "page_type";
    }

    public static void restoreState(EditWorkSheetDescActivity target, Bundle state) {
    }

    /**
     * Writes no fields: the result is the given bundle, or a fresh empty one for null.
     */
    public static Bundle saveState(EditWorkSheetDescActivity target, Bundle state) {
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
        // A null intent and an intent without extras both end as a Parser over a null bundle.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
