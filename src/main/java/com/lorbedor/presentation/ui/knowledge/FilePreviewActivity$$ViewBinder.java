/*
 * Connects the activity's view fields to its inflated layout and disconnects them later. bind
 * looks up each of 18 required views by id inside source, casts it to the field's declared type
 * and stores it on the target. It returns an InnerUnbinder, which later sets those same fields
 * back to null. createUnbinder sits between the two so a subclass can return its own unbinder.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.support.v4.view.ViewPager;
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
 * The type bound lets bind write the package-visible fields declared on FilePreviewActivity, or on
 * any subclass passed as target.
 */
public class FilePreviewActivity$$ViewBinder<T extends FilePreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it holds the same target that the following
    // lines fill in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines follows one pattern. findRequiredView searches source for the id.
    // castView converts the result to the field's type. The quoted text names the field in the
    // error the finder raises when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.vp_pic, "field 'mVpPic'");
    target.mVpPic = finder.castView(view, R.id.vp_pic, "field 'mVpPic'");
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
   * This protected hook lets a subclass binder return an InnerUnbinder subclass that also clears
   * its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FilePreviewActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs; null means the bindings are already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails loudly instead of touching an activity that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the activity or its views
      // reachable.
      target = null;
    }

    /**
     * Nulls exactly the 18 fields that bind assigned, so the views can be collected while the
     * activity object lives on.
     */
    protected void unbind(T target) {
      target.mVpPic = null;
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
