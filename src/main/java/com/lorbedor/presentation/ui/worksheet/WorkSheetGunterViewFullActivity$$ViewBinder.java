/*
 * bind looks up three required views by resource id in source, casts each to its field's type and
 * stores it on the full-screen view activity. The returned unbinder nulls the same three fields
 * and refuses a second call with IllegalStateException.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetGunterViewFullActivity$$ViewBinder<T extends WorkSheetGunterViewFullActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // These ids mix camel-case names (tvAddRecord, rlAddRecord) with snake-case frame_container;
    // each must match an id present in source, or the lookup throws.
    view = finder.findRequiredView(source, R.id.frame_container, "field 'mFrameContainer'");
    target.mFrameContainer = finder.castView(view, R.id.frame_container, "field 'mFrameContainer'");
    view = finder.findRequiredView(source, R.id.tvAddRecord, "field 'mTvAddRecord'");
    target.mTvAddRecord = finder.castView(view, R.id.tvAddRecord, "field 'mTvAddRecord'");
    view = finder.findRequiredView(source, R.id.rlAddRecord, "field 'mRlAddRecord'");
    target.mRlAddRecord = finder.castView(view, R.id.rlAddRecord, "field 'mRlAddRecord'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetGunterViewFullActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after unbind is what makes the next unbind() throw instead of running
      // twice.
      target = null;
    }

    protected void unbind(T target) {
      target.mFrameContainer = null;
      target.mTvAddRecord = null;
      target.mRlAddRecord = null;
    }
  }
}
