/*
 * Carries the launch arguments of WorksheetShareActivity through an Intent's extras bundle in both
 * directions. A caller chains setters on Builder, whose bundle() writes only the values that were
 * set under the shared Keys names; intent() and start() wrap that bundle in an Intent aimed at
 * WorksheetShareActivity, add the collected flags and options, and may override the transition
 * animation. On the receiving side, parse() wraps the extras in a Parser, and into() copies each
 * key that is present onto the activity's fields. saveState and restoreState keep no fields.
 */
package com.lorbedor.presentation.ui.worksheet.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class WorksheetShareActivityBundler {

    /**
     * Passed to Utils.silentCast in Parser.mClass() alongside the value being cast.
     */
    public static final String TAG = "WorksheetShareActivityBundler";

    /**
     * The key names written by Builder.bundle() and read by Parser. The Parser getters read with
     * string literals that equal these constants, so renaming a key means changing both places.
     */
    public interface Keys {
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_WORKSHEET_ID = "m_worksheet_id";
    String M_SHARE_STATUS = "m_share_status";
    String M_WORKSHEET_NAME = "m_worksheet_name";
    String DESC = "desc";
    String M_ROW_ID = "m_row_id";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
    String M_SELECTION_ID = "m_selection_id";
    String M_IMAGE_URL = "m_image_url";
    String M_DRAWABLE_ID = "m_drawable_id";
    String IS_INNER_OR_PUBLIC = "is_inner_or_public";
    String M_OUT_SHARE_URL = "m_out_share_url";
  }

  /**
   * A null bundle gives a Parser whose isNull() is true. Every getter on it then returns null or
   * the caller's default, and into() changes nothing.
   */
  public static Parser parse(Bundle extras) {
    return new Parser(extras);
  }

  /**
   * A null intent is treated the same as an intent with no extras.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) return new Parser(null);
    return parse(intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Stores nothing from target. It only guarantees a non-null bundle comes back, creating one when
   * state is null.
   */
  public static Bundle saveState(WorksheetShareActivity target, Bundle state) {
    if (state == null) state = new Bundle();
    return state;
  }

  /**
   * Reads nothing back, so a non-null savedState has no effect.
   */
  public static void restoreState(WorksheetShareActivity target, Bundle savedState) {
    if (savedState == null) return;
  }

  public static class Parser {

    /**
     * May be null. Every accessor checks isNull() before touching it.
     */
    private Bundle bundle;

    private Parser(Bundle extras) {
      this.bundle = extras;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Each has* method tells an absent key apart from one stored with a null or default value, and
     * into() relies on that difference.
     */
    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // Gates on hasMClass() rather than isNull(), so a missing key returns null without reaching
      // the cast. The stored Serializable goes through Utils.silentCast with "java.lang.Class" as
      // the expected type and null as the fallback.
      if (hasMClass()) return Utils.silentCast("mClass", bundle.getSerializable("m_class"), "java.lang.Class", null, TAG);
      return null;
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      if (isNull()) return null;
      return bundle.getString("m_id");
    }

    public boolean hasMWorksheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_ID);
    }

    public String mWorksheetId() {
      if (isNull()) return null;
      return bundle.getString("m_worksheet_id");
    }

    public boolean hasMShareStatus() {
      return !isNull() && bundle.containsKey(Keys.M_SHARE_STATUS);
    }

    /**
     * Returns defaultValue when the bundle is null or the key is missing. Bundle.getBoolean also
     * returns it when the stored value is not a boolean.
     */
    public boolean mShareStatus(boolean defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getBoolean("m_share_status", defaultValue);
    }

    public boolean hasMWorksheetName() {
      return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_NAME);
    }

    public String mWorksheetName() {
      if (isNull()) return null;
      return bundle.getString("m_worksheet_name");
    }

    public boolean hasDesc() {
      return !isNull() && bundle.containsKey(Keys.DESC);
    }

    public String desc() {
      if (isNull()) return null;
      return bundle.getString("desc");
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      if (isNull()) return null;
      return bundle.getString("m_row_id");
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) return null;
      return bundle.getString("m_app_id");
    }

    public boolean hasMViewId() {
      return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
    }

    public String mViewId() {
      if (isNull()) return null;
      return bundle.getString("m_view_id");
    }

    public boolean hasMSelectionId() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTION_ID);
    }

    public String mSelectionId() {
      if (isNull()) return null;
      return bundle.getString("m_selection_id");
    }

    public boolean hasMImageUrl() {
      return !isNull() && bundle.containsKey(Keys.M_IMAGE_URL);
    }

    public String mImageUrl() {
      if (isNull()) return null;
      return bundle.getString("m_image_url");
    }

    public boolean hasMDrawableId() {
      return !isNull() && bundle.containsKey(Keys.M_DRAWABLE_ID);
    }

    /**
     * Works like mShareStatus: defaultValue comes back for a null bundle, a missing key or a
     * non-int value.
     */
    public int mDrawableId(int defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getInt("m_drawable_id", defaultValue);
    }

    public boolean hasIsInnerOrPublic() {
      return !isNull() && bundle.containsKey(Keys.IS_INNER_OR_PUBLIC);
    }

    public boolean isInnerOrPublic(boolean defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getBoolean("is_inner_or_public", defaultValue);
    }

    public boolean hasMOutShareUrl() {
      return !isNull() && bundle.containsKey(Keys.M_OUT_SHARE_URL);
    }

    public String mOutShareUrl() {
      if (isNull()) return null;
      return bundle.getString("m_out_share_url");
    }

    /**
     * Only keys present in the extras overwrite target fields, so anything the sender never set
     * keeps the activity's own initial value. For the boolean and int fields, the field's current
     * value is the fallback, so a wrongly typed value leaves the field unchanged. For example, an
     * intent built without mDrawableId(...) leaves target.mDrawableId untouched.
     */
    public void into(WorksheetShareActivity target) {
      if (hasMClass()) target.mClass = mClass();
      if (hasMId()) target.mId = mId();
      if (hasMWorksheetId()) target.mWorksheetId = mWorksheetId();
      if (hasMShareStatus()) target.mShareStatus = mShareStatus(target.mShareStatus);
      if (hasMWorksheetName()) target.mWorksheetName = mWorksheetName();
      if (hasDesc()) target.desc = desc();
      if (hasMRowId()) target.mRowId = mRowId();
      if (hasMAppId()) target.mAppId = mAppId();
      if (hasMViewId()) target.mViewId = mViewId();
      if (hasMSelectionId()) target.mSelectionId = mSelectionId();
      if (hasMImageUrl()) target.mImageUrl = mImageUrl();
      if (hasMDrawableId()) target.mDrawableId = mDrawableId(target.mDrawableId);
      if (hasIsInnerOrPublic()) target.isInnerOrPublic = isInnerOrPublic(target.isInnerOrPublic);
      if (hasMOutShareUrl()) target.mOutShareUrl = mOutShareUrl();
    }
  }

  public static class Builder {

    /**
     * Bits OR-ed together by addFlag and applied with setFlags in intent(); the value is 0 if
     * addFlag is never called.
     */
    private int flags;

    /**
     * -1 marks "not set". start() overrides the transition only when at least one of the two
     * animation fields differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * When non-null, start() uses the startActivity overload that takes an options bundle.
     */
    private Bundle options;

    private Class mClass;

    private String mId;

    private String mWorksheetId;

    /**
     * Boxed rather than primitive so that null means "never set" and bundle() can leave the key
     * out. Calling mShareStatus(false) writes an explicit false, while never calling it leaves the
     * key absent, so Parser.into keeps the activity's field as it was.
     */
    private Boolean mShareStatus;

    private String mWorksheetName;

    private String desc;

    private String mRowId;

    private String mAppId;

    private String mViewId;

    private String mSelectionId;

    private String mImageUrl;

    private Integer mDrawableId;

    private Boolean isInnerOrPublic;

    private String mOutShareUrl;

    private Builder() {
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mWorksheetId(String mWorksheetId) {
      this.mWorksheetId = mWorksheetId;
      return this;
    }

    public Builder mShareStatus(boolean mShareStatus) {
      this.mShareStatus = mShareStatus;
      return this;
    }

    public Builder mWorksheetName(String mWorksheetName) {
      this.mWorksheetName = mWorksheetName;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
      return this;
    }

    public Builder mSelectionId(String mSelectionId) {
      this.mSelectionId = mSelectionId;
      return this;
    }

    public Builder mImageUrl(String mImageUrl) {
      this.mImageUrl = mImageUrl;
      return this;
    }

    public Builder mDrawableId(int mDrawableId) {
      this.mDrawableId = mDrawableId;
      return this;
    }

    public Builder isInnerOrPublic(boolean isInnerOrPublic) {
      this.isInnerOrPublic = isInnerOrPublic;
      return this;
    }

    public Builder mOutShareUrl(String mOutShareUrl) {
      this.mOutShareUrl = mOutShareUrl;
      return this;
    }

    /**
     * Accumulates with bitwise OR, so adding the same flag twice changes nothing and flags cannot
     * be removed.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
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
     * Builds a fresh Bundle on each call and skips every null field. Passing null to a String
     * setter is therefore the same as never calling it: the key is absent, not stored as null.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();

      if (this.mClass != null) bundle.putSerializable(Keys.M_CLASS, this.mClass);
      if (this.mId != null) bundle.putString(Keys.M_ID, this.mId);
      if (this.mWorksheetId != null) bundle.putString(Keys.M_WORKSHEET_ID, this.mWorksheetId);
      if (this.mShareStatus != null) bundle.putBoolean(Keys.M_SHARE_STATUS, this.mShareStatus);
      if (this.mWorksheetName != null) bundle.putString(Keys.M_WORKSHEET_NAME, this.mWorksheetName);
      if (this.desc != null) bundle.putString(Keys.DESC, this.desc);
      if (this.mRowId != null) bundle.putString(Keys.M_ROW_ID, this.mRowId);
      if (this.mAppId != null) bundle.putString(Keys.M_APP_ID, this.mAppId);
      if (this.mViewId != null) bundle.putString(Keys.M_VIEW_ID, this.mViewId);
      if (this.mSelectionId != null) bundle.putString(Keys.M_SELECTION_ID, this.mSelectionId);
      if (this.mImageUrl != null) bundle.putString(Keys.M_IMAGE_URL, this.mImageUrl);
      if (this.mDrawableId != null) bundle.putInt(Keys.M_DRAWABLE_ID, this.mDrawableId);
      if (this.isInnerOrPublic != null) bundle.putBoolean(Keys.IS_INNER_OR_PUBLIC, this.isInnerOrPublic);
      if (this.mOutShareUrl != null) bundle.putString(Keys.M_OUT_SHARE_URL, this.mOutShareUrl);
      return bundle;
    }

    /**
     * setFlags replaces whatever flags the new Intent had with the accumulated value.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorksheetShareActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Launches first and overrides the transition afterwards. The override only runs when the
     * context is an Activity, since overridePendingTransition exists only there; any other context
     * skips it even if animations were set.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      if (!(context instanceof Activity)) return;

      if (enterAnimRes != -1 || exitAnimRes != -1) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
