/*
 * Passes launch arguments to SelectRowPrintExportModelActivity through Intent extras. A caller
 * chains Builder setters and then calls intent or start, and Builder.bundle writes each non-null
 * value under a name from Keys. On the receiving side, parse wraps the extras in a Parser. Its
 * has/getter pairs read those same keys back, and into copies each present value onto the
 * activity's fields. Builder and Parser share only the Keys names, so a value survives the trip
 * only if both sides use the same key and matching put/get types.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class SelectRowPrintExportModelActivityBundler {
  public static final String TAG = "SelectRowPrintExportModelActivityBundler";

  /**
   * Stores nothing from target. It only guarantees that a non-null Bundle is returned, creating
   * one when state is null, so callers can chain on the result.
   */
  public static Bundle saveState(SelectRowPrintExportModelActivity target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Reads nothing from state, so the activity's fields are left as they are.
   */
  public static void restoreState(SelectRowPrintExportModelActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle extras) {
    return new Parser(extras);
  }

  /**
   * A null intent, or one whose getExtras returns null, yields a Parser over a null bundle. On
   * that Parser every has method returns false and every getter returns null.
   */
  public static Parser parse(Intent intent) {
    if(intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static class Parser {
    /**
     * Null when the intent or its extras were missing; each accessor checks it through isNull
     * before touching the bundle.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    /**
     * Returns null both when the bundle is null and, through Bundle.getString, when the key is
     * absent. Use hasMAppId to tell an absent key from a stored value.
     */
    public String mAppId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    /**
     * getParcelable reads back the WorkSheetView that Builder.bundle stored with putParcelable; it
     * is null when absent.
     */
    public WorkSheetView mWorkSheetView() {
      if(isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMRowName() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_NAME);
    }

    public String mRowName() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ROW_NAME);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Unlike the other getters it tests hasMClass rather than isNull, so an absent key returns
     * null without any read. A present value is read with getSerializable and handed to
     * Utils.silentCast along with the expected type name and this bundler's name.
     */
    public Class mClass() {
      if(hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS),
                "java.lang.Class", null,
                "SelectRowPrintExportModelActivityBundler");
      }

      return null;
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

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMWorkFlowPrintModeIdList() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_FLOW_PRINT_MODE_ID_LIST);
    }

    /**
     * Returns the list as the Bundle holds it, or null when the bundle or the key is missing.
     */
    public ArrayList<String> mWorkFlowPrintModeIdList() {
      if(isNull()) {
        return null;
      }
      return bundle.getStringArrayList(Keys.M_WORK_FLOW_PRINT_MODE_ID_LIST);
    }

    public boolean hasMWorkId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_ID);
    }

    public String mWorkId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_ID);
    }

    public boolean hasMInstanceId() {
      return !isNull() && bundle.containsKey(Keys.M_INSTANCE_ID);
    }

    public String mInstanceId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_INSTANCE_ID);
    }

    public boolean hasTemplateId() {
      return !isNull() && bundle.containsKey(Keys.TEMPLATE_ID);
    }

    public String templateId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.TEMPLATE_ID);
    }

    /**
     * Each field is assigned only when its key is present, so fields with missing keys keep the
     * values the activity already had instead of being reset to null. Because Builder.bundle never
     * writes null values, a present key written by Builder carries a non-null value.
     */
    public void into(SelectRowPrintExportModelActivity target) {
      if(hasMAppId()) {
        target.mAppId = mAppId();
      }
      if(hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if(hasMWorkSheetView()) {
        target.mWorkSheetView = mWorkSheetView();
      }
      if(hasMRowId()) {
        target.mRowId = mRowId();
      }
      if(hasMRowName()) {
        target.mRowName = mRowName();
      }
      if(hasMClass()) {
        target.mClass = mClass();
      }
      if(hasMEventBusId()) {
        target.mEventBusId = mEventBusId();
      }
      if(hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if(hasMWorkFlowPrintModeIdList()) {
        target.mWorkFlowPrintModeIdList = mWorkFlowPrintModeIdList();
      }
      if(hasMWorkId()) {
        target.mWorkId = mWorkId();
      }
      if(hasMInstanceId()) {
        target.mInstanceId = mInstanceId();
      }
      if(hasTemplateId()) {
        target.templateId = templateId();
      }
    }
  }

  /**
   * Holds values until bundle, intent or start is called. Every field starts null, so a setter
   * that is never called means its key is left out of the extras.
   */
  public static class Builder {
    private String mAppId;
    private String mWorkSheetId;
    private WorkSheetView mWorkSheetView;
    private String mRowId;
    private String mRowName;
    private Class mClass;
    private String mEventBusId;
    private String mProjectId;
    private ArrayList<String> mWorkFlowPrintModeIdList;
    private String mWorkId;
    private String mInstanceId;
    private String templateId;

    /**
     * Intent flags accumulated by addFlag; zero means no flags are set on the intent.
     */
    private int flags;
    private Bundle options;
    /**
     * -1 marks an animation as not set. start overrides the transition only when at least one of
     * the two differs from -1.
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

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mRowName(String mRowName) {
      this.mRowName = mRowName;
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

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    public Builder templateId(String templateId) {
      this.templateId = templateId;
      return this;
    }

    /**
     * Flags are ORed in, so calls accumulate: addFlag(0x10) then addFlag(0x20) leaves flags at
     * 0x30. A flag cannot be removed once added.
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

    /**
     * Builds a new Bundle on each call and skips null fields, so their keys are absent rather than
     * mapped to null. The Parser's has methods rely on that key presence.
     */
    public Bundle bundle() {
      Bundle bundler_bundle = new Bundle();
      if(mAppId != null) {
        bundler_bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if(mWorkSheetId != null) {
        bundler_bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if(mWorkSheetView != null) {
        bundler_bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      if(mRowId != null) {
        bundler_bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if(mRowName != null) {
        bundler_bundle.putString(Keys.M_ROW_NAME, mRowName);
      }
      if(mClass != null) {
        bundler_bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if(mEventBusId != null) {
        bundler_bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
      }
      if(mProjectId != null) {
        bundler_bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if(mWorkFlowPrintModeIdList != null) {
        bundler_bundle.putStringArrayList(Keys.M_WORK_FLOW_PRINT_MODE_ID_LIST, mWorkFlowPrintModeIdList);
      }
      if(mWorkId != null) {
        bundler_bundle.putString(Keys.M_WORK_ID, mWorkId);
      }
      if(mInstanceId != null) {
        bundler_bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      }
      if(templateId != null) {
        bundler_bundle.putString(Keys.TEMPLATE_ID, templateId);
      }
      return bundler_bundle;
    }

    /**
     * setFlags replaces any flags on the intent with the accumulated set, and the extras come from
     * a fresh bundle call. Setter calls made after this method returns therefore do not reach the
     * returned Intent.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectRowPrintExportModelActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);

      return intent;
    }

    /**
     * When options are set they go to the two-argument startActivity; otherwise the one-argument
     * form is used.
     */
    public void start(Context context) {
      if(options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      // overridePendingTransition exists only on Activity, so from any other Context the animation
      // values are ignored. It is called after startActivity, the order Android needs for the
      // transition to apply to this launch.
      if(context instanceof Activity) {
        if(enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * Builder.bundle and Parser share these key names. The same strings, for example "m_class",
   * recur in other bundlers in this package, so the keys only have to be unique within one
   * activity's extras.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_ROW_ID = "m_row_id";
    String M_ROW_NAME = "m_row_name";
    String M_CLASS = "m_class";
    String M_EVENT_BUS_ID = "m_event_bus_id";
    String M_PROJECT_ID = "m_project_id";
    String M_WORK_FLOW_PRINT_MODE_ID_LIST = "m_work_flow_print_mode_id_list";
    String M_WORK_ID = "m_work_id";
    String M_INSTANCE_ID = "m_instance_id";
    String TEMPLATE_ID = "template_id";
  }
}
