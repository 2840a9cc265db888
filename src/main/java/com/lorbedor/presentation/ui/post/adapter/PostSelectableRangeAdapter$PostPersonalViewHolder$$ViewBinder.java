package com.lorbedor.presentation.ui.post.adapter;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of PostSelectableRangeAdapter.PostPersonalViewHolder.
 */
public class PostSelectableRangeAdapter$PostPersonalViewHolder$$ViewBinder<T extends PostSelectableRangeAdapter.PostPersonalViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_select_group_name, "field 'mTvSelectGroupName'");
    target.mTvSelectGroupName = finder.castView(view, R.id.tv_select_group_name, "field 'mTvSelectGroupName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostSelectableRangeAdapter.PostPersonalViewHolder> implements Unbinder {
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
      target.mTvName = null;
      target.mTvSelectGroupName = null;
    }
  }
}
