/*
 * Binds the five view fields of an SSOAccountActivity to views found in the given source and
 * returns an object that later clears those fields. bind creates the unbinder first, then looks up
 * each required view by id, casts it to the field's type and assigns it to the target. The
 * returned ActivityUnbinder keeps the target until unbind runs once; it then nulls every bound
 * field and drops its own reference.
 */
package com.lorbedor.presentation.ui.sso;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;

public class SSOAccountActivity$$ViewBinder<T extends SSOAccountActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder only stores the target here; the fields it will clear are the same five
        // assigned below.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup uses findRequiredView, and the quoted field name is passed as the
        // description the finder reports if the view cannot be found or cast.
        target.sso_iv_avatar = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.sso_iv_avatar, "field 'sso_iv_avatar'"), R.id.sso_iv_avatar, "field 'sso_iv_avatar'");
        target.sso_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sso_name_tv, "field 'sso_name_tv'"), R.id.sso_name_tv, "field 'sso_name_tv'");
        target.sso_net_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sso_net_tv, "field 'sso_net_tv'"), R.id.sso_net_tv, "field 'sso_net_tv'");
        target.sso_authorization_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.sso_authorization_btn, "field 'sso_authorization_btn'"), R.id.sso_authorization_btn, "field 'sso_authorization_btn'");
        target.sso_create_network_first = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sso_create_network_first, "field 'sso_create_network_first'"), R.id.sso_create_network_first, "field 'sso_create_network_first'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can supply its own unbinder that clears extra fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<T>(target);
    }

    protected static class ActivityUnbinder<T extends SSOAccountActivity> implements Unbinder {
        private T activity;

        protected ActivityUnbinder(T target) {
            this.activity = target;
        }

        @Override
        public final void unbind() {
            // A null activity means unbind already ran, so a second call throws instead of
            // silently doing nothing.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(activity);
            // Dropping the reference is what arms the guard above for any later call.
            activity = null;
        }

        protected void clearViews(T target) {
            target.sso_iv_avatar = null;
            target.sso_name_tv = null;
            target.sso_net_tv = null;
            target.sso_authorization_btn = null;
            target.sso_create_network_first = null;
        }
    }
}
