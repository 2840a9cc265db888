/*
 * Butter Knife binding for WorkSheetCommentFileActivity: bind looks up each view by id in the
 * source, casts it to the field's type and assigns it. It returns an unbinder that later sets all
 * five fields back to null.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the five @Bind views of WorkSheetCommentFileActivity (activity_worksheet_comment_file).
 */
public class WorkSheetCommentFileActivity$$ViewBinder<T extends WorkSheetCommentFileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target until unbind is called.
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_count, "field 'mTvTopicCount'");
    // castView checks the found view against the field's type; if the layout's view with this id
    // has another class, binding fails here with an error naming the field.
    target.mTvTopicCount = (DrawableBoundsTextView) finder.castView(view, R.id.tv_topic_count, "field 'mTvTopicCount'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
    target.mRlComment = (RelativeLayout) finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // mDivider is a plain View, so the found view is assigned without castView.
    target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends WorkSheetCommentFileActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws; clearing target afterwards releases the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTvTopicCount = null;
      target.mRlComment = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mDivider = null;
      target = null;
    }
  }
}
