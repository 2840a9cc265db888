/*
 * Connects the activity's view fields to its inflated layout. bind looks up each required view in
 * the source by resource id, casts it to the field's declared type where needed, and stores it on
 * the target. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same fields and drops the target reference; a second call fails.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binder for WorkSheetBtnListActivity and its subclasses; the type parameter lets a subclass
 * target reuse these assignments through the same fields.
 */
public class WorkSheetBtnListActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it reaches the caller only if every lookup
    // below succeeds, because a failed lookup throws out of bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted field
    // description is what appears in that error message.
    view = finder.findRequiredView(source, R.id.file_share_empty, "field 'mFileShareEmpty'");
    // Fields declared as plain View take the found view directly, with no type check.
    target.mFileShareEmpty = view;
    view = finder.findRequiredView(source, R.id.tv_row_name, "field 'mTvRowName'");
    // castView checks that the view has the field's declared type, TextView here, and throws with
    // the same description if it does not. A change of widget type in the layout therefore fails
    // at bind time rather than at first use.
    target.mTvRowName = finder.castView(view, R.id.tv_row_name, "field 'mTvRowName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare'");
    target.mLlShare = finder.castView(view, R.id.ll_share, "field 'mLlShare'");
    view = finder.findRequiredView(source, R.id.ll_log, "field 'mLlLog'");
    target.mLlLog = finder.castView(view, R.id.ll_log, "field 'mLlLog'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete'");
    target.mLlDelete = finder.castView(view, R.id.ll_delete, "field 'mLlDelete'");
    view = finder.findRequiredView(source, R.id.ll_bottom_action, "field 'mLlBottomAction'");
    target.mLlBottomAction = finder.castView(view, R.id.ll_bottom_action, "field 'mLlBottomAction'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'mProgressBar2'");
    target.mProgressBar2 = finder.castView(view, R.id.progressBar2, "field 'mProgressBar2'");
    view = finder.findRequiredView(source, R.id.top_empty, "field 'mTopEmpty'");
    target.mTopEmpty = view;
    view = finder.findRequiredView(source, R.id.ll_share_container, "field 'mLlShareContainer'");
    target.mLlShareContainer = finder.castView(view, R.id.ll_share_container, "field 'mLlShareContainer'");
    view = finder.findRequiredView(source, R.id.recycler_view_relevance, "field 'mRecyclerViewRelevance'");
    target.mRecyclerViewRelevance = finder.castView(view, R.id.recycler_view_relevance, "field 'mRecyclerViewRelevance'");
    view = finder.findRequiredView(source, R.id.iv_divider, "field 'mIvDivider'");
    target.mIvDivider = view;
    view = finder.findRequiredView(source, R.id.iv_divider2, "field 'mIvDivider2'");
    target.mIvDivider2 = view;
    view = finder.findRequiredView(source, R.id.ll_piliang, "field 'mLlPiLiang'");
    target.mLlPiLiang = finder.castView(view, R.id.ll_piliang, "field 'mLlPiLiang'");
    view = finder.findRequiredView(source, R.id.ll_print_output, "field 'mLlPrintOutput'");
    target.mLlPrintOutput = finder.castView(view, R.id.ll_print_output, "field 'mLlPrintOutput'");
    view = finder.findRequiredView(source, R.id.ll_copy, "field 'mLlCopy'");
    target.mLlCopy = finder.castView(view, R.id.ll_copy, "field 'mLlCopy'");
    view = finder.findRequiredView(source, R.id.ll_print_qrcode, "field 'mLlPrintQrcode'");
    target.mLlPrintQrcode = finder.castView(view, R.id.ll_print_qrcode, "field 'mLlPrintQrcode'");
    view = finder.findRequiredView(source, R.id.ll_recreate, "field 'mLlRecreate'");
    target.mLlRecreate = finder.castView(view, R.id.ll_recreate, "field 'mLlRecreate'");
    view = finder.findRequiredView(source, R.id.tv_no_btn_list, "field 'mTvNoBtnList'");
    target.mTvNoBtnList = finder.castView(view, R.id.tv_no_btn_list, "field 'mTvNoBtnList'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.iv_favourite, "field 'mIvFavourite'");
    target.mIvFavourite = finder.castView(view, R.id.iv_favourite, "field 'mIvFavourite'");
    view = finder.findRequiredView(source, R.id.tv_favourite, "field 'mTvFavourite'");
    target.mTvFavourite = finder.castView(view, R.id.tv_favourite, "field 'mTvFavourite'");
    view = finder.findRequiredView(source, R.id.ll_favourite, "field 'mLlFavourite'");
    target.mLlFavourite = finder.castView(view, R.id.ll_favourite, "field 'mLlFavourite'");
    view = finder.findRequiredView(source, R.id.ll_lock, "field 'mLlLock'");
    target.mLlLock = finder.castView(view, R.id.ll_lock, "field 'mLlLock'");
    view = finder.findRequiredView(source, R.id.iv_row_lock, "field 'mIvRowLock'");
    target.mIvRowLock = finder.castView(view, R.id.iv_row_lock, "field 'mIvRowLock'");
    view = finder.findRequiredView(source, R.id.tv_row_lock, "field 'mTvRowLock'");
    target.mTvRowLock = finder.castView(view, R.id.tv_row_lock, "field 'mTvRowLock'");
    view = finder.findRequiredView(source, R.id.ll_piliang_print, "field 'mLlPiliangPrint'");
    target.mLlPiliangPrint = finder.castView(view, R.id.ll_piliang_print, "field 'mLlPiliangPrint'");
    // The caller keeps this object to clear the bindings later.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null target field doubles as the already-unbound
   * marker.
   */
  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is reported as an error instead of running again on a target whose fields
      // are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing stops this unbinder from keeping the activity
      // reachable, and it arms the guard above.
      target = null;
    }

    /**
     * Clears each field that bind assigned, in the same order, so views from the old layout cannot
     * be reached through the activity. Subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.mFileShareEmpty = null;
      target.mTvRowName = null;
      target.mRecyclerView = null;
      target.mLlShare = null;
      target.mLlLog = null;
      target.mLlDelete = null;
      target.mLlBottomAction = null;
      target.mLlContainer = null;
      target.mProgressBar2 = null;
      target.mTopEmpty = null;
      target.mLlShareContainer = null;
      target.mRecyclerViewRelevance = null;
      target.mIvDivider = null;
      target.mIvDivider2 = null;
      target.mLlPiLiang = null;
      target.mLlPrintOutput = null;
      target.mLlCopy = null;
      target.mLlPrintQrcode = null;
      target.mLlRecreate = null;
      target.mTvNoBtnList = null;
      target.mTvName = null;
      target.mScrollview = null;
      target.mIvFavourite = null;
      target.mTvFavourite = null;
      target.mLlFavourite = null;
      target.mLlLock = null;
      target.mIvRowLock = null;
      target.mTvRowLock = null;
      target.mLlPiliangPrint = null;
    }
  }
}
