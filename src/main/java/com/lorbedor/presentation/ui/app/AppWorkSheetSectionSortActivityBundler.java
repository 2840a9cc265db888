/*
 * Builds launch intents for the section-sort screen and reads their extras back into the activity.
 * Builder collects the detail data, intent flags, optional start options and transition
 * animations, then packs the data under one key and starts the activity. On the receiving side,
 * parse wraps the intent's extras in a Parser, and into copies the value into the target field
 * only when the key is present. The state save and restore hooks carry no fields.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppDetailData;

public class AppWorkSheetSectionSortActivityBundler {

    public static final String TAG = "AppWorkSheetSectionSortActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    /**
     * Nothing is restored, because only launch arguments are handled here and no saved state
     * exists.
     */
    public static void restoreState(AppWorkSheetSectionSortActivity target, Bundle savedState) {
        // no-op
    }

    /**
     * Hands back the given bundle unchanged, or an empty new one when it is null, so callers
     * always receive a non-null Bundle.
     */
    public static Bundle saveState(AppWorkSheetSectionSortActivity target, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * A null intent produces a Parser over a null bundle, so isNull returns true, its getter
     * returns null and into changes nothing.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return parse((Bundle) null);
        }
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public interface Keys {

        String M_APP_DETAIL_DATA = "m_app_detail_data";
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppDetailData() {
            return !isNull() && bundle.containsKey(Keys.M_APP_DETAIL_DATA);
        }

        public AppDetailData mAppDetailData() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
        }

        public void into(AppWorkSheetSectionSortActivity target) {
            // Leaves the target field untouched when the key is absent, for example when the
            // builder was given null, instead of overwriting it with null.
            if (hasMAppDetailData()) {
                target.mAppDetailData = mAppDetailData();
            }
        }
    }

    public static class Builder {

        private Bundle options;

        private int flags;

        /**
         * -1 marks an animation as not set; start overrides the transition only when at least one
         * of the two has been changed.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private AppDetailData mAppDetailData;

        private Builder() {
            // no-op
        }

        public Builder mAppDetailData(AppDetailData value) {
            this.mAppDetailData = value;
            return this;
        }

        public Builder addFlag(int value) {
            // Flags accumulate by OR, so addFlag(A).addFlag(B) keeps both bits; intent() then
            // replaces all flags on the new Intent with this combined value.
            this.flags |= value;
            return this;
        }

        public Builder enterAnimRes(int value) {
            this.enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            this.exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            this.options = value;
            return this;
        }

        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            // A null value is left out, so the receiver's hasMAppDetailData reports false instead
            // of finding a key mapped to null.
            if (mAppDetailData != null) {
                bundle.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            final Intent intent = new Intent(context, AppWorkSheetSectionSortActivity.class);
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

            // overridePendingTransition exists only on Activity, so when started from another kind
            // of Context the animation settings are ignored.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
