/*
 * Looks up six views by id in the given source, assigns each to the matching field of an
 * EditPersonStatusDetailFragment, and returns an unbinder that nulls those same fields. bind must
 * run before the fragment touches these fields, and the returned InnerUnbinder keeps a reference
 * to the fragment until unbind is called once.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.SelectPersonalStatusCustomView;

public class EditPersonStatusDetailFragment$$ViewBinder<T extends EditPersonStatusDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass can override createUnbinder to
    // return its own InnerUnbinder subclass.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent rather than returning null, and castView checks
    // the view type; the quoted field name only labels the error.
    target.mViewStatus = (SelectPersonalStatusCustomView) finder.castView((View) finder.findRequiredView(source, R.id.view_status, "field 'mViewStatus'"), R.id.view_status, "field 'mViewStatus'");
    target.mEtStatusName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_status_name, "field 'mEtStatusName'"), R.id.et_status_name, "field 'mEtStatusName'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mLlCustomTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_custom_time, "field 'mLlCustomTime'"), R.id.ll_custom_time, "field 'mLlCustomTime'");
    target.mEtStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_start_time, "field 'mEtStartTime'"), R.id.et_start_time, "field 'mEtStartTime'");
    target.mEtEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime'"), R.id.et_end_time, "field 'mEtEndTime'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment so unbind can later clear exactly the fields that bind filled.
   */
  protected static class InnerUnbinder<T extends EditPersonStatusDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference marks this unbinder as used and stops it from keeping the fragment
      // alive.
      target = null;
    }

    /**
     * Nulls the same six fields that bind assigns, so any field added to bind must also be cleared
     * here.
     */
    protected void unbind(T target) {
      target.mViewStatus = null;
      target.mEtStatusName = null;
      target.mRecyclerView = null;
      target.mLlCustomTime = null;
      target.mEtStartTime = null;
      target.mEtEndTime = null;
    }
  }
}
