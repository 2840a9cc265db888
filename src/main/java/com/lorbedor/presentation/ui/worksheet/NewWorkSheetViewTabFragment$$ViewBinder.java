/*
 * Looks up each view of the tab fragment's layout by resource id, casts it to the type of its
 * field and stores it on the fragment. It then returns an unbinder that later sets those same
 * fields back to null. bind needs the layout to exist in source already. unbind may run once only,
 * and the fragment should not use these fields after it.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of NewWorkSheetViewTabFragment by id and clears them on unbind.
 */
public class NewWorkSheetViewTabFragment$$ViewBinder<T extends NewWorkSheetViewTabFragment> implements ViewBinder<T> {
  /**
   * source is the object the Finder searches for ids, and target is the fragment. Because its
   * fields are assigned directly from this class, none of them can be private.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first. If a lookup below throws, bind exits before the return, so the
    // caller gets no unbinder while the fields set before the failing line stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // found is not of the cast type; the quoted field text only names the field in those errors.
    // Removing or retyping a view in the layout therefore breaks bind at run time, not at compile
    // time.
    target.mRoot = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'");
    target.mTabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    // The layout must declare the app's ControllableScrollViewPager under view_pager, or the cast
    // fails.
    target.mViewPager = (ControllableScrollViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    // Bound as a plain View, so any view type under tab_shadow passes the cast.
    target.mTabShadow = (View) finder.castView(finder.findRequiredView(source, R.id.tab_shadow, "field 'mTabShadow'"), R.id.tab_shadow, "field 'mTabShadow'");
    target.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mIvViewAll = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_view_all, "field 'mIvViewAll'"), R.id.iv_view_all, "field 'mIvViewAll'");
    target.mRlTab = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_tab, "field 'mRlTab'"), R.id.rl_tab, "field 'mRlTab'");
    target.mRlViewActionBar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_view_action_bar, "field 'mRlViewActionBar'"), R.id.rl_view_action_bar, "field 'mRlViewActionBar'");
    // Each lookup is independent of the others, so their order only decides which missing or
    // mistyped view is reported first.
    target.mIvQrSearch = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_qr_search, "field 'mIvQrSearch'"), R.id.iv_qr_search, "field 'mIvQrSearch'");
    target.mIvSearch = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'"), R.id.iv_search, "field 'mIvSearch'");
    target.mIvIgnoreCase = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_ignore_case, "field 'mIvIgnoreCase'"), R.id.iv_ignore_case, "field 'mIvIgnoreCase'");
    target.mEtSearchContent = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent'"), R.id.et_search_content, "field 'mEtSearchContent'");
    // The field and id are spelled differently (mTvRecordNum, tv_recordnum), so renaming either
    // one means changing this line to match.
    target.mTvRecordNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_recordnum, "field 'mTvRecordNum'"), R.id.tv_recordnum, "field 'mTvRecordNum'");
    target.mIvDropDown = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_drop_down, "field 'mIvDropDown'"), R.id.iv_drop_down, "field 'mIvDropDown'");
    target.mIvFilter = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter'"), R.id.iv_filter, "field 'mIvFilter'");
    target.mIvSort = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_sort, "field 'mIvSort'"), R.id.iv_sort, "field 'mIvSort'");
    target.mIvClearSearch = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_clear_search, "field 'mIvClearSearch'"), R.id.iv_clear_search, "field 'mIvClearSearch'");
    target.mLlSearchRightContent = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_search_right_content, "field 'mLlSearchRightContent'"), R.id.ll_search_right_content, "field 'mLlSearchRightContent'");
    target.mLlQuickSearchLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_quick_search_layout, "field 'mLlQuickSearchLayout'"), R.id.ll_quick_search_layout, "field 'mLlQuickSearchLayout'");
    // The id is rl_list_variable_action_bar, not one named after the field; search the layout for
    // that id, not for the field name.
    target.mRlListActionBar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_list_variable_action_bar, "field 'mRlListActionBar'"), R.id.rl_list_variable_action_bar, "field 'mRlListActionBar'");
    target.mIvCurrentDay = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_current_day, "field 'mIvCurrentDay'"), R.id.iv_current_day, "field 'mIvCurrentDay'");
    target.mTvCurrentYearMonth = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_current_year_month, "field 'mTvCurrentYearMonth'"), R.id.tv_current_year_month, "field 'mTvCurrentYearMonth'");
    target.mRlNoScheduled = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_no_scheduled, "field 'mRlNoScheduled'"), R.id.rl_no_scheduled, "field 'mRlNoScheduled'");
    target.mTvNoScheduledCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_no_scheduled_count, "field 'mTvNoScheduledCount'"), R.id.tv_no_scheduled_count, "field 'mTvNoScheduledCount'");
    target.mIvNoScheduled = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_no_scheduled, "field 'mIvNoScheduled'"), R.id.iv_no_scheduled, "field 'mIvNoScheduled'");
    target.mLlLeftSearchField = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_left_search_field, "field 'mLlLeftSearchField'"), R.id.ll_left_search_field, "field 'mLlLeftSearchField'");
    // The field name mTvSearechField is used as spelled. Renaming it in the fragment means
    // renaming it here and in unbind below as well.
    target.mTvSearechField = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_search_field, "field 'mTvSearechField'"), R.id.tv_search_field, "field 'mTvSearechField'");
    target.mLlBottomActionBar = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom_action_bar, "field 'mLlBottomActionBar'"), R.id.ll_bottom_action_bar, "field 'mLlBottomActionBar'");
    // The cast is to the androidx ActionMenuView, so the layout must use that class; the platform
    // android.widget.ActionMenuView would fail castView.
    target.mBaseActionMenuView = (ActionMenuView) finder.castView(finder.findRequiredView(source, R.id.baseActionMenuView, "field 'mBaseActionMenuView'"), R.id.baseActionMenuView, "field 'mBaseActionMenuView'");
    target.mTvDelete = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'"), R.id.tv_delete, "field 'mTvDelete'");
    target.mLlScreenShot = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_screenshot, "field 'mLlScreenShot'"), R.id.ll_screenshot, "field 'mLlScreenShot'");
    target.mTvAction = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'"), R.id.tv_action, "field 'mTvAction'");
    target.mTvEditRow = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_edit_row, "field 'mTvEditRow'"), R.id.tv_edit_row, "field 'mTvEditRow'");
    target.mLlEmpty = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'"), R.id.ll_empty, "field 'mLlEmpty'");
    target.mTvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    // The view under tv_add_record must be the app's DrawableBoundsTextView; a plain TextView
    // would fail castView.
    target.mTvAddRecord = (DrawableBoundsTextView) finder.castView(finder.findRequiredView(source, R.id.tv_add_record, "field 'mTvAddRecord'"), R.id.tv_add_record, "field 'mTvAddRecord'");
    // The id svError is camel case, unlike its neighbours, and it is matched exactly as written.
    target.mSvError = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.svError, "field 'mSvError'"), R.id.svError, "field 'mSvError'");
    target.mLlError = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_error, "field 'mLlError'"), R.id.ll_error, "field 'mLlError'");
    target.mIvError = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_error, "field 'mIvError'"), R.id.iv_error, "field 'mIvError'");
    target.mTvErrorMsg = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_error_msg, "field 'mTvErrorMsg'"), R.id.tv_error_msg, "field 'mTvErrorMsg'");
    target.mLlFixedTips = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_fixed_tips, "field 'mLlFixedTips'"), R.id.ll_fixed_tips, "field 'mLlFixedTips'");
    target.mTvFixedAccountTips = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_fixed_account_tips, "field 'mTvFixedAccountTips'"), R.id.tv_fixed_account_tips, "field 'mTvFixedAccountTips'");
    target.mTvApplyJoin = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_apply_join, "field 'mTvApplyJoin'"), R.id.tv_apply_join, "field 'mTvApplyJoin'");
    target.mIvMore = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
    // The returned unbinder is the only handle that can clear these 45 fields later.
    return unbinder;
  }

  /**
   * Protected, so a binder for a subclass of the fragment can return its own InnerUnbinder
   * subclass that also clears extra fields in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only until the first unbind; after that a null target marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends NewWorkSheetViewTabFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently clearing again, because the null target shows
      // this unbinder has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, so an override of unbind(T) still
      // receives the fragment.
      unbind(target);
      // Dropping the reference lets the fragment be collected even if this unbinder object is
      // kept.
      target = null;
    }

    /**
     * Sets to null each of the 45 fields that bind assigned, in the same order. A field added to
     * bind needs a matching line here, or the fragment keeps a reference to a view that has been
     * torn down.
     */
    protected void unbind(T target) {
      target.mRoot = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mTabShadow = null;
      target.mToolbar = null;
      target.mIvViewAll = null;
      target.mRlTab = null;
      target.mRlViewActionBar = null;
      target.mIvQrSearch = null;
      target.mIvSearch = null;
      target.mIvIgnoreCase = null;
      target.mEtSearchContent = null;
      target.mTvRecordNum = null;
      target.mIvDropDown = null;
      target.mIvFilter = null;
      target.mIvSort = null;
      target.mIvClearSearch = null;
      target.mLlSearchRightContent = null;
      target.mLlQuickSearchLayout = null;
      target.mRlListActionBar = null;
      target.mIvCurrentDay = null;
      target.mTvCurrentYearMonth = null;
      target.mRlNoScheduled = null;
      target.mTvNoScheduledCount = null;
      target.mIvNoScheduled = null;
      target.mLlLeftSearchField = null;
      target.mTvSearechField = null;
      target.mLlBottomActionBar = null;
      target.mBaseActionMenuView = null;
      target.mTvDelete = null;
      target.mLlScreenShot = null;
      target.mTvAction = null;
      target.mTvEditRow = null;
      target.mLlEmpty = null;
      target.mTvEmpty = null;
      target.mIvEmpty = null;
      target.mTvAddRecord = null;
      target.mSvError = null;
      target.mLlError = null;
      target.mIvError = null;
      target.mTvErrorMsg = null;
      target.mLlFixedTips = null;
      target.mTvFixedAccountTips = null;
      target.mTvApplyJoin = null;
      target.mIvMore = null;
    }
  }
}
