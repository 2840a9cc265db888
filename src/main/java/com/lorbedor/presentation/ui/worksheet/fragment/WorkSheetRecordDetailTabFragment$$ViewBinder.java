/*
 * Connects a fragment's view fields to views in a layout and later disconnects them. bind looks up
 * each required view by resource id through the Finder, casts it to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that holds the same target. Calling unbind on
 * that object nulls the same fields and drops the target, and a second call fails. The Finder
 * stands between this code and the source object, so the lookups do not depend on what kind of
 * source the caller passes.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.app.views.WorkSheetDetailScrollViewPager;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.youth.banner.Banner;

/**
 * Binds the views of WorkSheetRecordDetailTabFragment by id and clears them on unbind.
 */
public class WorkSheetRecordDetailTabFragment$$ViewBinder<T extends WorkSheetRecordDetailTabFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required. ButterKnife's findRequiredView throws when the id is absent from
   * source, and castView throws when the view is not of the field's type. A layout missing any of
   * these ids therefore fails inside bind rather than leaving a null field for later code to trip
   * over.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before the lookups but returned only after all of them succeed. If one
    // lookup throws, the caller never receives it, while fields assigned earlier in this method
    // stay set on target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The third argument is only the description used in the library's error message. It must name
    // the field so that a failure points to the right binding.
    target.mRoot = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'");
    target.mAppBar = (AppBarLayout) finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
    target.mBanner = (Banner) finder.castView(finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
    target.mToolbarLayout = (CollapsingToolbarLayout) finder.castView(finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'mToolbarLayout'"), R.id.collapsingToolbarLayout, "field 'mToolbarLayout'");
    target.mTabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tab_bind_activity, "field 'mTabLayout'"), R.id.tab_bind_activity, "field 'mTabLayout'");
    // The id must resolve to this custom pager class or castView fails, so the layout's element
    // and this field type have to change together.
    target.mViewPager = (WorkSheetDetailScrollViewPager) finder.castView(finder.findRequiredView(source, R.id.view_page_row_detail, "field 'mViewPager'"), R.id.view_page_row_detail, "field 'mViewPager'");
    target.mTvWorkSheet = (DrawableBoundsTextView) finder.castView(finder.findRequiredView(source, R.id.tv_work_sheet, "field 'mTvWorkSheet'"), R.id.tv_work_sheet, "field 'mTvWorkSheet'");
    target.mTvAddRecord = (DrawableBoundsTextView) finder.castView(finder.findRequiredView(source, R.id.tv_add_record, "field 'mTvAddRecord'"), R.id.tv_add_record, "field 'mTvAddRecord'");
    target.mTvRowTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_row_title, "field 'mTvRowTitle'"), R.id.tv_row_title, "field 'mTvRowTitle'");
    target.mTvCommentNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_count_comment, "field 'mTvCommentNum'"), R.id.tv_count_comment, "field 'mTvCommentNum'");
    target.mTvNegativeNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_count_comment_Positivenumber, "field 'mTvNegativeNumber'"), R.id.tv_count_comment_Positivenumber, "field 'mTvNegativeNumber'");
    target.mIvBarCode = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvBarCode'"), R.id.iv_qrcode, "field 'mIvBarCode'");
    target.mIvMaskDecrypt = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_mask_decrypt, "field 'mIvMaskDecrypt'"), R.id.iv_mask_decrypt, "field 'mIvMaskDecrypt'");
    target.mLlAppBarHideView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_app_bar_view, "field 'mLlAppBarHideView'"), R.id.ll_app_bar_view, "field 'mLlAppBarHideView'");
    target.mLlBtnContainer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.btn_list_Container, "field 'mLlBtnContainer'"), R.id.btn_list_Container, "field 'mLlBtnContainer'");
    target.mLlBtnList = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.btn_list, "field 'mLlBtnList'"), R.id.btn_list, "field 'mLlBtnList'");
    target.mIvComment = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'"), R.id.iv_comment, "field 'mIvComment'");
    target.mLlNextRowAction = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_next_row_action, "field 'mLlNextRowAction'"), R.id.ll_next_row_action, "field 'mLlNextRowAction'");
    // Fields typed as plain View accept any view at that id, so for them only the presence of the
    // id is checked, not its type.
    target.mLineTop = (View) finder.castView(finder.findRequiredView(source, R.id.iv_line_top, "field 'mLineTop'"), R.id.iv_line_top, "field 'mLineTop'");
    target.mTabDivider = (View) finder.castView(finder.findRequiredView(source, R.id.tab_divider, "field 'mTabDivider'"), R.id.tab_divider, "field 'mTabDivider'");
    target.mIvNextRow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_row_right, "field 'mIvNextRow'"), R.id.iv_row_right, "field 'mIvNextRow'");
    target.mLlOwner = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.iv_owner, "field 'mLlOwner'"), R.id.iv_owner, "field 'mLlOwner'");
    target.mTvBtnMoreNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_btn_more_num, "field 'mTvBtnMoreNum'"), R.id.tv_btn_more_num, "field 'mTvBtnMoreNum'");
    target.mLlBtnMore = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_btn_more, "field 'mLlBtnMore'"), R.id.ll_btn_more, "field 'mLlBtnMore'");
    target.mLlLock = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_lock, "field 'mLlLock'"), R.id.ll_lock, "field 'mLlLock'");
    target.mLlComment = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'"), R.id.ll_comment, "field 'mLlComment'");
    target.mTvLockContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_row_lock_content, "field 'mTvLockContent'"), R.id.tv_row_lock_content, "field 'mTvLockContent'");
    target.mTvOwner = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_owner, "field 'mTvOwner'"), R.id.tv_owner, "field 'mTvOwner'");
    target.mTvOwnerTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_owner_title, "field 'mTvOwnerTitle'"), R.id.tv_owner_title, "field 'mTvOwnerTitle'");
    target.mSpace = (Space) finder.castView(finder.findRequiredView(source, R.id.space, "field 'mSpace'"), R.id.space, "field 'mSpace'");
    target.mLlRightAction = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_right_action, "field 'mLlRightAction'"), R.id.ll_right_action, "field 'mLlRightAction'");
    target.mIvLocation = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_code_location, "field 'mIvLocation'"), R.id.iv_code_location, "field 'mIvLocation'");
    target.mIvOcr = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_resolve_input_box, "field 'mIvOcr'"), R.id.iv_resolve_input_box, "field 'mIvOcr'");
    target.mIvCopyBoard = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_copy_board, "field 'mIvCopyBoard'"), R.id.iv_copy_board, "field 'mIvCopyBoard'");
    target.mRlQrcode = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_qrcode, "field 'mRlQrcode'"), R.id.rl_qrcode, "field 'mRlQrcode'");
    target.mRlCommentNum = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_count_comment, "field 'mRlCommentNum'"), R.id.rl_count_comment, "field 'mRlCommentNum'");
    // toolBar2 breaks the m-prefix pattern of the other fields. unbind clears it under the same
    // name, so a rename must change both places.
    target.toolBar2 = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.tb_worksheet_report, "field 'toolBar2'"), R.id.tb_worksheet_report, "field 'toolBar2'");
    target.mLlCreateBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_create_bottom, "field 'mLlCreateBottom'"), R.id.ll_create_bottom, "field 'mLlCreateBottom'");
    target.mTvSaveDraft = (DrawableBoundsTextView) finder.castView(finder.findRequiredView(source, R.id.tv_save_draft_row, "field 'mTvSaveDraft'"), R.id.tv_save_draft_row, "field 'mTvSaveDraft'");
    target.mTvConfirmInput = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_confirm_input, "field 'mTvConfirmInput'"), R.id.tv_confirm_input, "field 'mTvConfirmInput'");
    target.mTvCreateWorksheetRow = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_create_worksheet_row, "field 'mTvCreateWorksheetRow'"), R.id.tv_create_worksheet_row, "field 'mTvCreateWorksheetRow'");
    target.mTvCreateWorksheetRowThenNext = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_create_worksheet_row_thennext, "field 'mTvCreateWorksheetRowThenNext'"), R.id.tv_create_worksheet_row_thennext, "field 'mTvCreateWorksheetRowThenNext'");
    target.mLlQuickInputBar = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_input_bottom, "field 'mLlQuickInputBar'"), R.id.ll_input_bottom, "field 'mLlQuickInputBar'");
    target.mRlInputActionBar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_input_action_bar, "field 'mRlInputActionBar'"), R.id.rl_input_action_bar, "field 'mRlInputActionBar'");
    target.mRlInputDown = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_input_down, "field 'mRlInputDown'"), R.id.rl_input_down, "field 'mRlInputDown'");
    target.mRlInputUp = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_input_up, "field 'mRlInputUp'"), R.id.rl_input_up, "field 'mRlInputUp'");
    target.mIvInputDown = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_input_down, "field 'mIvInputDown'"), R.id.iv_input_down, "field 'mIvInputDown'");
    target.mIvInputUp = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_input_up, "field 'mIvInputUp'"), R.id.iv_input_up, "field 'mIvInputUp'");
    target.mLlBottomAction = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom_action, "field 'mLlBottomAction'"), R.id.ll_bottom_action, "field 'mLlBottomAction'");
    target.mTvPiliangTips = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_piliang_tips, "field 'mTvPiliangTips'"), R.id.tv_piliang_tips, "field 'mTvPiliangTips'");
    // Returned for the target to keep; calling its unbind is the only path in this class that
    // clears these fields again.
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of the fragment can return its own InnerUnbinder
   * subclass that also clears extra fields. bind relies on this method for the object it returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Generic over the same bound as the binder, so one unbinder type serves the fragment and any
   * subclass of it.
   */
  protected static class InnerUnbinder<T extends WorkSheetRecordDetailTabFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null afterward marks the bindings as
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException instead of silently doing nothing, which
      // exposes any path that unbinds twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs through the overridable hook before the reference is dropped, so an override
      // still sees the target. If the hook throws, target stays set and unbind can be called
      // again.
      unbind(target);
      // Dropping the reference means the unbinder itself no longer holds the fragment after
      // clearing.
      target = null;
    }

    /**
     * Must null each field that bind assigns, in any order. A field added to bind but not here
     * would keep its view referenced from the fragment after unbind.
     */
    protected void unbind(T target) {
      target.mRoot = null;
      target.mAppBar = null;
      target.mBanner = null;
      target.mToolbarLayout = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mTvWorkSheet = null;
      target.mTvAddRecord = null;
      target.mTvRowTitle = null;
      target.mTvCommentNum = null;
      target.mTvNegativeNumber = null;
      target.mIvBarCode = null;
      target.mIvMaskDecrypt = null;
      target.mLlAppBarHideView = null;
      target.mLlBtnContainer = null;
      target.mLlBtnList = null;
      target.mIvComment = null;
      target.mLlNextRowAction = null;
      target.mLineTop = null;
      target.mTabDivider = null;
      target.mIvNextRow = null;
      target.mLlOwner = null;
      target.mTvBtnMoreNum = null;
      target.mLlBtnMore = null;
      target.mLlLock = null;
      target.mLlComment = null;
      target.mTvLockContent = null;
      target.mTvOwner = null;
      target.mTvOwnerTitle = null;
      target.mSpace = null;
      target.mLlRightAction = null;
      target.mIvLocation = null;
      target.mIvOcr = null;
      target.mIvCopyBoard = null;
      target.mRlQrcode = null;
      target.mRlCommentNum = null;
      target.toolBar2 = null;
      target.mLlCreateBottom = null;
      target.mTvSaveDraft = null;
      target.mTvConfirmInput = null;
      target.mTvCreateWorksheetRow = null;
      target.mTvCreateWorksheetRowThenNext = null;
      target.mLlQuickInputBar = null;
      target.mRlInputActionBar = null;
      target.mRlInputDown = null;
      target.mRlInputUp = null;
      target.mIvInputDown = null;
      target.mIvInputUp = null;
      target.mLlBottomAction = null;
      target.mTvPiliangTips = null;
    }
  }
}
