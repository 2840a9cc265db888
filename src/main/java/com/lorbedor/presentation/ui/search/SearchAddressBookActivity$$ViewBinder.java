/*
 * Binds fifteen views of a SearchAddressBookActivity to its fields by resource id and clears them
 * again on unbind. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it, then returns an InnerUnbinder that holds the target. That
 * unbinder's unbind() nulls the same fields and drops its reference to the target, so it can only
 * be used once.
 */
package com.lorbedor.presentation.ui.search;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

public class SearchAddressBookActivity$$ViewBinder<T extends SearchAddressBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is only returned after every field is
    // assigned; a missing required view makes findRequiredView throw, so bind never hands back a
    // half-bound target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in error messages, and castView converts the found View to
    // the field's declared type, Toolbar here.
    view = finder.findRequiredView(source, R.id.toolbar_base, "field 'mToolbarBase'");
    target.mToolbarBase = finder.castView(view, R.id.toolbar_base, "field 'mToolbarBase'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'");
    target.mRvFilter = finder.castView(view, R.id.rv_filter, "field 'mRvFilter'");
    // This DrawerLayout is the one the activity later opens, locks and listens to for the company
    // filter.
    view = finder.findRequiredView(source, R.id.dl, "field 'mDl'");
    target.mDl = finder.castView(view, R.id.dl, "field 'mDl'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter'");
    target.mIvFilter = finder.castView(view, R.id.iv_filter, "field 'mIvFilter'");
    view = finder.findRequiredView(source, R.id.iv_address_book, "field 'mIvAddressBook'");
    target.mIvAddressBook = finder.castView(view, R.id.iv_address_book, "field 'mIvAddressBook'");
    view = finder.findRequiredView(source, R.id.iv_post, "field 'mIvPost'");
    target.mIvPost = finder.castView(view, R.id.iv_post, "field 'mIvPost'");
    view = finder.findRequiredView(source, R.id.iv_task, "field 'mIvTask'");
    target.mIvTask = finder.castView(view, R.id.iv_task, "field 'mIvTask'");
    view = finder.findRequiredView(source, R.id.iv_knowledge, "field 'mIvKnowledge'");
    target.mIvKnowledge = finder.castView(view, R.id.iv_knowledge, "field 'mIvKnowledge'");
    view = finder.findRequiredView(source, R.id.ll_init, "field 'mLlInit'");
    target.mLlInit = finder.castView(view, R.id.ll_init, "field 'mLlInit'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
    target.mLlNoData = finder.castView(view, R.id.ll_no_data, "field 'mLlNoData'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'mLlData'");
    target.mLlData = finder.castView(view, R.id.ll_data, "field 'mLlData'");
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchAddressBookActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: the first call clears the fields and nulls it,
      // and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns; a field bound above but left out here would
     * keep its view after unbind.
     */
    protected void unbind(T target) {
      target.mToolbarBase = null;
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mRvFilter = null;
      target.mDl = null;
      target.mSearchView = null;
      target.mIvFilter = null;
      target.mIvAddressBook = null;
      target.mIvPost = null;
      target.mIvTask = null;
      target.mIvKnowledge = null;
      target.mLlInit = null;
      target.mLlNoData = null;
      target.mTvDescription = null;
      target.mLlData = null;
    }
  }
}
