/*
 * Adds the fab_add_file button to the bindings of the load-more fragment base. bind lets the
 * parent bind its views and make the unbinder, then looks up the button; unbind clears the
 * parent's fields first and then nulls mFabAddFile.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseLoadMoreFragment$$ViewBinder;

public class OfflineRecordListFragment$$ViewBinder<T extends OfflineRecordListFragment> extends BaseLoadMoreFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast needs the parent's bind to hand back this class's InnerUnbinder, which the
    // createUnbinder override below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.mFabAddFile = finder.castView((View) finder.findRequiredView(source, R.id.fab_add_file, "field 'mFabAddFile'"), R.id.fab_add_file, "field 'mFabAddFile'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OfflineRecordListFragment> extends BaseLoadMoreFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.mFabAddFile = null;
    }
  }
}
