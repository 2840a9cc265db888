/*
 * Binds a range-setting row: bind finds the name label, due-tips label and expand flag by id in
 * source, stores them into target and returns an InnerUnbinder. After unbind() those three fields
 * are null again, and the unbinder refuses a second call.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of SendRangeAdapter.SetRangeViewHolder.
 */
public class SendRangeAdapter$SetRangeViewHolder$$ViewBinder<T extends SendRangeAdapter.SetRangeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // source is passed to the Finder unchanged. It must contain all three ids, because
    // findRequiredView throws at the first one that is missing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvSetRangeName, "field 'mTvSetRangeName'");
    target.mTvSetRangeName = finder.castView(view, R.id.tvSetRangeName, "field 'mTvSetRangeName'");
    view = finder.findRequiredView(source, R.id.tvDueTips, "field 'mTvDueTips'");
    target.mTvDueTips = finder.castView(view, R.id.tvDueTips, "field 'mTvDueTips'");
    view = finder.findRequiredView(source, R.id.ivExpandFlag, "field 'mIvExpandFlag'");
    target.mIvExpandFlag = finder.castView(view, R.id.ivExpandFlag, "field 'mIvExpandFlag'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder so that unbind() can reach it later; the reference is dropped when
   * unbind() finishes.
   */
  protected static class InnerUnbinder<T extends SendRangeAdapter.SetRangeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvSetRangeName = null;
      target.mTvDueTips = null;
      target.mIvExpandFlag = null;
    }
  }
}
