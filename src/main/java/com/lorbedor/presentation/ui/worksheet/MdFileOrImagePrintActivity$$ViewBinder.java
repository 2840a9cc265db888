/*
 * Connects each view field of the print activity to the view with the matching resource id, and
 * later clears those fields again. bind walks the fields in a fixed order: it looks each one up in
 * the source through the Finder, casts it to the field's type and stores it on the target. It then
 * returns an InnerUnbinder holding the same target. Calling unbind on that object nulls every
 * field bind set and drops its reference to the target, so each unbinder works only once.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

public class MdFileOrImagePrintActivity$$ViewBinder<T extends MdFileOrImagePrintActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable hook before any lookup, so a subclass of this
    // binder can supply its own InnerUnbinder subclass that clears extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every binding is a required pair. findRequiredView fails when the id is not in the source,
    // and castView fails when the view's class does not fit the field's declared type; for example
    // mTvIndex must be an EditText even though its id starts with tv. The quoted string names the
    // field in such a failure. Because the steps run in sequence, a failure leaves the earlier
    // fields set and the later ones untouched.
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview'");
    target.mIvPreview = finder.castView(view, R.id.iv_preview, "field 'mIvPreview'");
    view = finder.findRequiredView(source, R.id.tv_print, "field 'mTvPrint'");
    target.mTvPrint = finder.castView(view, R.id.tv_print, "field 'mTvPrint'");
    view = finder.findRequiredView(source, R.id.tv_print_width_title, "field 'mTvPrintWidthTitle'");
    target.mTvPrintWidthTitle = finder.castView(view, R.id.tv_print_width_title, "field 'mTvPrintWidthTitle'");
    view = finder.findRequiredView(source, R.id.et_width, "field 'mEtWidth'");
    target.mEtWidth = finder.castView(view, R.id.et_width, "field 'mEtWidth'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'mEtHeight'");
    target.mEtHeight = finder.castView(view, R.id.et_height, "field 'mEtHeight'");
    view = finder.findRequiredView(source, R.id.rb_print_direction_vertical, "field 'mRbPrintDirectionVertical'");
    target.mRbPrintDirectionVertical = finder.castView(view, R.id.rb_print_direction_vertical, "field 'mRbPrintDirectionVertical'");
    view = finder.findRequiredView(source, R.id.rb_print_direction_hor, "field 'mRbPrintDirectionHor'");
    target.mRbPrintDirectionHor = finder.castView(view, R.id.rb_print_direction_hor, "field 'mRbPrintDirectionHor'");
    view = finder.findRequiredView(source, R.id.rg_direction, "field 'mRgDirection'");
    target.mRgDirection = finder.castView(view, R.id.rg_direction, "field 'mRgDirection'");
    view = finder.findRequiredView(source, R.id.sb_print_image, "field 'mSbPrintImage'");
    target.mSbPrintImage = finder.castView(view, R.id.sb_print_image, "field 'mSbPrintImage'");
    view = finder.findRequiredView(source, R.id.rb_page_label, "field 'mRbPageLabel'");
    target.mRbPageLabel = finder.castView(view, R.id.rb_page_label, "field 'mRbPageLabel'");
    view = finder.findRequiredView(source, R.id.rb_page_con, "field 'mRbPageCon'");
    target.mRbPageCon = finder.castView(view, R.id.rb_page_con, "field 'mRbPageCon'");
    view = finder.findRequiredView(source, R.id.rg_page_type, "field 'mRgPageType'");
    target.mRgPageType = finder.castView(view, R.id.rg_page_type, "field 'mRgPageType'");
    view = finder.findRequiredView(source, R.id.et_print_count, "field 'mEtPrintCount'");
    target.mEtPrintCount = finder.castView(view, R.id.et_print_count, "field 'mEtPrintCount'");
    view = finder.findRequiredView(source, R.id.rl_click_to_start, "field 'mRlClickToStart'");
    target.mRlClickToStart = finder.castView(view, R.id.rl_click_to_start, "field 'mRlClickToStart'");
    view = finder.findRequiredView(source, R.id.rl_click_to_next_page, "field 'mRlClickToNextPage'");
    target.mRlClickToNextPage = finder.castView(view, R.id.rl_click_to_next_page, "field 'mRlClickToNextPage'");
    view = finder.findRequiredView(source, R.id.rl_click_back, "field 'mRlClickBack'");
    target.mRlClickBack = finder.castView(view, R.id.rl_click_back, "field 'mRlClickBack'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'mTvIndex'");
    target.mTvIndex = finder.castView(view, R.id.tv_index, "field 'mTvIndex'");
    view = finder.findRequiredView(source, R.id.ll_batch_action, "field 'mLlBatchAction'");
    target.mLlBatchAction = finder.castView(view, R.id.ll_batch_action, "field 'mLlBatchAction'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_printer_type, "field 'mTvPrinterType'");
    target.mTvPrinterType = finder.castView(view, R.id.tv_printer_type, "field 'mTvPrinterType'");
    view = finder.findRequiredView(source, R.id.et_print_dpi, "field 'mEtPrintDpi'");
    target.mEtPrintDpi = finder.castView(view, R.id.et_print_dpi, "field 'mEtPrintDpi'");
    view = finder.findRequiredView(source, R.id.tv_printer_info, "field 'mTvPrinterInfo'");
    target.mTvPrinterInfo = finder.castView(view, R.id.tv_printer_info, "field 'mTvPrinterInfo'");
    view = finder.findRequiredView(source, R.id.ll_change_type, "field 'mLlChangeType'");
    target.mLlChangeType = finder.castView(view, R.id.ll_change_type, "field 'mLlChangeType'");
    // The returned unbinder is the only handle that can later clear these fields, since the binder
    // itself holds no fields.
    return unbinder;
  }

  /**
   * The default hook returns a plain InnerUnbinder for the given target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target between bind and unbind. It is protected and static so subclasses of
   * the binder can extend it without an outer instance.
   */
  protected static class InnerUnbinder<T extends MdFileOrImagePrintActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its bindings
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the overridable method before the reference is dropped, so an
      // override still receives the target.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same 25 fields that bind assigned, so the target no longer refers to the views. A
     * subclass overriding this should call super so none are left set.
     */
    protected void unbind(T target) {
      target.mIvPreview = null;
      target.mTvPrint = null;
      target.mTvPrintWidthTitle = null;
      target.mEtWidth = null;
      target.mEtHeight = null;
      target.mRbPrintDirectionVertical = null;
      target.mRbPrintDirectionHor = null;
      target.mRgDirection = null;
      target.mSbPrintImage = null;
      target.mRbPageLabel = null;
      target.mRbPageCon = null;
      target.mRgPageType = null;
      target.mEtPrintCount = null;
      target.mRlClickToStart = null;
      target.mRlClickToNextPage = null;
      target.mRlClickBack = null;
      target.mRecyclerView = null;
      target.mWebView = null;
      target.mTvIndex = null;
      target.mLlBatchAction = null;
      target.mTvTotal = null;
      target.mTvPrinterType = null;
      target.mEtPrintDpi = null;
      target.mTvPrinterInfo = null;
      target.mLlChangeType = null;
    }
  }
}
