/*
 * Carries NewSendPostActivity's launch values through an Intent's extras. Builder collects
 * optional values, and bundle() writes each non-null one under its Keys constant. intent() and
 * start() wrap that bundle in an explicit Intent for NewSendPostActivity. On the receiving side,
 * parse() wraps the extras in a Parser: its has and getter pairs read each value back, and into()
 * copies only the keys present onto the activity's fields, so fields with no extra keep their
 * initial values. Keys is the one list of extra names that writer and reader share, and
 * restoreState and saveState keep no fields of their own.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;
import java.util.ArrayList;

/**
 * Extras of NewSendPostActivity: what is sent (mSendType, a NewSendPostActivity.SendType), its source (task, project, schedule, worksheet, record, post or chat group id) and the reply it answers, the screen class results go back to, and the optional context the opening screen has (names, members, upload group, default share group).
 */
@SuppressWarnings({"all", "deprecation"})
public class NewSendPostActivityBundler {
  public static final String TAG = "NewSendPostActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  // A null intent gives a Parser over no bundle, so every has method returns false and every
  // getter returns null or its default; an intent without extras ends the same way, since
  // getExtras() then returns null.
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  // Nothing is restored: no field of the activity is read from savedInstanceState here.
  public static void restoreState(final NewSendPostActivity target, final Bundle savedInstanceState) {
  }

