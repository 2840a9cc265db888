/*
 * Moves three launch values of SelectWorkSheetViewSortControlActivity through an Intent's extras:
 * a WorkSheetFilterItem, a String id and a Class. A caller gets a Builder from build(), sets
 * values, flags, options or animations, and then calls intent(), start() or startForResult().
 * bundle() writes only the non-null values under the Keys strings. On the receiving side, parse()
 * takes the Intent or a Bundle, and into() copies each key that is present onto the activity's
 * fields. Keys is the only link between writer and reader, so renaming a key on one side alone
 * leaves that field unset.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

/**
 * Carries the launch extras of SelectWorkSheetViewSortControlActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class SelectWorkSheetViewSortControlActivityBundler {
    public static final String TAG = "SelectWorkSheetViewSortControlActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        private Bundle bundle;

        /**
         * Private, so a Parser only comes from parse(). A null bundle is allowed and makes every
         * read come back empty.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMSortItem() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SORT_ITEM);
        }

        public WorkSheetFilterItem mSortItem() {
            if (isNull()) return null;
            // The item travels as a Parcelable, so this cast matches what Builder.bundle() stored
            // under the same key.
            return (WorkSheetFilterItem) bundle.getParcelable(Keys.M_SORT_ITEM);
        }

        public boolean hasMId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // Class implements Serializable, so the class object travels in the bundle as a
            // Serializable and is cast back here.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        /**
         * Overwrites a field only when its key is present. An absent key (the Builder got null, or
         * the Intent had no extras) leaves the activity's field at whatever it already held.
         */
        public void into(SelectWorkSheetViewSortControlActivity target) {
            if (hasMSortItem()) {
                target.mSortItem = mSortItem();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
        }
    }

    public static class Builder {
        private WorkSheetFilterItem mSortItem;

        private String mId;

        private Class mClass;

        /**
         * addFlag combines flags with bitwise OR, and intent() replaces the Intent's flags with
         * the result. For example, addFlag(0x1) then addFlag(0x4) gives 0x5.
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mSortItem(WorkSheetFilterItem value) {
            mSortItem = value;
            return this;
        }

        public Builder mId(String value) {
            mId = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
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

        /**
         * Builds a fresh Bundle on each call. Null values are skipped rather than stored, so the
         * reader's has check returns false for them instead of finding a null.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mSortItem != null) {
                bundle.putParcelable(Keys.M_SORT_ITEM, mSortItem);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectWorkSheetViewSortControlActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Picks the startActivity overload by whether options were given. The animation override
         * needs an Activity, so a plain Context starts the screen with the default transition.
         */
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
         * Builds the same Intent as start() but uses neither options nor the animation values.
         * requestCode comes back with the result in the calling activity's onActivityResult.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        String M_SORT_ITEM = "m_sort_item";
        String M_ID = "m_id";
        String M_CLASS = "m_class";
    }

    public static void restoreState(SelectWorkSheetViewSortControlActivity target, Bundle state) {
    }

    /**
     * Stores nothing for this activity. It only makes sure the caller gets a non-null Bundle,
     * creating one when state is null.
     */
    public static Bundle saveState(SelectWorkSheetViewSortControlActivity target, Bundle state) {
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
        // Covers both a null Intent and an Intent without extras, where getExtras() returns null.
        // Either way the Parser holds a null bundle and every read comes back empty.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
