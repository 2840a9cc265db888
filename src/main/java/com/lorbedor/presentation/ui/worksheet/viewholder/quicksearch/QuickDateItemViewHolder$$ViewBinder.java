/*
 * Binds the holder's two required views by id and clears them again on unbind. bind creates the
 * unbinder first, then finds and casts each view. createUnbinder and the protected unbind(T) let a
 * subclass binder add its own fields on top of these two.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of QuickDateItemViewHolder by id and clears them on unbind.
 */
public class QuickDateItemViewHolder$$ViewBinder<T extends QuickDateItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout; the quoted field name
    // identifies the field in that failure.
    target.mTvOption = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'"), R.id.tv_option, "field 'mTvOption'");
    target.mLlBg = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuickDateItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second unbind throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable so that a subclass unbinder can call this and then clear its own fields.
     */
    protected void unbind(T target) {
      target.mTvOption = null;
      target.mLlBg = null;
    }
  }
}
