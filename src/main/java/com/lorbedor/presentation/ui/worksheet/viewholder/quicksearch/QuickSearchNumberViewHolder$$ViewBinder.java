/*
 * Binds the number quick-search row's views to the holder's fields, and releases them again. bind
 * lets the base binder fill the inherited fields and return its unbinder first. It then looks up
 * each id in the source and casts the view to the field's widget type. The unbinder runs the base
 * release before setting this row's fields to null. createUnbinder supplies the subclass unbinder,
 * which is what makes the cast at the start of bind succeed.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

public class QuickSearchNumberViewHolder$$ViewBinder<T extends QuickSearchNumberViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because the superclass bind gets its unbinder through the overridden
    // createUnbinder below, which returns this class's InnerUnbinder.
    QuickSearchNumberViewHolder$$ViewBinder.InnerUnbinder unbinder = (QuickSearchNumberViewHolder$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source.
    // castView fails the same way when the view is not of the expected widget class.
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.tv_selected_content, "field 'mTvSelectedContent'");
    target.mTvSelectedContent = (TextView) finder.castView(view, R.id.tv_selected_content, "field 'mTvSelectedContent'");
    view = finder.findRequiredView(source, R.id.tv_expend, "field 'mTvExpend'");
    target.mTvExpend = (TextView) finder.castView(view, R.id.tv_expend, "field 'mTvExpend'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'mLlRight'");
    // These three EditText fields are the min, max and single-value inputs that the holder reads
    // on every reported edit.
    view = finder.findRequiredView(source, R.id.tv_numer_min, "field 'mTvNumerMin'");
    target.mTvNumerMin = (EditText) finder.castView(view, R.id.tv_numer_min, "field 'mTvNumerMin'");
    view = finder.findRequiredView(source, R.id.tv_numer_max, "field 'mTvNumerMax'");
    target.mTvNumerMax = (EditText) finder.castView(view, R.id.tv_numer_max, "field 'mTvNumerMax'");
    view = finder.findRequiredView(source, R.id.ll_numer_in_range, "field 'mLlNumerInRange'");
    target.mLlNumerInRange = (LinearLayout) finder.castView(view, R.id.ll_numer_in_range, "field 'mLlNumerInRange'");
    view = finder.findRequiredView(source, R.id.tv_numer_value, "field 'mTvNumerValue'");
    target.mTvNumerValue = (EditText) finder.castView(view, R.id.tv_numer_value, "field 'mTvNumerValue'");
    view = finder.findRequiredView(source, R.id.ll_numer_value, "field 'mLlNumerValue'");
    target.mLlNumerValue = (LinearLayout) finder.castView(view, R.id.ll_numer_value, "field 'mLlNumerValue'");
    return unbinder;
  }

  @Override
  protected QuickSearchNumberViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QuickSearchNumberViewHolder$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Releases the nine number-row fields after the base unbinder has released the inherited ones.
   */
  protected static class InnerUnbinder<T extends QuickSearchNumberViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder.InnerUnbinder<T> {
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
      target.mTvNumerMin = null;
      target.mTvNumerMax = null;
      target.mLlNumerInRange = null;
      target.mTvNumerValue = null;
      target.mLlNumerValue = null;
    }
  }
}
