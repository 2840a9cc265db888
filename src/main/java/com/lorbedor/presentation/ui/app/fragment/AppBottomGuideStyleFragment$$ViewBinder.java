/*
 * Looks up each view of AppBottomGuideStyleFragment's layout by id and stores it in the matching
 * fragment field. It then hands back an unbinder that sets the same fields back to null. bind must
 * run after the layout exists, since every lookup is required, and the unbinder may run only once.
 * The target's fields must be non-private so they can be assigned directly.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.ControllableScrollViewPager;

/**
 * Binds the views of AppBottomGuideStyleFragment by id and clears them on unbind.
 */
public class AppBottomGuideStyleFragment$$ViewBinder<T extends AppBottomGuideStyleFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup but only returned at the end, so a failed lookup
        // throws, the caller gets no unbinder, and the fields set so far stay assigned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One scratch reference reused for every lookup; only the fragment's fields keep the
        // views.
        View view;
        // findRequiredView throws if no view has this id, and castView throws if the view cannot
        // be cast to the field's type; the quoted field text is used only to name the field in
        // those errors.
        view = finder.findRequiredView(source, R.id.ll_bottom_guide_1, "field 'mLlBottomGuide1'");
        target.mLlBottomGuide1 = finder.castView(view, R.id.ll_bottom_guide_1, "field 'mLlBottomGuide1'");
        view = finder.findRequiredView(source, R.id.ll_bottom_guide_2, "field 'mLlBottomGuide2'");
        target.mLlBottomGuide2 = finder.castView(view, R.id.ll_bottom_guide_2, "field 'mLlBottomGuide2'");
        view = finder.findRequiredView(source, R.id.ll_bottom_guide_3, "field 'mLlBottomGuide3'");
        target.mLlBottomGuide3 = finder.castView(view, R.id.ll_bottom_guide_3, "field 'mLlBottomGuide3'");
        view = finder.findRequiredView(source, R.id.ll_bottom_guide_4, "field 'mLlBottomGuide4'");
        target.mLlBottomGuide4 = finder.castView(view, R.id.ll_bottom_guide_4, "field 'mLlBottomGuide4'");
        // The four numbered containers and the more container match the icons and name labels
        // below, index for index: container, icon and label for slot 1 all use ids ending in _1,
        // and likewise for the more slot.
        view = finder.findRequiredView(source, R.id.ll_bottom_guide_more, "field 'mLlBottomGuideMore'");
        target.mLlBottomGuideMore = finder.castView(view, R.id.ll_bottom_guide_more, "field 'mLlBottomGuideMore'");
        view = finder.findRequiredView(source, R.id.ll_bottom_tab, "field 'mLlBottomTab'");
        target.mLlBottomTab = finder.castView(view, R.id.ll_bottom_tab, "field 'mLlBottomTab'");
        view = finder.findRequiredView(source, R.id.iv_bottom_guide_1, "field 'mIvBottomGuide1'");
        target.mIvBottomGuide1 = finder.castView(view, R.id.iv_bottom_guide_1, "field 'mIvBottomGuide1'");
        view = finder.findRequiredView(source, R.id.iv_bottom_guide_2, "field 'mIvBottomGuide2'");
        target.mIvBottomGuide2 = finder.castView(view, R.id.iv_bottom_guide_2, "field 'mIvBottomGuide2'");
        view = finder.findRequiredView(source, R.id.iv_bottom_guide_3, "field 'mIvBottomGuide3'");
        target.mIvBottomGuide3 = finder.castView(view, R.id.iv_bottom_guide_3, "field 'mIvBottomGuide3'");
        view = finder.findRequiredView(source, R.id.iv_bottom_guide_4, "field 'mIvBottomGuide4'");
        target.mIvBottomGuide4 = finder.castView(view, R.id.iv_bottom_guide_4, "field 'mIvBottomGuide4'");
        view = finder.findRequiredView(source, R.id.iv_bottom_guide_more, "field 'mIvBottomGuideMore'");
        target.mIvBottomGuideMore = finder.castView(view, R.id.iv_bottom_guide_more, "field 'mIvBottomGuideMore'");
        view = finder.findRequiredView(source, R.id.tv_worksheet_name_1, "field 'mTvWorksheetName1'");
        target.mTvWorksheetName1 = finder.castView(view, R.id.tv_worksheet_name_1, "field 'mTvWorksheetName1'");
        view = finder.findRequiredView(source, R.id.tv_worksheet_name_2, "field 'mTvWorksheetName2'");
        target.mTvWorksheetName2 = finder.castView(view, R.id.tv_worksheet_name_2, "field 'mTvWorksheetName2'");
        view = finder.findRequiredView(source, R.id.tv_worksheet_name_3, "field 'mTvWorksheetName3'");
        target.mTvWorksheetName3 = finder.castView(view, R.id.tv_worksheet_name_3, "field 'mTvWorksheetName3'");
        view = finder.findRequiredView(source, R.id.tv_worksheet_name_4, "field 'mTvWorksheetName4'");
        target.mTvWorksheetName4 = finder.castView(view, R.id.tv_worksheet_name_4, "field 'mTvWorksheetName4'");
        view = finder.findRequiredView(source, R.id.tv_worksheet_name_more, "field 'mTvWorksheetNameMore'");
        target.mTvWorksheetNameMore = finder.castView(view, R.id.tv_worksheet_name_more, "field 'mTvWorksheetNameMore'");
        // Whatever type the pager field is declared as must match the view the layout places at
        // view_pager, or castView throws.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
        target.mViewBar = finder.castView(view, R.id.view_bar, "field 'mViewBar'");
        // This container and the error and empty views after it are looked up here even if hidden,
        // so each of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
        view = finder.findRequiredView(source, R.id.iv_error, "field 'mIvError'");
        target.mIvError = finder.castView(view, R.id.iv_error, "field 'mIvError'");
        view = finder.findRequiredView(source, R.id.tv_error_msg, "field 'mTvErrorMsg'");
        target.mTvErrorMsg = finder.castView(view, R.id.tv_error_msg, "field 'mTvErrorMsg'");
        view = finder.findRequiredView(source, R.id.ll_error, "field 'mLlError'");
        target.mLlError = finder.castView(view, R.id.ll_error, "field 'mLlError'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
        target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.sv_error_view, "field 'mSvErrorView'");
        target.mSvErrorView = finder.castView(view, R.id.sv_error_view, "field 'mSvErrorView'");
        view = finder.findRequiredView(source, R.id.tv_apply_join, "field 'mTvApplyJoin'");
        target.mTvApplyJoin = finder.castView(view, R.id.tv_apply_join, "field 'mTvApplyJoin'");
        // Here the field name does not follow the id: rl_bar goes into mRelativeLayout, and error
        // messages name the field, not the id.
        view = finder.findRequiredView(source, R.id.rl_bar, "field 'mRelativeLayout'");
        target.mRelativeLayout = finder.castView(view, R.id.rl_bar, "field 'mRelativeLayout'");
        view = finder.findRequiredView(source, R.id.tv_fixed_account_tips, "field 'mTvFixedAccountTips'");
        target.mTvFixedAccountTips = finder.castView(view, R.id.tv_fixed_account_tips, "field 'mTvFixedAccountTips'");
        // Last lookup; from here on the only reference kept to the target is inside the returned
        // unbinder.
        view = finder.findRequiredView(source, R.id.ll_fixed_tips, "field 'mLlFixedTips'");
        target.mLlFixedTips = finder.castView(view, R.id.ll_fixed_tips, "field 'mLlFixedTips'");
        return unbinder;
    }

    /**
     * Overridable hook: a binder for a subclass target can return its own InnerUnbinder subclass
     * that clears further fields after calling super.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps a strong reference to the target from bind until unbind, so the fragment stays
     * reachable as long as the unbinder is.
     */
    protected static class InnerUnbinder<T extends AppBottomGuideStyleFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses cannot skip the once-only check or the reference drop; they extend
         * the protected unbind(T) instead.
         */
        @Override
        public final void unbind() {
            // A second call throws, because the first one sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared before the reference is dropped; in the other order there would
            // be no target left to clear.
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same 30 fields bind assigns, in the same order, so after unbind the fragment
         * holds no view from the old layout; a field added to bind without a line here keeps its
         * view.
         */
        protected void unbind(T target) {
            target.mLlBottomGuide1 = null;
            target.mLlBottomGuide2 = null;
            target.mLlBottomGuide3 = null;
            target.mLlBottomGuide4 = null;
            target.mLlBottomGuideMore = null;
            target.mLlBottomTab = null;
            target.mIvBottomGuide1 = null;
            target.mIvBottomGuide2 = null;
            target.mIvBottomGuide3 = null;
            target.mIvBottomGuide4 = null;
            target.mIvBottomGuideMore = null;
            target.mTvWorksheetName1 = null;
            target.mTvWorksheetName2 = null;
            target.mTvWorksheetName3 = null;
            target.mTvWorksheetName4 = null;
            target.mTvWorksheetNameMore = null;
            target.mViewPager = null;
            target.mViewBar = null;
            target.mLlContainer = null;
            target.mIvError = null;
            target.mTvErrorMsg = null;
            target.mLlError = null;
            target.mLlEmpty = null;
            target.mIvEmpty = null;
            target.mTvEmpty = null;
            target.mSvErrorView = null;
            target.mTvApplyJoin = null;
            target.mRelativeLayout = null;
            target.mTvFixedAccountTips = null;
            target.mLlFixedTips = null;
        }
    }
}
