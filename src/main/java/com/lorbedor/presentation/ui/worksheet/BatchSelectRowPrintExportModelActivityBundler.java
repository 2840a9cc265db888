/*
 * Carries the launch arguments of BatchSelectRowPrintExportModelActivity through an Intent and
 * reads them back on the other side. Builder collects values through chained setters. bundle()
 * writes them under fixed string keys, intent() wraps that Bundle with the flags, and start()
 * launches the activity with optional options and a transition. Parser wraps a Bundle that may be
 * null, answers a presence check and a getter for each key, and into() copies the present values
 * into the activity's fields. Keys repeats the same key strings, so a key renamed in one place
 * must be renamed in all three.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

@SuppressWarnings("all")
public class BatchSelectRowPrintExportModelActivityBundler {
  /**
   * Passed as the log tag to Utils.silentCast when Parser reads the class argument.
   */
  public static final String TAG = "BatchSelectRowPrintExportModelActivityBundler";

  /**
   * Instances come only from build(), because the constructor is private; each setter stores its
   * value and returns the same Builder so calls can be chained.
   */
  public static class Builder {
    private String mAppId;

    private String mWorkSheetId;

    private WorkSheetView mWorkSheetView;

    private Class mClass;

    private String mEventBusId;

    private String mProjectId;

    private ArrayList<String> mWorkFlowPrintModeIdList;

    private String templateId;

    private ArrayList<String> rowIds;

    private String mWorkId;

    private String mInstanceId;

    /**
     * Starts at 0, so an intent built without addFlag carries no flags.
     */
    private int flags;

    private Bundle options;

    /**
     * The value -1 means no animation was chosen; start() overrides the transition unless both
     * fields are still -1, so setting only one passes -1 for the other.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mWorkFlowPrintModeIdList(ArrayList<String> mWorkFlowPrintModeIdList) {
      this.mWorkFlowPrintModeIdList = mWorkFlowPrintModeIdList;
      return this;
    }

    public Builder templateId(String templateId) {
      this.templateId = templateId;
      return this;
    }

    public Builder rowIds(ArrayList<String> rowIds) {
      this.rowIds = rowIds;
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    /**
     * ORs into the existing bits rather than replacing them, e.g. addFlag(0x10) then addFlag(0x4)
     * leaves flags at 0x14.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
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
     * Only non-null fields are written, so an unset argument has no key at all; on the receiving
     * side its has method returns false and into() leaves the activity's field unchanged.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mAppId != null) {
        bundle.putString("m_app_id", mAppId);
      }
      if (mWorkSheetId != null) {
        bundle.putString("m_work_sheet_id", mWorkSheetId);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable("m_work_sheet_view", mWorkSheetView);
      }
      // A Class object is Serializable, so it travels through putSerializable rather than a typed
      // put method.
      if (mClass != null) {
        bundle.putSerializable("m_class", mClass);
      }
      if (mEventBusId != null) {
        bundle.putString("m_event_bus_id", mEventBusId);
      }
      if (mProjectId != null) {
        bundle.putString("m_project_id", mProjectId);
      }
      if (mWorkFlowPrintModeIdList != null) {
        bundle.putStringArrayList("m_work_flow_print_mode_id_list", mWorkFlowPrintModeIdList);
      }
      if (templateId != null) {
        bundle.putString("template_id", templateId);
      }
      if (rowIds != null) {
        bundle.putStringArrayList("row_ids", rowIds);
      }
      if (mWorkId != null) {
        bundle.putString("m_work_id", mWorkId);
      }
      if (mInstanceId != null) {
        bundle.putString("m_instance_id", mInstanceId);
      }
      return bundle;
    }

    /**
     * The explicit component always targets BatchSelectRowPrintExportModelActivity; setFlags
     * replaces the intent's flags with the accumulated value instead of adding to them.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, BatchSelectRowPrintExportModelActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Builds a fresh intent on each call, so later setter calls on the same Builder affect the
     * next start.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // overridePendingTransition exists only on Activity, so with any other Context the chosen
      // animations are dropped.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * Stores no fields; it only guarantees a non-null result, e.g. a null state comes back as a new
   * empty Bundle and a given Bundle is returned unchanged.
   */
  public static Bundle saveState(BatchSelectRowPrintExportModelActivity object, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }

    return state;
  }

  public static void restoreState(BatchSelectRowPrintExportModelActivity object,
      Bundle state) {
  }

  /**
   * A null intent yields a Parser over a null Bundle, so every has method returns false and every
   * getter returns null; an intent without extras gives the same result through getExtras().
   */
  public static Parser parse(Intent intent) {
    if(intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Read-only view over one Bundle; a null Bundle is allowed and handled by isNull() in every
   * accessor.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * containsKey is true even when the key holds null, so presence and a non-null value are
     * separate questions for Bundles not built by Builder.
     */
    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey("m_app_id");
    }

    public String mAppId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString("m_app_id");
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey("m_work_sheet_id");
    }

    public String mWorkSheetId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString("m_work_sheet_id");
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey("m_work_sheet_view");
    }

    public WorkSheetView mWorkSheetView() {
      if(isNull()) {
        return null;
      }
      return  bundle.getParcelable("m_work_sheet_view");
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey("m_class");
    }

    /**
     * Unlike the other getters, this one checks for the key first and then casts through
     * Utils.silentCast with the expected type name, returning null when the key is absent.
     */
    public Class mClass() {
      if(hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable("m_class"), "java.lang.Class", null, TAG);
      }
      return null;
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey("m_event_bus_id");
    }

    public String mEventBusId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString("m_event_bus_id");
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey("m_project_id");
    }

    public String mProjectId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString("m_project_id");
    }

    public boolean hasMWorkFlowPrintModeIdList() {
      return !isNull() && bundle.containsKey("m_work_flow_print_mode_id_list");
    }

    public ArrayList<String> mWorkFlowPrintModeIdList() {
      if(isNull()) {
        return null;
      }
      return bundle.getStringArrayList("m_work_flow_print_mode_id_list");
    }

    public boolean hasTemplateId() {
      return !isNull() && bundle.containsKey("template_id");
    }

    public String templateId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString("template_id");
    }

    public boolean hasRowIds() {
      return !isNull() && bundle.containsKey("row_ids");
    }

    public ArrayList<String> rowIds() {
      if(isNull()) {
        return null;
      }
      return bundle.getStringArrayList("row_ids");
    }

    public boolean hasMWorkId() {
      return !isNull() && bundle.containsKey("m_work_id");
    }

    public String mWorkId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString("m_work_id");
    }

    public boolean hasMInstanceId() {
      return !isNull() && bundle.containsKey("m_instance_id");
    }

    public String mInstanceId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString("m_instance_id");
    }

    /**
     * Each field is assigned only when its key is present, so the activity keeps its current value
     * for every missing argument instead of being overwritten with null.
     */
    public void into(BatchSelectRowPrintExportModelActivity object) {
      if (hasMAppId()) {
        object.mAppId = mAppId();
      }
      if (hasMWorkSheetId()) {
        object.mWorkSheetId = mWorkSheetId();
      }
      if (hasMWorkSheetView()) {
        object.mWorkSheetView = mWorkSheetView();
      }
      if (hasMClass()) {
        object.mClass = mClass();
      }
      if (hasMEventBusId()) {
        object.mEventBusId = mEventBusId();
      }
      if (hasMProjectId()) {
        object.mProjectId = mProjectId();
      }
      if (hasMWorkFlowPrintModeIdList()) {
        object.mWorkFlowPrintModeIdList = mWorkFlowPrintModeIdList();
      }
      if (hasTemplateId()) {
        object.templateId = templateId();
      }
      if (hasRowIds()) {
        object.rowIds = rowIds();
      }
      if (hasMWorkId()) {
        object.mWorkId = mWorkId();
      }
      if (hasMInstanceId()) {
        object.mInstanceId = mInstanceId();
      }
    }
  }

  /**
   * These literals duplicate the ones written by Builder.bundle() and read by Parser; a mismatch
   * would make the argument silently absent.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";

    String M_WORK_SHEET_ID = "m_work_sheet_id";

    String M_WORK_SHEET_VIEW = "m_work_sheet_view";

    String M_CLASS = "m_class";

    String M_EVENT_BUS_ID = "m_event_bus_id";

    String M_PROJECT_ID = "m_project_id";

    String M_WORK_FLOW_PRINT_MODE_ID_LIST = "m_work_flow_print_mode_id_list";

    String TEMPLATE_ID = "template_id";

    String ROW_IDS = "row_ids";

    String M_WORK_ID = "m_work_id";

    String M_INSTANCE_ID = "m_instance_id";
  }
}
