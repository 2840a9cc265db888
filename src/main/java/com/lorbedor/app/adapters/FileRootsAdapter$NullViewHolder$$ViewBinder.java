package com.lorbedor.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedor.R;

/**
 * Looks up the create-folder text in the placeholder layout. The lookup fails if that id is
 * absent.
 */
public class FileRootsAdapter$NullViewHolder$$ViewBinder<T extends FileRootsAdapter.NullViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_file_center_create_folder, "field 'tvCreateFolder'");
    target.tvCreateFolder = (TextView) finder.castView(view, R.id.tv_file_center_create_folder, "field 'tvCreateFolder'");
  }

  @Override public void unbind(T target) {
    target.tvCreateFolder = null;
  }
}
