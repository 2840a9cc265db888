/*
 * Finds four required views in the source by id, casts each to the fragment's field type and
 * assigns it, then returns an unbinder that holds the fragment. Unbinding sets the same four
 * fields to null and can be done only once.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

/**
 * Binds the views of OtherCollaboratorsFragment by id and clears them on unbind.
 */
public class OtherCollaboratorsFragment$$ViewBinder<T extends OtherCollaboratorsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has the wrong type; the string names the field in that error.
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mEmptyLayout = (CommonEmptyLayout) finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    target.mFastScroller = (RecyclerViewFastScroller) finder.castView(finder.findRequiredView(source, R.id.fast_scroller, "field 'mFastScroller'"), R.id.fast_scroller, "field 'mFastScroller'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    return unbinder;
  }

  /**
   * Can be overridden so a subclass binder returns its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OtherCollaboratorsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped so the unbinder no longer holds the fragment.
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyLayout = null;
      target.mFastScroller = null;
      target.mRefreshLayout = null;
    }
  }
}
