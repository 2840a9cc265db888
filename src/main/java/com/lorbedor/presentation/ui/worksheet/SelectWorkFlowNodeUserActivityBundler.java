/*
 * Passes a list of Contact entries, a project id, an event bus id and a Class value to
 * SelectWorkFlowNodeUserActivity through Intent extras. Builder collects the values, bundle writes
 * only the non-null ones under Keys names, and intent or start launches the activity with them. On
 * arrival, parse wraps the extras and into copies each value whose key is present onto the
 * activity, leaving the rest untouched.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class SelectWorkFlowNodeUserActivityBundler {
  public static final String TAG = "SelectWorkFlowNodeUserActivityBundler";

  public static Bundle saveState(SelectWorkFlowNodeUserActivity target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SelectWorkFlowNodeUserActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle extras) {
    return new Parser(extras);
  }

  /**
   * A null intent or missing extras produce a Parser whose has methods all return false and whose
   * getters all return null.
   */
  public static Parser parse(Intent intent) {
    if(intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMCurrentUsersList() {
      return !isNull() && bundle.containsKey(Keys.M_CURRENT_USERS_LIST);
    }

    /**
     * getParcelableArrayList returns the list that Builder.bundle wrote with
     * putParcelableArrayList, or null when the bundle or the key is missing.
     */
    public ArrayList<Contact> mCurrentUsersList() {
      if(isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_CURRENT_USERS_LIST);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
    }

    public String mEventBusId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_EVENT_BUS_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Guards with hasMClass instead of isNull, then passes the serialized value to
     * Utils.silentCast with the expected type name "java.lang.Class" and this bundler's name.
     */
    public Class mClass() {
      if(hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS),
                "java.lang.Class", null,
                "SelectWorkFlowNodeUserActivityBundler");
      }

      return null;
    }

    /**
     * An absent key leaves the matching field as it was. Since Builder.bundle drops nulls, a key
     * it wrote always holds a non-null value.
     */
    public void into(SelectWorkFlowNodeUserActivity target) {
      if(hasMCurrentUsersList()) {
        target.mCurrentUsersList = mCurrentUsersList();
      }
      if(hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if(hasMEventBusId()) {
        target.mEventBusId = mEventBusId();
      }
      if(hasMClass()) {
        target.mClass = mClass();
      }
    }
  }

  public static class Builder {
    /**
     * Every value field starts null and stays out of the extras unless its setter is called with a
     * non-null argument.
     */
    private ArrayList<Contact> mCurrentUsersList;
    private String mProjectId;
    private String mEventBusId;
    private Class mClass;

    private int flags;
    private Bundle options;
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;

    private Builder() {
    }

    public Builder mCurrentUsersList(ArrayList<Contact> mCurrentUsersList) {
      this.mCurrentUsersList = mCurrentUsersList;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    /**
     * ORs each flag into the set. Adding 0x10 twice still gives 0x10, and adding 0x20 afterwards
     * gives 0x30.
     */
    public Builder addFlag(int flag) {
      flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundler_bundle = new Bundle();
      // putParcelableArrayList takes only lists of Parcelable elements, which is what lets the
      // Contact list travel in the Intent.
      if(mCurrentUsersList != null) {
        bundler_bundle.putParcelableArrayList(Keys.M_CURRENT_USERS_LIST, mCurrentUsersList);
      }
      if(mProjectId != null) {
        bundler_bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if(mEventBusId != null) {
        bundler_bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
      }
      if(mClass != null) {
        bundler_bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      return bundler_bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectWorkFlowNodeUserActivity.class);
      // The extras come from a new bundle call, and setFlags overwrites any flags with the
      // accumulated set.
      intent.putExtras(bundle());
      intent.setFlags(flags);

      return intent;
    }

    public void start(Context context) {
      if(options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      // Animation values apply only when the Context is an Activity and at least one of them was
      // changed from -1.
      if(context instanceof Activity) {
        if(enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * The project id, event bus id and class keys use the same strings as other bundlers here. Each
   * key only has to be unique within this activity's extras.
   */
  public interface Keys {
    String M_CURRENT_USERS_LIST = "m_current_users_list";
    String M_PROJECT_ID = "m_project_id";
    String M_EVENT_BUS_ID = "m_event_bus_id";
    String M_CLASS = "m_class";
  }
}
