/*
 * Binds the eleven preview-screen views, looked up by resource id, into the activity's fields, and
 * clears them again on unbind. bind creates the unbinder first. It then looks up each required
 * view in source through the Finder, casts the view to the field's type and stores it, and returns
 * the unbinder. The returned InnerUnbinder keeps the activity; unbind nulls the same eleven fields
 * and drops that reference, so a second call fails.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * T is bounded by KcPicPreviewActivity so bind can write the activity's package-visible view
 * fields directly.
 */
public class KcPicPreviewActivity$$ViewBinder<T extends KcPicPreviewActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup, but it is returned only after all eleven lookups
    // pass; a required view that cannot be found ends bind in the Finder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id in source and casts it to the field's declared type; the
    // quoted text names the field in any error the Finder reports.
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
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * target holds the bound activity until unbind and also acts as the already-unbound flag.
   */
  protected static class InnerUnbinder<T extends KcPicPreviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind set, so the activity keeps no view references after unbinding.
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
    }
  }
}
