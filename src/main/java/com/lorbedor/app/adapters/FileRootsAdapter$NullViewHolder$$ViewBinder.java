/*
 * Finds the create-folder text view in an empty-state row and stores it on the FileRootsAdapter
 * null holder, which attaches its click listener right after binding; unbind sets the field back
 * to null.
 */
package com.lorbedor.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class FileRootsAdapter$NullViewHolder$$ViewBinder<T extends FileRootsAdapter.NullViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    // Binding fails if this id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_file_center_create_folder, "field 'tvCreateFolder'");
    target.tvCreateFolder = (TextView) finder.castView(view, R.id.tv_file_center_create_folder, "field 'tvCreateFolder'");
    return new Unbinder() {
      @Override public void unbind() {
        FileRootsAdapter$NullViewHolder$$ViewBinder.this.unbind(target);
      }
    };
  }

  public void unbind(T target) {
    target.tvCreateFolder = null;
  }
}
