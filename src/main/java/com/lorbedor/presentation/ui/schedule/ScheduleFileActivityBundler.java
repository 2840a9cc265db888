/*
 * Carries a list of ScheduleFile objects together with an event id and name into
 * ScheduleFileActivity. Builder collects the three values plus flags, options and animations,
 * bundle() stores only the non-null ones, and start() or startForResult() launch the activity.
 * Parser reads the extras back, and into() assigns only the keys it finds. The file list travels
 * as a parcelable list, so ScheduleFile has to be Parcelable for putParcelableArrayList to accept
 * it.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.schedule.ScheduleFile;

import java.util.ArrayList;

/**
 * Writes and reads the ScheduleFileActivity extras: the files and the event they belong to.
 */
public class ScheduleFileActivityBundler {

  public static final String TAG = "ScheduleFileActivityBundler";

  /**
   * Builder and Parser both use these names, so a change applies to writing and reading at once.
   */
  public interface Keys {
    String M_FILES = "m_files";
    String M_SCHEDULE_ID = "m_schedule_id";
    String M_SCHEDULE_NAME = "m_schedule_name";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleFileActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  /**
   * Empty because saveState keeps nothing, so there is nothing to restore.
   */
  public static void restoreState(ScheduleFileActivity target, Bundle state) {
  }

  public static class Builder {

    private ArrayList<ScheduleFile> mFiles;

    private String mScheduleId;

    private String mScheduleName;

    /**
     * An animation value of -1 means not chosen; start() overrides the transition when either
     * value differs from -1 and passes the other one unchanged.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private int flags;
    private Bundle options;

    private Builder() {
    }

    public Builder mFiles(ArrayList<ScheduleFile> mFiles) {
      this.mFiles = mFiles;
      return this;
    }

    public Builder mScheduleId(String mScheduleId) {
      this.mScheduleId = mScheduleId;
      return this;
    }

    public Builder mScheduleName(String mScheduleName) {
      this.mScheduleName = mScheduleName;
      return this;
    }

    /**
     * Each call ORs its flag into the set: addFlag(1) and addFlag(4) give 5.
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
     * Missing values are simply not written: an empty file list is stored, but a null one leaves
     * no M_FILES key at all.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.mFiles != null) {
        bundle.putParcelableArrayList(Keys.M_FILES, this.mFiles);
      }
      if (this.mScheduleId != null) {
        bundle.putString(Keys.M_SCHEDULE_ID, this.mScheduleId);
      }
      if (this.mScheduleName != null) {
        bundle.putString(Keys.M_SCHEDULE_NAME, this.mScheduleName);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleFileActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * When options are set, the two-argument startActivity passes them along. The animation
     * override runs after the start and only when the context is an Activity.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    public void startForResult(Activity activity, int requestCode) {
      activity.startActivityForResult(intent(activity), requestCode);
    }
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFiles() {
      return !isNull() && bundle.containsKey(Keys.M_FILES);
    }

    /**
     * Returns null both when there is no bundle and when the key is missing, so a caller that must
     * tell these apart asks hasMFiles() first.
     */
    public ArrayList<ScheduleFile> mFiles() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_FILES);
    }

    public boolean hasMScheduleId() {
      return !isNull() && bundle.containsKey(Keys.M_SCHEDULE_ID);
    }

    public String mScheduleId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SCHEDULE_ID);
    }

    public boolean hasMScheduleName() {
      return !isNull() && bundle.containsKey(Keys.M_SCHEDULE_NAME);
    }

    public String mScheduleName() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SCHEDULE_NAME);
    }

    public void into(ScheduleFileActivity target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMFiles()) {
        target.mFiles = mFiles();
      }
      if (hasMScheduleId()) {
        target.mScheduleId = mScheduleId();
      }
      if (hasMScheduleName()) {
        target.mScheduleName = mScheduleName();
      }
    }
  }

  public static ScheduleFileActivityBundler.Builder build() {
    return new ScheduleFileActivityBundler.Builder();
  }

  public static ScheduleFileActivityBundler.Parser parse(Bundle bundle) {
    return new ScheduleFileActivityBundler.Parser(bundle);
  }

  /**
   * getExtras() gives null when the intent has no extras, so a null intent and one without extras
   * both produce a Parser over null.
   */
  public static ScheduleFileActivityBundler.Parser parse(Intent intent) {
    return intent == null ? new ScheduleFileActivityBundler.Parser(null) : ScheduleFileActivityBundler.parse(intent.getExtras());
  }

}
