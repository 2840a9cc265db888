/*
 * Packs the launch arguments for WorkSheetProjectRolesListActivity into a Bundle and restores them
 * onto the activity. Builder holds a template control, a Class, two string ids and a list of role
 * ids for filtering, writes only the non-null ones under the Keys strings and starts the activity
 * with flags, options and animations. Parser reads from a Bundle that may be null, and into
 * assigns each activity field only when its key is present. The Class travels as a Serializable
 * and is read back through Utils.silentCast, while the other values use typed Bundle getters.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class WorkSheetProjectRolesListActivityBundler {
  public static final String TAG = "WorkSheetProjectRolesListActivityBundler";

  public interface Keys {
    String M_CONTROL = "m_control";

    String M_CLASS = "m_class";

    String M_ID = "m_id";

    String M_PROJECT_ID = "m_project_id";

    String M_FILTER_ROLES_IDS = "m_filter_roles_ids";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null Intent, or one without extras, yields a Parser over null whose getters all return null.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  /**
   * Returns the given state, or a new empty Bundle when it is null, with no target fields written.
   */
  public static Bundle saveState(WorkSheetProjectRolesListActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetProjectRolesListActivity target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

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
      // The cast relies on the Builder having stored a WorksheetTemplateControl under this key; an
      // absent key gives null.
      return (WorksheetTemplateControl) bundle.getParcelable(Keys.M_CONTROL);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Unlike the other getters this checks hasMClass first, so a null Bundle or missing key
     * returns null before the Bundle is read. The stored Serializable goes to Utils.silentCast
     * together with the field name, the target type name and this class's name.
     */
    public java.lang.Class mClass() {
      if (hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, "WorkSheetProjectRolesListActivityBundler");
      }
      return null;
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMFilterRolesIds() {
      return !isNull() && bundle.containsKey(Keys.M_FILTER_ROLES_IDS);
    }

    /**
     * Null when either the Bundle or the key is missing; the Builder never stores a null list, so
     * hasMFilterRolesIds separates the cases.
     */
    public ArrayList<String> mFilterRolesIds() {
      if (isNull()) {
        return null;
      }
      return bundle.getStringArrayList(Keys.M_FILTER_ROLES_IDS);
    }

    /**
     * Fields whose key is absent keep their current value; for example a launch without mProjectId
     * leaves target.mProjectId unchanged.
     */
    public void into(WorkSheetProjectRolesListActivity target) {
      if (hasMControl()) {
        target.mControl = mControl();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMFilterRolesIds()) {
        target.mFilterRolesIds = mFilterRolesIds();
      }
    }
  }

  public static class Builder {
    private WorksheetTemplateControl mControl;

    /**
     * Stored with putSerializable, which works because Class implements Serializable.
     */
    private java.lang.Class mClass;

    private String mId;

    private String mProjectId;

    private ArrayList<String> mFilterRolesIds;

    /**
     * OR of every addFlag argument, starting at 0.
     */
    private int flags;

    /**
     * -1 means no animation chosen; start overrides the transition only when either id differs
     * from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private Builder() {
    }

    public Builder mControl(WorksheetTemplateControl mControl) {
      this.mControl = mControl;
      return this;
    }

    public Builder mClass(java.lang.Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mFilterRolesIds(ArrayList<String> mFilterRolesIds) {
      this.mFilterRolesIds = mFilterRolesIds;
      return this;
    }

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

    /**
     * Builds a new Bundle from the current fields on each call; a field left null is omitted, so
     * the Parser sees no key rather than a null value.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mControl != null) {
        bundle.putParcelable(Keys.M_CONTROL, mControl);
      }
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mFilterRolesIds != null) {
        bundle.putStringArrayList(Keys.M_FILTER_ROLES_IDS, mFilterRolesIds);
      }
      return bundle;
    }

    /**
     * setFlags replaces the Intent's flags with the accumulated value.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetProjectRolesListActivity.class);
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
      // The transition override needs an Activity caller and runs right after startActivity; with
      // any other Context both animation ids are ignored.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }
}
