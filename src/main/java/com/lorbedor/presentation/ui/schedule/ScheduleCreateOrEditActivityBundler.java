/*
 * Carries the launch arguments of ScheduleCreateOrEditActivity between caller and activity. A
 * caller chains setters on the Builder from build(). Then bundle(), intent(), start() or
 * startForResult() write each non-null value into extras under the Keys names. On the receiving
 * side, parse() wraps the extras in a Parser. Its getters fall back to null or a given default
 * when the Bundle or a key is missing, and into() copies only the keys that are present onto the
 * activity's fields.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

import java.util.ArrayList;

import in.workarounds.bundler.annotations.Utils;

/**
 * Writes and reads the ScheduleCreateOrEditActivity extras: type (0 create, 1 edit), the class and id that the created event is posted back to, a description and members to start with, and the event being edited.
 */
public class ScheduleCreateOrEditActivityBundler {

  public static final String TAG = "ScheduleCreateOrEditActivityBundler";

  /**
   * Each string is the extra name for one value. Builder writes and Parser reads through these
   * same constants, so the two sides agree as long as nothing else uses literal names.
   */
  public interface Keys {
    String TYPE = "type";
    String CLAZZ = "clazz";
    String ID = "id";
    String DESCRIPTION = "description";
    String MEMBER_LIST = "member_list";
    String SCHEDULE_DETAIL_VM = "schedule_detail_vm";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleCreateOrEditActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  /**
   * Left empty because saveState stores nothing, so there is nothing to read back.
   */
  public static void restoreState(ScheduleCreateOrEditActivity target, Bundle state) {
  }

  /**
   * The argument fields are boxed or reference types so that null means "not set" and bundle()
   * leaves that key out. The animation ids use -1 for the same purpose.
   */
  public static class Builder {

    /**
     * An Integer rather than an int, so an unset type is told apart from an explicit 0.
     */
    private Integer type;

    private Class clazz;

    private String id;

    private String description;

    private ArrayList<Contact> memberList;

    private ScheduleDetailVM scheduleDetailVM;

    /**
     * With -1 on both, start() skips overridePendingTransition. Setting only one of them still
     * triggers the override, and the other -1 is passed along unchanged.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    /**
     * Starts at 0 and grows only through addFlag. intent() applies it with setFlags, which
     * replaces any flags on the new Intent.
     */
    private int flags;
    private Bundle options;

    private Builder() {
    }

    public Builder type(int type) {
      this.type = type;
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

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder memberList(ArrayList<Contact> memberList) {
      this.memberList = memberList;
      return this;
    }

    public Builder scheduleDetailVM(ScheduleDetailVM scheduleDetailVM) {
      this.scheduleDetailVM = scheduleDetailVM;
      return this;
    }

    /**
     * ORs the bit in, so flags accumulate and none can be removed. For example, 4 then 1 gives 5,
     * and adding 4 again leaves 5.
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
     * Builds a fresh Bundle on each call. An unset value is omitted rather than stored as null, so
     * the Parser's has-checks report it as absent. clazz is stored as a Serializable; memberList
     * and scheduleDetailVM are stored as Parcelables.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.type != null) {
        bundle.putInt(Keys.TYPE, this.type);
      }
      if (this.clazz != null) {
        bundle.putSerializable(Keys.CLAZZ, this.clazz);
      }
      if (this.id != null) {
        bundle.putString(Keys.ID, this.id);
      }
      if (this.description != null) {
        bundle.putString(Keys.DESCRIPTION, this.description);
      }
      if (this.memberList != null) {
        bundle.putParcelableArrayList(Keys.MEMBER_LIST, this.memberList);
      }
      if (this.scheduleDetailVM != null) {
        bundle.putParcelable(Keys.SCHEDULE_DETAIL_VM, this.scheduleDetailVM);
      }
      return bundle;
    }

    /**
     * Names ScheduleCreateOrEditActivity explicitly. Options and animations are not carried in the
     * Intent; they act only through start().
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleCreateOrEditActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Options reach startActivity only when they were set. The transition override needs an
     * Activity context, so it is skipped for any other Context. It comes after startActivity so
     * that it applies to this launch.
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

    /**
     * Only extras and flags take effect here; options and animations are ignored. The result
     * returns to the activity's onActivityResult with requestCode.
     */
    public void startForResult(Activity activity, int requestCode) {
      activity.startActivityForResult(intent(activity), requestCode);
    }
  }

  /**
   * Read-only view over a Bundle that may be null. Each getter checks isNull first, so missing
   * extras yield defaults instead of a NullPointerException.
   */
  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasType() {
      return !isNull() && bundle.containsKey(Keys.TYPE);
    }

    /**
     * The default covers both a null Bundle and a missing key. into() passes the field's current
     * value, so the field keeps it in those cases.
     */
    public int type(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.TYPE, defaultValue);
    }

    public boolean hasClazz() {
      return !isNull() && bundle.containsKey(Keys.CLAZZ);
    }

    /**
     * Returns null when the key is absent. Otherwise the stored Serializable goes to
     * Utils.silentCast, with null as the fallback argument.
     */
    public Class clazz() {
      if (!hasClazz()) {
        return null;
      }
      return Utils.silentCast("clazz", bundle.getSerializable(Keys.CLAZZ), "java.lang.Class", null, "ScheduleCreateOrEditActivityBundler");
    }

    public boolean hasId() {
      return !isNull() && bundle.containsKey(Keys.ID);
    }

    /**
     * There is no has-check beyond isNull, because getString already returns null for an absent
     * key.
     */
    public String id() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.ID);
    }

    public boolean hasDescription() {
      return !isNull() && bundle.containsKey(Keys.DESCRIPTION);
    }

    public String description() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.DESCRIPTION);
    }

    public boolean hasMemberList() {
      return !isNull() && bundle.containsKey(Keys.MEMBER_LIST);
    }

    public ArrayList<Contact> memberList() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.MEMBER_LIST);
    }

    public boolean hasScheduleDetailVM() {
      return !isNull() && bundle.containsKey(Keys.SCHEDULE_DETAIL_VM);
    }

    public ScheduleDetailVM scheduleDetailVM() {
      if (isNull()) {
        return null;
      }
      // If a Parcelable of a different type is stored under this key, the cast throws
      // ClassCastException.
      return (ScheduleDetailVM) bundle.getParcelable(Keys.SCHEDULE_DETAIL_VM);
    }

    public void into(ScheduleCreateOrEditActivity target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasType()) {
        target.type = type(target.type);
      }
      if (hasClazz()) {
        target.clazz = clazz();
      }
      if (hasId()) {
        target.id = id();
      }
      if (hasDescription()) {
        target.description = description();
      }
      if (hasMemberList()) {
        target.memberList = memberList();
      }
      if (hasScheduleDetailVM()) {
        target.scheduleDetailVM = scheduleDetailVM();
      }
    }
  }

  public static ScheduleCreateOrEditActivityBundler.Builder build() {
    return new ScheduleCreateOrEditActivityBundler.Builder();
  }

  public static ScheduleCreateOrEditActivityBundler.Parser parse(Bundle bundle) {
    return new ScheduleCreateOrEditActivityBundler.Parser(bundle);
  }

  /**
   * A null Intent yields a Parser over null. Every has-check is then false and into() changes
   * nothing.
   */
  public static ScheduleCreateOrEditActivityBundler.Parser parse(Intent intent) {
    return intent == null ? new ScheduleCreateOrEditActivityBundler.Parser(null) : ScheduleCreateOrEditActivityBundler.parse(intent.getExtras());
  }

}
