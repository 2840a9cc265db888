/*
 * Wires the eleven annotated fields of JsSdkAttachmentManageViewHolder to views looked up by
 * resource ID inside a source view, and returns an Unbinder that later clears them. bind must run
 * before the holder touches any of those fields, and the returned Unbinder may be used once.
 * InnerUnbinder holds the holder reference between those two calls and drops it afterwards.
 */
package com.lorbedor.presentation.ui.reactnative.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;

public class JsSdkAttachmentManageViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.reactnative.viewholder.JsSdkAttachmentManageViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each ID goes through findRequiredView, which fails if the layout lacks that view, and
        // then castView, which fails if the view is not of the field's type; the quoted field text
        // only labels those errors. Adding a binding means adding one pair of lines here and one
        // null assignment in unbind(T).
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mIvImage'");
        target.mIvImage = (RoundedImageView) finder.castView(view, R.id.image, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.space_top, "field 'mSpaceTop'");
        target.mSpaceTop = (Space) finder.castView(view, R.id.space_top, "field 'mSpaceTop'");
        view = finder.findRequiredView(source, R.id.iv_reupload, "field 'mIvReupload'");
        target.mIvReupload = (ImageView) finder.castView(view, R.id.iv_reupload, "field 'mIvReupload'");
        view = finder.findRequiredView(source, R.id.tv_uploading_text, "field 'mTvUploadingText'");
        target.mTvUploadingText = (TextView) finder.castView(view, R.id.tv_uploading_text, "field 'mTvUploadingText'");
        view = finder.findRequiredView(source, R.id.ll_uploading_container, "field 'mLlUploadingContainer'");
        target.mLlUploadingContainer = (LinearLayout) finder.castView(view, R.id.ll_uploading_container, "field 'mLlUploadingContainer'");
        view = finder.findRequiredView(source, R.id.card, "field 'mCard'");
        target.mCard = (CardView) finder.castView(view, R.id.card, "field 'mCard'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
        target.mTvSize = (TextView) finder.castView(view, R.id.tv_size, "field 'mTvSize'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
        target.mIvSelected = (ImageView) finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
        view = finder.findRequiredView(source, R.id.iv_deleted, "field 'mIvDeleted'");
        target.mIvDeleted = (ImageView) finder.castView(view, R.id.iv_deleted, "field 'mIvDeleted'");
        return unbinder;
    }

    /**
     * Kept as a separate protected step so a subclass binder can return its own InnerUnbinder
     * subclass that clears additional fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.reactnative.viewholder.JsSdkAttachmentManageViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null below, so a second unbind call lands here and fails instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the holder be collected even while the Unbinder itself
            // is still referenced.
            target = null;
        }

        /**
         * Must null every field that bind assigns, matching its list one for one, so no view
         * outlives its layout through the holder.
         */
        protected void unbind(T target) {
            target.mIvImage = null;
            target.mSpaceTop = null;
            target.mIvReupload = null;
            target.mTvUploadingText = null;
            target.mLlUploadingContainer = null;
            target.mCard = null;
            target.mTvName = null;
            target.mTvSize = null;
            target.mTvTime = null;
            target.mIvSelected = null;
            target.mIvDeleted = null;
        }
    }
}
