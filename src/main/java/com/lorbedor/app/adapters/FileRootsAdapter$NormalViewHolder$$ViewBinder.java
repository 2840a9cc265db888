/*
 * Binds a FileRootsAdapter normal row holder: it finds the icon, the name text and the star button
 * by id in the source, casts them to their widget types and assigns them to the holder. It hands
 * back an Unbinder that nulls them.
 */
package com.lorbedor.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class FileRootsAdapter$NormalViewHolder$$ViewBinder<T extends FileRootsAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'iconImageView'");
    target.iconImageView = (ImageView) finder.castView(view, R.id.img_icon, "field 'iconImageView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTextView'");
    target.nameTextView = (TextView) finder.castView(view, R.id.tv_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'btnImageView'");
    target.btnImageView = (ImageView) finder.castView(view, R.id.img_btn, "field 'btnImageView'");
    // The Unbinder closes over this binder and the target, so calling it routes to unbind below
    // for that same holder.
    return new Unbinder() {
      @Override public void unbind() {
        FileRootsAdapter$NormalViewHolder$$ViewBinder.this.unbind(target);
      }
    };
  }

  public void unbind(T target) {
    target.iconImageView = null;
    target.nameTextView = null;
    target.btnImageView = null;
  }
}
