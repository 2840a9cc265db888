/*
 * Binds the option/relevance quick-search row's views to the holder's fields, and releases them
 * again. bind first lets the base binder fill the inherited fields and return its unbinder. It
 * then looks up each id and casts the view to the field's type, a RecyclerView and an ImageView
 * among them. The unbinder runs the base release first, then nulls this row's six fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

public class QuickSearchOptionRelevanceViewHolder$$ViewBinder<T extends QuickSearchOptionRelevanceViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on the superclass bind obtaining its unbinder through the overridden
    // createUnbinder below.
    QuickSearchOptionRelevanceViewHolder$$ViewBinder.InnerUnbinder unbinder = (QuickSearchOptionRelevanceViewHolder$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.tv_selected_content, "field 'mTvSelectedContent'");
    target.mTvSelectedContent = (TextView) finder.castView(view, R.id.tv_selected_content, "field 'mTvSelectedContent'");
    view = finder.findRequiredView(source, R.id.tv_expend, "field 'mTvExpend'");
    target.mTvExpend = (TextView) finder.castView(view, R.id.tv_expend, "field 'mTvExpend'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'mLlRight'");
    // A missing id or a view of the wrong class makes the lookup fail, naming the quoted field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    return unbinder;
  }

  @Override
  protected QuickSearchOptionRelevanceViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QuickSearchOptionRelevanceViewHolder$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Nulls the six fields listed here once the base unbinder has released its own.
   */
  protected static class InnerUnbinder<T extends QuickSearchOptionRelevanceViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mTvControlName = null;
      target.mTvSelectedContent = null;
      target.mTvExpend = null;
      target.mLlRight = null;
      target.mRecyclerView = null;
      target.mIvArrow = null;
    }
  }
}
