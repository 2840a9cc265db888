/*
 * Connects the four view fields of AppGradSectionsViewHolder to the views with matching ids under
 * a source, and returns an Unbinder that later sets them to null. bind creates the unbinder first,
 * then for each field looks up the view, casts it to the field's type and stores it on the target.
 * Each binding can be cleared only once.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of AppGradSectionsViewHolder by id and clears them on unbind.
 */
public class AppGradSectionsViewHolder$$ViewBinder<T extends AppGradSectionsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted field name
        // is the one its error message shows.
        view = finder.findRequiredView(source, R.id.ll_section, "field 'mLlSection'");
        target.mLlSection = finder.castView(view, R.id.ll_section, "field 'mLlSection'");
        view = finder.findRequiredView(source, R.id.tv_sectionName, "field 'mTvSectionName'");
        target.mTvSectionName = finder.castView(view, R.id.tv_sectionName, "field 'mTvSectionName'");
        view = finder.findRequiredView(source, R.id.iv_expend, "field 'mIvExpend'");
        target.mIvExpend = finder.castView(view, R.id.iv_expend, "field 'mIvExpend'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    /**
     * An override can return a subclass of InnerUnbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AppGradSectionsViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each binding is cleared at
            // most once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Every field that bind set is reset here, so the holder keeps no views after it is
         * unbound.
         */
        protected void unbind(T target) {
            target.mLlSection = null;
            target.mTvSectionName = null;
            target.mIvExpend = null;
            target.mRecyclerView = null;
        }
    }
}
