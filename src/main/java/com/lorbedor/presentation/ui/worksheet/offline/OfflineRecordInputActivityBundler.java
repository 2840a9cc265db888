package com.lorbedor.presentation.ui.worksheet.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * This bundler helps you to start OfflineRecordInputActivity, using {@link OfflineRecordInputActivityBundler.Builder#start(Context)} method.
 * If you prefer {@link Intent}, you can use {@link OfflineRecordInputActivityBundler.Builder#intent(Context)} method to get one.
 * Builder class helps you to include extra data in the associated intent.
 */
public class OfflineRecordInputActivityBundler {

  public static final String TAG = "OfflineRecordInputActivityBundler";

  /**
   * These keys are shared by Builder and Parser. Changing one means intents built with the old key
   * are no longer read.
   */
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
  }

  /** A builder class that includes extra data in the associated intent. */
  public static class Builder {
    /**
     * -1 means no animation was chosen. start() only calls overridePendingTransition once one of
     * the two values differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    /**
     * addFlag combines values by bitwise OR. For example, addFlag(0x1) followed by addFlag(0x4)
     * leaves 0x5.
     */
    private int flags;

    private String mRowId;

    private String mWorkSheetId;

    private Builder() {
    }

    /**
     * Include this field in intent.
     * @param mRowId field to put in the extra.
     */
    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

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
     * Create a new bundle with the {@link OfflineRecordInputActivity} mWorkSheetId field and other fields setted in this builder.
     * @return bundle with the fields setted in this builder.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null fields are left out of the bundle, so Parser's has* checks report them as absent.
      if (mWorkSheetId != null)
      bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (mRowId != null)
      bundle.putString(Keys.M_ROW_ID, mRowId);
      return bundle;
    }

    /**
     * Create an intent with the {@link OfflineRecordInputActivity} mWorkSheetId field and other fields setted in this builder.
     * @param context instance of {@link Context} to be used to create the intent.
     * @return a newly created intent including all the fields setted in this builder.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, OfflineRecordInputActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags already on the intent, so only those added through addFlag
      // remain. Zero means no flags.
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Start the activity {@link OfflineRecordInputActivity} with the {@link OfflineRecordInputActivity} mWorkSheetId and other fields setted in this
     * builder.
     * @param context instance of {@link Context} to be used to start the activity.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // Transition overrides need an Activity. From any other Context, the animation values are
      // ignored.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * This parser helps you to extract the fields of {@link OfflineRecordInputActivity}
   * from one bundle created by this class.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle, as from an intent without extras, makes every getter return null and every
     * has* check return false.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_ROW_ID);
    }

    /**
     * Populate the fields from the {@link Bundle} received in the constructor of
     * {@link Parser#Parser(Bundle)} to the real object.
     * @param target instance of {@link OfflineRecordInputActivity} to be injected.
     */
    public void into(OfflineRecordInputActivity target) {
      // A field is only overwritten when its key is present, so missing extras keep the target's
      // current values.
      if (hasMWorkSheetId()) target.mWorkSheetId = mWorkSheetId();
      if (hasMRowId()) target.mRowId = mRowId();
    }
  }

  /**
   * Create a builder to import pre-fills in some fields of {@link OfflineRecordInputActivity} view.
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * Create a parser to inject the fields of {@link OfflineRecordInputActivity} from the bundle
   * created by the {@link Builder} in this class.
   * @param savedInstanceState previous saved state, it's a normal {@link Bundle}.
   * @return a newly created parser for Bundle generated by {@link Builder}.
   */
  public static Parser parse(Bundle savedInstanceState) {
    return new Parser(savedInstanceState);
  }

  /**
   * Create a parser to inject the fields of {@link OfflineRecordInputActivity} from the intent
   * created by the {@link Builder} in this class.
   * @param intent intent has the actual arguments and must be processed to inject the fields.
   * @return a newly created parser for intent generated by {@link Builder}.
   */
  public static Parser parse(Intent intent) {
    // A null intent gives an empty parser instead of throwing.
    if (intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  /**
   * Returns the given state, or a new bundle when it is null; no fields are saved.
   * @param target object who has the fields to be saved.
   * @param state output state.
   * @return the output state.
   */
  public static Bundle saveState(OfflineRecordInputActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }

    return bundle;
  }

  /**
   * No fields are restored.
   * @param state state with the values setted.
   * @param target object who's the target to have values setted.
   */
  public static void restoreState(OfflineRecordInputActivity target, Bundle state) {
  }

}
