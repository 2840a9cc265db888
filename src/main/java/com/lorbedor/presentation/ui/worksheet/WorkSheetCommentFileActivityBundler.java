/*
 * Carries the launch arguments of WorkSheetCommentFileActivity through a Bundle, using one set of
 * string keys on both the writing and the reading side. Builder collects optional values and
 * writes only the ones that were set into a Bundle, which then goes into an Intent that start()
 * launches, with optional flags, options and transition animations. On the receiving side, parse()
 * wraps the Intent extras or a Bundle in a Parser, which answers per key whether it is present and
 * what it holds. Parser.into() copies each present value onto the activity's fields and leaves
 * fields of absent keys at their current values. saveState and restoreState touch no fields of the
 * activity.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class WorkSheetCommentFileActivityBundler {

  public static final String TAG = "WorkSheetCommentFileActivityBundler";

  /**
   * Builder.bundle() writes and Parser reads with these same constants, so changing a value here
   * changes both sides together; a Bundle written with a different key is simply read as absent.
   */
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";

    String M_ROW_ID = "m_row_id";

    String M_TITLE = "m_title";

    String M_CLASS = "m_class";

    String M_COMMENT_SOURCE_NAME = "m_comment_source_name";

    String M_HIDE_COMMENT = "m_hide_comment";

    String M_ROW_NAME = "m_row_name";

    String M_EXTEND_ID = "m_extend_id";

    String M_MEMBER_JSON = "m_member_json";

    String M_PROJECT_ID = "m_project_id";

    String M_COMMENT_OPEN = "m_comment_open";

    String M_LOG_OPEN = "m_log_open";

    String M_IS_NEED_CHECK_EMPTY_SHPW = "m_is_need_check_empty_shpw";

    String M_VIEW_ID = "m_view_id";

    String M_FILE_UPLOAD_GROUP_PARAM = "m_file_upload_group_param";

    String M_INSTANCE_ID = "m_instance_id";

    String M_WORK_ID = "m_work_id";

    String M_APP_ID = "m_app_id";
  }

  /**
   * Returns the Bundle it was given unchanged, or a new empty one when it is null, so callers
   * always get a non-null Bundle back; no activity field is written into it.
   */
  public static Bundle saveState(WorkSheetCommentFileActivity target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetCommentFileActivity target, Bundle state) {
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null Intent gives a Parser over a null Bundle rather than throwing; every has-method on it
   * then returns false, and every getter returns null or the caller's default.
   */
  public static Parser parse(Intent intent) {
    if(intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Read-only view over one Bundle that may be null; the isNull() guard in each accessor is what
   * keeps a null Bundle from throwing.
   */
  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    /**
     * Bundle.getString returns null both when the key is missing and when it maps to null, so
     * hasMWorkSheetId() is the only way to tell those cases apart; the other String getters below
     * behave the same way.
     */
    public String mWorkSheetId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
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

    public boolean hasMTitle() {
      return !isNull() && bundle.containsKey(Keys.M_TITLE);
    }

    public String mTitle() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_TITLE);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Unlike the other getters, this one checks for the key itself before reading, so a missing
     * key or a null Bundle gives null without calling Utils.silentCast, and the stored
     * Serializable is cast to Class only when present.
     */
    public Class mClass() {
      if(hasMClass()) {
        return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, "WorkSheetCommentFileActivityBundler");
      }
      return null;
    }

    public boolean hasMCommentSourceName() {
      return !isNull() && bundle.containsKey(Keys.M_COMMENT_SOURCE_NAME);
    }

    public String mCommentSourceName() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_COMMENT_SOURCE_NAME);
    }

    public boolean hasMHideComment() {
      return !isNull() && bundle.containsKey(Keys.M_HIDE_COMMENT);
    }

    /**
     * The caller supplies the fallback because a boolean cannot be null: it is returned for a null
     * Bundle and, through Bundle.getBoolean, for a missing key, so mHideComment(true) gives true
     * when nothing was passed.
     */
    public boolean mHideComment(boolean defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_HIDE_COMMENT, defaultValue);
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

    public boolean hasMExtendId() {
      return !isNull() && bundle.containsKey(Keys.M_EXTEND_ID);
    }

    public String mExtendId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_EXTEND_ID);
    }

    public boolean hasMMemberJson() {
      return !isNull() && bundle.containsKey(Keys.M_MEMBER_JSON);
    }

    /**
     * Reads the list stored by Builder.bundle() with putParcelableArrayList; null for a null
     * Bundle or a missing key.
     */
    public ArrayList<WorkSheetMemberControl> mMemberJson() {
      if(isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_MEMBER_JSON);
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

    public boolean hasMCommentOpen() {
      return !isNull() && bundle.containsKey(Keys.M_COMMENT_OPEN);
    }

    public boolean mCommentOpen(boolean defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_COMMENT_OPEN, defaultValue);
    }

    public boolean hasMLogOpen() {
      return !isNull() && bundle.containsKey(Keys.M_LOG_OPEN);
    }

    public boolean mLogOpen(boolean defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_LOG_OPEN, defaultValue);
    }

    public boolean hasMIsNeedCheckEmptyShpw() {
      return !isNull() && bundle.containsKey(Keys.M_IS_NEED_CHECK_EMPTY_SHPW);
    }

    public boolean mIsNeedCheckEmptyShpw(boolean defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_NEED_CHECK_EMPTY_SHPW, defaultValue);
    }

    public boolean hasMViewId() {
      return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
    }

    public String mViewId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_VIEW_ID);
    }

    public boolean hasMFileUploadGroupParam() {
      return !isNull() && bundle.containsKey(Keys.M_FILE_UPLOAD_GROUP_PARAM);
    }

    /**
     * getParcelable returns the stored Parcelable, and the cast turns it into the declared type; a
     * missing key gives null.
     */
    public FileUploadGroupParam mFileUploadGroupParam() {
      if(isNull()) {
        return null;
      }
      return (FileUploadGroupParam) bundle.getParcelable(Keys.M_FILE_UPLOAD_GROUP_PARAM);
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

    public boolean hasMWorkId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_ID);
    }

    public String mWorkId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_ID);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    /**
     * Each field is written only when its key is present, so a default the activity set in its
     * field declaration survives when the launcher left that value out. For the booleans the
     * current field value is passed as the fallback, which only matters if the key is present but
     * does not hold a boolean. For example, a Bundle holding only m_work_sheet_id "a" and
     * m_hide_comment false sets mWorkSheetId to "a" and mHideComment to false, and every other
     * field keeps its value.
     */
    public void into(WorkSheetCommentFileActivity target) {
      if(hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if(hasMRowId()) {
        target.mRowId = mRowId();
      }
      if(hasMTitle()) {
        target.mTitle = mTitle();
      }
      if(hasMClass()) {
        target.mClass = mClass();
      }
      if(hasMCommentSourceName()) {
        target.mCommentSourceName = mCommentSourceName();
      }
      if(hasMHideComment()) {
        target.mHideComment = mHideComment(target.mHideComment);
      }
      if(hasMRowName()) {
        target.mRowName = mRowName();
      }
      if(hasMExtendId()) {
        target.mExtendId = mExtendId();
      }
      if(hasMMemberJson()) {
        target.mMemberJson = mMemberJson();
      }
      if(hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if(hasMCommentOpen()) {
        target.mCommentOpen = mCommentOpen(target.mCommentOpen);
      }
      if(hasMLogOpen()) {
        target.mLogOpen = mLogOpen(target.mLogOpen);
      }
      if(hasMIsNeedCheckEmptyShpw()) {
        target.mIsNeedCheckEmptyShpw = mIsNeedCheckEmptyShpw(target.mIsNeedCheckEmptyShpw);
      }
      if(hasMViewId()) {
        target.mViewId = mViewId();
      }
      if(hasMFileUploadGroupParam()) {
        target.mFileUploadGroupParam = mFileUploadGroupParam();
      }
      if(hasMInstanceId()) {
        target.mInstanceId = mInstanceId();
      }
      if(hasMWorkId()) {
        target.mWorkId = mWorkId();
      }
      if(hasMAppId()) {
        target.mAppId = mAppId();
      }
    }
  }

  /**
   * Every argument starts as null, meaning "not set", and bundle() skips null values. The booleans
   * are stored boxed for that reason: a Boolean left at null leaves its key out, while an explicit
   * false still writes the key.
   */
  public static class Builder {
    private Bundle options;

    private String mWorkSheetId;

    private String mRowId;

    private String mTitle;

    private Class mClass;

    private String mCommentSourceName;

    private Boolean mHideComment;

    private String mRowName;

    private String mExtendId;

    private ArrayList<WorkSheetMemberControl> mMemberJson;

    private String mProjectId;

    private Boolean mCommentOpen;

    private Boolean mLogOpen;

    private Boolean mIsNeedCheckEmptyShpw;

    private String mViewId;

    private FileUploadGroupParam mFileUploadGroupParam;

    private String mInstanceId;

    private String mWorkId;

    private String mAppId;

    /**
     * -1 marks an animation as not chosen; start() overrides the transition only when at least one
     * of the two differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * Starts at 0 and is only ever ORed into by addFlag, then copied onto the Intent in intent().
     */
    private int flags;

    private Builder() {
    }

    /**
     * Passing null is the same as never calling the setter, because bundle() omits null values;
     * the same holds for every object-typed setter here.
     */
    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mTitle(String mTitle) {
      this.mTitle = mTitle;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mCommentSourceName(String mCommentSourceName) {
      this.mCommentSourceName = mCommentSourceName;
      return this;
    }

    public Builder mHideComment(boolean mHideComment) {
      this.mHideComment = mHideComment;
      return this;
    }

    public Builder mRowName(String mRowName) {
      this.mRowName = mRowName;
      return this;
    }

    public Builder mExtendId(String mExtendId) {
      this.mExtendId = mExtendId;
      return this;
    }

    public Builder mMemberJson(ArrayList<WorkSheetMemberControl> mMemberJson) {
      this.mMemberJson = mMemberJson;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mCommentOpen(boolean mCommentOpen) {
      this.mCommentOpen = mCommentOpen;
      return this;
    }

    public Builder mLogOpen(boolean mLogOpen) {
      this.mLogOpen = mLogOpen;
      return this;
    }

    public Builder mIsNeedCheckEmptyShpw(boolean mIsNeedCheckEmptyShpw) {
      this.mIsNeedCheckEmptyShpw = mIsNeedCheckEmptyShpw;
      return this;
    }

    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
      return this;
    }

    public Builder mFileUploadGroupParam(FileUploadGroupParam mFileUploadGroupParam) {
      this.mFileUploadGroupParam = mFileUploadGroupParam;
      return this;
    }

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    /**
     * Flags add up instead of replacing each other: addFlag(0x1) then addFlag(0x4) leaves flags at
     * 0x5.
     */
    public Builder addFlag(int flag) {
      this.flags = flags | flag;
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
     * Builds a new Bundle on each call, containing only the keys whose values are non-null, so the
     * receiving Parser reports every other key as absent.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if(mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if(mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if(mTitle != null) {
        bundle.putString(Keys.M_TITLE, mTitle);
      }
      if(mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if(mCommentSourceName != null) {
        bundle.putString(Keys.M_COMMENT_SOURCE_NAME, mCommentSourceName);
      }
      if(mHideComment != null) {
        bundle.putBoolean(Keys.M_HIDE_COMMENT, mHideComment);
      }
      if(mRowName != null) {
        bundle.putString(Keys.M_ROW_NAME, mRowName);
      }
      if(mExtendId != null) {
        bundle.putString(Keys.M_EXTEND_ID, mExtendId);
      }
      if(mMemberJson != null) {
        bundle.putParcelableArrayList(Keys.M_MEMBER_JSON, mMemberJson);
      }
      if(mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if(mCommentOpen != null) {
        bundle.putBoolean(Keys.M_COMMENT_OPEN, mCommentOpen);
      }
      if(mLogOpen != null) {
        bundle.putBoolean(Keys.M_LOG_OPEN, mLogOpen);
      }
      if(mIsNeedCheckEmptyShpw != null) {
        bundle.putBoolean(Keys.M_IS_NEED_CHECK_EMPTY_SHPW, mIsNeedCheckEmptyShpw);
      }
      if(mViewId != null) {
        bundle.putString(Keys.M_VIEW_ID, mViewId);
      }
      if(mFileUploadGroupParam != null) {
        bundle.putParcelable(Keys.M_FILE_UPLOAD_GROUP_PARAM, mFileUploadGroupParam);
      }
      if(mInstanceId != null) {
        bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      }
      if(mWorkId != null) {
        bundle.putString(Keys.M_WORK_ID, mWorkId);
      }
      if(mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      return bundle;
    }

    /**
     * Targets WorkSheetCommentFileActivity explicitly; setFlags replaces any flags on the new
     * Intent with the value built up by addFlag, which is 0 when addFlag was never called.
     */
    public Intent intent(Context context) {
      Intent in = new Intent(context, WorkSheetCommentFileActivity.class);
      in.putExtras(bundle());
      in.setFlags(flags);
      return in;
    }

    /**
     * The options Bundle is handed to startActivity only when one was set, otherwise the
     * single-argument overload is used.
     */
    public void start(Context context) {
      if(options == null) {
        context.startActivity(intent(context));
      }
      else {
        context.startActivity(intent(context), options);
      }
      // overridePendingTransition exists only on Activity, so a plain Context such as the
      // application skips the animation override.
      if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
