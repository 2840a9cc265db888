/*
 * bind fills 23 view fields of the filter-row list activity. For each one it finds the view in
 * source by resource id, casts it to the field's type and assigns it, then returns an
 * InnerUnbinder made before the first lookup. That unbinder's unbind() nulls the same 23 fields
 * once and then forgets the target, so a second call throws. A new view needs a lookup pair in
 * bind and a matching null in unbind(T).
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * T may be the activity or any subclass, so one binder serves both, and a subclass binder can
 * extend this one and override createUnbinder.
 */
public class WorkSheetGroupFilterRowListActivity$$ViewBinder<T extends WorkSheetGroupFilterRowListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and holds only the target; the fields it clears are fixed by
    // unbind(T), not by what bind managed to set.
    InnerUnbinder unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup, and each value is consumed by the castView
    // right after it.
    View view;
    // findRequiredView throws if the id is absent from source, naming the field through the quoted
    // description, so a missing view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'myToolbar'");
    // castView converts to the declared type of the field being assigned, inferred from the
    // assignment, and fails with the same description if the view is of another class.
    target.myToolbar = finder.castView(view, R.id.toolbar, "field 'myToolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.fl_drawer_container, "field 'mFlDrawerContainer'");
    target.mFlDrawerContainer = finder.castView(view, R.id.fl_drawer_container, "field 'mFlDrawerContainer'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'mFrameContainer'");
    target.mFrameContainer = finder.castView(view, R.id.frame_container, "field 'mFrameContainer'");
    view = finder.findRequiredView(source, R.id.rl_list_action_bar, "field 'mRlListActionBar'");
    target.mRlListActionBar = finder.castView(view, R.id.rl_list_action_bar, "field 'mRlListActionBar'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
    target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
    view = finder.findRequiredView(source, R.id.tv_edit_row, "field 'mTvEditRow'");
    target.mTvEditRow = finder.castView(view, R.id.tv_edit_row, "field 'mTvEditRow'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ll_bottom_action_bar, "field 'mLlBottomActionBar'");
    target.mLlBottomActionBar = finder.castView(view, R.id.ll_bottom_action_bar, "field 'mLlBottomActionBar'");
    view = finder.findRequiredView(source, R.id.tv_add_record, "field 'mTvAddRecord'");
    target.mTvAddRecord = finder.castView(view, R.id.tv_add_record, "field 'mTvAddRecord'");
    view = finder.findRequiredView(source, R.id.rl_view_action_bar, "field 'mRlViewActionBar'");
    target.mRlViewActionBar = finder.castView(view, R.id.rl_view_action_bar, "field 'mRlViewActionBar'");
    view = finder.findRequiredView(source, R.id.tv_record_num, "field 'mTvRecordNum'");
    target.mTvRecordNum = finder.castView(view, R.id.tv_record_num, "field 'mTvRecordNum'");
    view = finder.findRequiredView(source, R.id.ll_left_search_field, "field 'mLlLeftSearchField'");
    target.mLlLeftSearchField = finder.castView(view, R.id.ll_left_search_field, "field 'mLlLeftSearchField'");
    view = finder.findRequiredView(source, R.id.tv_searech_field, "field 'mTvSearechField'");
    target.mTvSearechField = finder.castView(view, R.id.tv_searech_field, "field 'mTvSearechField'");
    view = finder.findRequiredView(source, R.id.iv_drop_down, "field 'mIvDropDown'");
    target.mIvDropDown = finder.castView(view, R.id.iv_drop_down, "field 'mIvDropDown'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent'");
    target.mEtSearchContent = finder.castView(view, R.id.et_search_content, "field 'mEtSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_qr_search, "field 'mIvQrSearch'");
    target.mIvQrSearch = finder.castView(view, R.id.iv_qr_search, "field 'mIvQrSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear_search, "field 'mIvClearSearch'");
    target.mIvClearSearch = finder.castView(view, R.id.iv_clear_search, "field 'mIvClearSearch'");
    view = finder.findRequiredView(source, R.id.ll_search_right_content, "field 'mLlSearchRightContent'");
    target.mLlSearchRightContent = finder.castView(view, R.id.ll_search_right_content, "field 'mLlSearchRightContent'");
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'mIvSort'");
    target.mIvSort = finder.castView(view, R.id.iv_sort, "field 'mIvSort'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter'");
    target.mIvFilter = finder.castView(view, R.id.iv_filter, "field 'mIvFilter'");
    view = finder.findRequiredView(source, R.id.ll_quick_search_layout, "field 'mLlQuickSearchLayout'");
    target.mLlQuickSearchLayout = finder.castView(view, R.id.ll_quick_search_layout, "field 'mLlQuickSearchLayout'");
    return unbinder;
  }

  /**
   * This is a protected hook: a binder for a subclass can return its own InnerUnbinder whose
   * unbind(T) clears extra fields after calling super.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetGroupFilterRowListActivity> implements Unbinder {
    /**
     * The field is non-final so unbind() can drop the reference; null marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails with this message instead of a NullPointerException from unbind(null).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even while this unbinder object is
      // still held.
      target = null;
    }

    /**
     * This must null the same field set that bind assigns; a field added to bind but not here
     * keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.myToolbar = null;
      target.mDrawerLayout = null;
      target.mFlDrawerContainer = null;
      target.mFrameContainer = null;
      target.mRlListActionBar = null;
      target.mTvAction = null;
      target.mTvEditRow = null;
      target.mTvDelete = null;
      target.mLlBottomActionBar = null;
      target.mTvAddRecord = null;
      target.mRlViewActionBar = null;
      target.mTvRecordNum = null;
      target.mLlLeftSearchField = null;
      target.mTvSearechField = null;
      target.mIvDropDown = null;
      target.mEtSearchContent = null;
      target.mIvQrSearch = null;
      target.mIvClearSearch = null;
      target.mLlSearchRightContent = null;
      target.mIvSort = null;
      target.mIvMore = null;
      target.mIvFilter = null;
      target.mLlQuickSearchLayout = null;
    }
  }
}
