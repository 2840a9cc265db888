/*
 * Butter Knife view binder for the contact chip in a message filter. It looks up the avatar, name
 * and delete views by id, casts them and stores them on the holder. The returned unbinder nulls
 * them once.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;

public class MessageFilterContactsViewHolder$$ViewBinder<T extends MessageFilterContactsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes first; if any required view is missing or of the wrong type, the
        // exception stops the method before it is returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The avatar must be a RoundedImageView in the layout, or castView throws.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = (RoundedImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
        target.mTvValue = (TextView) finder.castView(view, R.id.tv_value, "field 'mTvValue'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
        target.mIvDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MessageFilterContactsViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws, because the target is set to null after the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The three fields cleared here match the three filled in bind; keep the two lists the
         * same.
         */
        protected void unbind(T target) {
            target.mIvAvatar = null;
            target.mTvValue = null;
            target.mIvDelete = null;
        }
    }
}
