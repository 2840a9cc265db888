/*
 * Connects a ScheduleCategoryHeaderView to its eight child views and later lets them go. bind
 * finds each id in source, checks it against the field's type and assigns it, then returns an
 * unbinder that nulls those same eight fields. The header's layout has to exist before bind runs,
 * and the unbinder takes one unbind call per bind.
 */
package com.lorbedor.presentation.ui.schedule.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the rows of ScheduleCategoryHeaderView (item_schedule_category_header) by id and clears
 * them on unbind.
 */
public class ScheduleCategoryHeaderView$$ViewBinder<T extends ScheduleCategoryHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only at the end, so if a lookup
    // throws, the caller gets no unbinder and the fields assigned so far stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when source has no view with this id, and the quoted text names the
    // field in that error. The work and task halves are each required, so a layout without either
    // half fails here.
    target.mRlScheduleWorkLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_schedule_work_layout, "field 'mRlScheduleWorkLayout'"), R.id.rl_schedule_work_layout, "field 'mRlScheduleWorkLayout'");
    target.mRlScheduleTaskLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_schedule_task_layout, "field 'mRlScheduleTaskLayout'"), R.id.rl_schedule_task_layout, "field 'mRlScheduleTaskLayout'");
    target.mTvItemScheduleCategoryWork = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_item_schedule_category_work, "field 'mTvItemScheduleCategoryWork'"), R.id.tv_item_schedule_category_work, "field 'mTvItemScheduleCategoryWork'");
    target.mTvItemScheduleCategoryTask = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_item_schedule_category_task, "field 'mTvItemScheduleCategoryTask'"), R.id.tv_item_schedule_category_task, "field 'mTvItemScheduleCategoryTask'");
    target.mImgItemScheduleCategoryWork = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_item_schedule_category_work, "field 'mImgItemScheduleCategoryWork'"), R.id.img_item_schedule_category_work, "field 'mImgItemScheduleCategoryWork'");
    target.mImgItemScheduleCategoryTask = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_item_schedule_category_task, "field 'mImgItemScheduleCategoryTask'"), R.id.img_item_schedule_category_task, "field 'mImgItemScheduleCategoryTask'");
    target.mIvSelectTickWork = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_tick_work, "field 'mIvSelectTickWork'"), R.id.iv_select_tick_work, "field 'mIvSelectTickWork'");
    target.mIvSelectTickTask = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_tick_task, "field 'mIvSelectTickTask'"), R.id.iv_select_tick_task, "field 'mIvSelectTickTask'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScheduleCategoryHeaderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the eight fields bind assigns, so the header keeps no view after unbind. A
     * field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.mRlScheduleWorkLayout = null;
      target.mRlScheduleTaskLayout = null;
      target.mTvItemScheduleCategoryWork = null;
      target.mTvItemScheduleCategoryTask = null;
      target.mImgItemScheduleCategoryWork = null;
      target.mImgItemScheduleCategoryTask = null;
      target.mIvSelectTickWork = null;
      target.mIvSelectTickTask = null;
    }
  }
}
