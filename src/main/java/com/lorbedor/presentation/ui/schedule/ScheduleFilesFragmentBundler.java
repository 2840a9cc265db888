/*
 * Passes an event's file list, id and name to a new ScheduleFilesFragment as its arguments Bundle.
 * Builder collects the values, bundle() keeps only the non-null ones, and create() builds the
 * fragment with that Bundle. Parser reads the arguments back, and into() copies each key it finds
 * onto the matching field. Unlike the activity bundlers it has no flags, animations or Intent
 * parsing, since the fragment receives its values only through setArguments.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

import com.lorbedor.data.model.net.schedule.ScheduleFile;

import java.util.ArrayList;

/**
 * Arguments of ScheduleFilesFragment: the files and the event they belong to.
 */
public class ScheduleFilesFragmentBundler {

  public static final String TAG = "ScheduleFilesFragmentBundler";

  /**
   * Argument names; Parser must read under the same names that bundle() writes.
   */
  public interface Keys {
    String M_FILE_LIST = "m_file_list";
    String M_SCHEDULE_ID = "m_schedule_id";
    String M_SCHEDULE_NAME = "m_schedule_name";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleFilesFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  /**
   * Nothing to read back, because saveState writes nothing.
   */
  public static void restoreState(ScheduleFilesFragment target, Bundle state) {
  }

  public static class Builder {

    private ArrayList<ScheduleFile> mFileList;

    private String mScheduleId;

    private String mScheduleName;

    private Builder() {
    }

    public Builder mFileList(ArrayList<ScheduleFile> mFileList) {
      this.mFileList = mFileList;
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
     * A null value leaves its key absent, so Parser.into skips it and the fragment field keeps its
     * default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.mFileList != null) {
        bundle.putParcelableArrayList(Keys.M_FILE_LIST, this.mFileList);
      }
      if (this.mScheduleId != null) {
        bundle.putString(Keys.M_SCHEDULE_ID, this.mScheduleId);
      }
      if (this.mScheduleName != null) {
        bundle.putString(Keys.M_SCHEDULE_NAME, this.mScheduleName);
      }
      return bundle;
    }

    /**
     * The arguments are set before the fragment is returned, so they are in place before any
     * transaction adds it.
     */
    public ScheduleFilesFragment create() {
      ScheduleFilesFragment fragment = new ScheduleFilesFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * True when the fragment had no arguments at all; every has* check is then false and every
     * getter returns null.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFileList() {
      return !isNull() && bundle.containsKey(Keys.M_FILE_LIST);
    }

    public ArrayList<ScheduleFile> mFileList() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_FILE_LIST);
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
      // If another type is stored under this key, Bundle.getString returns null instead of
      // throwing.
      return bundle.getString(Keys.M_SCHEDULE_NAME);
    }

    public void into(ScheduleFilesFragment target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMFileList()) {
        target.mFileList = mFileList();
      }
      if (hasMScheduleId()) {
        target.mScheduleId = mScheduleId();
      }
      if (hasMScheduleName()) {
        target.mScheduleName = mScheduleName();
      }
    }
  }

  public static ScheduleFilesFragmentBundler.Builder build() {
    return new ScheduleFilesFragmentBundler.Builder();
  }

  public static ScheduleFilesFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleFilesFragmentBundler.Parser(bundle);
  }

}
