/*
 * Binds the attachment screen's list and add button onto the activity's fields, and returns an
 * unbinder that clears them. bind looks up each view by id, then checks that it has the widget
 * type the field expects.
 */
package com.lorbedor.presentation.ui.reactnative;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;

public class JsSdkAttachmentManageActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field if the layout has no view with this
    // id; castView then checks the view's type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fab_add_file, "field 'mFabAddFile'");
    target.mFabAddFile = (FloatingActionButton) finder.castView(view, R.id.fab_add_file, "field 'mFabAddFile'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Override point: a subclass can clear more fields, and it should still clear these two.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mFabAddFile = null;
    }
  }
}
