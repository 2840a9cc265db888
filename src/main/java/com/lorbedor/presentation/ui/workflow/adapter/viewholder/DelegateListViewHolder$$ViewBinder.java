/*
 * Binds seven view fields of a DelegateListViewHolder to views found in a source by resource id,
 * and returns an Unbinder that sets those fields back to null. bind first asks createUnbinder for
 * the unbinder, then fills each field in turn. createUnbinder is protected so a subclass can
 * supply its own InnerUnbinder. The unbinder holds the target until its single allowed unbind
 * call.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;

public class DelegateListViewHolder$$ViewBinder<T extends DelegateListViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each field is looked up as a required view and then cast. The string names the field, so
        // a missing id or a view of another type fails with a message that says which field.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_title, "field 'tvTitle'"), R.id.item_title, "field 'tvTitle'");
        target.cvHeadImage = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_head_img, "field 'cvHeadImage'"), R.id.item_head_img, "field 'cvHeadImage'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name, "field 'tvName'"), R.id.item_name, "field 'tvName'");
        target.tvDelegationTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_deletagiontime, "field 'tvDelegationTime'"), R.id.item_deletagiontime, "field 'tvDelegationTime'");
        target.tvDeadLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dead_line, "field 'tvDeadLine'"), R.id.tv_dead_line, "field 'tvDeadLine'");
        target.btnFinish = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'"), R.id.btn_finish, "field 'btnFinish'");
        target.mTvDelegateRange = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delegate_range, "field 'mTvDelegateRange'"), R.id.tv_delegate_range, "field 'mTvDelegateRange'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DelegateListViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override public final void unbind() {
        // unbind drops its target after clearing, so a second call finds null here and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
      }

      /**
       * Protected so a subclass can clear more fields; it gets the target before the final unbind
       * drops its reference.
       */
      protected void unbind(T target) {
        target.tvTitle = null;
        target.cvHeadImage = null;
        target.tvName = null;
        target.tvDelegationTime = null;
        target.tvDeadLine = null;
        target.btnFinish = null;
        target.mTvDelegateRange = null;
      }
    }
}
