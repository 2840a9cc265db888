/*
 * Packs and unpacks the arguments of ScheduleDateListFragment. create() returns a fragment whose
 * arguments hold only the values that were set. parse() wraps a Bundle in a Parser, and its into()
 * copies the present keys onto the fragment's package-private clazz, id and type. The fragment
 * enters select mode only when type == 1, so leaving type unset keeps the int default 0.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

/**
 * Arguments of ScheduleDateListFragment: the class and id results are posted to and the list type.
 */
public class ScheduleDateListFragmentBundler {

  public static final String TAG = "ScheduleDateListFragmentBundler";

  public interface Keys {
    String CLAZZ = "clazz";
    String ID = "id";
    String TYPE = "type";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleDateListFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleDateListFragment target, Bundle state) {
  }

  public static class Builder {

    private Class clazz;

    private String id;

    /**
     * Boxed, so an unset type writes no key and the fragment's own default of 0 stands.
     */
    private Integer type;

    private Builder() {
    }

    public Builder clazz(Class clazz) {
      this.clazz = clazz;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.clazz != null) {
        bundle.putSerializable(Keys.CLAZZ, this.clazz);
      }
      if (this.id != null) {
        bundle.putString(Keys.ID, this.id);
      }
      if (this.type != null) {
        bundle.putInt(Keys.TYPE, this.type);
      }
      return bundle;
    }

    /**
     * Sets the arguments while the fragment is still new, before any transaction adds it. The
     * fragment keeps this Bundle across re-creation.
     */
    public ScheduleDateListFragment create() {
      ScheduleDateListFragment fragment = new ScheduleDateListFragment();
      fragment.setArguments(bundle());
      return fragment;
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

    public boolean hasClazz() {
      return !isNull() && bundle.containsKey(Keys.CLAZZ);
    }

    public Class clazz() {
      if (!hasClazz()) {
        return null;
      }
      return Utils.silentCast("clazz", bundle.getSerializable(Keys.CLAZZ), "java.lang.Class", null, "ScheduleDateListFragmentBundler");
    }

    public boolean hasId() {
      return !isNull() && bundle.containsKey(Keys.ID);
    }

    public String id() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.ID);
    }

    public boolean hasType() {
      return !isNull() && bundle.containsKey(Keys.TYPE);
    }

    /**
     * For example, arguments holding type 1 return 1 whatever default is passed. Arguments with no
     * type key return the default.
     */
    public int type(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.TYPE, defaultValue);
    }

    public void into(ScheduleDateListFragment target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasClazz()) {
        target.clazz = clazz();
      }
      if (hasId()) {
        target.id = id();
      }
      if (hasType()) {
        // Reached only when the key exists, so the current value is returned only if the stored
        // value is not an int.
        target.type = type(target.type);
      }
    }
  }

  public static ScheduleDateListFragmentBundler.Builder build() {
    return new ScheduleDateListFragmentBundler.Builder();
  }

  /**
   * There is no Intent overload because fragments read arguments. A null Bundle is accepted and
   * makes every has-check false.
   */
  public static ScheduleDateListFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleDateListFragmentBundler.Parser(bundle);
  }

}
