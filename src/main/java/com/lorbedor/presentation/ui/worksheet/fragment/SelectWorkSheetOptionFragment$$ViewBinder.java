/*
 * Attaches the fragment's search, list and check-all views by looking up each required view in the
 * source and storing it in the matching fragment field, then returns an unbinder that later nulls
 * those same eight fields. bind must run before any of those fields is read, and the returned
 * unbinder must be kept and called once when the views go away.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectWorkSheetOptionFragment$$ViewBinder<T extends SelectWorkSheetOptionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and holds the target, so unbind can later clear the
    // fields that are about to be filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the field, when the id is absent, so every one of these
    // views must exist in the inflated layout.
    target.mIvSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'"), R.id.iv_search, "field 'mIvSearch'");
    target.mRlSearch = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'"), R.id.rl_search, "field 'mRlSearch'");
    target.mLlSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'"), R.id.ll_search, "field 'mLlSearch'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mEtSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
    target.mIvClear = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear'"), R.id.iv_clear, "field 'mIvClear'");
    target.mTvCheckAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_check_all, "field 'mTvCheckAll'"), R.id.tv_check_all, "field 'mTvCheckAll'");
    target.mLlCheckAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_check_all, "field 'mLlCheckAll'"), R.id.ll_check_all, "field 'mLlCheckAll'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectWorkSheetOptionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder works exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing keeps the unbinder from holding on to the fragment.
      target = null;
    }

    /**
     * Must null the same fields that bind sets; a field set in bind but missing here would keep
     * its view after unbinding.
     */
    protected void unbind(T target) {
      target.mIvSearch = null;
      target.mRlSearch = null;
      target.mLlSearch = null;
      target.mRecyclerView = null;
      target.mEtSearch = null;
      target.mIvClear = null;
      target.mTvCheckAll = null;
      target.mLlCheckAll = null;
    }
  }
}
