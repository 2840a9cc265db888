/*
 * Binds the fourteen views of the quick-search text row to the holder's fields, and clears those
 * fields again on unbind, on top of what the base holder's binder does. bind lets the parent
 * binder attach its views first. It then looks up each id in the source and casts the view to the
 * field's type. The unbinder from createUnbinder reverses this: it runs the parent's unbind and
 * then nulls every field set here.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

public class QuickSearchTextViewHolder$$ViewBinder<T extends QuickSearchTextViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder<T> {

   @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds its own views first, and the unbinder it returns is treated as this class's
    // InnerUnbinder so that one object can release both levels.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

     View view;
    // Butter Knife's findRequiredView throws when the id is not in the source, and castView throws
    // when the view has the wrong type; the quoted field name is used in that error message.
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.tv_selected_content, "field 'mTvSelectedContent'");
    target.mTvSelectedContent = (TextView) finder.castView(view, R.id.tv_selected_content, "field 'mTvSelectedContent'");
    view = finder.findRequiredView(source, R.id.tv_expend, "field 'mTvExpend'");
    target.mTvExpend = (TextView) finder.castView(view, R.id.tv_expend, "field 'mTvExpend'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'mLlRight'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    // Despite its tv prefix, this id is cast to EditText because the holder declares mTvValue as
    // editable, so the layout must provide an EditText here.
    target.mTvValue = (EditText) finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.ll_value, "field 'mLlValue'");
    target.mLlValue = (LinearLayout) finder.castView(view, R.id.ll_value, "field 'mLlValue'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
    target.mIvQr = (ImageView) finder.castView(view, R.id.iv_qr, "field 'mIvQr'");
    view = finder.findRequiredView(source, R.id.tv_complete_match, "field 'mTvCompleteMatch'");
    target.mTvCompleteMatch = (TextView) finder.castView(view, R.id.tv_complete_match, "field 'mTvCompleteMatch'");
    view = finder.findRequiredView(source, R.id.ll_complete_match, "field 'mLlCompleteMatch'");
    target.mLlCompleteMatch = (LinearLayout) finder.castView(view, R.id.ll_complete_match, "field 'mLlCompleteMatch'");
    view = finder.findRequiredView(source, R.id.tv_ignore_case, "field 'mTvIgnoreCase'");
    target.mTvIgnoreCase = (TextView) finder.castView(view, R.id.tv_ignore_case, "field 'mTvIgnoreCase'");
    view = finder.findRequiredView(source, R.id.ll_ignore_case, "field 'mLlIgnoreCase'");
    target.mLlIgnoreCase = (LinearLayout) finder.castView(view, R.id.ll_ignore_case, "field 'mLlIgnoreCase'");
    view = finder.findRequiredView(source, R.id.ll_match_container, "field 'mLlMatchContainer'");
    target.mLlMatchContainer = (LinearLayout) finder.castView(view, R.id.ll_match_container, "field 'mLlMatchContainer'");
    view = finder.findRequiredView(source, R.id.iv_complete_match, "field 'mIvCompleteMatch'");
    target.mIvCompleteMatch = (ImageView) finder.castView(view, R.id.iv_complete_match, "field 'mIvCompleteMatch'");
    view = finder.findRequiredView(source, R.id.iv_ignore_case, "field 'mIvIgnoreCase'");
    target.mIvIgnoreCase = (ImageView) finder.castView(view, R.id.iv_ignore_case, "field 'mIvIgnoreCase'");
    // Every field has now been assigned, so the holder can use the views once this returns.
    return unbinder;
  }

  /**
   * Returns the subclass unbinder, so unbinding also clears the fields declared in
   * QuickSearchTextViewHolder and not just the base ones.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the base unbinder so the two classes clear their fields in a chain; the type bound
   * keeps target typed as the text holder.
   */
  protected static class InnerUnbinder<T extends QuickSearchTextViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared first, then this level's, so the holder keeps no view
      // references after unbinding.
      super.unbind(target);

      target.mTvControlName = null;
      target.mTvSelectedContent = null;
      target.mTvExpend = null;
      target.mLlRight = null;
      target.mTvValue = null;
      target.mLlValue = null;
      target.mIvQr = null;
      target.mTvCompleteMatch = null;
      target.mLlCompleteMatch = null;
      target.mTvIgnoreCase = null;
      target.mLlIgnoreCase = null;
      target.mLlMatchContainer = null;
      target.mIvCompleteMatch = null;
      target.mIvIgnoreCase = null;
    }
  }
}
