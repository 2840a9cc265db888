/*
 * Binds the views of WorkSheetRecordDetailFragmentActivity to its fields by id. bind looks up each
 * view in source, casts it to the field's type, stores it, and returns an unbinder that holds the
 * target. Unbinding nulls the same four fields and can be done only once.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetRecordDetailFragmentActivity$$ViewBinder<T extends WorkSheetRecordDetailFragmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Subclasses can override createUnbinder to return an unbinder that also clears fields of
    // their own.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The @Nullable fields are looked up optionally; frame_content is required.
    view = finder.findOptionalView(source, R.id.drawer_layout);
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findOptionalView(source, R.id.frame_container);
    target.mFrameContainer = finder.castView(view, R.id.frame_container, "field 'mFrameContainer'");
    // findRequiredView throws when frame_content is missing and names the field in the message.
    // The optional lookups leave their field null instead.
    view = finder.findRequiredView(source, R.id.frame_content, "field 'mFrameContent'");
    target.mFrameContent = finder.castView(view, R.id.frame_content, "field 'mFrameContent'");
    view = finder.findOptionalView(source, R.id.toolbar);
    target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetRecordDetailFragmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.mDrawerLayout = null;
      target.mFrameContainer = null;
      target.mFrameContent = null;
      target.toolBar = null;
    }
  }
}
