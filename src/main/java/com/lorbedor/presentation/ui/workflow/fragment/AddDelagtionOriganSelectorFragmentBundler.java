/*
 * Packs the company list for AddDelagtionOriganSelectorFragment into its argument Bundle and reads
 * it back into the fragment's field. Builder collects the list, and create() returns a fragment
 * with that Bundle as its arguments; Parser wraps a Bundle, and into() copies the list onto a
 * fragment instance. Both sides use the key in Keys, so changing it on one side alone would leave
 * the field unset.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.Company;

import java.util.ArrayList;

public class AddDelagtionOriganSelectorFragmentBundler {
    public static final String TAG = "AddDelagtionOriganSelectorFragmentBundler";
    public interface Keys {
        String M_CAN_SELECT_CONTROLS = "m_can_select_controls";
    }
    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }
    /**
     * Both state hooks do nothing, so the list survives only through the fragment arguments, not
     * through saved instance state.
     */
    public static void restoreState(AddDelagtionOriganSelectorFragment classInstance, Bundle savedInstanceState) {
    }
    public static Bundle saveState(AddDelagtionOriganSelectorFragment classInstance, Bundle outState) {
        if(outState == null) outState = new Bundle();
        return outState;
    }
    public static Builder build() {
        return new Builder();
    }
    public static class Parser {
        private Bundle bundle;
        private Parser(Bundle bundle){
            this.bundle = bundle;
        }
        public boolean isNull(){
            return bundle == null;
        }
        public boolean hasMCanSelectControls() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_SELECT_CONTROLS);
        }
        public ArrayList<Company> mCanSelectControls() {
            // A null Bundle yields null rather than throwing, so arguments that were never set can
            // still be parsed.
            if(isNull()) {
                return null;
            }
            return bundle.getParcelableArrayList(Keys.M_CAN_SELECT_CONTROLS);
        }
        public void into(AddDelagtionOriganSelectorFragment classInstance) {
            // Assigns only when the key exists, so a missing list leaves the field at its current
            // value instead of overwriting it with null.
            if (hasMCanSelectControls()) {
                classInstance.mCanSelectControls = mCanSelectControls();
            }
        }
    }
    public static class Builder {
        private ArrayList<Company> mCanSelectControls;
        private Builder () {
        }
        public Builder mCanSelectControls(ArrayList<Company> mCanSelectControls) {
            this.mCanSelectControls = mCanSelectControls;
            return this;
        }
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null list puts no key at all, which hasMCanSelectControls then reports as absent.
            if (mCanSelectControls != null) bundle.putParcelableArrayList(Keys.M_CAN_SELECT_CONTROLS, mCanSelectControls);
            return bundle;
        }
        public AddDelagtionOriganSelectorFragment create() {
            AddDelagtionOriganSelectorFragment fragment = new AddDelagtionOriganSelectorFragment();
            Bundle bundle = bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