  // Returns the given bundle unchanged, or a new empty one when it is null, so callers always
  // receive a non-null Bundle; no fields are written into it.
  public static Bundle saveState(final NewSendPostActivity target, final Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return new Bundle();
    }
    return savedInstanceState;
  }

  public static class Builder {
    /**
     * -1 means no custom animation; start() overrides the transition only when at least one of the
     * two values differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * Boxed so that an unset type (null) differs from 0; bundle() writes the extra only when a
     * value was given.
     */
    private Integer mSendType;

    private String mSourceId;

    private String mReplyId;

    private Class mClass;

    private String mSourceName;

    private String mExtendsId;

    private String mProjectId;

    private String mReply2UserName;

    private ArrayList<Contact> mMembers;

    private ArrayList<WorkSheetMemberControl> mMemberJson;

    private FileUploadGroupParam mFileUploadGroupParam;

    private String mDefaultShareGroupId;

    /**
     * Intent flags ORed together by addFlag and applied by setFlags in intent().
     */
    private int flags;

    /**
     * Optional start options; while null, start() uses the one-argument startActivity.
     */
    private Bundle options;

    private Builder() {
    }

    public Builder mSendType(int mSendType) {
      this.mSendType = mSendType;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mReplyId(String mReplyId) {
      this.mReplyId = mReplyId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mSourceName(String mSourceName) {
      this.mSourceName = mSourceName;
      return this;
    }

    public Builder mExtendsId(String mExtendsId) {
      this.mExtendsId = mExtendsId;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mReply2UserName(String mReply2UserName) {
      this.mReply2UserName = mReply2UserName;
      return this;
    }

    public Builder mMembers(ArrayList<Contact> mMembers) {
      this.mMembers = mMembers;
      return this;
    }

    public Builder mMemberJson(ArrayList<WorkSheetMemberControl> mMemberJson) {
      this.mMemberJson = mMemberJson;
      return this;
    }

    public Builder mFileUploadGroupParam(FileUploadGroupParam mFileUploadGroupParam) {
      this.mFileUploadGroupParam = mFileUploadGroupParam;
      return this;
    }

    public Builder mDefaultShareGroupId(String mDefaultShareGroupId) {
      this.mDefaultShareGroupId = mDefaultShareGroupId;
      return this;
    }

    /**
     * Add an intent flag
     */
    public Builder addFlag(int flag) {
      // The bitwise OR keeps the flags added before, and adding the same flag twice changes
      // nothing.
      flags = flags | flag;
      return this;
    }

    /**
     * Set custom enter animation resource
     */
    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    /**
     * Set custom exit animation resource
     */
    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    /**
     * Set custom options
     */
    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Each value is written only when it was set, so an unset value leaves no key at all and the
     * Parser's matching has method reports false for it.
     */
    public Bundle bundle() {
      final Bundle bundler = new Bundle();
      if (mSendType != null) {
        bundler.putInt(Keys.M_SEND_TYPE, mSendType);
      }
      if (mSourceId != null) {
        bundler.putString(Keys.M_SOURCE_ID, mSourceId);
      }
      if (mReplyId != null) {
        bundler.putString(Keys.M_REPLY_ID, mReplyId);
      }
      if (mClass != null) {
        // The Class goes in as a Serializable and is read back by Parser.mClass with a cast.
        bundler.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mSourceName != null) {
        bundler.putString(Keys.M_SOURCE_NAME, mSourceName);
      }
      if (mExtendsId != null) {
        bundler.putString(Keys.M_EXTENDS_ID, mExtendsId);
      }
      if (mProjectId != null) {
        bundler.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mReply2UserName != null) {
        bundler.putString(Keys.M_REPLY2_USER_NAME, mReply2UserName);
      }
      if (mMembers != null) {
        // putParcelableArrayList accepts only lists of Parcelable, so the Contact and
        // WorkSheetMemberControl entries travel as parcels.
        bundler.putParcelableArrayList(Keys.M_MEMBERS, mMembers);
      }
      if (mMemberJson != null) {
        bundler.putParcelableArrayList(Keys.M_MEMBER_JSON, mMemberJson);
      }
      if (mFileUploadGroupParam != null) {
        bundler.putParcelable(Keys.M_FILE_UPLOAD_GROUP_PARAM, mFileUploadGroupParam);
      }
      if (mDefaultShareGroupId != null) {
        bundler.putString(Keys.M_DEFAULT_SHARE_GROUP_ID, mDefaultShareGroupId);
      }
      return bundler;
    }

    public Intent intent(Context context) {
      // The extras are taken from bundle() at the moment this is called, so setters called
      // afterwards do not change an intent already built.
      Intent intent = new Intent(context, NewSendPostActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Starts the activity with or without options. Afterwards, if the context is an Activity and
     * an animation was set, its pending transition is replaced; with any other context the
     * animation values are ignored.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // overridePendingTransition exists only on Activity and is called right after startActivity
      // so that it applies to this launch.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public static class Parser {
    /**
     * Null when there were no extras; isNull guards every read below.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSendType() {
      return !isNull() && bundle.containsKey(Keys.M_SEND_TYPE);
    }

    /**
     * Returns defaultValue when there is no bundle or no such key; Bundle.getInt also returns it
     * when the key holds a value that is not an int.
     */
    public int mSendType(int defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getInt(Keys.M_SEND_TYPE, defaultValue);
    }

    public boolean hasMSourceId() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
    }

    public String mSourceId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_SOURCE_ID);
    }

    public boolean hasMReplyId() {
      return !isNull() && bundle.containsKey(Keys.M_REPLY_ID);
    }

    public String mReplyId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_REPLY_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      if (isNull()) return null;
      // The cast throws ClassCastException if the key holds a Serializable that is not a Class.
      return (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMSourceName() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_NAME);
    }

    public String mSourceName() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_SOURCE_NAME);
    }

    public boolean hasMExtendsId() {
      return !isNull() && bundle.containsKey(Keys.M_EXTENDS_ID);
    }

    public String mExtendsId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_EXTENDS_ID);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMReply2UserName() {
      return !isNull() && bundle.containsKey(Keys.M_REPLY2_USER_NAME);
    }

    public String mReply2UserName() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_REPLY2_USER_NAME);
    }

    public boolean hasMMembers() {
      return !isNull() && bundle.containsKey(Keys.M_MEMBERS);
    }

    public ArrayList<Contact> mMembers() {
      if (isNull()) return null;
      return bundle.getParcelableArrayList(Keys.M_MEMBERS);
    }

    public boolean hasMMemberJson() {
      return !isNull() && bundle.containsKey(Keys.M_MEMBER_JSON);
    }

    public ArrayList<WorkSheetMemberControl> mMemberJson() {
      if (isNull()) return null;
      return bundle.getParcelableArrayList(Keys.M_MEMBER_JSON);
    }

    public boolean hasMFileUploadGroupParam() {
      return !isNull() && bundle.containsKey(Keys.M_FILE_UPLOAD_GROUP_PARAM);
    }

    public FileUploadGroupParam mFileUploadGroupParam() {
      if (isNull()) return null;
      return (FileUploadGroupParam) bundle.getParcelable(Keys.M_FILE_UPLOAD_GROUP_PARAM);
    }

    public boolean hasMDefaultShareGroupId() {
      return !isNull() && bundle.containsKey(Keys.M_DEFAULT_SHARE_GROUP_ID);
    }

    public String mDefaultShareGroupId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_DEFAULT_SHARE_GROUP_ID);
    }

    /**
     * Copies only the extras that are present. For mSendType the activity's current value serves
     * as the default, so a key holding a non-int leaves that field unchanged. A key present with a
     * null value sets the field to null.
     */
    public void into(NewSendPostActivity target) {
      if (hasMSendType()) {
        target.mSendType = mSendType(target.mSendType);
      }
      if (hasMSourceId()) {
        target.mSourceId = mSourceId();
      }
      if (hasMReplyId()) {
        target.mReplyId = mReplyId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMSourceName()) {
        target.mSourceName = mSourceName();
      }
      if (hasMExtendsId()) {
        target.mExtendsId = mExtendsId();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMReply2UserName()) {
        target.mReply2UserName = mReply2UserName();
      }
      if (hasMMembers()) {
        target.mMembers = mMembers();
      }
      if (hasMMemberJson()) {
        target.mMemberJson = mMemberJson();
      }
      if (hasMFileUploadGroupParam()) {
        target.mFileUploadGroupParam = mFileUploadGroupParam();
      }
      if (hasMDefaultShareGroupId()) {
        target.mDefaultShareGroupId = mDefaultShareGroupId();
      }
    }
  }

  // Extra names used both when writing and when reading; a value written under any other name is
  // not found by the Parser.
  public interface Keys {
    String M_SEND_TYPE = "m_send_type";

    String M_SOURCE_ID = "m_source_id";

    String M_REPLY_ID = "m_reply_id";

    String M_CLASS = "m_class";

    String M_SOURCE_NAME = "m_source_name";

    String M_EXTENDS_ID = "m_extends_id";

    String M_PROJECT_ID = "m_project_id";

    String M_REPLY2_USER_NAME = "m_reply2_user_name";

    String M_MEMBERS = "m_members";

    String M_MEMBER_JSON = "m_member_json";

    String M_FILE_UPLOAD_GROUP_PARAM = "m_file_upload_group_param";

    String M_DEFAULT_SHARE_GROUP_ID = "m_default_share_group_id";
  }
}
