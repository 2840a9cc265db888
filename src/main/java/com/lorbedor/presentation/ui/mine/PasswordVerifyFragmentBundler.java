package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;

/**
 * Contains helper classes for saving/restoring the state and fragment/activity arguments
 * of {@code com.lorbedor.presentation.ui.mine.PasswordVerifyFragment}.
 */
public class PasswordVerifyFragmentBundler {
  public static final String TAG = "PasswordVerifyFragmentBundler";

  public interface Keys {
    /**
     * Argument key for isForPassword. The builder and the parser both use this literal.
     */
    String IS_FOR_PASSWORD = "is_for_password";
  }

  /**
   * Writes passed instance's state to bundle.
   *
   * @param target The fragment instance whose state needs to be saved.
   * @param state The bundle to save the state to.
   * @return saved or a new bundle
   */
  public static Bundle saveState(PasswordVerifyFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Restores the fragment state.
   *
   * @param target The fragment instance whose state needs to be restored.
   * @param state The bundle which holds the saved state.
   */
  public static void restoreState(PasswordVerifyFragment target, Bundle state) {
    if (state == null) {
      return;
    }
  }

  /**
   * Inflates arguments of {@code com.lorbedor.presentation.ui.mine.PasswordVerifyFragment} to a bundle.
   * Values are extracted from builder object.
   */
  public static class Builder {
    /**
     * Boxed so that "never set" can be told apart from false. When unset, the key is left out of
     * the bundle.
     */
    private Boolean isForPassword;

    private Builder() {
    }

    public Builder isForPassword(boolean isForPassword) {
      this.isForPassword = isForPassword;
      return this;
    }

    public Bundle bundle() {
      Bundle state = new Bundle();
      if (isForPassword != null) {
        state.putBoolean("is_for_password", isForPassword);
      }
      return state;
    }

    /**
     * The arguments go through setArguments, so Android keeps them when it recreates the fragment.
     */
    public PasswordVerifyFragment create() {
      PasswordVerifyFragment fragment = new PasswordVerifyFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  /**
   * Binds arguments from bundle to {@code com.lorbedor.presentation.ui.mine.PasswordVerifyFragment}.
   * Values are parsed and injected into fields.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasIsForPassword() {
      // True for a non-null bundle that contains the key, even when the stored value is false.
      return !isNull() && bundle.containsKey("is_for_password");
    }

    public boolean isForPassword(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      // getBoolean returns defaultValue when the key is absent.
      return bundle.getBoolean("is_for_password", defaultValue);
    }

    public void into(PasswordVerifyFragment target) {
      // The field is overwritten only when the key exists. Otherwise it keeps its current value,
      // which is false by default.
      if (hasIsForPassword()) {
        target.isForPassword = isForPassword(target.isForPassword);
      }
    }
  }
  /**
   * Creates a builder for the fragment arguments.
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * Creates a parser for the given bundle.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

}
