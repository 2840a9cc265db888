/*
 * Carries launch arguments for WorkSheetCustomFilterActivity through an Intent and copies them
 * back into its fields. Callers chain setters on a Builder from build(), then call bundle(),
 * intent() or start(). Each set value is written under a name from Keys. The started activity
 * calls parse() on its Intent or Bundle and then Parser.into(), which writes only the keys that
 * are present, so fields left unset by the launcher keep the activity's own values. Primitive
 * fields (the type and the two flags) go through boxed Builder fields, so the sender can leave
 * them out entirely.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

public class WorkSheetCustomFilterActivityBundler {

  public static final String TAG = "WorkSheetCustomFilterActivityBundler";

  /**
   * Names shared by Builder.bundle() and Parser; several, such as "m_project_id" and "m_app_id",
   * have the same text as in the other worksheet bundlers, though each bundler reads only its own
   * Keys.
   */
  public interface Keys {
    public static final String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";

    public static final String M_ITEMS = "m_items";

    public static final String M_TYPE = "m_type";

    public static final String M_WORK_SHEET_FILTER_LIST = "m_work_sheet_filter_list";

    public static final String M_PROJECT_ID = "m_project_id";

    public static final String M_CAN_SAVE_PUBLIC = "m_can_save_public";

    public static final String M_WORK_SHEET_ID = "m_work_sheet_id";

    public static final String M_APP_ID = "m_app_id";

    public static final String M_TIME_ZONE = "m_time_zone";

    public static final String EVENT_BUS_ID = "event_bus_id";

    public static final String CAN_RESET = "can_reset";

  }

  /**
   * Read side over a possibly null Bundle. Object getters return null when the bundle or key is
   * missing; primitive getters return the caller's default instead.
   */
  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Checked first by every accessor, so a Parser from a null Intent or one without extras never
     * touches a Bundle.
     */
    public boolean isNull() {
        return bundle == null;
    }

    public boolean hasMWorksheetTemplateEntity() {
        return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    public com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity mWorksheetTemplateEntity() {
        return isNull() ? null : bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    public boolean hasMItems() {
        return !isNull() && bundle.containsKey(Keys.M_ITEMS);
    }

    public ArrayList<WorkSheetFilterItem> mItems() {
        return isNull() ? null : bundle.getParcelableArrayList(Keys.M_ITEMS);
    }

    public boolean hasMType() {
        return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * Bundle.getInt returns defValue both when the key is missing and when the stored value is not
     * an int, so a present key can still yield the default.
     */
    public int mType(int defValue) {
        return isNull() ? defValue : bundle.getInt(Keys.M_TYPE, defValue);
    }

    public boolean hasMWorkSheetFilterList() {
        return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_FILTER_LIST);
    }

    public com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList mWorkSheetFilterList() {
        return isNull() ? null : bundle.getParcelable(Keys.M_WORK_SHEET_FILTER_LIST);
    }

    public boolean hasMProjectId() {
        return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
        return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMCanSavePublic() {
        return !isNull() && bundle.containsKey(Keys.M_CAN_SAVE_PUBLIC);
    }

    /**
     * Same fallback rule as mType: no bundle, no key, or a non-boolean value all return defValue.
     */
    public boolean mCanSavePublic(boolean defValue) {
        return isNull() ? defValue : bundle.getBoolean(Keys.M_CAN_SAVE_PUBLIC, defValue);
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

    public boolean hasMTimeZone() {
        return !isNull() && bundle.containsKey(Keys.M_TIME_ZONE);
    }

    /**
     * Read as a plain String with no parsing or checking; whatever text the sender stored is
     * passed through.
     */
    public String mTimeZone() {
        return isNull() ? null : bundle.getString(Keys.M_TIME_ZONE);
    }

    public boolean hasEventBusId() {
        return !isNull() && bundle.containsKey(Keys.EVENT_BUS_ID);
    }

    public String eventBusId() {
        return isNull() ? null : bundle.getString(Keys.EVENT_BUS_ID);
    }

    public boolean hasCanReset() {
        return !isNull() && bundle.containsKey(Keys.CAN_RESET);
    }

    public boolean canReset(boolean defValue) {
        return isNull() ? defValue : bundle.getBoolean(Keys.CAN_RESET, defValue);
    }

    /**
     * Each field is copied only when its key exists. For example, if the launcher never called
     * Builder.mType(), M_TYPE is absent and target.mType keeps its initial value; if it called
     * mType(0), the key is present and target.mType becomes 0.
     */
    public void into(WorkSheetCustomFilterActivity target) {
        if(hasMWorksheetTemplateEntity()) {
          target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
        }
        if(hasMItems()) {
          target.mItems = mItems();
        }
        if(hasMType()) {
          // Passing the target's current value as the default means a non-int value under M_TYPE
          // leaves the field unchanged.
          target.mType = mType(target.mType);
        }
        if(hasMWorkSheetFilterList()) {
          target.mWorkSheetFilterList = mWorkSheetFilterList();
        }
        if(hasMProjectId()) {
          target.mProjectId = mProjectId();
        }
        if(hasMCanSavePublic()) {
          target.mCanSavePublic = mCanSavePublic(target.mCanSavePublic);
        }
        if(hasMWorkSheetId()) {
          target.mWorkSheetId = mWorkSheetId();
        }
        if(hasMAppId()) {
          target.mAppId = mAppId();
        }
        if(hasMTimeZone()) {
          target.mTimeZone = mTimeZone();
        }
        if(hasEventBusId()) {
          target.eventBusId = eventBusId();
        }
        if(hasCanReset()) {
          // Same pattern for the second boolean: the activity's existing canReset is the fallback.
          target.canReset = canReset(target.canReset);
        }
    }
  }

  /**
   * Collects values until bundle(), intent() or start() is called; every setter returns this, so
   * calls chain and a later call to the same setter overwrites the earlier value.
   */
  public static class Builder {
    
    private com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity mWorksheetTemplateEntity;

    private ArrayList<WorkSheetFilterItem> mItems;

    /**
     * Integer rather than int so that null means "not set"; bundle() then omits M_TYPE and the
     * receiver keeps its default.
     */
    private Integer mType;

    private com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList mWorkSheetFilterList;

    private String mProjectId;

    /**
     * Boxed for the same reason as mType; both Boolean fields are null until their setters run.
     */
    private Boolean mCanSavePublic;

    private String mWorkSheetId;

    private String mAppId;

    private String mTimeZone;

    private String eventBusId;

    private Boolean canReset;

    private Bundle options;

    /**
     * Bit mask built by addFlag and applied in intent(); stays 0 when no flag is added.
     */
    private int flags;

    private int enterAnimRes;

    private int exitAnimRes;

    /**
     * Both animation resources start at -1, which start() treats as "no override".
     */
    private Builder() {
        enterAnimRes = -1;
        exitAnimRes = -1;    }
    
    public Builder mWorksheetTemplateEntity(com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity mWorksheetTemplateEntity) {
        this.mWorksheetTemplateEntity = mWorksheetTemplateEntity;
        return this;
    }

    public Builder mItems(ArrayList<WorkSheetFilterItem> mItems) {
        this.mItems = mItems;
        return this;
    }

    public Builder mType(int mType) {
        this.mType = mType;
        return this;
    }

    public Builder mWorkSheetFilterList(com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList mWorkSheetFilterList) {
        this.mWorkSheetFilterList = mWorkSheetFilterList;
        return this;
    }

    public Builder mProjectId(String mProjectId) {
        this.mProjectId = mProjectId;
        return this;
    }

    public Builder mCanSavePublic(boolean mCanSavePublic) {
        this.mCanSavePublic = mCanSavePublic;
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

    public Builder mTimeZone(String mTimeZone) {
        this.mTimeZone = mTimeZone;
        return this;
    }

    public Builder eventBusId(String eventBusId) {
        this.eventBusId = eventBusId;
        return this;
    }

    public Builder canReset(boolean canReset) {
        this.canReset = canReset;
        return this;
    }

    /**
     * Bitwise OR, so adding the same flag twice has no further effect: 0x2 | 0x2 is still 0x2.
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
     * Puts each non-null field under its key in a fresh Bundle; the boxed mType, mCanSavePublic
     * and canReset unbox here only after their null checks.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if(mWorksheetTemplateEntity != null) {
        bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
      }
      if(mItems != null) {
        bundle.putParcelableArrayList(Keys.M_ITEMS, mItems);
      }
      if(mType != null) {
        bundle.putInt(Keys.M_TYPE, mType);
      }
      if(mWorkSheetFilterList != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_FILTER_LIST, mWorkSheetFilterList);
      }
      if(mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if(mCanSavePublic != null) {
        bundle.putBoolean(Keys.M_CAN_SAVE_PUBLIC, mCanSavePublic);
      }
      if(mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if(mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if(mTimeZone != null) {
        bundle.putString(Keys.M_TIME_ZONE, mTimeZone);
      }
      if(eventBusId != null) {
        bundle.putString(Keys.EVENT_BUS_ID, eventBusId);
      }
      if(canReset != null) {
        bundle.putBoolean(Keys.CAN_RESET, canReset);
      }
      return bundle;
    }

    /**
     * Targets WorkSheetCustomFilterActivity explicitly and copies the bundle() extras into the
     * Intent; setFlags replaces any flags the Intent had with the accumulated mask.
     */
    public Intent intent(Context context) {
        Intent intent = new Intent(context, WorkSheetCustomFilterActivity.class);
        intent.putExtras(bundle());
        intent.setFlags(flags);
        return intent;
    }

    /**
     * Only when options was given is the two-argument startActivity used, carrying that Bundle as
     * launch options.
     */
    public void start(Context context) {
        if (options == null) {
            context.startActivity(intent(context));
        } else {
            context.startActivity(intent(context), options);
        }
        // overridePendingTransition exists only on Activity and has to follow startActivity, so
        // other context types skip the animation step.
        if (context instanceof Activity) {
            if (enterAnimRes != -1 || exitAnimRes != -1) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

  }

  public static void restoreState(WorkSheetCustomFilterActivity target, Bundle savedState) {
  }

  /**
   * Stores nothing from the target; returns the given Bundle, or a fresh one when it is null.
   */
  public static Bundle saveState(WorkSheetCustomFilterActivity target, Bundle state) {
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
   * Both a null Intent and one without extras yield a Parser whose hasX() calls all return false.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
        return new Parser(null);
    }
    return parse(intent.getExtras());
  }

}
