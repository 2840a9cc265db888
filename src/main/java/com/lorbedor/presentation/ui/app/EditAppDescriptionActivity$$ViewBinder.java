/*
 * Binds three views of the description editor activity onto its fields by id, and clears them
 * again on unbind. bind looks up each id in the source through the Finder and casts it where the
 * field has a typed view. It returns an unbinder that holds the target; that unbinder nulls the
 * same three fields once and refuses a second call.
 */
package com.lorbedor.presentation.ui.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class EditAppDescriptionActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.app.EditAppDescriptionActivity> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails with the quoted field name in its message if the id is absent, so
        // a layout missing any of these ids stops binding here.
        view = finder.findRequiredView(source, R.id.re_editor, "field 'mReEditor'");
        target.mReEditor = finder.castView(view, R.id.re_editor, "field 'mReEditor'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
        view = finder.findRequiredView(source, R.id.bg_cover, "field 'bgCover'");
        target.bgCover = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.app.EditAppDescriptionActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);

            // Dropping the reference after the fields are nulled is what makes a repeated unbind
            // throw above.
            this.target = null;
        }

        protected void unbind(T target) {
            target.mReEditor = null;
            target.mRlRoot = null;
            target.bgCover = null;
        }
    }
}
