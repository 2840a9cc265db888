/*
 * Binds the single view field of RowFollowedStatusBottomDialog for Butter Knife. bind looks up
 * item_follow_status in source, casts it into mItemFollowStatus, and returns an unbinder that
 * later clears that field.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class RowFollowedStatusBottomDialog$$ViewBinder<T extends com.lorbedor.presentation.ui.worksheet.view.RowFollowedStatusBottomDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // View	field 'mItemFollowStatus'
    view = finder.findRequiredView(source, R.id.item_follow_status, "field 'mItemFollowStatus'");
    target.mItemFollowStatus = finder.castView(view, R.id.item_follow_status, "field 'mItemFollowStatus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.worksheet.view.RowFollowedStatusBottomDialog>  implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Can run only once: the first call clears target, so a second call throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((T) target).mItemFollowStatus = null;
    }
  }
}
