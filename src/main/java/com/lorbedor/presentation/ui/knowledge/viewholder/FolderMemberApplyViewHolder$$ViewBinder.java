/*
 * Binds the six views of a FolderMemberApplyViewHolder by resource id and returns an Unbinder that
 * clears them again. bind looks up each id in the source with findRequiredView, which fails when
 * the view is absent and names the quoted field in its error, then casts the view to the field's
 * type. createUnbinder is the hook that lets a subclass supply its own InnerUnbinder.
 */
package com.lorbedor.presentation.ui.knowledge.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;

public class FolderMemberApplyViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberApplyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberApplyViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree'");
    target.mTvAgree = finder.castView(view, R.id.tv_agree, "field 'mTvAgree'");
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'mTvReject'");
    target.mTvReject = finder.castView(view, R.id.tv_reject, "field 'mTvReject'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_inviter, "field 'mTvInviter'");
    target.mTvInviter = finder.castView(view, R.id.tv_inviter, "field 'mTvInviter'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
    return unbinder;
  }

  protected com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberApplyViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberApplyViewHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberApplyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding can happen only once: the first call clears the fields and drops target, so a
      // second call throws IllegalStateException.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls only the six view references on the holder and leaves the views themselves untouched;
     * subclasses can override it to clear more fields.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvAgree = null;
      target.mTvReject = null;
      target.mTvName = null;
      target.mTvInviter = null;
      target.mTvDes = null;
    }
  }
}
