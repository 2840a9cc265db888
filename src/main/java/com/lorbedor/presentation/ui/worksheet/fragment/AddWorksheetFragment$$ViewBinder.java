/*
 * Finds three required views by id in the source, casts them and stores them in the fragment's
 * fields. It returns an unbinder that nulls the same fields. findRequiredView fails when an id is
 * missing from the layout, and unbind may run only once.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

/**
 * Binds the views of AddWorksheetFragment by id and clears them on unbind.
 */
public class AddWorksheetFragment$$ViewBinder<T extends AddWorksheetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder takes the target before the lookups, so it is ready to clear whatever bind
    // assigns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mLayoutEmpty = (CommonEmptyLayout) finder.castView(finder.findRequiredView(source, R.id.layoutEmpty, "field 'mLayoutEmpty'"), R.id.layoutEmpty, "field 'mLayoutEmpty'");
    target.mRflCommonLayout = (RefreshLayout) finder.castView(finder.findRequiredView(source, R.id.rflCommonLayout, "field 'mRflCommonLayout'"), R.id.rflCommonLayout, "field 'mRflCommonLayout'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddWorksheetFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops the reference so the unbinder no longer holds the fragment.
      target = null;
    }

    /**
     * Nulls the same three fields that bind set.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mLayoutEmpty = null;
      target.mRflCommonLayout = null;
    }
  }
}
