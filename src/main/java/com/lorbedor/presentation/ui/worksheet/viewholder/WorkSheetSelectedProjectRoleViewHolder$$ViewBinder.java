/*
 * Finds the value text view and the background layout in the source by their ids and assigns them
 * to the holder's fields, returning an unbinder that nulls both. bind must come before unbind, and
 * each unbinder works once.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetSelectedProjectRoleViewHolder by id and clears them on unbind.
 */
public class WorkSheetSelectedProjectRoleViewHolder$$ViewBinder<T extends WorkSheetSelectedProjectRoleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvValue = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'"), R.id.tv_value, "field 'mTvValue'");
    // If either id is missing, or its view is of another type, the lookup throws, and a field set
    // just before stays assigned.
    target.mRlBg = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'"), R.id.rl_bg, "field 'mRlBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetSelectedProjectRoleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference is what makes a repeat call hit the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvValue = null;
      target.mRlBg = null;
    }
  }
}
