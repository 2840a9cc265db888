/*
 * bind looks up the holder's value text view and check box by id, casts them and stores them on
 * the holder. It returns an unbinder that keeps the holder. Calling unbind once nulls both fields;
 * a second call throws.
 */
package com.lorbedor.presentation.ui.worksheet.adapter.filter;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorksheetFilterAdapter.ViewHolder by id and clears them on unbind.
 */
public class WorksheetFilterAdapter$ViewHolder$$ViewBinder<T extends WorksheetFilterAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only holds the target, so creating it before the lookups changes nothing about
    // them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing from the row layout, and the error message
    // names the field.
    target.mTvValue = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'"), R.id.tv_value, "field 'mTvValue'");
    target.mCbCheckItem = (AppCompatCheckBox) finder.castView(finder.findRequiredView(source, R.id.cb_check_item, "field 'mCbCheckItem'"), R.id.cb_check_item, "field 'mCbCheckItem'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorksheetFilterAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind hits this check, because target is set to null just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvValue = null;
      target.mCbCheckItem = null;
    }
  }
}
