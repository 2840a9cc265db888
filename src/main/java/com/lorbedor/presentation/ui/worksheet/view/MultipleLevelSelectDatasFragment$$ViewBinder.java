/*
 * Connects MultipleLevelSelectDatasFragment's four view fields to views in its inflated layout and
 * clears them again on unbind. bind() looks up each id and casts the view to the field's type. It
 * returns an InnerUnbinder holding the fragment, and that unbinder later sets the same four fields
 * back to null.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class MultipleLevelSelectDatasFragment$$ViewBinder<T extends MultipleLevelSelectDatasFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted field name serves
    // as the description used in that failure.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear_search, "field 'mIvClearSearch'");
    target.mIvClearSearch = finder.castView(view, R.id.iv_clear_search, "field 'mIvClearSearch'");
    view = finder.findRequiredView(source, R.id.tv_empty_tips, "field 'mTvEmptyTips'");
    target.mTvEmptyTips = finder.castView(view, R.id.tv_empty_tips, "field 'mTvEmptyTips'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and clears its views on unbind.
   */
  protected static class InnerUnbinder<T extends MultipleLevelSelectDatasFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEtSearch = null;
      target.mIvClearSearch = null;
      target.mTvEmptyTips = null;
    }
  }
}
