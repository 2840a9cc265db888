/*
 * Moves the six launch arguments of WorkSheetStatisticActivity (three ids, a template entity and
 * two visibility booleans) through Intent extras. Builder gathers optional values and turns them
 * into a Bundle, an Intent or a direct launch. Launches can carry flags, an options bundle and
 * enter/exit animations. Parser reads the extras back, and into() writes each key that is present
 * onto the activity's fields. saveState and restoreState keep no state.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;

public class WorkSheetStatisticActivityBundler {

  public static final String TAG = "WorkSheetStatisticActivityBundler";

  /**
   * Only replaces a null bundle with an empty one; no field of the target is saved.
   */
  public static Bundle saveState(WorkSheetStatisticActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetStatisticActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Falls back to a Parser over null so callers can use it without checking the intent.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static class Builder {
    private String mWorksheetId;
    private String mAppId;
    private String mProjectId;
    private WorksheetTemplateEntity mWorksheetTemplateEntity;
    /**
     * Null until the setter is called, which keeps the key out of the bundle entirely.
     */
    private Boolean mHidePublic;
    private Boolean mHidePersonal;
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;
    private int flags;

    private Builder() {
    }

    public Builder mWorksheetId(String mWorksheetId) {
      this.mWorksheetId = mWorksheetId;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity mWorksheetTemplateEntity) {
      this.mWorksheetTemplateEntity = mWorksheetTemplateEntity;
      return this;
    }

    public Builder mHidePublic(boolean mHidePublic) {
      this.mHidePublic = mHidePublic;
      return this;
    }

    public Builder mHidePersonal(boolean mHidePersonal) {
      this.mHidePersonal = mHidePersonal;
      return this;
    }

    /**
     * Flags are OR-ed together, e.g. addFlag(0x100).addFlag(0x1) yields 0x101.
     */
    public Builder addFlag(int flag) {
      this.flags = this.flags | flag;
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
     * Unset fields are skipped rather than written as null, so Parser's has* checks report only
     * values the caller supplied.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorksheetId != null) {
        bundle.putString("m_worksheet_id", mWorksheetId);
      }
      if (mAppId != null) {
        bundle.putString("m_app_id", mAppId);
      }
      if (mProjectId != null) {
        bundle.putString("m_project_id", mProjectId);
      }
      if (mWorksheetTemplateEntity != null) {
        bundle.putParcelable("m_worksheet_template_entity", mWorksheetTemplateEntity);
      }
      if (mHidePublic != null) {
        bundle.putBoolean("m_hide_public", mHidePublic);
      }
      if (mHidePersonal != null) {
        bundle.putBoolean("m_hide_personal", mHidePersonal);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetStatisticActivity.class);
      intent.putExtras(bundle());
      // Any flags already on the new intent are replaced by the accumulated value.
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Choosing between the two startActivity overloads keeps a null options bundle off the call.
     */
    public void start(Context context) {
      if (this.options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), this.options);
      }

      // When only one animation is set, the other is passed to overridePendingTransition as -1.
      if (context instanceof Activity) {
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
      return null == bundle;
    }

    public boolean hasMWorksheetId() {
      return !isNull() && bundle.containsKey("m_worksheet_id");
    }

    public String mWorksheetId() {
      if (isNull()) return null;
      return bundle.getString("m_worksheet_id");
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey("m_app_id");
    }

    public String mAppId() {
      if (isNull()) return null;
      return bundle.getString("m_app_id");
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey("m_project_id");
    }

    public String mProjectId() {
      if (isNull()) return null;
      return bundle.getString("m_project_id");
    }

    public boolean hasMWorksheetTemplateEntity() {
      return !isNull() && bundle.containsKey("m_worksheet_template_entity");
    }

    /**
     * Returns null both when the bundle is missing and when the key is absent; use
     * hasMWorksheetTemplateEntity to tell these apart from a missing key.
     */
    public WorksheetTemplateEntity mWorksheetTemplateEntity() {
      if (isNull()) return null;
      return bundle.getParcelable("m_worksheet_template_entity");
    }

    public boolean hasMHidePublic() {
      return !isNull() && bundle.containsKey("m_hide_public");
    }

    /**
     * defVal covers a null bundle and a missing key alike, e.g. mHidePublic(true) on an empty
     * bundle returns true.
     */
    public boolean mHidePublic(boolean defVal) {
      if (isNull()) return defVal;
      return bundle.getBoolean("m_hide_public", defVal);
    }

    public boolean hasMHidePersonal() {
      return !isNull() && bundle.containsKey("m_hide_personal");
    }

    public boolean mHidePersonal(boolean defVal) {
      if (isNull()) return defVal;
      return bundle.getBoolean("m_hide_personal", defVal);
    }

    /**
     * Runs only the assignments whose keys exist, so a partial bundle updates only part of the
     * activity's fields.
     */
    public void into(WorkSheetStatisticActivity target) {
      if (hasMWorksheetId()) target.mWorksheetId = mWorksheetId();
      if (hasMAppId()) target.mAppId = mAppId();
      if (hasMProjectId()) target.mProjectId = mProjectId();
      if (hasMWorksheetTemplateEntity()) target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
      // The current field value is passed as the default, but because the key exists, the stored
      // boolean replaces it.
      if (hasMHidePublic()) target.mHidePublic = mHidePublic(target.mHidePublic);
      if (hasMHidePersonal()) target.mHidePersonal = mHidePersonal(target.mHidePersonal);
    }
  }

  /**
   * Holds the same strings as Builder's and Parser's literals; renaming one key means changing it
   * here and in both classes.
   */
  public interface Keys {
    String M_WORKSHEET_ID = "m_worksheet_id";
    String M_APP_ID = "m_app_id";
    String M_PROJECT_ID = "m_project_id";
    String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
    String M_HIDE_PUBLIC = "m_hide_public";
    String M_HIDE_PERSONAL = "m_hide_personal";
  }
}
