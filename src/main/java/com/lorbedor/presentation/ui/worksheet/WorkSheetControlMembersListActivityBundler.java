/*
 * Carries launch arguments for WorkSheetControlMembersListActivity through an Intent and copies
 * them back into its fields. A caller gets a Builder from build(), sets values and starts the
 * activity. Builder.bundle() writes each set value under its key in Keys. On the receiving side,
 * parse() wraps the extras in a Parser, and into() writes only the keys that are present onto the
 * activity's fields. Builder and Parser share only the Keys strings, so a key must stay the same
 * on both sides or that value is silently lost.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class WorkSheetControlMembersListActivityBundler {

  public static final String TAG = "WorkSheetControlMembersListActivityBundler";

  /**
   * Extra names used both when writing in Builder.bundle() and when reading in Parser; renaming
   * one moves that value to a different slot.
   */
  public interface Keys {
    public static final String M_DATA_LIST = "m_data_list";

    public static final String HAS_EDIT_PERMISSION = "has_edit_permission";

    public static final String M_CLASS = "m_class";

    public static final String M_ID = "m_id";

    public static final String M_WORK_SHEET_CONTROL = "m_work_sheet_control";

    public static final String M_PROJECT_ID = "m_project_id";

    public static final String M_WORK_SHEET_ID = "m_work_sheet_id";

    public static final String M_APP_ID = "m_app_id";

  }

  /**
   * Read side. Each hasX() tests for the key and each X() reads it; a Parser built over a null
   * bundle answers false to every hasX() and null or the supplied default from every getter.
   */
  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * True when the Intent was null or carried no extras; every other method checks this first, so
     * none touch a null bundle.
     */
    public boolean isNull() {
        return bundle == null;
    }

    public boolean hasMDataList() {
        return !isNull() && bundle.containsKey(Keys.M_DATA_LIST);
    }

    public ArrayList<Contact> mDataList() {
        return isNull() ? null : bundle.getParcelableArrayList(Keys.M_DATA_LIST);
    }

    public boolean hasHasEditPermission() {
        return !isNull() && bundle.containsKey(Keys.HAS_EDIT_PERMISSION);
    }

    /**
     * Returns defValue when there is no bundle, when the key is missing or when the stored value
     * is not a boolean.
     */
    public boolean hasEditPermission(boolean defValue) {
        return isNull() ? defValue : bundle.getBoolean(Keys.HAS_EDIT_PERMISSION, defValue);
    }

    public boolean hasMClass() {
        return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Unlike the other getters this one checks the key itself, then passes the stored Serializable
     * to Utils.silentCast with a null fallback and TAG.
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

    public boolean hasMWorkSheetControl() {
        return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_CONTROL);
    }

    public com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl mWorkSheetControl() {
        return isNull() ? null : bundle.getParcelable(Keys.M_WORK_SHEET_CONTROL);
    }

    public boolean hasMProjectId() {
        return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
        return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMWorkSheetId() {
        return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
        return isNull() ? null : bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMAppId() {
        return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
        return isNull() ? null : bundle.getString(Keys.M_APP_ID);
    }

    /**
     * Copies only keys that are present, so any field whose key is missing keeps the value the
     * activity already holds.
     */
    public void into(WorkSheetControlMembersListActivity target) {
        if(hasMDataList()) {
          target.mDataList = mDataList();
        }
        if(hasHasEditPermission()) {
          // The target's current value is the default, so if the stored value is not a boolean,
          // the field is left as it was.
          target.hasEditPermission = hasEditPermission(target.hasEditPermission);
        }
        if(hasMClass()) {
          target.mClass = mClass();
        }
        if(hasMId()) {
          target.mId = mId();
        }
        if(hasMWorkSheetControl()) {
          target.mWorkSheetControl = mWorkSheetControl();
        }
        if(hasMProjectId()) {
          target.mProjectId = mProjectId();
        }
        if(hasMWorkSheetId()) {
          target.mWorkSheetId = mWorkSheetId();
        }
        if(hasMAppId()) {
          target.mAppId = mAppId();
        }
    }
  }

  /**
   * Write side. Setters only record values and return this for chaining; nothing reaches a Bundle
   * or Intent until bundle(), intent() or start() runs.
   */
  public static class Builder {
    
    private ArrayList<Contact> mDataList;

    /**
     * Boxed so that "never set" (null) differs from false; only a value actually passed to
     * hasEditPermission() is written.
     */
    private Boolean hasEditPermission;

    private Class mClass;

    private String mId;

    private com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl mWorkSheetControl;

    private String mProjectId;

    private String mWorkSheetId;

    private String mAppId;

    private Bundle options;

    /**
     * Accumulated Intent flags, starting at 0.
     */
    private int flags;

    private int enterAnimRes;

    private int exitAnimRes;

    /**
     * -1 marks an animation as not chosen; start() only overrides the transition when at least one
     * of the two was changed.
     */
    private Builder() {
        enterAnimRes = -1;
        exitAnimRes = -1;    }
    
    public Builder mDataList(ArrayList<Contact> mDataList) {
        this.mDataList = mDataList;
        return this;
    }

    public Builder hasEditPermission(boolean hasEditPermission) {
        this.hasEditPermission = hasEditPermission;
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

    public Builder mWorkSheetControl(com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl mWorkSheetControl) {
        this.mWorkSheetControl = mWorkSheetControl;
        return this;
    }

    public Builder mProjectId(String mProjectId) {
        this.mProjectId = mProjectId;
        return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
        this.mWorkSheetId = mWorkSheetId;
        return this;
    }

    public Builder mAppId(String mAppId) {
        this.mAppId = mAppId;
        return this;
    }

    /**
     * ORs into the existing mask, so flags add up: addFlag(0x1) then addFlag(0x4) leaves flags at
     * 0x5.
     */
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
     * Builds a new Bundle on every call and skips null fields, so an unset value leaves its key
     * absent rather than storing null.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if(mDataList != null) {
        bundle.putParcelableArrayList(Keys.M_DATA_LIST, mDataList);
      }
      if(hasEditPermission != null) {
        bundle.putBoolean(Keys.HAS_EDIT_PERMISSION, hasEditPermission);
      }
      if(mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if(mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if(mWorkSheetControl != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_CONTROL, mWorkSheetControl);
      }
      if(mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if(mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if(mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      return bundle;
    }

    /**
     * setFlags replaces the Intent's flags with the whole accumulated mask.
     */
    public Intent intent(Context context) {
        Intent intent = new Intent(context, WorkSheetControlMembersListActivity.class);
        intent.putExtras(bundle());
        intent.setFlags(flags);
        return intent;
    }

    /**
     * With options null the plain startActivity overload is used; otherwise the options Bundle is
     * passed along with the Intent.
     */
    public void start(Context context) {
        if (options == null) {
            context.startActivity(intent(context));
        } else {
            context.startActivity(intent(context), options);
        }
        // The transition override must come after startActivity, and only an Activity context has
        // one, so an application or service context skips it.
        if (context instanceof Activity) {
            if (enterAnimRes != -1 || exitAnimRes != -1) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

  }

  public static void restoreState(WorkSheetControlMembersListActivity target, Bundle savedState) {
  }

  /**
   * Writes no fields; returns the caller's Bundle, or a new empty one when null, so the result is
   * never null.
   */
  public static Bundle saveState(WorkSheetControlMembersListActivity target, Bundle state) {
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
   * A null Intent and an Intent without extras both end up as a Parser whose isNull() is true.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
        return new Parser(null);
    }
    return parse(intent.getExtras());
  }

}
