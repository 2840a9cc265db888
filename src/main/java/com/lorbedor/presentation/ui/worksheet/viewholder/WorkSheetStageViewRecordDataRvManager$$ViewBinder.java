/*
 * Fills nineteen view fields of the record holder by looking up each id in the source, casting the
 * view and assigning it, and returns an unbinder that nulls the same nineteen fields. The unbinder
 * comes from createUnbinder, which a subclass binder may override to return an unbinder that
 * clears its own fields too. Each returned unbinder can be used once, and after bind the holder's
 * fields stay set until unbind runs.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetStageViewRecordDataRvManager by id and clears them on unbind.
 */
public class WorkSheetStageViewRecordDataRvManager$$ViewBinder<T extends WorkSheetStageViewRecordDataRvManager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup but is only handed back if all of them succeed. A
    // throw partway through leaves the fields assigned so far on the target, with nothing to clear
    // them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvTop = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_top, "field 'mIvTop'"), R.id.iv_top, "field 'mIvTop'");
    target.mLlImageTop = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_image_top, "field 'mLlImageTop'"), R.id.ll_image_top, "field 'mLlImageTop'");
    target.mLlAttachmentCount = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_attachment_count, "field 'mLlAttachmentCount'"), R.id.ll_attachment_count, "field 'mLlAttachmentCount'");
    target.mTvAttachmentCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_attachment_count, "field 'mTvAttachmentCount'"), R.id.tv_attachment_count, "field 'mTvAttachmentCount'");
    target.mLlAttachmentCountLeftRight = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_attachment_count_left_right, "field 'mLlAttachmentCountLeftRight'"), R.id.ll_attachment_count_left_right, "field 'mLlAttachmentCountLeftRight'");
    target.mTvAttachmentCountLeftRight = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_attachment_count_left_right, "field 'mTvAttachmentCountLeftRight'"), R.id.tv_attachment_count_left_right, "field 'mTvAttachmentCountLeftRight'");
    // Field names and ids differ in places: mTvName reads tv_title, mRecyclerView reads rv_dialog,
    // and mClRoot is typed LinearLayout. The layout must hold each id with a view of the cast
    // type, or the cast fails.
    target.mTvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvName'"), R.id.tv_title, "field 'mTvName'");
    target.mTvAbstract = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_abstract, "field 'mTvAbstract'"), R.id.tv_abstract, "field 'mTvAbstract'");
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_dialog, "field 'mRecyclerView'"), R.id.rv_dialog, "field 'mRecyclerView'");
    target.mLlImage = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_image, "field 'mLlImage'"), R.id.ll_image, "field 'mLlImage'");
    target.mIvCover = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'"), R.id.iv_cover, "field 'mIvCover'");
    target.mLlContainer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'"), R.id.ll_container, "field 'mLlContainer'");
    target.mViewLine = (View) finder.castView(finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'"), R.id.view_line, "field 'mViewLine'");
    target.mRlCover = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_cover, "field 'mRlCover'"), R.id.rl_cover, "field 'mRlCover'");
    target.mClRoot = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.cl_root, "field 'mClRoot'"), R.id.cl_root, "field 'mClRoot'");
    target.mColorView = (View) finder.castView(finder.findRequiredView(source, R.id.color, "field 'mColorView'"), R.id.color, "field 'mColorView'");
    target.mLlContainerView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_container_view, "field 'mLlContainerView'"), R.id.ll_container_view, "field 'mLlContainerView'");
    target.mRightColorView = (View) finder.castView(finder.findRequiredView(source, R.id.color_right, "field 'mRightColorView'"), R.id.color_right, "field 'mRightColorView'");
    target.mLlItemRoot = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_item_root, "field 'mLlItemRoot'"), R.id.ll_item_root, "field 'mLlItemRoot'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype; bind calls this
   * method rather than the constructor for that reason.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only between bind and the first unbind.
   */
  protected static class InnerUnbinder<T extends WorkSheetStageViewRecordDataRvManager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the reference already gone and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields assigned in bind, one for one, so a field added to bind needs a
     * matching line here. An overriding subclass that skips super leaves these fields set.
     */
    protected void unbind(T target) {
      target.mIvTop = null;
      target.mLlImageTop = null;
      target.mLlAttachmentCount = null;
      target.mTvAttachmentCount = null;
      target.mLlAttachmentCountLeftRight = null;
      target.mTvAttachmentCountLeftRight = null;
      target.mTvName = null;
      target.mTvAbstract = null;
      target.mRecyclerView = null;
      target.mLlImage = null;
      target.mIvCover = null;
      target.mLlContainer = null;
      target.mViewLine = null;
      target.mRlCover = null;
      target.mClRoot = null;
      target.mColorView = null;
      target.mLlContainerView = null;
      target.mRightColorView = null;
      target.mLlItemRoot = null;
    }
  }
}
