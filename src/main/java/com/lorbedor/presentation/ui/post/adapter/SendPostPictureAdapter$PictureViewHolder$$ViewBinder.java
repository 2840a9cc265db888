/*
 * Binds a picture row: bind finds the square progress bar, delete icon, uploading label and
 * duration label by id in source, casts each to its field type and assigns it to target. It then
 * hands back an InnerUnbinder that clears the same four fields. The Unbinder holds target until
 * unbind() runs, so keeping the Unbinder keeps the holder reachable.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import ch.halcyon.squareprogressbar.SquareProgressBar;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of SendPostPictureAdapter.PictureViewHolder.
 */
public class SendPostPictureAdapter$PictureViewHolder$$ViewBinder<T extends SendPostPictureAdapter.PictureViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only when all four lookups
    // succeed. A missing id or a wrong view type throws and leaves any earlier fields already
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.spbPic, "field 'mSpbPic'");
    target.mSpbPic = finder.castView(view, R.id.spbPic, "field 'mSpbPic'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'mIvDel'");
    target.mIvDel = finder.castView(view, R.id.ivDel, "field 'mIvDel'");
    view = finder.findRequiredView(source, R.id.tvUploadingText, "field 'mTvUploadingText'");
    target.mTvUploadingText = finder.castView(view, R.id.tvUploadingText, "field 'mTvUploadingText'");
    view = finder.findRequiredView(source, R.id.tvDureation, "field 'mTvDureation'");
    target.mTvDureation = finder.castView(view, R.id.tvDureation, "field 'mTvDureation'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendPostPictureAdapter.PictureViewHolder> implements Unbinder {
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

    /**
     * A subclass that overrides this can clear more fields, while unbind() still keeps its
     * once-only check.
     */
    protected void unbind(T target) {
      target.mSpbPic = null;
      target.mIvDel = null;
      target.mTvUploadingText = null;
      target.mTvDureation = null;
    }
  }
}
