/*
 * Binds twenty views of an OfflineRecordInputFragment to its fields in one pass over the layout,
 * and returns an unbinder that nulls the same twenty fields. Each lookup goes through
 * findRequiredView, which fails on a missing id. Most are then passed to castView, which fails if
 * the view's class does not fit the field. The quoted field name is the text used in those failure
 * messages.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class OfflineRecordInputFragment$$ViewBinder<T extends OfflineRecordInputFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws, it is never returned, and
    // fields assigned up to that point keep their views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single View variable is reused for every lookup; only the cast result is stored on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    // mLineTop is stored as a plain View without castView, so line_top may be any view type.
    target.mLineTop = view;
    view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.mIvLocation = (ImageView) finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'mIvBarCode'");
    target.mIvBarCode = (ImageView) finder.castView(view, R.id.iv_bar_code, "field 'mIvBarCode'");
    view = finder.findRequiredView(source, R.id.iv_copy_board, "field 'mIvCopyBoard'");
    target.mIvCopyBoard = (ImageView) finder.castView(view, R.id.iv_copy_board, "field 'mIvCopyBoard'");
    view = finder.findRequiredView(source, R.id.iv_ocr, "field 'mIvOcr'");
    target.mIvOcr = (ImageView) finder.castView(view, R.id.iv_ocr, "field 'mIvOcr'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
    target.mIvMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view = finder.findRequiredView(source, R.id.ll_quick_input_bar, "field 'mLlQuickInputBar'");
    target.mLlQuickInputBar = (LinearLayout) finder.castView(view, R.id.ll_quick_input_bar, "field 'mLlQuickInputBar'");
    view = finder.findRequiredView(source, R.id.tv_negative_number, "field 'mTvNegativeNumber'");
    target.mTvNegativeNumber = (TextView) finder.castView(view, R.id.tv_negative_number, "field 'mTvNegativeNumber'");
    view = finder.findRequiredView(source, R.id.iv_input_up, "field 'mIvInputUp'");
    target.mIvInputUp = (ImageView) finder.castView(view, R.id.iv_input_up, "field 'mIvInputUp'");
    view = finder.findRequiredView(source, R.id.rl_input_up, "field 'mRlInputUp'");
    // rl_input_up and rl_input_down must be RelativeLayouts, while the icons inside them are bound
    // separately as ImageViews.
    target.mRlInputUp = (RelativeLayout) finder.castView(view, R.id.rl_input_up, "field 'mRlInputUp'");
    view = finder.findRequiredView(source, R.id.iv_input_down, "field 'mIvInputDown'");
    target.mIvInputDown = (ImageView) finder.castView(view, R.id.iv_input_down, "field 'mIvInputDown'");
    view = finder.findRequiredView(source, R.id.rl_input_down, "field 'mRlInputDown'");
    target.mRlInputDown = (RelativeLayout) finder.castView(view, R.id.rl_input_down, "field 'mRlInputDown'");
    view = finder.findRequiredView(source, R.id.tv_confirm_input, "field 'mTvConfirmInput'");
    target.mTvConfirmInput = (TextView) finder.castView(view, R.id.tv_confirm_input, "field 'mTvConfirmInput'");
    view = finder.findRequiredView(source, R.id.ll_right_action, "field 'mLlRightAction'");
    target.mLlRightAction = (LinearLayout) finder.castView(view, R.id.ll_right_action, "field 'mLlRightAction'");
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'mRlActionBar'");
    target.mRlActionBar = (RelativeLayout) finder.castView(view, R.id.rl_action_bar, "field 'mRlActionBar'");
    view = finder.findRequiredView(source, R.id.rl_input_action_bar, "field 'mRlInputActionBar'");
    target.mRlInputActionBar = (RelativeLayout) finder.castView(view, R.id.rl_input_action_bar, "field 'mRlInputActionBar'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    // root must be a ConstraintLayout in the layout, or castView fails for mRoot.
    target.mRoot = (ConstraintLayout) finder.castView(view, R.id.root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.et_replace, "field 'mEtReplace'");
    // This is the last binding. A new view added here also needs a matching line in unbind(T) so
    // that it is cleared.
    target.mEtReplace = (EditText) finder.castView(view, R.id.et_replace, "field 'mEtReplace'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OfflineRecordInputFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling unbind() twice throws instead of
      // running the field clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bound above, in the same order. The views themselves are left alone; only
     * the fragment's references to them are dropped.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mLineTop = null;
      target.mIvLocation = null;
      target.mIvQrCode = null;
      target.mIvBarCode = null;
      target.mIvCopyBoard = null;
      target.mIvOcr = null;
      target.mIvMore = null;
      target.mLlQuickInputBar = null;
      target.mTvNegativeNumber = null;
      target.mIvInputUp = null;
      target.mRlInputUp = null;
      target.mIvInputDown = null;
      target.mRlInputDown = null;
      target.mTvConfirmInput = null;
      target.mLlRightAction = null;
      target.mRlActionBar = null;
      target.mRlInputActionBar = null;
      target.mRoot = null;
      target.mEtReplace = null;
    }
  }
}
