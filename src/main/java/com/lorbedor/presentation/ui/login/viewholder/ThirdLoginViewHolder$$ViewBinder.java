/*
 * Binds the two view fields of ThirdLoginViewHolder to views looked up by resource id in a source,
 * and returns an unbinder that later clears them. bind finds each required view, casts it, and
 * assigns it straight to the holder's package-visible field. The unbinder comes from
 * createUnbinder, so a subclass can supply its own. Each unbinder works only once.
 */
package com.lorbedor.presentation.ui.login.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class ThirdLoginViewHolder$$ViewBinder<T extends ThirdLoginViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups so it holds the same target whose fields are
        // filled below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mIvLogin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_login, "field 'mIvLogin'"), R.id.iv_login, "field 'mIvLogin'");
        target.mTvLdapLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ldap_login, "field 'mTvLdapLogin'"), R.id.tv_ldap_login, "field 'mTvLdapLogin'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ThirdLoginViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of silently
            // clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mIvLogin = null;
            target.mTvLdapLogin = null;
        }
    }
}
