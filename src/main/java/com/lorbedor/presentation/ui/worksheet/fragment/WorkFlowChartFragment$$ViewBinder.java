/*
 * Butter Knife binder for the flow chart screen's views. bind finds four required views in the
 * source by id, casts each to its field's type, and stores it on the target. It then returns an
 * unbinder that holds the target. unbind nulls the same four fields and drops the target, so each
 * binding can be cleared only once.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.ProgressWebView;

/**
 * Binds the views of WorkFlowChartFragment by id and clears them on unbind.
 */
public class WorkFlowChartFragment$$ViewBinder<T extends WorkFlowChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the source, and the quoted field name
    // goes into that error; castView does the same when the view has the wrong type.
    target.mWebView = (ProgressWebView) finder.castView(finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'");
    target.mVDivider = (View) finder.castView(finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'"), R.id.v_divider, "field 'mVDivider'");
    target.mIvBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mLlTitle = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'"), R.id.ll_title, "field 'mLlTitle'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder subclass that clears more fields through
   * the protected unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkFlowChartFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call ends up here and throws
      // instead of nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;
      target.mVDivider = null;
      target.mIvBack = null;
      target.mLlTitle = null;
    }
  }
}
