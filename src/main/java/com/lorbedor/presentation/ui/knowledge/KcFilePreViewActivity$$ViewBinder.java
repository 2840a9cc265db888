/*
 * Looks up the preview screen's seventeen views by resource id, assigns them to the activity's
 * fields, and returns an unbinder that clears those same fields. bind fills the fields through the
 * Finder. createUnbinder supplies the object that bind returns. InnerUnbinder holds the activity
 * until unbind is called once. The assignments in bind and the nulling in InnerUnbinder.unbind
 * list the same fields, so a new view has to be added in both places.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigfat.numberprogressbar.NumberProgressBar;
import com.lorbedor.R;

/**
 * The type bound lets bind and the unbinder write the activity's package-visible view fields
 * directly.
 */
public class KcFilePreViewActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.knowledge.KcFilePreViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and captures the target, so it can clear the
    // fields later.
    KcFilePreViewActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view is not of the field's type. The quoted field name is used only in those failure
    // messages.
    view = finder.findRequiredView(source, R.id.iv_download, "field 'mIvDownload'");
    target.mIvDownload = finder.castView(view, R.id.iv_download, "field 'mIvDownload'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload'");
    target.mTvDownload = finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    view = finder.findRequiredView(source, R.id.ll_download, "field 'mLlDownload'");
    target.mLlDownload = finder.castView(view, R.id.ll_download, "field 'mLlDownload'");
    view = finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
    target.mIvStar = finder.castView(view, R.id.iv_star, "field 'mIvStar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'mTvStar'");
    target.mTvStar = finder.castView(view, R.id.tv_star, "field 'mTvStar'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'mLlStar'");
    target.mLlStar = finder.castView(view, R.id.ll_star, "field 'mLlStar'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare'");
    target.mLlShare = finder.castView(view, R.id.ll_share, "field 'mLlShare'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    // The cast is to NumberProgressBar, so the layout's npb_file_preview must be that widget
    // class.
    view = finder.findRequiredView(source, R.id.npb_file_preview, "field 'mNpbFilePreview'");
    target.mNpbFilePreview = finder.castView(view, R.id.npb_file_preview, "field 'mNpbFilePreview'");
    view = finder.findRequiredView(source, R.id.iv_file_type, "field 'mIvFileType'");
    target.mIvFileType = finder.castView(view, R.id.iv_file_type, "field 'mIvFileType'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'mTvFileName'");
    target.mTvFileName = finder.castView(view, R.id.tv_file_name, "field 'mTvFileName'");
    view = finder.findRequiredView(source, R.id.tv_file_size, "field 'mTvFileSize'");
    target.mTvFileSize = finder.castView(view, R.id.tv_file_size, "field 'mTvFileSize'");
    view = finder.findRequiredView(source, R.id.tv_preview_continue, "field 'mTvPreviewContinue'");
    target.mTvPreviewContinue = finder.castView(view, R.id.tv_preview_continue, "field 'mTvPreviewContinue'");
    view = finder.findRequiredView(source, R.id.ll_preview_large, "field 'mLlPreviewLarge'");
    target.mLlPreviewLarge = finder.castView(view, R.id.ll_preview_large, "field 'mLlPreviewLarge'");
    view = finder.findRequiredView(source, R.id.rl_preview_file, "field 'mRlPreviewFile'");
    target.mRlPreviewFile = finder.castView(view, R.id.rl_preview_file, "field 'mRlPreviewFile'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so that a subclass can return its own InnerUnbinder that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.knowledge.KcFilePreViewActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, and that null is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, so a double release shows up at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even while this unbinder object is
      // still held.
      target = null;
    }

    /**
     * Clears the seventeen fields that bind assigned and leaves the views themselves untouched.
     * After this, any use of those fields in the activity throws NullPointerException.
     */
    protected void unbind(T target) {
      target.mIvDownload = null;
      target.mTvDownload = null;
      target.mLlDownload = null;
      target.mIvStar = null;
      target.mTvStar = null;
      target.mLlStar = null;
      target.mIvShare = null;
      target.mTvShare = null;
      target.mLlShare = null;
      target.mLlBottom = null;
      target.mNpbFilePreview = null;
      target.mIvFileType = null;
      target.mTvFileName = null;
      target.mTvFileSize = null;
      target.mTvPreviewContinue = null;
      target.mLlPreviewLarge = null;
      target.mRlPreviewFile = null;
    }
  }
}
