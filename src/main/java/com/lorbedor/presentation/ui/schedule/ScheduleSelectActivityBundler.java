/*
 * Builds the ScheduleSelectActivity launch intent and reads its extras back. Builder takes the
 * starting member list, the requesting class and id, plus flags, options and animations. bundle()
 * writes each non-null value under its key, and intent() adds the flags. Parser wraps the received
 * Bundle, and into() copies each present key into the activity's fields.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

import in.workarounds.bundler.annotations.Utils;

/**
 * Writes and reads the ScheduleSelectActivity extras: members a new event starts with, and the class and id the chosen event is posted to.
 */
public class ScheduleSelectActivityBundler {

  public static final String TAG = "ScheduleSelectActivityBundler";

  public interface Keys {
    /**
     * bundle() writes and the Parser reads under these keys. Renaming a key on one side only loses
     * that value.
     */
    String MEMBER_LIST = "member_list";
    String CLAZZ = "clazz";
    String ID = "id";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleSelectActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleSelectActivity target, Bundle state) {
  }

  public static class Builder {

    private ArrayList<Contact> memberList;

    /**
     * Stored as a Serializable extra, which java.lang.Class supports.
     */
    private Class clazz;

    private String id;

    /**
     * -1 marks an animation as unset.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private int flags;
    private Bundle options;

    private Builder() {
    }

    public Builder memberList(ArrayList<Contact> memberList) {
      this.memberList = memberList;
      return this;
    }

    public Builder clazz(Class clazz) {
      this.clazz = clazz;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder addFlag(int flag) {
      // ORed in, so repeated calls combine the flags rather than replace them.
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

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.memberList != null) {
        // Stored as a list of Parcelables, and read back with getParcelableArrayList under the
        // same key.
        bundle.putParcelableArrayList(Keys.MEMBER_LIST, this.memberList);
      }
      if (this.clazz != null) {
        bundle.putSerializable(Keys.CLAZZ, this.clazz);
      }
      if (this.id != null) {
        bundle.putString(Keys.ID, this.id);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleSelectActivity.class);
      intent.putExtras(bundle());
      // Replaces any flags already on the Intent with the ORed sum.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        // Options are passed only through the two-argument startActivity.
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        // If only exitAnimRes is set, enterAnimRes is passed as -1.
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    /**
     * Only the flags reach this launch; options and animations are not used.
     */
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

    public boolean hasMemberList() {
      return !isNull() && bundle.containsKey(Keys.MEMBER_LIST);
    }

    public ArrayList<Contact> memberList() {
      if (isNull()) {
        return null;
      }
      // Gives null for a missing key even without the has check.
      return bundle.getParcelableArrayList(Keys.MEMBER_LIST);
    }

    public boolean hasClazz() {
      return !isNull() && bundle.containsKey(Keys.CLAZZ);
    }

    public Class clazz() {
      // Checked first, so a missing key returns null before the cast helper runs.
      if (!hasClazz()) {
        return null;
      }
      // Utils.silentCast receives the key name, the stored value and the target type name; what it
      // does with a value of another type is up to that library.
      return Utils.silentCast("clazz", bundle.getSerializable(Keys.CLAZZ), "java.lang.Class", null, "ScheduleSelectActivityBundler");
    }

    public boolean hasId() {
      return !isNull() && bundle.containsKey(Keys.ID);
    }

    public String id() {
      if (isNull()) {
        return null;
      }
      // Null for a missing key.
      return bundle.getString(Keys.ID);
    }

    public void into(ScheduleSelectActivity target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMemberList()) {
        target.memberList = memberList();
      }
      if (hasClazz()) {
        target.clazz = clazz();
      }
      if (hasId()) {
        target.id = id();
      }
    }
  }

  public static ScheduleSelectActivityBundler.Builder build() {
    return new ScheduleSelectActivityBundler.Builder();
  }

  public static ScheduleSelectActivityBundler.Parser parse(Bundle bundle) {
    return new ScheduleSelectActivityBundler.Parser(bundle);
  }

  public static ScheduleSelectActivityBundler.Parser parse(Intent intent) {
    // A null intent gives a Parser with no Bundle, so into changes nothing.
    return intent == null ? new ScheduleSelectActivityBundler.Parser(null) : ScheduleSelectActivityBundler.parse(intent.getExtras());
  }

}
