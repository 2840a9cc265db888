/*
 * Looks up the three header rows of a FileRootsAdapter header holder by id, casts each to
 * RelativeLayout and stores it in the holder's fields. The Unbinder it returns clears those fields
 * again.
 */
package com.lorbedor.app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class FileRootsAdapter$HeaderViewHolder$$ViewBinder<T extends FileRootsAdapter.HeaderViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the three ids fails binding. The quoted
   * field name only serves to describe such a failure.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_my_file, "field 'mItemMyFile'");
    target.mItemMyFile = (RelativeLayout) finder.castView(view, R.id.item_my_file, "field 'mItemMyFile'");
    view = finder.findRequiredView(source, R.id.item_last_use, "field 'mItemLastUsed'");
    target.mItemLastUsed = (RelativeLayout) finder.castView(view, R.id.item_last_use, "field 'mItemLastUsed'");
    view = finder.findRequiredView(source, R.id.item_star_file, "field 'mItemStarFile'");
    target.mItemStarFile = (RelativeLayout) finder.castView(view, R.id.item_star_file, "field 'mItemStarFile'");
    return new Unbinder() {
      @Override public void unbind() {
        FileRootsAdapter$HeaderViewHolder$$ViewBinder.this.unbind(target);
      }
    };
  }

  public void unbind(T target) {
    target.mItemMyFile = null;
    target.mItemLastUsed = null;
    target.mItemStarFile = null;
  }
}
