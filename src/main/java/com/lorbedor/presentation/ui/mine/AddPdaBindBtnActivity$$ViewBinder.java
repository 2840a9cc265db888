/*
 * Looks up each view the AddPdaBindBtnActivity layout needs by its resource id, casts it to the
 * field's declared type and assigns it to the activity, then returns an unbinder that nulls those
 * same eight fields. bind must run before the activity touches any of these fields, and unbind may
 * run only once, because a second call finds the target already cleared and throws.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class AddPdaBindBtnActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so binding
    // stops at that view and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.ll_add_btn, "field 'mLlAddBtn'");
    target.mLlAddBtn = finder.castView(view, R.id.ll_add_btn, "field 'mLlAddBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.layout_btn_title, "field 'mLayoutBtnTitle'");
    target.mLayoutBtnTitle = finder.castView(view, R.id.layout_btn_title, "field 'mLayoutBtnTitle'");
    view = finder.findRequiredView(source, R.id.tv_bind_custom_btn_tips, "field 'mTvBindCustomBtnTips'");
    target.mTvBindCustomBtnTips = finder.castView(view, R.id.tv_bind_custom_btn_tips, "field 'mTvBindCustomBtnTips'");
    view = finder.findRequiredView(source, R.id.tv_bind_custom_btn, "field 'mTvBindCustomBtn'");
    target.mTvBindCustomBtn = finder.castView(view, R.id.tv_bind_custom_btn, "field 'mTvBindCustomBtn'");
    view = finder.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    // mDivider2 is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    target.mDivider2 = view;
    view = finder.findRequiredView(source, R.id.layout_bind_btn, "field 'mLayoutBindBtn'");
    target.mLayoutBindBtn = finder.castView(view, R.id.layout_bind_btn, "field 'mLayoutBindBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated unbind fails loudly
      // instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields bind set, so the activity holds no view references after unbinding.
     */
    protected void unbind(T target) {
      target.mLlAddBtn = null;
      target.mTvTitle = null;
      target.mEtTitle = null;
      target.mLayoutBtnTitle = null;
      target.mTvBindCustomBtnTips = null;
      target.mTvBindCustomBtn = null;
      target.mDivider2 = null;
      target.mLayoutBindBtn = null;
    }
  }
}
