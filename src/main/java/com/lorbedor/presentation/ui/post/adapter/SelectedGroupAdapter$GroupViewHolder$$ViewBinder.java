package com.lorbedor.presentation.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views of SelectedGroupAdapter.GroupViewHolder.
 */
public class SelectedGroupAdapter$GroupViewHolder$$ViewBinder<T extends SelectedGroupAdapter.GroupViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mllRoot'");
    target.mllRoot = finder.castView(view, R.id.ll_root, "field 'mllRoot'");
    view = finder.findRequiredView(source, R.id.riv_group_avatar, "field 'mRivGroupAvatar'");
    target.mRivGroupAvatar = finder.castView(view, R.id.riv_group_avatar, "field 'mRivGroupAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.iv_select_tick, "field 'mIvSelectTick'");
    target.mIvSelectTick = finder.castView(view, R.id.iv_select_tick, "field 'mIvSelectTick'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectedGroupAdapter.GroupViewHolder> implements Unbinder {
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
      target.mllRoot = null;
      target.mRivGroupAvatar = null;
      target.mTvName = null;
      target.mTvProjectName = null;
      target.mIvSelectTick = null;
    }
  }
}
