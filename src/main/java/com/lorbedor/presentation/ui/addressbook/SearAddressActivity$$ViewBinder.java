/*
 * Binds the search activity's four view fields from its layout and clears them again. bind looks
 * up each view by id as a required view, casts it to the field's type and returns an unbinder. The
 * unbinder holds the activity until unbind sets the same four fields back to null.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SearAddressActivity$$ViewBinder<T extends SearAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. A subclass can override createUnbinder to return an
    // InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mToolbarBase = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_base, "field 'mToolbarBase'"), R.id.toolbar_base, "field 'mToolbarBase'");
    target.mSearchView = finder.castView(finder.<View>findRequiredView(source, R.id.search_view, "field 'mSearchView'"), R.id.search_view, "field 'mSearchView'");
    target.mRvFilter = finder.castView(finder.<View>findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'"), R.id.rv_filter, "field 'mRvFilter'");
    target.textview_no_data = finder.castView(finder.<View>findRequiredView(source, R.id.textview_no_data, "field 'textview_no_data'"), R.id.textview_no_data, "field 'textview_no_data'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearAddressActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mToolbarBase = null;
      target.mSearchView = null;
      target.mRvFilter = null;
      target.textview_no_data = null;
    }
  }

}
