/*
 * Binds five views of the FirstActivity layout to the activity's fields and returns an unbinder
 * that clears them again. For each id, bind asks the Finder for the view, which fails with the
 * quoted field description if the layout lacks it. It then casts the view into the matching target
 * field. The unbinder is created first and keeps the target.
 */
package com.lorbedor.sso;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class FirstActivity$$ViewBinder<T extends FirstActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.sso_name_tv, "field 'sso_name_tv'");
    target.sso_name_tv = finder.castView(view, R.id.sso_name_tv, "field 'sso_name_tv'");
    view = finder.findRequiredView(source, R.id.sso_net_tv, "field 'sso_net_tv'");
    target.sso_net_tv = finder.castView(view, R.id.sso_net_tv, "field 'sso_net_tv'");
    view = finder.findRequiredView(source, R.id.sso_iv_avatar, "field 'sso_iv_avatar'");
    target.sso_iv_avatar = finder.castView(view, R.id.sso_iv_avatar, "field 'sso_iv_avatar'");
    view = finder.findRequiredView(source, R.id.sso_authorization_btn, "field 'sso_authorization_btn'");
    target.sso_authorization_btn = finder.castView(view, R.id.sso_authorization_btn, "field 'sso_authorization_btn'");
    view = finder.findRequiredView(source, R.id.sso_create_network_first, "field 'sso_create_network_first'");
    target.sso_create_network_first = finder.castView(view, R.id.sso_create_network_first, "field 'sso_create_network_first'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can return an InnerUnbinder subclass that also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FirstActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind sets; a view added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.sso_name_tv = null;
      target.sso_net_tv = null;
      target.sso_iv_avatar = null;
      target.sso_authorization_btn = null;
      target.sso_create_network_first = null;
    }
  }
}
