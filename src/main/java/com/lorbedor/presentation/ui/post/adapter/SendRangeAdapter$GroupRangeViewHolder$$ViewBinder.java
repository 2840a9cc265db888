/*
 * Binds a group row in the range list: bind looks up the avatar, name, project name and selection
 * tick by id in source and casts them into target's fields. It returns an InnerUnbinder that nulls
 * the same four fields when unbind() is called.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views of SendRangeAdapter.GroupRangeViewHolder.
 */
public class SendRangeAdapter$GroupRangeViewHolder$$ViewBinder<T extends SendRangeAdapter.GroupRangeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id and field names differ here. Only the id decides which view is found, and castView
    // needs that view to be assignable to the field's type.
    view = finder.findRequiredView(source, R.id.ivGroupAvatar, "field 'mRivGroupAvatar'");
    target.mRivGroupAvatar = finder.castView(view, R.id.ivGroupAvatar, "field 'mRivGroupAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvProjectName, "field 'mTvProjectName'");
    target.mTvProjectName = finder.castView(view, R.id.tvProjectName, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.ivSelectTick, "field 'mIvSelectTick'");
    target.mIvSelectTick = finder.castView(view, R.id.ivSelectTick, "field 'mIvSelectTick'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass of the binder can return its own InnerUnbinder subclass
   * with a wider unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendRangeAdapter.GroupRangeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, any later unbind() throws instead of
      // nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRivGroupAvatar = null;
      target.mTvName = null;
      target.mTvProjectName = null;
      target.mIvSelectTick = null;
    }
  }
}
