/*
 * Moves the fragment's control list into and out of a Bundle under the key
 * "m_can_select_controls". Builder puts the list into a new arguments Bundle, and create attaches
 * that Bundle to a new fragment. Parser wraps a Bundle that may be null, and into copies the list
 * onto the fragment only when the key is present. saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

public class AddWorkSheetFilterConditionFragmentBundler {
    public static final String TAG = "AddWorkSheetFilterConditionFragmentBundler";
    public static Bundle saveState(AddWorkSheetFilterConditionFragment target, Bundle state) {
        // A null state is replaced by a new empty Bundle, so callers always get a non-null result
        // back.
        Bundle bundle = state;
        if(bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AddWorkSheetFilterConditionFragment target, Bundle state) {
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Builder build() {
        return new Builder();
    }

    public interface Keys {
        String M_CAN_SELECT_CONTROLS = "m_can_select_controls";
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * With a null Bundle every has check returns false and every getter returns null, so
         * callers need not test the Bundle themselves.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMCanSelectControls() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_SELECT_CONTROLS);
        }

        public ArrayList<WorksheetTemplateControl> mCanSelectControls() {
            if(isNull()) {
                return null;
            } else {
                // Elements come back through Android's Parcelable mechanism, which is why
                // WorksheetTemplateControl has to be Parcelable.
                return bundle.getParcelableArrayList(Keys.M_CAN_SELECT_CONTROLS);
            }
        }

        public void into(AddWorkSheetFilterConditionFragment target) {
            // Testing for the key first keeps the fragment's current list when the Bundle lacks
            // it, instead of overwriting it with null.
            if(hasMCanSelectControls()) {
                target.mCanSelectControls = mCanSelectControls();
            }
        }
    }

    public static class Builder {
        private ArrayList<WorksheetTemplateControl> mCanSelectControls;

        private Builder() {
        }

        public Builder mCanSelectControls(ArrayList<WorksheetTemplateControl> mCanSelectControls) {
            this.mCanSelectControls = mCanSelectControls;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null list is left out entirely, so the key is absent and Parser.into will skip it.
            if(mCanSelectControls != null) {
                bundle.putParcelableArrayList(Keys.M_CAN_SELECT_CONTROLS, mCanSelectControls);
            }
            return bundle;
        }

        public AddWorkSheetFilterConditionFragment create() {
            AddWorkSheetFilterConditionFragment fragment = new AddWorkSheetFilterConditionFragment();
            // The arguments are attached before the fragment is added anywhere, and Bundler.inject
            // in the fragment reads them back later.
            fragment.setArguments(bundle());
            return fragment;
        }
    }
}
