/*
 * Binds the single root view of the add tile's holder from its layout. bind looks up fl_root in
 * the source, casts it into mRoot and returns an unbinder. That unbinder later sets mRoot back to
 * null. Unbinding is allowed once, and a second call throws.
 */
package com.lorbedor.presentation.ui.reactnative.adapter;

import android.view.View;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.dalteza.utils.CollectionUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.lorbedor.R2;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.SquareLayout;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sets the view fields of `AddViewHolder` from its layout ids.
 */
public class AttachmentUploadV2Adapter$AddViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.reactnative.adapter.AttachmentUploadV2Adapter.AddViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the layout has no fl_root, so
    // the layout and the holder must keep this id in step.
    view = finder.findRequiredView(source, R.id.fl_root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.fl_root, "field 'mRoot'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.reactnative.adapter.AttachmentUploadV2Adapter.AddViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so calling unbind twice throws
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the holder be collected, and it arms the null
      // check above for any repeat call.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRoot = null;
    }
  }
}
