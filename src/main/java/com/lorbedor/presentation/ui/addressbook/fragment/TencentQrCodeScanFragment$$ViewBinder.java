/*
 * Assigns the fragment's one scan view, found by id in the source, and returns an unbinder that
 * clears it. The unbinder works once and throws on a second call.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.tencent.scanlib.ui.ScanCodeDetectView;

/**
 * Binds the views of TencentQrCodeScanFragment by id and clears them on unbind.
 */
public class TencentQrCodeScanFragment$$ViewBinder<T extends TencentQrCodeScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Fails if R.id.scan_view is missing from the layout or is not a ScanCodeDetectView.
    target.mScanView = (ScanCodeDetectView) finder.castView(finder.findRequiredView(source, R.id.scan_view, "field 'mScanView'"), R.id.scan_view, "field 'mScanView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TencentQrCodeScanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared so the unbinder lets go of the fragment and a repeat call hits the null check
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.mScanView = null;
    }
  }
}
