/*
 * Binds the activity's mCommonContainer field to the FrameLayout with id common_container when
 * bind() runs, and returns an unbinder that sets that field back to null. findRequiredView fails
 * if no such view exists.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class OfflineRecordInputActivity$$ViewBinder<T extends OfflineRecordInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_container, "field 'mCommonContainer'");
    target.mCommonContainer = (FrameLayout) finder.castView(view, R.id.common_container, "field 'mCommonContainer'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OfflineRecordInputActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCommonContainer = null;
    }
  }
}
