/*
 * Finds the nine views of a PDABindBtnListViewHolder in a source view and assigns them to its
 * fields. These are three groups of title text, value text and containing layout, for the button
 * id, the button title and the custom button name. The returned Unbinder clears all nine fields in
 * one call. Every lookup is required and cast to the declared field type, so the id view must
 * really be a DrawableBoundsTextView and each layout id must point to a ConstraintLayout, or
 * binding throws.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class PDABindBtnListViewHolder$$ViewBinder<T extends PDABindBtnListViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from an overridable factory before the lookups, which lets a subclass
        // clear fields of its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The text given to each lookup names the field it fills, so an error from the Finder
        // points to the right field.
        target.mTvBtnIdTitle = finder.castView(finder.findRequiredView(source, R.id.tv_btn_id_title, "field 'mTvBtnIdTitle'"), R.id.tv_btn_id_title, "field 'mTvBtnIdTitle'");
        target.mTvBtnId = finder.castView(finder.findRequiredView(source, R.id.tv_btn_id, "field 'mTvBtnId'"), R.id.tv_btn_id, "field 'mTvBtnId'");
        // The layout containers are bound even though the holder's bind method only writes to the
        // value texts inside them.
        target.mLayoutBtnId = finder.castView(finder.findRequiredView(source, R.id.layout_btn_id, "field 'mLayoutBtnId'"), R.id.layout_btn_id, "field 'mLayoutBtnId'");
        target.mTvBtnTitle = finder.castView(finder.findRequiredView(source, R.id.tv_btn_title, "field 'mTvBtnTitle'"), R.id.tv_btn_title, "field 'mTvBtnTitle'");
        target.mTvBtnTitleValue = finder.castView(finder.findRequiredView(source, R.id.tv_btn_title_value, "field 'mTvBtnTitleValue'"), R.id.tv_btn_title_value, "field 'mTvBtnTitleValue'");
        target.mLayoutBtnTitle = finder.castView(finder.findRequiredView(source, R.id.layout_btn_title, "field 'mLayoutBtnTitle'"), R.id.layout_btn_title, "field 'mLayoutBtnTitle'");
        target.mTvCustomBtnTitle = finder.castView(finder.findRequiredView(source, R.id.tv_custom_btn_title, "field 'mTvCustomBtnTitle'"), R.id.tv_custom_btn_title, "field 'mTvCustomBtnTitle'");
        target.mTvCustomBtnValue = finder.castView(finder.findRequiredView(source, R.id.tv_custom_btn_value, "field 'mTvCustomBtnValue'"), R.id.tv_custom_btn_value, "field 'mTvCustomBtnValue'");
        target.mLayoutCustomBtn = finder.castView(finder.findRequiredView(source, R.id.layout_custom_btn, "field 'mLayoutCustomBtn'"), R.id.layout_custom_btn, "field 'mLayoutCustomBtn'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PDABindBtnListViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a repeated call throws rather than
            // failing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The nine fields cleared here are the same nine set in bind; a field added on one side
         * must be added on the other.
         */
        protected void unbind(T target) {
            target.mTvBtnIdTitle = null;
            target.mTvBtnId = null;
            target.mLayoutBtnId = null;
            target.mTvBtnTitle = null;
            target.mTvBtnTitleValue = null;
            target.mLayoutBtnTitle = null;
            target.mTvCustomBtnTitle = null;
            target.mTvCustomBtnValue = null;
            target.mLayoutCustomBtn = null;
        }
    }
}
