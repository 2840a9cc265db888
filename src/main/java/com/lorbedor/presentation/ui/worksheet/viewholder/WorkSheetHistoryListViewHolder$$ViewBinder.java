/*
 * Fills every view field of a WorkSheetHistoryListViewHolder from its layout by id, and returns an
 * unbinder that nulls the same fields. The bind and unbind lists cover the same fields, so after
 * unbind the holder keeps no reference to its views. createUnbinder is the hook through which a
 * subclass can replace the unbinder, and InnerUnbinder keeps the target until its single allowed
 * unbind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of WorkSheetHistoryListViewHolder by id and clears them on unbind.
 */
public class WorkSheetHistoryListViewHolder$$ViewBinder<T extends WorkSheetHistoryListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup runs; if a lookup then throws, the unbinder is not
    // returned and the target is left partly filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each findRequiredView fails at once when the source has no view with the id, and castView
    // fails when the view is not of the declared type. Both put the quoted field name into the
    // message so the broken binding can be found, which means the layout and the field types must
    // change together.
    target.mClRoot = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.cl_root, "field 'mClRoot'"), R.id.cl_root, "field 'mClRoot'");
    target.mLlContainer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'"), R.id.ll_container, "field 'mLlContainer'");
    target.mRootView = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'mRootView'"), R.id.root_view, "field 'mRootView'");
    target.mLlValue = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_value, "field 'mLlValue'"), R.id.ll_value, "field 'mLlValue'");
    target.mRlCover = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_cover, "field 'mRlCover'"), R.id.rl_cover, "field 'mRlCover'");
    target.mIvCover = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'"), R.id.iv_cover, "field 'mIvCover'");
    // The value slots use the app's own RecordListItemView, so the layout must declare that class
    // for these ids, not a plain TextView.
    target.mTvSubValue = (RecordListItemView) finder.castView(finder.findRequiredView(source, R.id.tv_sub_value, "field 'mTvSubValue'"), R.id.tv_sub_value, "field 'mTvSubValue'");
    target.mLlSubControl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_sub_control, "field 'mLlSubControl'"), R.id.ll_sub_control, "field 'mLlSubControl'");
    target.mTvThirdValue = (RecordListItemView) finder.castView(finder.findRequiredView(source, R.id.tv_third_value, "field 'mTvThirdValue'"), R.id.tv_third_value, "field 'mTvThirdValue'");
    target.mLlThirdControl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_third_control, "field 'mLlThirdControl'"), R.id.ll_third_control, "field 'mLlThirdControl'");
    target.mLlFourControl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_four_control, "field 'mLlFourControl'"), R.id.ll_four_control, "field 'mLlFourControl'");
    target.mTvFourValue = (RecordListItemView) finder.castView(finder.findRequiredView(source, R.id.tv_four_value, "field 'mTvFourValue'"), R.id.tv_four_value, "field 'mTvFourValue'");
    // The title is cast to DrawableBoundsTextView; a plain TextView with this id would fail the
    // cast.
    target.mTvTitle = (DrawableBoundsTextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvSubTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'"), R.id.tv_sub_title, "field 'mTvSubTitle'");
    target.mTvThirdTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_third_title, "field 'mTvThirdTitle'"), R.id.tv_third_title, "field 'mTvThirdTitle'");
    target.mTvFourTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_four_title, "field 'mTvFourTitle'"), R.id.tv_four_title, "field 'mTvFourTitle'");
    target.mIvSelected = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'"), R.id.iv_selected, "field 'mIvSelected'");
    // The id and the field keep their spelling as written; renaming either side alone breaks the
    // binding.
    target.mCbChekbox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cb_chekbox, "field 'mCbChekbox'"), R.id.cb_chekbox, "field 'mCbChekbox'");
    target.mLlCheckBoxControl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_check_box_control, "field 'mLlCheckBoxControl'"), R.id.ll_check_box_control, "field 'mLlCheckBoxControl'");
    target.mCard = (CardView) finder.castView(finder.findRequiredView(source, R.id.card, "field 'mCard'"), R.id.card, "field 'mCard'");
    // Views stored as a plain View accept any view type with the id, so these casts cannot fail.
    target.mViewLine = (View) finder.castView(finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'"), R.id.view_line, "field 'mViewLine'");
    target.mLlImageTop = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_image_top, "field 'mLlImageTop'"), R.id.ll_image_top, "field 'mLlImageTop'");
    target.mLlImage = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_image, "field 'mLlImage'"), R.id.ll_image, "field 'mLlImage'");
    target.mLlContent = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'");
    target.mVColor = (View) finder.castView(finder.findRequiredView(source, R.id.v_color, "field 'mVColor'"), R.id.v_color, "field 'mVColor'");
    // Only the RecyclerView reference is stored here; nothing in this binder sets its adapter or
    // layout manager.
    target.mRlShowControls = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rl_show_controls, "field 'mRlShowControls'"), R.id.rl_show_controls, "field 'mRlShowControls'");
    target.mIvTop = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_top, "field 'mIvTop'"), R.id.iv_top, "field 'mIvTop'");
    target.mVColorRight = (View) finder.castView(finder.findRequiredView(source, R.id.v_color_right, "field 'mVColorRight'"), R.id.v_color_right, "field 'mVColorRight'");
    // Both attachment count containers and both count texts are required views, so the layout must
    // contain all four ids.
    target.mLlAttachmentCountLeftRight = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_attachment_count_left_right, "field 'mLlAttachmentCountLeftRight'"), R.id.ll_attachment_count_left_right, "field 'mLlAttachmentCountLeftRight'");
    target.mLlAttachmentCount = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_attachment_count, "field 'mLlAttachmentCount'"), R.id.ll_attachment_count, "field 'mLlAttachmentCount'");
    target.mTvAttachmentCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_attachment_count, "field 'mTvAttachmentCount'"), R.id.tv_attachment_count, "field 'mTvAttachmentCount'");
    target.mTvAttachmentCountLeftRight = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_attachment_count_left_right, "field 'mTvAttachmentCountLeftRight'"), R.id.tv_attachment_count_left_right, "field 'mTvAttachmentCountLeftRight'");
    target.mFlEditTag = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_edit_tag, "field 'mFlEditTag'"), R.id.fl_edit_tag, "field 'mFlEditTag'");
    target.mTvAbstract = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_abstract, "field 'mTvAbstract'"), R.id.tv_abstract, "field 'mTvAbstract'");
    // The caller keeps the returned unbinder and calls it once when the views go away.
    return unbinder;
  }

  /**
   * Overriding this lets a subclass return its own InnerUnbinder that clears extra fields in
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetHistoryListViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target gone and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target is dropped, so an override of unbind(T) still sees
      // the target.
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields, in the same order, that bind filled; a field added to bind without a
     * matching line here would keep its view after unbind.
     */
    protected void unbind(T target) {
      target.mClRoot = null;
      target.mLlContainer = null;
      target.mRootView = null;
      target.mLlValue = null;
      target.mRlCover = null;
      target.mIvCover = null;
      target.mTvSubValue = null;
      target.mLlSubControl = null;
      target.mTvThirdValue = null;
      target.mLlThirdControl = null;
      target.mLlFourControl = null;
      target.mTvFourValue = null;
      target.mTvTitle = null;
      target.mTvSubTitle = null;
      target.mTvThirdTitle = null;
      target.mTvFourTitle = null;
      target.mIvSelected = null;
      target.mCbChekbox = null;
      target.mLlCheckBoxControl = null;
      target.mCard = null;
      target.mViewLine = null;
      target.mLlImageTop = null;
      target.mLlImage = null;
      target.mLlContent = null;
      target.mVColor = null;
      target.mRlShowControls = null;
      target.mIvTop = null;
      target.mVColorRight = null;
      target.mLlAttachmentCountLeftRight = null;
      target.mLlAttachmentCount = null;
      target.mTvAttachmentCount = null;
      target.mTvAttachmentCountLeftRight = null;
      target.mFlEditTag = null;
      target.mTvAbstract = null;
    }
  }
}
