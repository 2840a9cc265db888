/*
 * ButterKnife binder for AddressViewHolder. bind finds each of the three views in source by its
 * id, casts it to the field's type, stores it on the holder and returns an InnerUnbinder that
 * keeps the holder. Calling unbind once nulls those fields and forgets the holder.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of AddressViewHolder by id and clears them on unbind.
 */
public class AddressViewHolder$$ViewBinder<T extends AddressViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the fields are filled and holds the same target they are
    // written to.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails rather than returning null when the id is absent; the quoted field
    // name is used only in that error text.
    target.textview_address = (TextView) finder.castView(finder.findRequiredView(source, R.id.textview_address, "field 'textview_address'"), R.id.textview_address, "field 'textview_address'");
    target.img_address_choose = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_address_choose, "field 'img_address_choose'"), R.id.img_address_choose, "field 'img_address_choose'");
    target.textview_detail_address = (TextView) finder.castView(finder.findRequiredView(source, R.id.textview_detail_address, "field 'textview_detail_address'"), R.id.textview_detail_address, "field 'textview_detail_address'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws IllegalStateException, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the view fields means the holder no longer references views from the old layout.
     */
    protected void unbind(T target) {
      target.textview_address = null;
      target.img_address_choose = null;
      target.textview_detail_address = null;
    }
  }
}
