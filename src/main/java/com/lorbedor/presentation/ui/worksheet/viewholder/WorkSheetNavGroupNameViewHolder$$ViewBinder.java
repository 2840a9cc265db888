/*
 * Implements ButterKnife's ViewBinder for WorkSheetNavGroupNameViewHolder. bind looks up five
 * required views by id in the given source and writes them into the holder's fields; the returned
 * unbinder later sets the same five fields back to null. findRequiredView fails when an id is
 * missing, and castView fails when the view found has the wrong type, so the layout must hold all
 * five with matching types. createUnbinder is a hook a subclass can override.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetNavGroupNameViewHolder by id and clears them on unbind.
 */
public class WorkSheetNavGroupNameViewHolder$$ViewBinder<T extends WorkSheetNavGroupNameViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before the fields are set and holds the same target that is filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mLlRightArrow = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_right_arrow, "field 'mLlRightArrow'"), R.id.ll_right_arrow, "field 'mLlRightArrow'");
    target.mRlBg = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'"), R.id.rl_bg, "field 'mRlBg'");
    target.mViewOptionColor = (View) finder.castView(finder.findRequiredView(source, R.id.view_option_color, "field 'mViewOptionColor'"), R.id.view_option_color, "field 'mViewOptionColor'");
    target.mTvCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetNavGroupNameViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each bind allows one unbind; a second call finds target cleared and throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference marks the bindings as cleared for the check above and drops the
      // hold on the holder.
      target = null;
    }

    /**
     * Only reached through unbind with a non-null target; a subclass can override it to clear more
     * fields.
     */
    protected void unbind(T target) {
      target.mTvName = null;
      target.mLlRightArrow = null;
      target.mRlBg = null;
      target.mViewOptionColor = null;
      target.mTvCount = null;
    }
  }
}
