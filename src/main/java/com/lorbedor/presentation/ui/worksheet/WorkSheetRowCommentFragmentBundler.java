package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;

import in.workarounds.bundler.annotations.Utils;

/**
 * Writes and reads the fragment's arguments. Each key carries the fragment field of the same name.
 */
public class WorkSheetRowCommentFragmentBundler {
  public static final String TAG = "WorkSheetRowCommentFragmentBundler";

  /**
   * These strings are the Bundle keys. Arguments are kept when a fragment is recreated, so a
   * renamed key makes a recreated fragment lose that value.
   */
  public interface Keys {
    String M_SOURCE_ID = "m_source_id";
    String IS_FROM_BIN = "is_from_bin";
    String M_ID = "m_id";
    String M_CLASS = "m_class";
    String M_EXTEND_ID = "m_extend_id";
    String M_ROW_NAME = "m_row_name";
    String M_VIEW_ID = "m_view_id";
    String M_FILE_UPLOAD_GROUP_PARAM = "m_file_upload_group_param";
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORK_ID = "m_work_id";
    String M_APP_ID = "m_app_id";
  }

  public static Builder build() {
    return new Builder();
  }

  public static class Builder {
    private String mSourceId;
    /**
     * This is a boxed Boolean, so an unset flag is left out of the bundle instead of being written
     * as false.
     */
    private Boolean isFromBin;
    private String mId;
    private Class mClass;
    private String mExtendId;
    private String mRowName;
    private String mViewId;
    private FileUploadGroupParam mFileUploadGroupParam;
    private String mInstanceId;
    private String mWorkId;
    private String mAppId;

