/*
 * Looks up the browse screen's six views by resource id, assigns them to the activity's fields,
 * and clears them again on unbind. bind asks the Finder for each view as required and casts it to
 * its field's type, then returns an unbinder holding the target. That unbinder's unbind nulls all
 * six fields and then drops its target, so a second call throws.
 */
package com.lorbedor.presentation.ui.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.HackyViewPager;

public class ImageBrowseActivity$$ViewBinder<T extends ImageBrowseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field description is the text used in the error if the id has no view or the view
    // has the wrong type for the field.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.original_btn, "field 'mOriginalBtn'");
    target.mOriginalBtn = finder.castView(view, R.id.original_btn, "field 'mOriginalBtn'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'mImgDel'");
    target.mImgDel = finder.castView(view, R.id.img_del, "field 'mImgDel'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'mTvIndex'");
    target.mTvIndex = finder.castView(view, R.id.tv_index, "field 'mTvIndex'");
    view = finder.findRequiredView(source, R.id.tv_all_count, "field 'mTvAllCount'");
    target.mTvAllCount = finder.castView(view, R.id.tv_all_count, "field 'mTvAllCount'");
    view = finder.findRequiredView(source, R.id.ll_view_indicator, "field 'mLlViewIndicator'");
    target.mLlViewIndicator = finder.castView(view, R.id.ll_view_indicator, "field 'mLlViewIndicator'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that also clears the fields it
   * adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ImageBrowseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so a repeat call fails here instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.mOriginalBtn = null;
      target.mImgDel = null;
      target.mTvIndex = null;
      target.mTvAllCount = null;
      target.mLlViewIndicator = null;
    }
  }
}
