/*
 * Binds five views of SendApplyVerifyActivity. bind looks each id up in source, casts the view and
 * stores it on the target, then returns an unbinder that nulls the same fields once. The unbinder
 * keeps the target until then, and a second unbind throws.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of SendApplyVerifyActivity by id and clears them on unbind.
 */
public class SendApplyVerifyActivity$$ViewBinder<T extends SendApplyVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another type, so any layout bound here must contain all five ids.
    target.mEtApplyMsg = (EditText) finder.castView(finder.findRequiredView(source, R.id.tv_apply_msg, "field 'mEtApplyMsg'"), R.id.tv_apply_msg, "field 'mEtApplyMsg'");
    target.mIvDeleteAllText = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_delete_all_text, "field 'mIvDeleteAllText'"), R.id.iv_delete_all_text, "field 'mIvDeleteAllText'");
    target.mEtCompany = (EditText) finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'mEtCompany'"), R.id.tv_company, "field 'mEtCompany'");
    target.mEtJob = (EditText) finder.castView(finder.findRequiredView(source, R.id.tv_job, "field 'mEtJob'"), R.id.tv_job, "field 'mEtJob'");
    target.mLlWorkInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_work_info, "field 'mLlWorkInfo'"), R.id.ll_work_info, "field 'mLlWorkInfo'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SendApplyVerifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields as bind so that no view stays referenced.
     */
    protected void unbind(T target) {
      target.mEtApplyMsg = null;
      target.mIvDeleteAllText = null;
      target.mEtCompany = null;
      target.mEtJob = null;
      target.mLlWorkInfo = null;
    }
  }
}
