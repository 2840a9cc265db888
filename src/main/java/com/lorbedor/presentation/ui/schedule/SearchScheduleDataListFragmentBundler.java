/*
 * Carries the arguments of SearchScheduleDataListFragment: a Class, an id String and a list of
 * Contact, stored under the Keys names. The Builder writes each value only when it is non-null,
 * and create sets the result as the new fragment's arguments. The Parser reads the values back,
 * and into copies them onto the fragment. saveState and restoreState keep nothing.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

import in.workarounds.bundler.annotations.Utils;

/**
 * Arguments of SearchScheduleDataListFragment: the class and id a chosen event is posted to and the members a new event starts with.
 */
public class SearchScheduleDataListFragmentBundler {

  public static final String TAG = "SearchScheduleDataListFragmentBundler";

  /**
   * Builder and Parser both use these names, so renaming a key in only one place would leave the
   * field unfilled.
   */
  public interface Keys {
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String MEMBERS = "members";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(SearchScheduleDataListFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(SearchScheduleDataListFragment target, Bundle state) {
  }

  public static class Builder {

    private Class mClass;

    private String mId;

    private ArrayList<Contact> members;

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

    public Builder members(ArrayList<Contact> members) {
      this.members = members;
      return this;
    }

    /**
     * For example, calling mId("42") alone yields a Bundle with just m_id, so hasMId is true while
     * hasMClass and hasMembers are false.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.mClass != null) {
        // A Class is Serializable, so it travels through putSerializable.
        bundle.putSerializable(Keys.M_CLASS, this.mClass);
      }
      if (this.mId != null) {
        bundle.putString(Keys.M_ID, this.mId);
      }
      if (this.members != null) {
        // putParcelableArrayList requires Contact to be Parcelable.
        bundle.putParcelableArrayList(Keys.MEMBERS, this.members);
      }
      return bundle;
    }

    public SearchScheduleDataListFragment create() {
      SearchScheduleDataListFragment fragment = new SearchScheduleDataListFragment();
      fragment.setArguments(bundle());
      return fragment;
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
      // Presence of the key decides, not a non-null value; a null bundle always gives false.
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      if (!hasMClass()) {
        return null;
      }
      // The stored Serializable is passed to Utils.silentCast together with the field name, the
      // expected type name and this class's name.
      return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, "SearchScheduleDataListFragmentBundler");
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      // Only a null bundle is checked here; a missing key still yields null from getString.
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMembers() {
      return !isNull() && bundle.containsKey(Keys.MEMBERS);
    }

    public ArrayList<Contact> members() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.MEMBERS);
    }

    public void into(SearchScheduleDataListFragment target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMembers()) {
        target.members = members();
      }
    }
  }

  public static SearchScheduleDataListFragmentBundler.Builder build() {
    return new SearchScheduleDataListFragmentBundler.Builder();
  }

  public static SearchScheduleDataListFragmentBundler.Parser parse(Bundle bundle) {
    return new SearchScheduleDataListFragmentBundler.Parser(bundle);
  }

}
