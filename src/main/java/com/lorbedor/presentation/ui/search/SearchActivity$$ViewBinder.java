/*
 * Looks up every view of SearchActivity that the activity works with and stores each one in its
 * field, then hands back an unbinder that nulls the same fields. bind goes through the ids in a
 * fixed sequence and reuses one local for each lookup. It stops at the first id that is absent or
 * of the wrong class, and the fields assigned before that point stay set. The activity's layout
 * must already be in place when bind runs. The unbinder accepts a single unbind call, and a second
 * call throws.
 */
package com.lorbedor.presentation.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of SearchActivity by id and clears them on unbind.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first but returned last, so a failed lookup below never hands the caller an
        // unbinder, and the caller has nothing to clear.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One local holds each found view only until it is cast into its field, and it keeps
        // nothing from one step to the next.
        View view;
        // Every id here is required. findRequiredView throws when source has no view with that id,
        // and the quoted text names the field in the error. Removing any of these views from the
        // layout therefore makes bind fail at that step.
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        // castView takes its result type from the field it is assigned to. Changing a field's
        // declared type therefore changes what this line expects without any edit here. A view of
        // a class that doesn't fit the field fails with a cast error.
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        // Three lists are bound in this method: R.id.rv into mRecyclerView, R.id.rv_filter into
        // mRvFilter and R.id.rv_app into mRvApp. Their ids differ only slightly, so keep each id
        // paired with its own field when editing.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.dl, "field 'mDl'");
        target.mDl = finder.castView(view, R.id.dl, "field 'mDl'");
        view = finder.findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'");
        target.mRvFilter = finder.castView(view, R.id.rv_filter, "field 'mRvFilter'");
        view = finder.findRequiredView(source, R.id.iv_file, "field 'mIvFile'");
        target.mIvFile = finder.castView(view, R.id.iv_file, "field 'mIvFile'");
        view = finder.findRequiredView(source, R.id.iv_group, "field 'mIvGroup'");
        target.mIvGroup = finder.castView(view, R.id.iv_group, "field 'mIvGroup'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
        view = finder.findRequiredView(source, R.id.iv_task, "field 'mIvTask'");
        target.mIvTask = finder.castView(view, R.id.iv_task, "field 'mIvTask'");
        view = finder.findRequiredView(source, R.id.iv_post, "field 'mIvPost'");
        target.mIvPost = finder.castView(view, R.id.iv_post, "field 'mIvPost'");
        view = finder.findRequiredView(source, R.id.iv_knowledge, "field 'mIvKnowledge'");
        target.mIvKnowledge = finder.castView(view, R.id.iv_knowledge, "field 'mIvKnowledge'");
        view = finder.findRequiredView(source, R.id.iv_addressbook, "field 'mIvAddressBook'");
        target.mIvAddressBook = finder.castView(view, R.id.iv_addressbook, "field 'mIvAddressBook'");
        // Both the id and the field read 'histroy'. The lookup uses the id exactly as it is
        // written in the layout, so respelling it here alone would make bind throw.
        view = finder.findRequiredView(source, R.id.iv_chat_histroy, "field 'mIvChatHistroy'");
        target.mIvChatHistroy = finder.castView(view, R.id.iv_chat_histroy, "field 'mIvChatHistroy'");
        view = finder.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter'");
        target.mIvFilter = finder.castView(view, R.id.iv_filter, "field 'mIvFilter'");
        view = finder.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
        target.mShadowView = finder.castView(view, R.id.shadow_view, "field 'mShadowView'");
        view = finder.findRequiredView(source, R.id.iv_clear_search, "field 'mIvClearSearch'");
        target.mIvClearSearch = finder.castView(view, R.id.iv_clear_search, "field 'mIvClearSearch'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
        target.mLlNoData = finder.castView(view, R.id.ll_no_data, "field 'mLlNoData'");
        view = finder.findRequiredView(source, R.id.ll_data, "field 'mLlData'");
        target.mLlData = finder.castView(view, R.id.ll_data, "field 'mLlData'");
        // R.id.tv_type, tv_count, tv_company and tv_only_search_title are also bound by
        // SearchLabelViewHolder's binder. Each binder searches only its own source, so the
        // activity's views and a row's views stay distinct.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tab_shadow, "field 'mTabShadow'");
        target.mTabShadow = finder.castView(view, R.id.tab_shadow, "field 'mTabShadow'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.ll_rows_label, "field 'mLlRowsLabel'");
        target.mLlRowsLabel = finder.castView(view, R.id.ll_rows_label, "field 'mLlRowsLabel'");
        view = finder.findRequiredView(source, R.id.tv_only_search_title, "field 'mTvOnlySearchTitle'");
        target.mTvOnlySearchTitle = finder.castView(view, R.id.tv_only_search_title, "field 'mTvOnlySearchTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.ll_init, "field 'mLlInit'");
        target.mLlInit = finder.castView(view, R.id.ll_init, "field 'mLlInit'");
        // From here on, several fields are named differently from their ids: ll_pic_file feeds
        // mLlInitPicFile, iv_rows feeds mIvRow, iv_apps feeds mIvApp, ll_rows feeds mLayoutRow and
        // cl_free_company_tip feeds mLayoutFreeCompanyTip. To trace a view to the layout, search
        // by id, not by field name.
        view = finder.findRequiredView(source, R.id.ll_pic_file, "field 'mLlInitPicFile'");
        target.mLlInitPicFile = finder.castView(view, R.id.ll_pic_file, "field 'mLlInitPicFile'");
        // glMore, llApp and the later ll-prefixed fields drop the m prefix used elsewhere. The
        // binding treats them the same way, by id only.
        view = finder.findRequiredView(source, R.id.gl_more, "field 'glMore'");
        target.glMore = finder.castView(view, R.id.gl_more, "field 'glMore'");
        view = finder.findRequiredView(source, R.id.ll_app, "field 'llApp'");
        target.llApp = finder.castView(view, R.id.ll_app, "field 'llApp'");
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        target.mVDivider = finder.castView(view, R.id.v_divider, "field 'mVDivider'");
        view = finder.findRequiredView(source, R.id.tv_app, "field 'mTvApp'");
        target.mTvApp = finder.castView(view, R.id.tv_app, "field 'mTvApp'");
        view = finder.findRequiredView(source, R.id.rv_app, "field 'mRvApp'");
        target.mRvApp = finder.castView(view, R.id.rv_app, "field 'mRvApp'");
        view = finder.findRequiredView(source, R.id.ll_task, "field 'llTask'");
        target.llTask = finder.castView(view, R.id.ll_task, "field 'llTask'");
        view = finder.findRequiredView(source, R.id.ll_post, "field 'llPost'");
        target.llPost = finder.castView(view, R.id.ll_post, "field 'llPost'");
        // R.id.ll_row (into llRow) and R.id.ll_rows (into mLayoutRow) are two distinct ids. If
        // they were swapped and both views fit both field types, bind would still succeed but put
        // the wrong view in each field.
        view = finder.findRequiredView(source, R.id.ll_row, "field 'llRow'");
        target.llRow = finder.castView(view, R.id.ll_row, "field 'llRow'");
        view = finder.findRequiredView(source, R.id.ll_chat_group, "field 'llChatGroup'");
        target.llChatGroup = finder.castView(view, R.id.ll_chat_group, "field 'llChatGroup'");
        view = finder.findRequiredView(source, R.id.ll_chat_history, "field 'llChatHistory'");
        target.llChatHistory = finder.castView(view, R.id.ll_chat_history, "field 'llChatHistory'");
        view = finder.findRequiredView(source, R.id.ll_addressbook, "field 'llAddressbook'");
        target.llAddressbook = finder.castView(view, R.id.ll_addressbook, "field 'llAddressbook'");
        view = finder.findRequiredView(source, R.id.ll_knowledge, "field 'llKnowledge'");
        target.llKnowledge = finder.castView(view, R.id.ll_knowledge, "field 'llKnowledge'");
        view = finder.findRequiredView(source, R.id.iv_rows, "field 'mIvRow'");
        target.mIvRow = finder.castView(view, R.id.iv_rows, "field 'mIvRow'");
        view = finder.findRequiredView(source, R.id.iv_apps, "field 'mIvApp'");
        target.mIvApp = finder.castView(view, R.id.iv_apps, "field 'mIvApp'");
        view = finder.findRequiredView(source, R.id.ll_init_task, "field 'mLlInitTask'");
        target.mLlInitTask = finder.castView(view, R.id.ll_init_task, "field 'mLlInitTask'");
        // The star and colleague entries each bind an rl_ id and an iv_ id separately, so all four
        // ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.rl_task_star, "field 'mRlTaskStar'");
        target.mRlTaskStar = finder.castView(view, R.id.rl_task_star, "field 'mRlTaskStar'");
        view = finder.findRequiredView(source, R.id.iv_task_star, "field 'mIvTaskStar'");
        target.mIvTaskStar = finder.castView(view, R.id.iv_task_star, "field 'mIvTaskStar'");
        view = finder.findRequiredView(source, R.id.rl_task_colleague, "field 'mRlTaskColleague'");
        target.mRlTaskColleague = finder.castView(view, R.id.rl_task_colleague, "field 'mRlTaskColleague'");
        view = finder.findRequiredView(source, R.id.iv_task_colleague, "field 'mIvTaskColleague'");
        target.mIvTaskColleague = finder.castView(view, R.id.iv_task_colleague, "field 'mIvTaskColleague'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
        view = finder.findRequiredView(source, R.id.ll_rows, "field 'mLayoutRow'");
        target.mLayoutRow = finder.castView(view, R.id.ll_rows, "field 'mLayoutRow'");
        // The activity's layout names this tip cl_free_company_tip, while SearchLabelViewHolder's
        // binder looks it up as layout_free_company_tip.
        view = finder.findRequiredView(source, R.id.cl_free_company_tip, "field 'mLayoutFreeCompanyTip'");
        target.mLayoutFreeCompanyTip = finder.castView(view, R.id.cl_free_company_tip, "field 'mLayoutFreeCompanyTip'");
        view = finder.findRequiredView(source, R.id.tv_not_support_title, "field 'mTvNotSupportTitle'");
        target.mTvNotSupportTitle = finder.castView(view, R.id.tv_not_support_title, "field 'mTvNotSupportTitle'");
        view = finder.findRequiredView(source, R.id.tv_not_support_subtitle, "field 'mTvNotSupportSubTitle'");
        target.mTvNotSupportSubTitle = finder.castView(view, R.id.tv_not_support_subtitle, "field 'mTvNotSupportSubTitle'");
        // Reached only when all 51 lookups succeed. No click listener is attached in this method;
        // bind only assigns fields.
        return unbinder;
    }

    /**
     * A subclass of this binder can override this to return an InnerUnbinder subclass whose
     * unbind(T) also clears fields of its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
        /**
         * Not final, so unbind() can null it. While it is non-null, the bindings count as live.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second call. After the first call target is null, so this throws
            // rather than clearing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the fields, so the unbinder also drops its own reference to the
            // activity.
            target = null;
        }

        /**
         * Nulls the same 51 fields bind sets, in the same sequence, so the activity holds no view
         * after unbind. A field added to bind needs a matching line here, or it keeps its view
         * after unbind.
         */
        protected void unbind(T target) {
            target.mEtSearch = null;
            target.mRecyclerView = null;
            target.mRefreshLayout = null;
            target.mDl = null;
            target.mRvFilter = null;
            target.mIvFile = null;
            target.mIvGroup = null;
            target.mIvPic = null;
            target.mIvTask = null;
            target.mIvPost = null;
            target.mIvKnowledge = null;
            target.mIvAddressBook = null;
            target.mIvChatHistroy = null;
            target.mIvFilter = null;
            target.mShadowView = null;
            target.mIvClearSearch = null;
            target.mLlNoData = null;
            target.mLlData = null;
            target.mTvType = null;
            target.mTvCount = null;
            target.mTabShadow = null;
            target.mTvTitle = null;
            target.mLlRowsLabel = null;
            target.mTvOnlySearchTitle = null;
            target.mIvBack = null;
            target.mLlInit = null;
            target.mLlInitPicFile = null;
            target.glMore = null;
            target.llApp = null;
            target.mVDivider = null;
            target.mTvApp = null;
            target.mRvApp = null;
            target.llTask = null;
            target.llPost = null;
            target.llRow = null;
            target.llChatGroup = null;
            target.llChatHistory = null;
            target.llAddressbook = null;
            target.llKnowledge = null;
            target.mIvRow = null;
            target.mIvApp = null;
            target.mLlInitTask = null;
            target.mRlTaskStar = null;
            target.mIvTaskStar = null;
            target.mRlTaskColleague = null;
            target.mIvTaskColleague = null;
            target.mTvCompany = null;
            target.mLayoutRow = null;
            target.mLayoutFreeCompanyTip = null;
            target.mTvNotSupportTitle = null;
            target.mTvNotSupportSubTitle = null;
        }
    }
}
