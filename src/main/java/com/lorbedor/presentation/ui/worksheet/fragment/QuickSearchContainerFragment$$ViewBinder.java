/*
 * Looks up the required container view by id, casts it to a FrameLayout and stores it in
 * mFlContainer. The returned unbinder nulls that field again. A missing id fails in
 * findRequiredView, and a second unbind fails with IllegalStateException.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of QuickSearchContainerFragment by id and clears them on unbind.
 */
public class QuickSearchContainerFragment$$ViewBinder<T extends QuickSearchContainerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mFlContainer = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'"), R.id.fl_container, "field 'mFlContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuickSearchContainerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference lets the fragment be released even while the unbinder is still
      // held.
      target = null;
    }

    protected void unbind(T target) {
      target.mFlContainer = null;
    }
  }
}
