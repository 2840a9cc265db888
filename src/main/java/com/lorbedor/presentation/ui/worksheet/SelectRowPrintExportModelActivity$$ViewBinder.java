/*
 * Binds the activity's thirteen view fields to views found by resource id, and clears them again
 * on unbind. bind looks up each id through the Finder, casts the result where the field is
 * narrower than View, and assigns it on the target. It returns an InnerUnbinder holding that
 * target, whose unbind nulls the same thirteen fields once. The field lists in bind and unbind(T)
 * must stay in step with the @BindView fields of SelectRowPrintExportModelActivity.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectRowPrintExportModelActivity$$ViewBinder<T extends SelectRowPrintExportModelActivity>
  implements ViewBinder<T>
{
  /**
   * The lookups run in field order, and findRequiredView fails on the first id missing from
   * source, so any fields assigned before it keep their views.
   */
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // The unbinder is created before any lookup, and it only keeps the target, so it stays valid
    // however many fields are later assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // mFileShareEmpty and mTopEmpty are declared as plain View, so the found view is assigned
    // without castView.
    target.mFileShareEmpty = ((View)finder.findRequiredView(source, R.id.file_share_empty, "field 'mFileShareEmpty'"));
    target.mTopEmpty = ((View)finder.findRequiredView(source, R.id.top_empty, "field 'mTopEmpty'"));
    // castView checks the found view against the field type and reports the id and field
    // description when the view has another class.
    target.mTvRowName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_row_name, "field 'mTvRowName'"), R.id.tv_row_name, "field 'mTvRowName'"));
    target.mRecyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
    target.mTvExportPdf = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_export_pdf, "field 'mTvExportPdf'"), R.id.tv_export_pdf, "field 'mTvExportPdf'"));
    target.mLlExportPdf = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_export_pdf, "field 'mLlExportPdf'"), R.id.ll_export_pdf, "field 'mLlExportPdf'"));
    target.mLlExportWord = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_export_word, "field 'mLlExportWord'"), R.id.ll_export_word, "field 'mLlExportWord'"));
    target.mLlContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'"), R.id.ll_container, "field 'mLlContainer'"));
    target.mTvNoTemplates = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_no_templates, "field 'mTvNoTemplates'"), R.id.tv_no_templates, "field 'mTvNoTemplates'"));
    target.mTvPrintCode = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_print_code, "field 'mTvPrintCode'"), R.id.tv_print_code, "field 'mTvPrintCode'"));
    target.mLlPrintCode = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_print_code, "field 'mLlPrintCode'"), R.id.ll_print_code, "field 'mLlPrintCode'"));
    target.mLlExportExcel = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_export_excel, "field 'mLlExportExcel'"), R.id.ll_export_excel, "field 'mLlExportExcel'"));
    target.mRlRoot = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'"), R.id.rl_root, "field 'mRlRoot'"));
    return unbinder;
  }
  
  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends SelectRowPrintExportModelActivity>
    implements Unbinder
  {
    /**
     * The target is held until unbind, and null afterwards marks the bindings as cleared.
     */
    private T target;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    /**
     * The method is final, so the one-shot guard and the nulling of target cannot be skipped by
     * subclasses, which override only unbind(T).
     */
    public final void unbind()
    {
      // A second call finds target already null and throws instead of clearing the fields twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Dropping the reference lets the activity be collected even if the unbinder is kept alive.
      target = null;
    }
    
    protected void unbind(T target)
    {
      target.mFileShareEmpty = null;
      target.mTopEmpty = null;
      target.mTvRowName = null;
      target.mRecyclerView = null;
      target.mTvExportPdf = null;
      target.mLlExportPdf = null;
      target.mLlExportWord = null;
      target.mLlContainer = null;
      target.mTvNoTemplates = null;
      target.mTvPrintCode = null;
      target.mLlPrintCode = null;
      target.mLlExportExcel = null;
      target.mRlRoot = null;
    }
  }
}
