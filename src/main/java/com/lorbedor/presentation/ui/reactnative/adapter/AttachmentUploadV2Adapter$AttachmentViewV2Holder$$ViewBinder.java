/*
 * Binds the ten view fields of an attachment tile's holder from its layout. bind looks up each id
 * in the source, casts the view to the field's declared type and stores it. It then returns an
 * unbinder that sets all ten fields back to null. The unbinder may be used only once, and a second
 * unbind throws IllegalStateException.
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
 * Sets the view fields of `AttachmentViewV2Holder` from its layout ids.
 */
public class AttachmentUploadV2Adapter$AttachmentViewV2Holder$$ViewBinder<T extends com.lorbedor.presentation.ui.reactnative.adapter.AttachmentUploadV2Adapter.AttachmentViewV2Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with its quoted field description if the id is missing from the layout.
    // The lookups run in this order, so the first missing id is the one reported.
    view = finder.findRequiredView(source, R.id.cv_file, "field 'mCard'");
    // castView converts to the declared type of mCard, so the view with id cv_file must be of that
    // type or the bind fails, naming this field.
    target.mCard = finder.castView(view, R.id.cv_file, "field 'mCard'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.ll_uploading_container, "field 'mLlUploadingContainer'");
    target.mLlUploadingContainer = finder.castView(view, R.id.ll_uploading_container, "field 'mLlUploadingContainer'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_uploading_text, "field 'mTvUploadingText'");
    target.mTvUploadingText = finder.castView(view, R.id.tv_uploading_text, "field 'mTvUploadingText'");
    view = finder.findRequiredView(source, R.id.iv_reupload, "field 'mIvReupload'");
    target.mIvReupload = finder.castView(view, R.id.iv_reupload, "field 'mIvReupload'");
    view = finder.findRequiredView(source, R.id.space_top, "field 'mSpaceTop'");
    target.mSpaceTop = finder.castView(view, R.id.space_top, "field 'mSpaceTop'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can return an unbinder that also clears fields of its
   * own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.reactnative.adapter.AttachmentUploadV2Adapter.AttachmentViewV2Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so this unbinder no longer holds the holder, and a repeat call
      // reaches the check above.
      this.target = null;
    }

    /**
     * Must clear exactly the fields bind sets. A field added to bind but not here would keep its
     * view after unbinding.
     */
    protected void unbind(T target) {
      target.mCard = null;
      target.mIvImage = null;
      target.mLlUploadingContainer = null;
      target.mTvName = null;
      target.mTvSize = null;
      target.mTvTime = null;
      target.mTvUploadingText = null;
      target.mIvReupload = null;
      target.mSpaceTop = null;
      target.mIvSelected = null;
    }
  }
}
