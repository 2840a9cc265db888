/*
 * Connects WorkSheetRecordDetailFragment's view fields to the views in its inflated layout, and
 * later disconnects them. bind looks up each of 47 ids in source, checks the view's type and
 * assigns it to the matching field. It then returns an InnerUnbinder holding the fragment. Calling
 * unbind on that object sets the same 47 fields back to null and drops the fragment reference.
 * bind needs the layout to exist already, and the fields hold null once unbind has run.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of WorkSheetRecordDetailFragment by id and clears them on unbind.
 */
public class WorkSheetRecordDetailFragment$$ViewBinder<T extends WorkSheetRecordDetailFragment> implements ViewBinder<T> {
  /**
   * source is what the finder searches, and target is written one field at a time. A view missing
   * from the layout therefore makes the call fail at its own line, with every earlier field
   * already assigned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup, but the caller only receives it if all 47 lookups
    // succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is not in source, and castView throws when the view
    // found is not the cast type. The quoted field description is used only in those error
    // messages.
    target.mTvNegativeNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_negative_number, "field 'mTvNegativeNumber'"), R.id.tv_negative_number, "field 'mTvNegativeNumber'");
    target.mIvQrCode = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvBarCode = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_bar_code, "field 'mIvBarCode'"), R.id.iv_bar_code, "field 'mIvBarCode'");
    target.mIvCopyBoard = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_copy_board, "field 'mIvCopyBoard'"), R.id.iv_copy_board, "field 'mIvCopyBoard'");
    // Each input direction binds both a RelativeLayout and an ImageView under separate ids, so all
    // four of these ids must be in the layout.
    target.mRlInputUp = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_input_up, "field 'mRlInputUp'"), R.id.rl_input_up, "field 'mRlInputUp'");
    target.mIvInputUp = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_input_up, "field 'mIvInputUp'"), R.id.iv_input_up, "field 'mIvInputUp'");
    target.mRlInputDown = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_input_down, "field 'mRlInputDown'"), R.id.rl_input_down, "field 'mRlInputDown'");
    target.mIvInputDown = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_input_down, "field 'mIvInputDown'"), R.id.iv_input_down, "field 'mIvInputDown'");
    target.mTvConfirmInput = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_confirm_input, "field 'mTvConfirmInput'"), R.id.tv_confirm_input, "field 'mTvConfirmInput'");
    target.mEtReplace = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_replace, "field 'mEtReplace'"), R.id.et_replace, "field 'mEtReplace'");
    target.mRlInputActionBar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_input_action_bar, "field 'mRlInputActionBar'"), R.id.rl_input_action_bar, "field 'mRlInputActionBar'");
    target.mLlQuickInputBar = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_quick_input_bar, "field 'mLlQuickInputBar'"), R.id.ll_quick_input_bar, "field 'mLlQuickInputBar'");
    target.mIvLocation = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'"), R.id.iv_location, "field 'mIvLocation'");
    target.mIvLastRow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_last_row, "field 'mIvLastRow'"), R.id.iv_last_row, "field 'mIvLastRow'");
    target.mIvMore = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
    target.mIvNextRow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_next_row, "field 'mIvNextRow'"), R.id.iv_next_row, "field 'mIvNextRow'");
    target.mIvOcr = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_ocr, "field 'mIvOcr'"), R.id.iv_ocr, "field 'mIvOcr'");
    // The cast is to plain View, so a view of any type with this id passes castView. From here on,
    // the lookups run in alphabetical order of field name. Each lookup is independent, so the
    // order only decides which missing view is reported first.
    target.mLineTop = (View) finder.castView(finder.findRequiredView(source, R.id.line_top, "field 'mLineTop'"), R.id.line_top, "field 'mLineTop'");
    target.mLlCreateBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_create_bottom, "field 'mLlCreateBottom'"), R.id.ll_create_bottom, "field 'mLlCreateBottom'");
    // Each of the five numbered relevance slots binds a LinearLayout here, plus an entity-name
    // TextView and a number TextView further down. All fifteen ids must be present.
    target.mLlFiveRelevance = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_five_relevance, "field 'mLlFiveRelevance'"), R.id.ll_five_relevance, "field 'mLlFiveRelevance'");
    target.mLlFourRelevance = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_four_relevance, "field 'mLlFourRelevance'"), R.id.ll_four_relevance, "field 'mLlFourRelevance'");
    target.mLlNextRowAction = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_next_row_action, "field 'mLlNextRowAction'"), R.id.ll_next_row_action, "field 'mLlNextRowAction'");
    target.mLlOneRelevance = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_one_relevance, "field 'mLlOneRelevance'"), R.id.ll_one_relevance, "field 'mLlOneRelevance'");
    target.mLlRelevanceMore = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_relevance_more, "field 'mLlRelevanceMore'"), R.id.ll_relevance_more, "field 'mLlRelevanceMore'");
    target.mLlRelevanceRow = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_relevance_row, "field 'mLlRelevanceRow'"), R.id.ll_relevance_row, "field 'mLlRelevanceRow'");
    target.mLlRightAction = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_right_action, "field 'mLlRightAction'"), R.id.ll_right_action, "field 'mLlRightAction'");
    target.mLlThreeRelevance = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_three_relevance, "field 'mLlThreeRelevance'"), R.id.ll_three_relevance, "field 'mLlThreeRelevance'");
    target.mLlTwoRelevance = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_two_relevance, "field 'mLlTwoRelevance'"), R.id.ll_two_relevance, "field 'mLlTwoRelevance'");
    // The field name differs from the id: mRecyclerViewCreate is looked up under
    // R.id.recycler_view. Renaming that layout id means changing this line.
    target.mRecyclerViewCreate = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerViewCreate'"), R.id.recycler_view, "field 'mRecyclerViewCreate'");
    // RefreshLayout is the app's own view class. The view at refresh_layout must be that class, or
    // a subclass of it, for castView to pass.
    target.mRefreshLayout = (RefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRlCommentNum = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_comment_num, "field 'mRlCommentNum'"), R.id.rl_comment_num, "field 'mRlCommentNum'");
    target.mRlRoot = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'"), R.id.rl_root, "field 'mRlRoot'");
    target.mTvCommentNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'"), R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCreateWorksheetRow = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_create_worksheet_row, "field 'mTvCreateWorksheetRow'"), R.id.tv_create_worksheet_row, "field 'mTvCreateWorksheetRow'");
    target.mTvCreateWorksheetRowThenNext = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_create_worksheet_row_then_next, "field 'mTvCreateWorksheetRowThenNext'"), R.id.tv_create_worksheet_row_then_next, "field 'mTvCreateWorksheetRowThenNext'");
    // Because of the alphabetical order, the name and count views are bound slot by slot in the
    // order five, four, one, three, two. The result is the same as binding them in numeric order.
    target.mTvFiveEntityName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_five_entity_name, "field 'mTvFiveEntityName'"), R.id.tv_five_entity_name, "field 'mTvFiveEntityName'");
    target.mTvFiveNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_five_num, "field 'mTvFiveNum'"), R.id.tv_five_num, "field 'mTvFiveNum'");
    target.mTvFourEntityName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_four_entity_name, "field 'mTvFourEntityName'"), R.id.tv_four_entity_name, "field 'mTvFourEntityName'");
    target.mTvFourNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_four_num, "field 'mTvFourNum'"), R.id.tv_four_num, "field 'mTvFourNum'");
    target.mTvOneEntityName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_one_entity_name, "field 'mTvOneEntityName'"), R.id.tv_one_entity_name, "field 'mTvOneEntityName'");
    target.mTvOneNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_one_num, "field 'mTvOneNum'"), R.id.tv_one_num, "field 'mTvOneNum'");
    target.mTvRelevanceMore = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_relevance_more, "field 'mTvRelevanceMore'"), R.id.tv_relevance_more, "field 'mTvRelevanceMore'");
    // DrawableBoundsTextView is the app's own view class. A view of any other class at
    // tv_save_draft makes castView throw.
    target.mTvSaveDraft = (DrawableBoundsTextView) finder.castView(finder.findRequiredView(source, R.id.tv_save_draft, "field 'mTvSaveDraft'"), R.id.tv_save_draft, "field 'mTvSaveDraft'");
    target.mTvThreeEntityName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_three_entity_name, "field 'mTvThreeEntityName'"), R.id.tv_three_entity_name, "field 'mTvThreeEntityName'");
    target.mTvThreeNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_three_num, "field 'mTvThreeNum'"), R.id.tv_three_num, "field 'mTvThreeNum'");
    target.mTvTwoEntityName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_two_entity_name, "field 'mTvTwoEntityName'"), R.id.tv_two_entity_name, "field 'mTvTwoEntityName'");
    target.mTvTwoNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_two_num, "field 'mTvTwoNum'"), R.id.tv_two_num, "field 'mTvTwoNum'");
    // The caller has to keep this object to call unbind later.
    return unbinder;
  }

  /**
   * This method is protected, so a binder subclass can return its own InnerUnbinder subclass that
   * also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * This class is static nested, so it holds no reference to the binder; its only state is the
   * target.
   */
  protected static class InnerUnbinder<T extends WorkSheetRecordDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped. Nulling target afterwards is what lets the
      // check above catch repeat calls.
      unbind(target);
      target = null;
    }

    /**
     * This method is overridable. An override that does not call super leaves these 47 fields set.
     */
    protected void unbind(T target) {
      // These are the same fields as in bind. A field added to bind needs a line here too, or the
      // fragment keeps holding that view after unbind.
      target.mTvNegativeNumber = null;
      target.mIvQrCode = null;
      target.mIvBarCode = null;
      target.mIvCopyBoard = null;
      target.mRlInputUp = null;
      target.mIvInputUp = null;
      target.mRlInputDown = null;
      target.mIvInputDown = null;
      target.mTvConfirmInput = null;
      target.mEtReplace = null;
      target.mRlInputActionBar = null;
      target.mLlQuickInputBar = null;
      target.mIvLocation = null;
      target.mIvLastRow = null;
      target.mIvMore = null;
      target.mIvNextRow = null;
      target.mIvOcr = null;
      target.mLineTop = null;
      target.mLlCreateBottom = null;
      target.mLlFiveRelevance = null;
      target.mLlFourRelevance = null;
      target.mLlNextRowAction = null;
      target.mLlOneRelevance = null;
      target.mLlRelevanceMore = null;
      target.mLlRelevanceRow = null;
      target.mLlRightAction = null;
      target.mLlThreeRelevance = null;
      target.mLlTwoRelevance = null;
      // Only the fragment's references are cleared here; the views themselves are not changed.
      target.mRecyclerViewCreate = null;
      target.mRefreshLayout = null;
      target.mRlCommentNum = null;
      target.mRlRoot = null;
      target.mTvCommentNum = null;
      target.mTvCreateWorksheetRow = null;
      target.mTvCreateWorksheetRowThenNext = null;
      target.mTvFiveEntityName = null;
      target.mTvFiveNum = null;
      target.mTvFourEntityName = null;
      target.mTvFourNum = null;
      target.mTvOneEntityName = null;
      target.mTvOneNum = null;
      target.mTvRelevanceMore = null;
      target.mTvSaveDraft = null;
      target.mTvThreeEntityName = null;
      target.mTvThreeNum = null;
      target.mTvTwoEntityName = null;
      target.mTvTwoNum = null;
    }
  }
}
