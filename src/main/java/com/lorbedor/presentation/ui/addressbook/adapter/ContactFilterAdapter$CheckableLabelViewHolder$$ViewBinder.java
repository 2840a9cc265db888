/*
 * Finds the chb_label check box in a filter row's view and stores it in the holder's mChbLabel;
 * the returned unbinder nulls that field again.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsCheckBox;

/**
 * Binds the check box of a filter row of ContactFilterAdapter.
 */
public class ContactFilterAdapter$CheckableLabelViewHolder$$ViewBinder<T extends ContactFilterAdapter.CheckableLabelViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    // findRequiredView fails rather than returning null when the row layout has no chb_label, and
    // castView fails when the view is not a DrawableBoundsCheckBox.
    target.mChbLabel = (DrawableBoundsCheckBox) finder.castView(finder.findRequiredView(source, R.id.chb_label, "field 'mChbLabel'"), R.id.chb_label, "field 'mChbLabel'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends ContactFilterAdapter.CheckableLabelViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mChbLabel = null;
      target = null;
    }
  }
}
