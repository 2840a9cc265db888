/*
 * ButterKnife binder for CompanyViewHolder. It fills the company name, due tips and contact tips
 * text views from source by id. The returned InnerUnbinder must be unbound exactly once to drop
 * those references.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of CompanyViewHolder by id and clears them on unbind.
 */
public class CompanyViewHolder$$ViewBinder<T extends CompanyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: a layout lacking tv_company_name, tv_due_tips or tv_contact_tips
    // fails here, naming the field.
    target.mTvCompanyName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'"), R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvDueTips = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_due_tips, "field 'mTvDueTips'"), R.id.tv_due_tips, "field 'mTvDueTips'");
    target.mTvContactTips = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_contact_tips, "field 'mTvContactTips'"), R.id.tv_contact_tips, "field 'mTvContactTips'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompanyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder is single-use: the target is cleared after the first call, so a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three bound fields are reset; the holder's other state is left untouched.
     */
    protected void unbind(T target) {
      target.mTvCompanyName = null;
      target.mTvDueTips = null;
      target.mTvContactTips = null;
    }
  }
}
