package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;

/**
 * Builds launch intents for CreateCompanySuccessActivity and copies its fields in and out of
 * intents and saved state.
 */
public class CreateCompanySuccessActivityBundler {

    public static final java.lang.String TAG = "CreateCompanySuccessActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        } else {
            return parse(intent.getExtras());
        }
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null state means a fresh start, so the fields from the intent are left as they are.
     */
    public static void restoreState(CreateCompanySuccessActivity target, Bundle state) {
        if (state == null) {
            return;
        } else {
            // mCompany is overwritten only if it was saved. saveState skips it when it is null.
            if (state.containsKey("mCompany")) {
                target.mCompany = (com.lorbedor.data.model.local.Company) state.getParcelable("mCompany");
            }
            // A missing key keeps the current mIsNew.
            target.mIsNew = state.getBoolean("mIsNew", target.mIsNew);
        }
    }

    /**
     * State keys are the field names themselves. They are separate from the intent extra keys in
     * Keys.
     */
    public static Bundle saveState(CreateCompanySuccessActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        if (target.mCompany != null) {
            state.putParcelable("mCompany", (com.lorbedor.data.model.local.Company) target.mCompany);
        }
        state.putBoolean("mIsNew", target.mIsNew);
        return state;
    }

    public interface Keys {
        String M_COMPANY = "m_company";
        String M_IS_NEW = "m_is_new";
    }

    public static class Builder {
        private int flags;
        /**
         * -1 means no animation was set. start() overrides the transition only if at least one is
         * set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private android.os.Bundle options;
        private com.lorbedor.data.model.local.Company mCompany;
        /**
         * Boxed, so an unset value stays out of the bundle instead of being written as false.
         */
        private java.lang.Boolean mIsNew;

        private Builder() {
        }

        /**
         * Add the requested flags to the Intent used to start the Activity.
         *
         * @param flags The set of flags.
         * @return This builder.
         */
        public Builder addFlag(int flags) {
            // Flags are OR-ed together, so repeated calls add to each other. For example, 0x1 then
            // 0x4 gives 0x5.
            this.flags |= flags;
            return this;
        }

        /**
         * Set the "enter" animation resource to run for the Activity. Only applied
         * when {@link #start(Context)} is called with an Activity instance.
         *
         * @param enterAnimRes The resource ID of the "enter" animation for the Activity.
         * @return This builder.
         */
        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        /**
         * Set the "exit" animation resource to run for the Activity. Only applied
         * when {@link #start(Context)} is called with an Activity instance.
         *
         * @param exitAnimRes The resource ID of the "exit" animation for the Activity.
         * @return This builder.
         */
        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        /**
         * Set the options Bundle to be used with {@link Context#startActivity(Intent, Bundle)}.
         *
         * @param options The options Bundle.
         * @return This builder.
         * @see android.app.ActivityOptions
         */
        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Builder mCompany(com.lorbedor.data.model.local.Company mCompany) {
            this.mCompany = mCompany;
            return this;
        }

        public Builder mIsNew(boolean mIsNew) {
            this.mIsNew = mIsNew;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCompany != null) {
                bundle.putParcelable(Keys.M_COMPANY, (com.lorbedor.data.model.local.Company) mCompany);
            }
            if (mIsNew != null) {
                bundle.putBoolean(Keys.M_IS_NEW, (boolean) mIsNew);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, CreateCompanySuccessActivity.class);
            intent.putExtras(this.bundle());
            // setFlags replaces any flags on the intent with the accumulated set.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), this.options);
            }
            // overridePendingTransition exists only on Activity. Other contexts start with no
            // custom animation.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

    }

    public static class Parser {
        private Bundle bundle;

        /**
         * A null bundle is allowed. Every getter then returns null or the given default.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public boolean hasMCompany() {
            return !isNull() && this.bundle.containsKey(Keys.M_COMPANY);
        }

        public com.lorbedor.data.model.local.Company mCompany() {
            if (isNull()) {
                return null;
            }
            return (com.lorbedor.data.model.local.Company) this.bundle.getParcelable(Keys.M_COMPANY);
        }

        public boolean hasMIsNew() {
            return !isNull() && this.bundle.containsKey(Keys.M_IS_NEW);
        }

        public boolean mIsNew(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return this.bundle.getBoolean(Keys.M_IS_NEW, defaultValue);
        }

        /**
         * Only extras that are present overwrite fields, so the target keeps its defaults for
         * anything missing.
         */
        public void into(CreateCompanySuccessActivity target) {
            if (hasMCompany()) {
                target.mCompany = mCompany();
            }
            if (hasMIsNew()) {
                target.mIsNew = mIsNew(target.mIsNew);
            }
        }
    }
}
