/*
 * Packs OtherCollaboratorsFragment's two optional arguments, the select mode and a list of already
 * selected contacts, into a Bundle and copies them back onto the fragment. Builder writes a key
 * only when its value was set; Parser reads a Bundle that may be null, and into() assigns only the
 * keys that are present.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

public class OtherCollaboratorsFragmentBundler {

  public static final String TAG = "OtherCollaboratorsFragmentBundler";

  public interface Keys {
    String M_SELECT_MODE = "m_select_mode";
    String M_SELECTED_CONTACTS = "m_selected_contacts";
  }

  public static Bundle saveState(OtherCollaboratorsFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(OtherCollaboratorsFragment target, Bundle state) {
  }


  public static class Builder {

    /**
     * Boxed so that an unset mode is left out of the Bundle instead of being written as 0.
     */
    private Integer mSelectMode;

    private ArrayList<Contact> mSelectedContacts;

    private Builder() {
    }

    public Builder mSelectMode(int mSelectMode) {
      this.mSelectMode = mSelectMode;
      return this;
    }

    /**
     * The list is written with putParcelableArrayList, so Contact must be Parcelable for this to
     * compile.
     */
    public Builder mSelectedContacts(ArrayList<Contact> mSelectedContacts) {
      this.mSelectedContacts = mSelectedContacts;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.mSelectMode != null) {
        bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
      }
      if (this.mSelectedContacts != null) {
        bundle.putParcelableArrayList(Keys.M_SELECTED_CONTACTS, mSelectedContacts);
      }
      return bundle;
    }

    public OtherCollaboratorsFragment create() {
      OtherCollaboratorsFragment fragment = new OtherCollaboratorsFragment();
      fragment.setArguments(bundle());
      return fragment;
    }

  }

  public static Builder build() {
    return new Builder();
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectMode() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_MODE);
    }

    /**
     * Returns the default when the Bundle is null, the key is missing, or the stored value is not
     * an int.
     */
    public int mSelectMode(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
    }

    public boolean hasMSelectedContacts() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_CONTACTS);
    }

    public ArrayList<Contact> mSelectedContacts() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_SELECTED_CONTACTS);
    }

    /**
     * This will inject extras
     */
    public void into(OtherCollaboratorsFragment target) {
      if (hasMSelectMode()) {
        target.mSelectMode = mSelectMode(target.mSelectMode);
      }
      if (hasMSelectedContacts()) {
        target.mSelectedContacts = mSelectedContacts();
      }
    }
  }

  /**
   * A null Bundle is allowed; every has...() check then returns false and into() changes nothing.
   */
  public static OtherCollaboratorsFragmentBundler.Parser parse(Bundle bundle) {
    return new OtherCollaboratorsFragmentBundler.Parser(bundle);
  }
}