    private Builder() {
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mSourceId} field.
    */
    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#isFromBin} field.
    */
    public Builder isFromBin(boolean isFromBin) {
      this.isFromBin = isFromBin;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mId} field.
    */
    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mClass} field.
    */
    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mExtendId} field.
    */
    public Builder mExtendId(String mExtendId) {
      this.mExtendId = mExtendId;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mRowName} field.
    */
    public Builder mRowName(String mRowName) {
      this.mRowName = mRowName;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mViewId} field.
    */
    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mFileUploadGroupParam} field.
    */
    public Builder mFileUploadGroupParam(FileUploadGroupParam mFileUploadGroupParam) {
      this.mFileUploadGroupParam = mFileUploadGroupParam;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mInstanceId} field.
    */
    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mWorkId} field.
    */
    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    /**
    * Set value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mAppId} field.
    */
    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    /**
     * Only non-null values are written. A missing key lets into() keep the field's current value
     * instead of overwriting it with null.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSourceId != null) {
        bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      }
      if (isFromBin != null) {
        bundle.putBoolean(Keys.IS_FROM_BIN, isFromBin);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (mClass != null) {
        // A Class is Serializable, so it is stored with putSerializable.
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mExtendId != null) {
        bundle.putString(Keys.M_EXTEND_ID, mExtendId);
      }
      if (mRowName != null) {
        bundle.putString(Keys.M_ROW_NAME, mRowName);
      }
      if (mViewId != null) {
        bundle.putString(Keys.M_VIEW_ID, mViewId);
      }
      if (mFileUploadGroupParam != null) {
        bundle.putParcelable(Keys.M_FILE_UPLOAD_GROUP_PARAM, mFileUploadGroupParam);
      }
      if (mInstanceId != null) {
        bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      }
      if (mWorkId != null) {
        bundle.putString(Keys.M_WORK_ID, mWorkId);
      }
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      return bundle;
    }

    /**
     * The arguments are attached before the fragment is returned, so they are in place when the
     * fragment injects its fields.
     */
    public WorkSheetRowCommentFragment create() {
      WorkSheetRowCommentFragment fragment = new WorkSheetRowCommentFragment();
      Bundle bundle = bundle();
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle counts as empty. Every getter then returns null or the given default instead
     * of throwing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mSourceId} field has been set.
    */
    public boolean hasMSourceId() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mSourceId} field.
    */
    public String mSourceId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_SOURCE_ID);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#isFromBin} field has been set.
    */
    public boolean hasIsFromBin() {
      return !isNull() && bundle.containsKey(Keys.IS_FROM_BIN);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#isFromBin} field.
    */
    public boolean isFromBin(boolean defaultValue) {
      // The default is returned both for a null bundle and for a missing key.
      if (isNull()) return defaultValue;
      return bundle.getBoolean(Keys.IS_FROM_BIN, defaultValue);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mId} field has been set.
    */
    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mId} field.
    */
    public String mId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_ID);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mClass} field has been set.
    */
    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mClass} field.
    */
    public Class mClass() {
      // Presence is checked first, so a missing key gives null without reading or casting
      // anything.
      if (!hasMClass()) {
        return null;
      }
      return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mExtendId} field has been set.
    */
    public boolean hasMExtendId() {
      return !isNull() && bundle.containsKey(Keys.M_EXTEND_ID);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mExtendId} field.
    */
    public String mExtendId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_EXTEND_ID);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mRowName} field has been set.
    */
    public boolean hasMRowName() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_NAME);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mRowName} field.
    */
    public String mRowName() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_ROW_NAME);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mViewId} field has been set.
    */
    public boolean hasMViewId() {
      return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mViewId} field.
    */
    public String mViewId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_VIEW_ID);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mFileUploadGroupParam} field has been set.
    */
    public boolean hasMFileUploadGroupParam() {
      return !isNull() && bundle.containsKey(Keys.M_FILE_UPLOAD_GROUP_PARAM);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mFileUploadGroupParam} field.
    */
    public FileUploadGroupParam mFileUploadGroupParam() {
      if (isNull()) return null;
      // The stored Parcelable is cast to FileUploadGroupParam. A value of another type under this
      // key would throw here.
      return ((FileUploadGroupParam) bundle.getParcelable(Keys.M_FILE_UPLOAD_GROUP_PARAM));
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mInstanceId} field has been set.
    */
    public boolean hasMInstanceId() {
      return !isNull() && bundle.containsKey(Keys.M_INSTANCE_ID);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mInstanceId} field.
    */
    public String mInstanceId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_INSTANCE_ID);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mWorkId} field has been set.
    */
    public boolean hasMWorkId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_ID);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mWorkId} field.
    */
    public String mWorkId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_WORK_ID);
    }

    /**
    * Returns {@code true} if {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mAppId} field has been set.
    */
    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    /**
    * Get value for {@link WorkSheetRowCommentFragment}'s {@link WorkSheetRowCommentFragment#mAppId} field.
    */
    public String mAppId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_APP_ID);
    }

    /**
     * A field is assigned only when its key is present, so absent keys leave the fragment's
     * existing values. isFromBin passes its current value as the default for the same reason.
     */
    public void into(WorkSheetRowCommentFragment fragment) {
      if (hasMSourceId()) {
        fragment.mSourceId = mSourceId();
      }
      if (hasIsFromBin()) {
        fragment.isFromBin = isFromBin(fragment.isFromBin);
      }
      if (hasMId()) {
        fragment.mId = mId();
      }
      if (hasMClass()) {
        fragment.mClass = mClass();
      }
      if (hasMExtendId()) {
        fragment.mExtendId = mExtendId();
      }
      if (hasMRowName()) {
        fragment.mRowName = mRowName();
      }
      if (hasMViewId()) {
        fragment.mViewId = mViewId();
      }
      if (hasMFileUploadGroupParam()) {
        fragment.mFileUploadGroupParam = mFileUploadGroupParam();
      }
      if (hasMInstanceId()) {
        fragment.mInstanceId = mInstanceId();
      }
      if (hasMWorkId()) {
        fragment.mWorkId = mWorkId();
      }
      if (hasMAppId()) {
        fragment.mAppId = mAppId();
      }
    }
  }

  /**
   * No fragment field is saved as state, so there is nothing to read back.
   */
  public static void restoreState(WorkSheetRowCommentFragment fragment, Bundle state) {
  }

  /**
   * Returns the given bundle unchanged, or a new empty one when it is null, so the result is never
   * null.
   */
  public static Bundle saveState(WorkSheetRowCommentFragment fragment, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    } 
    return bundle;
  }
}
