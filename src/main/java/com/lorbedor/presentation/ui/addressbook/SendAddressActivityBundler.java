/*
 * Passes typed launch arguments to SendAddressActivity through Android Bundles. Builder collects
 * optional values, writes only the non-null ones under the string keys in Keys, and can wrap them
 * in an explicit Intent and start the activity with flags, options and transition animations.
 * Parser reads the same keys back from a Bundle or Intent. Its into method copies each present key
 * onto the activity's fields and leaves fields with absent keys at their current values. saveState
 * and restoreState keep no fields, so these values travel only in the launch extras.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;

import in.workarounds.bundler.annotations.Utils;

public class SendAddressActivityBundler {

  public static final String TAG = "SendAddressActivityBundler";

  /**
   * Builder.bundle and Parser share these keys. Renaming one makes extras written under the old
   * name unreadable.
   */
  public interface Keys {
    String UNIQUE_ID = "unique_id";
    String ADDRESS_MODEL = "address_model";
    String M_TYPE = "m_type";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_LOCATION_CONTROL_ID = "m_location_control_id";
    String M_SELECTED_LOCATION = "m_selected_location";
    String M_LOCATION_LIMIT = "m_location_limit";
    String M_ALLOW_CUSTOM = "m_allow_custom";
  }

  @NonNull
  public static com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder build() {
    return new com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder();
  }

  @NonNull
  public static Bundle saveState(@NonNull SendAddressActivity target, @Nullable Bundle state) {
    // A null state gets a fresh Bundle, so the result is never null. Nothing is put into it.
    if (state == null) state = new Bundle();

    return state;
  }

  public static void restoreState(@NonNull SendAddressActivity target,
                                  @Nullable Bundle state) {
    // No fields are restored, whether state is null or not.
    if (state == null) return;

  }

  @NonNull
  public static com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Parser parse(@NonNull Bundle arguments) {
    return new com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Parser(arguments);
  }

  @NonNull
  public static com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Parser parse(@NonNull Intent intent) {
    // A null intent, or an intent with no extras, yields a Parser over no bundle. Its has-checks
    // are then false and each getter returns null or the caller's default.
    if (intent == null) {
      return new com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Parser(null);
    } else {
      return parse(intent.getExtras());
    }
  }

  public static class Parser {
    @Nullable
    private Bundle bundle;

    /**
     * Private, so Parser instances come only from the parse methods.
     */
    private Parser(@Nullable Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Every has-check and getter goes through this test first, so a missing bundle never causes a
     * null dereference.
     */
    public boolean isNull() {
      return this.bundle == null;
    }

    public boolean hasUniqueId() {
      return !isNull() && bundle.containsKey(Keys.UNIQUE_ID);
    }

    @Nullable
    public String uniqueId() {
      if (isNull()) return null;
      return bundle.getString(Keys.UNIQUE_ID);
    }

    public boolean hasAddressModel() {
      return !isNull() && bundle.containsKey(Keys.ADDRESS_MODEL);
    }

    @Nullable
    public Location addressModel() {
      if (isNull()) return null;
      // getParcelable returns null for an absent key, and the cast passes that null through.
      return (Location) bundle.getParcelable(Keys.ADDRESS_MODEL);
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * Bundle.getInt returns defaultInt when the key is missing or holds a value of another type.
     */
    public int mType(int defaultInt) {
      if (isNull()) return defaultInt;
      return bundle.getInt(Keys.M_TYPE, defaultInt);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    @Nullable
    public Class mClass() {
      // This getter checks for the key itself before calling silentCast. It passes the field name,
      // the expected type name and a null fallback.
      if (!hasMClass()) return null;
      return Utils.silentCast(
          "mClass",
          bundle.getSerializable(Keys.M_CLASS),
          "java.lang.Class",
          null,
          "SendAddressActivityBundler");
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    @Nullable
    public String mId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMLocationControlId() {
      return !isNull() && bundle.containsKey(Keys.M_LOCATION_CONTROL_ID);
    }

    @Nullable
    public String mLocationControlId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_LOCATION_CONTROL_ID);
    }

    public boolean hasMSelectedLocation() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_LOCATION);
    }

    @Nullable
    public WorkSheetLocation mSelectedLocation() {
      if (isNull()) return null;
      return (WorkSheetLocation) bundle.getParcelable(Keys.M_SELECTED_LOCATION);
    }

    public boolean hasMLocationLimit() {
      return !isNull() && bundle.containsKey(Keys.M_LOCATION_LIMIT);
    }

    public int mLocationLimit(int defaultInt) {
      if (isNull()) return defaultInt;
      return bundle.getInt(Keys.M_LOCATION_LIMIT, defaultInt);
    }

    public boolean hasMAllowCustom() {
      return !isNull() && bundle.containsKey(Keys.M_ALLOW_CUSTOM);
    }

    public boolean mAllowCustom(boolean defaultBoolean) {
      if (isNull()) return defaultBoolean;
      return bundle.getBoolean(Keys.M_ALLOW_CUSTOM, defaultBoolean);
    }

    /**
     * Each copy is guarded by its has-check. Example: a bundle holding only m_type = 2 sets mType
     * to 2, and every other field, including mLocationLimit = 0, keeps its value.
     */
    public void into(@NonNull SendAddressActivity target) {
      if (hasUniqueId()) target.uniqueId = uniqueId();
      if (hasAddressModel()) target.addressModel = addressModel();
      // The field's own value is the default, so a stored value of the wrong type leaves mType
      // unchanged.
      if (hasMType()) target.mType = mType(target.mType);
      if (hasMClass()) target.mClass = mClass();
      if (hasMId()) target.mId = mId();
      if (hasMLocationControlId()) target.mLocationControlId = mLocationControlId();
      if (hasMSelectedLocation()) target.mSelectedLocation = mSelectedLocation();
      if (hasMLocationLimit()) target.mLocationLimit = mLocationLimit(target.mLocationLimit);
      if (hasMAllowCustom()) target.mAllowCustom = mAllowCustom(target.mAllowCustom);
    }
  }

  public static class Builder {
    @Nullable
    private String uniqueId;

    @Nullable
    private Location addressModel;

    /**
     * Boxed types let null mean "not set", so an explicit 0 or false is still written to the
     * bundle.
     */
    @Nullable
    private Integer mType;

    @Nullable
    private Class mClass;

    @Nullable
    private String mId;

    @Nullable
    private String mLocationControlId;

    @Nullable
    private WorkSheetLocation mSelectedLocation;

    @Nullable
    private Integer mLocationLimit;

    @Nullable
    private Boolean mAllowCustom;

    /**
     * -1 marks an animation as unset. start overrides the transition only when at least one of the
     * two is set.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    @Nullable
    private Bundle options;

    /**
     * Starts at 0, and addFlag can only add bits to it.
     */
    private int flags;

    private Builder() {
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder uniqueId(@Nullable String uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder addressModel(@Nullable Location addressModel) {
      this.addressModel = addressModel;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder mClass(@Nullable Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder mId(@Nullable String mId) {
      this.mId = mId;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder mLocationControlId(@Nullable String mLocationControlId) {
      this.mLocationControlId = mLocationControlId;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder mSelectedLocation(@Nullable WorkSheetLocation mSelectedLocation) {
      this.mSelectedLocation = mSelectedLocation;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder mLocationLimit(int mLocationLimit) {
      this.mLocationLimit = mLocationLimit;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder mAllowCustom(boolean mAllowCustom) {
      this.mAllowCustom = mAllowCustom;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder addFlag(int flag) {
      // Bits accumulate. Example: adding 0x1 and then 0x4 leaves flags at 0x5, and no method
      // clears a bit.
      this.flags |= flag;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder enterAnimRes(int res) {
      this.enterAnimRes = res;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder exitAnimRes(int res) {
      this.exitAnimRes = res;
      return this;
    }

    public com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler.Builder options(
        @Nullable Bundle options) {
      this.options = options;
      return this;
    }

    @NonNull
    public Bundle bundle() {
      // Null fields are skipped, so Parser later sees those keys as absent and the activity keeps
      // its field defaults.
      Bundle bundle = new Bundle();
      if (this.uniqueId != null) bundle.putString(Keys.UNIQUE_ID, this.uniqueId);
      if (this.addressModel != null) bundle.putParcelable(Keys.ADDRESS_MODEL, this.addressModel);
      if (this.mType != null) bundle.putInt(Keys.M_TYPE, this.mType);
      // java.lang.Class implements Serializable, so it can be stored with putSerializable.
      if (this.mClass != null) bundle.putSerializable(Keys.M_CLASS, this.mClass);
      if (this.mId != null) bundle.putString(Keys.M_ID, this.mId);
      if (this.mLocationControlId != null) bundle.putString(Keys.M_LOCATION_CONTROL_ID, this.mLocationControlId);
      if (this.mSelectedLocation != null) bundle.putParcelable(Keys.M_SELECTED_LOCATION, this.mSelectedLocation);
      if (this.mLocationLimit != null) bundle.putInt(Keys.M_LOCATION_LIMIT, this.mLocationLimit);
      if (this.mAllowCustom != null) bundle.putBoolean(Keys.M_ALLOW_CUSTOM, this.mAllowCustom);
      return bundle;
    }

    @NonNull
    public Intent intent(@NonNull Context context) {
      Intent intent = new Intent(context, SendAddressActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags with the accumulated value, which is 0 if addFlag was
      // never called.
      intent.setFlags(this.flags);
      return intent;
    }

    public void start(@NonNull Context context) {
      // Options, such as a transition bundle, are passed only when set. Otherwise the plain
      // startActivity overload is used.
      if (this.options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), this.options);
      }
      // overridePendingTransition is an Activity method and is called right after startActivity.
      // For a non-Activity context, the animations are ignored.
      if (context instanceof Activity) {
        if (this.enterAnimRes != -1 || this.exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
        }
      }
    }
  }
}
