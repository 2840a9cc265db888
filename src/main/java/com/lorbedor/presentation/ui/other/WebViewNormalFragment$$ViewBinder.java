/*
 * Copies each view that WebViewNormalFragment needs from the layout into its fields, looked up by
 * resource id, and returns an unbinder that later clears those fields. bind finds each required
 * view in the source and casts it to the field's type. The unbinder keeps the target until unbind
 * nulls every field and then drops the target, so calling unbind a second time throws.
 */
package com.lorbedor.presentation.ui.other;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.ProgressWebView;

public class WebViewNormalFragment$$ViewBinder<T extends WebViewNormalFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made before any view lookup. createUnbinder is protected, so a subclass
        // can return an InnerUnbinder subclass that also clears its own extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted field
        // description is what names the field in that failure.
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.webview_progressView_progress, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.webview_progressView_progress, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.pb_center, "field 'mPbCenter'");
        target.mPbCenter = finder.castView(view, R.id.pb_center, "field 'mPbCenter'");
        view = finder.findRequiredView(source, R.id.fam, "field 'mFam'");
        target.mFam = finder.castView(view, R.id.fam, "field 'mFam'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_left_action, "field 'mTvLeftAction'");
        target.mTvLeftAction = finder.castView(view, R.id.tv_left_action, "field 'mTvLeftAction'");
        view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvCenterTitle'");
        target.mTvCenterTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvCenterTitle'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WebViewNormalFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a repeated unbind fails
            // loudly instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the seven fields that bind assigns; a new binding added to bind needs a
         * matching null here.
         */
        protected void unbind(T target) {
            target.mWebView = null;
            target.mProgressBar = null;
            target.mPbCenter = null;
            target.mFam = null;
            target.mToolbar = null;
            target.mTvLeftAction = null;
            target.mTvCenterTitle = null;
        }
    }
}
