/*
 * Butter Knife view binder for the message row holder. bind finds each required child view by
 * resource id, casts it to the field's type and assigns it to the matching field on the holder. It
 * returns an unbinder that later sets those same fields back to null. The unbinder keeps the
 * holder until its single allowed unbind call.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.NineGridLayout;
import com.lorbedor.app.views.gifview.MyTextViewEx;

/**
 * The bound type T is limited to MessageBaseViewHolder or its subclasses, so each field written
 * here must exist on that base class and be visible from this package.
 */
public class MessageBaseViewHolder$$ViewBinder<T extends MessageBaseViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but it is only handed back once every field
        // is filled. If a lookup throws, the caller never receives it.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the layout has no view with this id. The quoted field text
        // only goes into that error message.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        // castView throws if the found view is not an ImageView, so the layout type and the field
        // type must stay in step.
        target.mIvAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
        target.mIvStar = (ImageView) finder.castView(view, R.id.iv_star, "field 'mIvStar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        // The content and origin-content fields are the custom MyTextViewEx type, so the layout
        // must declare that class for these two ids, not a plain TextView.
        target.mTvContent = (MyTextViewEx) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.ngl_images, "field 'mNglImages'");
        target.mNglImages = (NineGridLayout) finder.castView(view, R.id.ngl_images, "field 'mNglImages'");
        view = finder.findRequiredView(source, R.id.ll_other_container, "field 'mLlOtherContainer'");
        target.mLlOtherContainer = (LinearLayout) finder.castView(view, R.id.ll_other_container, "field 'mLlOtherContainer'");
        view = finder.findRequiredView(source, R.id.tv_origin_content, "field 'mTvOriginContent'");
        target.mTvOriginContent = (MyTextViewEx) finder.castView(view, R.id.tv_origin_content, "field 'mTvOriginContent'");
        view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'");
        target.mLlBottomContainer = (LinearLayout) finder.castView(view, R.id.ll_bottom_container, "field 'mLlBottomContainer'");
        view = finder.findRequiredView(source, R.id.tv_origin, "field 'mTvOrigin'");
        target.mTvOrigin = (TextView) finder.castView(view, R.id.tv_origin, "field 'mTvOrigin'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'");
        target.mIvComment = (ImageView) finder.castView(view, R.id.iv_comment, "field 'mIvComment'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
        target.mRlBg = (RelativeLayout) finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
        view = finder.findRequiredView(source, R.id.ll_workflow_status, "field 'mLlWorkflowStatus'");
        target.mLlWorkflowStatus = (LinearLayout) finder.castView(view, R.id.ll_workflow_status, "field 'mLlWorkflowStatus'");
        // The caller keeps this unbinder and calls unbind when the views are no longer needed.
        return unbinder;
    }

    /**
     * createUnbinder is protected so a binder for a subclass can return its own unbinder that also
     * clears the subclass's fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * InnerUnbinder holds the target only until unbind; after that, the null target marks the
     * bindings as cleared.
     */
    protected static class InnerUnbinder<T extends MessageBaseViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here instead of quietly writing nulls into a holder that
            // no longer exists.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference after clearing both blocks repeat calls and stops the
            // unbinder from keeping the holder alive.
            target = null;
        }

        /**
         * The fields are cleared in the same order bind filled them. A field added to bind must
         * also be nulled here.
         */
        protected void unbind(T target) {
            target.mIvAvatar = null;
            target.mIvStar = null;
            target.mTvTitle = null;
            target.mTvTime = null;
            target.mTvContent = null;
            target.mNglImages = null;
            target.mLlOtherContainer = null;
            target.mTvOriginContent = null;
            target.mLlBottomContainer = null;
            target.mTvOrigin = null;
            target.mIvComment = null;
            target.mIvIcon = null;
            target.mRlBg = null;
            target.mLlWorkflowStatus = null;
        }
    }
}
