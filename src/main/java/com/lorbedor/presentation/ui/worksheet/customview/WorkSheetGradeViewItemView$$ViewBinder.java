/*
 * Binds the eighteen views of a grade view item onto the target. For each field, findRequiredView
 * looks the id up in source, castView casts the view to the field's type, and the result is
 * stored. bind returns an unbinder holding the target. That unbinder's unbind nulls the same
 * eighteen fields and then drops the target, so only the first call succeeds and any later one
 * throws.
 */
package com.lorbedor.presentation.ui.worksheet.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetGradeViewItemView$$ViewBinder<T extends WorkSheetGradeViewItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only keeps the target, so making it first has no effect on the lookups below.
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup; each view is cast and stored right after it is found.
    View view;
    // A missing id makes findRequiredView throw with the field named in the message, so the item
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    // castView infers the field's type; a view of another class fails here, again naming the
    // field.
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = finder.castView(view, R.id.view_line, "field 'mViewLine'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.ll_count, "field 'mLlCount'");
    target.mLlCount = finder.castView(view, R.id.ll_count, "field 'mLlCount'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'mLlImage'");
    target.mLlImage = finder.castView(view, R.id.ll_image, "field 'mLlImage'");
    view = finder.findRequiredView(source, R.id.ll_item_root, "field 'mLlItemRoot'");
    target.mLlItemRoot = finder.castView(view, R.id.ll_item_root, "field 'mLlItemRoot'");
    view = finder.findRequiredView(source, R.id.tv_abstract, "field 'mTvAbstract'");
    target.mTvAbstract = finder.castView(view, R.id.tv_abstract, "field 'mTvAbstract'");
    view = finder.findRequiredView(source, R.id.ll_attachment_count, "field 'mLlAttachmentCount'");
    target.mLlAttachmentCount = finder.castView(view, R.id.ll_attachment_count, "field 'mLlAttachmentCount'");
    view = finder.findRequiredView(source, R.id.tv_attachment_count, "field 'mTvAttachmentCount'");
    target.mTvAttachmentCount = finder.castView(view, R.id.tv_attachment_count, "field 'mTvAttachmentCount'");
    view = finder.findRequiredView(source, R.id.card_content, "field 'mCardContent'");
    target.mCardContent = finder.castView(view, R.id.card_content, "field 'mCardContent'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'mIvTop'");
    target.mIvTop = finder.castView(view, R.id.iv_top, "field 'mIvTop'");
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'mRlCover'");
    target.mRlCover = finder.castView(view, R.id.rl_cover, "field 'mRlCover'");
    view = finder.findRequiredView(source, R.id.ll_image_top, "field 'mLlImageTop'");
    target.mLlImageTop = finder.castView(view, R.id.ll_image_top, "field 'mLlImageTop'");
    view = finder.findRequiredView(source, R.id.ll_attachment_count_left_right, "field 'mLlAttachmentCountLeftRight'");
    target.mLlAttachmentCountLeftRight = finder.castView(view, R.id.ll_attachment_count_left_right, "field 'mLlAttachmentCountLeftRight'");
    view = finder.findRequiredView(source, R.id.tv_attachment_count_left_right, "field 'mTvAttachmentCountLeftRight'");
    target.mTvAttachmentCountLeftRight = finder.castView(view, R.id.tv_attachment_count_left_right, "field 'mTvAttachmentCountLeftRight'");
    // The caller keeps this and must unbind it once when the item's views are released.
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an unbinder that clears extra fields in its own
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetGradeViewItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops a second unbind, since target is nulled just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing, so the unbinder itself stops referencing the item.
      target = null;
    }

    /**
     * Clears exactly the fields bind set, in the same order. A field left set would keep its view
     * reachable from the target.
     */
    protected void unbind(T target) {
      target.mIvCover = null;
      target.mTvCount = null;
      target.mTvName = null;
      target.mRecyclerView = null;
      target.mViewLine = null;
      target.mLlContainer = null;
      target.mLlCount = null;
      target.mLlImage = null;
      target.mLlItemRoot = null;
      target.mTvAbstract = null;
      target.mLlAttachmentCount = null;
      target.mTvAttachmentCount = null;
      target.mCardContent = null;
      target.mIvTop = null;
      target.mRlCover = null;
      target.mLlImageTop = null;
      target.mLlAttachmentCountLeftRight = null;
      target.mTvAttachmentCountLeftRight = null;
    }
  }
}
