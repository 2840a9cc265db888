/*
 * Carries four launch arguments for WorkSheetDepartmentListActivity through an Intent and writes
 * them back into its fields. The launcher chains Builder setters and then calls intent() or
 * start(). Builder.bundle() stores only non-null values under the names in Keys. The activity
 * calls parse() and then into(), which assigns only the keys actually present, so absent ones
 * leave the fields untouched.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class WorkSheetDepartmentListActivityBundler {

  public static final String TAG = "WorkSheetDepartmentListActivityBundler";

  /**
   * The only link between writer and reader; Builder and Parser both look values up by these
   * names.
   */
  public interface Keys {
    public static final String M_CONTROL = "m_control";

    public static final String M_CLASS = "m_class";

    public static final String M_ID = "m_id";

    public static final String M_PROJECT_ID = "m_project_id";

  }

  /**
   * Getters return null when there is no bundle or no such key; a Parser over a null bundle
   * reports every hasX() as false.
   */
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

    public com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl mControl() {
        return isNull() ? null : bundle.getParcelable(Keys.M_CONTROL);
    }

    public boolean hasMClass() {
        return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Reads only after hasMClass() confirms the key, then passes the stored Serializable through
     * Utils.silentCast with a null fallback and TAG.
     */
    public Class mClass() {
        return hasMClass() ? Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG) : null;
    }

    public boolean hasMId() {
        return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
        return isNull() ? null : bundle.getString(Keys.M_ID);
    }

    public boolean hasMProjectId() {
        return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
        return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    /**
     * Copies the four fields in order, each only when its key exists in the bundle.
     */
    public void into(WorkSheetDepartmentListActivity target) {
        if(hasMControl()) {
          target.mControl = mControl();
        }
        if(hasMClass()) {
          target.mClass = mClass();
        }
        if(hasMId()) {
          target.mId = mId();
        }
        if(hasMProjectId()) {
          target.mProjectId = mProjectId();
        }
    }
  }

  /**
   * Setters just record values and return this; no Bundle exists until bundle() is called.
   */
  public static class Builder {
    
    private com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl mControl;

    private Class mClass;

    private String mId;

    private String mProjectId;

    private Bundle options;

    /**
     * Combined by addFlag with bitwise OR and given to the Intent by setFlags in intent(); 0 when
     * nothing was added.
     */
    private int flags;

    private int enterAnimRes;

    private int exitAnimRes;

    /**
     * -1 means no animation was chosen; start() uses this sentinel to decide whether to override
     * the transition.
     */
    private Builder() {
        enterAnimRes = -1;
        exitAnimRes = -1;    }
    
    public Builder mControl(com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl mControl) {
        this.mControl = mControl;
        return this;
    }

    public Builder mClass(Class mClass) {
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

    public Builder addFlag(int flag) {
        this.flags = this.flags | flag;
        return this;
    }

    public Builder enterAnimRes(int res) {
        this.enterAnimRes = res;
        return this;
    }

    public Builder exitAnimRes(int res) {
        this.exitAnimRes = res;
        return this;
    }

    public Builder options(Bundle options) {
        this.options = options;
        return this;
    }

    /**
     * A null field leaves its key out, so the receiver's has-check fails and its own field value
     * stays.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if(mControl != null) {
        bundle.putParcelable(Keys.M_CONTROL, mControl);
      }
      if(mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if(mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if(mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
        Intent intent = new Intent(context, WorkSheetDepartmentListActivity.class);
        intent.putExtras(bundle());
        intent.setFlags(flags);
        return intent;
    }

    /**
     * Uses the two-argument startActivity only when options is set. It then overrides the
     * transition only for an Activity context with at least one animation changed from -1.
     */
    public void start(Context context) {
        if (options == null) {
            context.startActivity(intent(context));
        } else {
            context.startActivity(intent(context), options);
        }
        if (context instanceof Activity) {
            if (enterAnimRes != -1 || exitAnimRes != -1) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

  }

  public static void restoreState(WorkSheetDepartmentListActivity target, Bundle savedState) {
  }

  /**
   * Returns the given state, or a new Bundle when it is null; no target fields are written into
   * it.
   */
  public static Bundle saveState(WorkSheetDepartmentListActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
        bundle = new Bundle();
    }
    return bundle;
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null Intent gives a Parser over null, so into() assigns no fields.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
        return new Parser(null);
    }
    return parse(intent.getExtras());
  }

}
