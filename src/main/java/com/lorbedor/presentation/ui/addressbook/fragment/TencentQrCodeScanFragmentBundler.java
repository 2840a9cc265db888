/*
 * Gives TencentQrCodeScanFragment the same argument helpers as the other fragments, though it
 * declares no argument keys. build().create() returns a fragment with an empty arguments Bundle,
 * and parse(bundle).into() leaves the fragment unchanged.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

public class TencentQrCodeScanFragmentBundler {
  public interface Keys {
  }

  public static final String TAG = "TencentQrCodeScanFragmentBundler";

  /**
   * Returns the given bundle, or a new empty one when state is null, without adding fields.
   */
  public static Bundle saveState(TencentQrCodeScanFragment injectionTarget, Bundle state) {
    Bundle bundle = state;
    if(null == bundle) {
      bundle =  new Bundle();
    }
    return bundle;
  }

  public static void restoreState(TencentQrCodeScanFragment injectionTarget, Bundle state) {
    if(null == state) {
      return;
    }
  }

  public static class Builder {
    private Builder() {
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    public TencentQrCodeScanFragment create() {
      TencentQrCodeScanFragment fragment = new TencentQrCodeScanFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static TencentQrCodeScanFragmentBundler.Builder build() {
    return new TencentQrCodeScanFragmentBundler.Builder();
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * There are no keys to read, so no fragment field is written here, whether or not the bundle
     * is null.
     */
    public void into(TencentQrCodeScanFragment injectionTarget) {
    }
  }

  public static TencentQrCodeScanFragmentBundler.Parser parse(Bundle bundle) {
    return new TencentQrCodeScanFragmentBundler.Parser(bundle);
  }
}
