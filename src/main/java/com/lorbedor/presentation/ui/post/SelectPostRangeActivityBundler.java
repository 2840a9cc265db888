/*
 * Intent helper for SelectPostRangeActivity. The Builder collects the default group id, the
 * previously chosen group and organisation id lists, the "only me" flag, intent flags, launch
 * options and animations, and writes into the intent only the extras that were set. The Parser
 * reads them back from a bundle or an intent, and into copies each present extra into the
 * activity's fields. restoreState and saveState keep no state of their own.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;

/**
 * Extras of SelectPostRangeActivity: the range chosen last time (groups, organisations, or only the user) and the group to preselect when nothing was chosen yet.
 */
@SuppressWarnings({"all", "deprecation"})
public class SelectPostRangeActivityBundler {
  public static final String TAG = "SelectPostRangeActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a parser over a null bundle, so every has-check is false and into
    // changes nothing.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  // There is no state to restore.
  public static void restoreState(final SelectPostRangeActivity target, final Bundle savedInstanceState) {
  }

  public static Bundle saveState(final SelectPostRangeActivity target, final Bundle savedInstanceState) {
    // Returns the given bundle unchanged, or a new empty bundle when none was passed.
    if (savedInstanceState == null) {
      return new Bundle();
    }
    return savedInstanceState;
  }

  public static class Builder {
    /**
     * -1 marks the enter animation as not set; the exit animation field below uses the same
     * marker.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private String mDefaultSharGroupId;

    private ArrayList<String> mSelectGroupIdList;

    private ArrayList<String> mSelectProjectIdList;

    /**
     * Boxed so that "not set" (null) stays distinct from false; the key is written only when a
     * value was given.
     */
    private Boolean mIsSelectMySelf;

    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder mDefaultSharGroupId(String mDefaultSharGroupId) {
      this.mDefaultSharGroupId = mDefaultSharGroupId;
      return this;
    }

    public Builder mSelectGroupIdList(ArrayList<String> mSelectGroupIdList) {
      this.mSelectGroupIdList = mSelectGroupIdList;
      return this;
    }

    public Builder mSelectProjectIdList(ArrayList<String> mSelectProjectIdList) {
      this.mSelectProjectIdList = mSelectProjectIdList;
      return this;
    }

    public Builder mIsSelectMySelf(boolean mIsSelectMySelf) {
      // The boolean is autoboxed, which marks the flag as set.
      this.mIsSelectMySelf = mIsSelectMySelf;
      return this;
    }

    /**
     * Add an intent flag
     */
    public Builder addFlag(int flag) {
      // Flags are OR-ed together, so repeated calls add to each other.
      flags = flags | flag;
      return this;
    }

    /**
     * Set custom enter animation resource
     */
    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    /**
     * Set custom exit animation resource
     */
    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    /**
     * Set custom options
     */
    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      final Bundle bundler = new Bundle();
      // Null values are left out rather than written, so the Parser's has-checks stay false for
      // them.
      if (mDefaultSharGroupId != null) {
        bundler.putString(Keys.M_DEFAULT_SHAR_GROUP_ID, mDefaultSharGroupId);
      }
      if (mSelectGroupIdList != null) {
        bundler.putStringArrayList(Keys.M_SELECT_GROUP_ID_LIST, mSelectGroupIdList);
      }
      if (mSelectProjectIdList != null) {
        bundler.putStringArrayList(Keys.M_SELECT_PROJECT_ID_LIST, mSelectProjectIdList);
      }
      if (mIsSelectMySelf != null) {
        bundler.putBoolean(Keys.M_IS_SELECT_MY_SELF, mIsSelectMySelf);
      }
      return bundler;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectPostRangeActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the ones collected here.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // The options bundle is passed only when one was set.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        // The transition is overridden only when the context is an Activity and at least one of
        // the two animations was set.
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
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

    public boolean hasMDefaultSharGroupId() {
      // Tests whether the key is present, not whether its value is non-null.
      return !isNull() && bundle.containsKey(Keys.M_DEFAULT_SHAR_GROUP_ID);
    }

    public String mDefaultSharGroupId() {
      // With no bundle the getter returns null; the list getters below do the same.
      if (isNull()) return null;
      return bundle.getString(Keys.M_DEFAULT_SHAR_GROUP_ID);
    }

    public boolean hasMSelectGroupIdList() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_GROUP_ID_LIST);
    }

    public ArrayList<String> mSelectGroupIdList() {
      if (isNull()) return null;
      return bundle.getStringArrayList(Keys.M_SELECT_GROUP_ID_LIST);
    }

    public boolean hasMSelectProjectIdList() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_PROJECT_ID_LIST);
    }

    public ArrayList<String> mSelectProjectIdList() {
      if (isNull()) return null;
      return bundle.getStringArrayList(Keys.M_SELECT_PROJECT_ID_LIST);
    }

    public boolean hasMIsSelectMySelf() {
      return !isNull() && bundle.containsKey(Keys.M_IS_SELECT_MY_SELF);
    }

    public boolean mIsSelectMySelf(boolean defaultValue) {
      // Returns the default when there is no bundle or the key is absent.
      if (isNull()) return defaultValue;
      return bundle.getBoolean(Keys.M_IS_SELECT_MY_SELF, defaultValue);
    }

    public void into(SelectPostRangeActivity target) {
      // Only keys that are present are copied; an absent key leaves the target field as it was,
      // for example mIsSelectMySelf stays false.
      if (hasMDefaultSharGroupId()) {
        target.mDefaultSharGroupId = mDefaultSharGroupId();
      }
      if (hasMSelectGroupIdList()) {
        target.mSelectGroupIdList = mSelectGroupIdList();
      }
      if (hasMSelectProjectIdList()) {
        target.mSelectProjectIdList = mSelectProjectIdList();
      }
      if (hasMIsSelectMySelf()) {
        // The field's current value is passed as the default, so it is kept if the stored value
        // cannot be read as a boolean.
        target.mIsSelectMySelf = mIsSelectMySelf(target.mIsSelectMySelf);
      }
    }
  }

  // Builder and Parser share these key strings, so a change here affects both the writing and the
  // reading of the extras.
  public interface Keys {
    String M_DEFAULT_SHAR_GROUP_ID = "m_default_shar_group_id";

    String M_SELECT_GROUP_ID_LIST = "m_select_group_id_list";

    String M_SELECT_PROJECT_ID_LIST = "m_select_project_id_list";

    String M_IS_SELECT_MY_SELF = "m_is_select_my_self";
  }
}
