/*
 * Carries CountrySelectDialogFragment's single optional argument, the phone control, through a
 * Bundle under the key in Keys. build().mControl(...).create() makes a fragment with those
 * arguments, and parse(arguments).into(fragment) copies the control back. A control explicitly set
 * to null still counts as set: the key is written with a null value, and into() then assigns null.
 */
package com.lorbedor.presentation.ui.login.fragment;

import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Arguments of CountrySelectDialogFragment: the Builder puts them into the fragment's arguments, the Parser reads
 * them back into the fragment's fields (Bundler.inject).
 */
public class CountrySelectDialogFragmentBundler {
    public static final String TAG = "CountrySelectDialogFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private WorksheetTemplateControl mControl;
        /**
         * Tracks whether mControl(...) was called, so an unset control leaves the key out of the
         * Bundle entirely.
         */
        private boolean hasMControl;

        private Builder() {
        }

        public Builder mControl(WorksheetTemplateControl mControl) {
            this.mControl = mControl;
            this.hasMControl = true;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (hasMControl) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            return bundle;
        }

        public CountrySelectDialogFragment create() {
            CountrySelectDialogFragment fragment = new CountrySelectDialogFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * A null bundle, as for a fragment created without arguments, makes every reader return
         * false or null instead of throwing.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMControl() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL);
        }

        public WorksheetTemplateControl mControl() {
            if (isNull()) {
                return null;
            }
            return (WorksheetTemplateControl) bundle.getParcelable(Keys.M_CONTROL);
        }

        /**
         * Leaves the target's field untouched when the key is absent.
         */
        public void into(CountrySelectDialogFragment target) {
            if (hasMControl()) {
                target.mControl = mControl();
            }
        }
    }

    public interface Keys {
        String M_CONTROL = "m_control";
    }

    /**
     * No field is kept in saved state; the control is recovered from the arguments instead.
     */
    public static void restoreState(CountrySelectDialogFragment target, Bundle state) {
    }

    public static Bundle saveState(CountrySelectDialogFragment target, Bundle state) {
        // Returns the given state unchanged, or a new empty Bundle when it is null.
        return state == null ? new Bundle() : state;
    }
}
