/*
 * Binds a TaskMainHeaderViewHolder's twelve view fields to the views with matching ids found from
 * a source object, and returns an Unbinder that later sets those same twelve fields back to null.
 * bind creates the unbinder first, fills the fields one by one, then hands the unbinder back. The
 * unbinder holds the target until unbind is called, and after that it refuses a second call.
 */
package com.lorbedor.app.viewholders;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class TaskMainHeaderViewHolder$$ViewBinder<T extends TaskMainHeaderViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required: if the id is absent from source, or the view cannot be cast to the
   * field's type, the finder reports the quoted field description. A layout that lacks any of
   * these ids therefore stops binding at that field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    TaskMainHeaderUnbinder<T> unbinder = createUnbinder(target);

    target.rlCharge = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_frag_task_charge, "field 'rlCharge'"), R.id.rl_frag_task_charge, "field 'rlCharge'");

    target.rlEntrust = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_frag_task_entrust, "field 'rlEntrust'"), R.id.rl_frag_task_entrust, "field 'rlEntrust'");

    target.rlParticipate = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_frag_task_participate, "field 'rlParticipate'"), R.id.rl_frag_task_participate, "field 'rlParticipate'");

    target.rlStar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_frag_task_star, "field 'rlStar'"), R.id.rl_frag_task_star, "field 'rlStar'");

    target.llColleague = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_frag_task_colleague, "field 'llColleague'"), R.id.ll_frag_task_colleague, "field 'llColleague'");

    target.imgChargeNew = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_frag_task_charge_new, "field 'imgChargeNew'"), R.id.img_frag_task_charge_new, "field 'imgChargeNew'");

    target.imgEntrustNew = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_frag_task_entrust_new, "field 'imgEntrustNew'"), R.id.img_frag_task_entrust_new, "field 'imgEntrustNew'");

    target.imgParticipateNew = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_frag_task_participate_new, "field 'imgParticipateNew'"), R.id.img_frag_task_participate_new, "field 'imgParticipateNew'");

    target.tvChargeCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_frag_task_charge_count, "field 'tvChargeCount'"), R.id.tv_frag_task_charge_count, "field 'tvChargeCount'");

    target.tvEntrustCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_frag_task_entrust_count, "field 'tvEntrustCount'"), R.id.tv_frag_task_entrust_count, "field 'tvEntrustCount'");

    target.tvParticipateCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_frag_task_participate_count, "field 'tvParticipateCount'"), R.id.tv_frag_task_participate_count, "field 'tvParticipateCount'");

    target.tvStarCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_frag_task_star_count, "field 'tvStarCount'"), R.id.tv_frag_task_star_count, "field 'tvStarCount'");

    return unbinder;
  }

  /**
   * Hook for building the unbinder; bind calls it before any field is set, so the returned object
   * is tied to this exact target.
   */
  protected TaskMainHeaderUnbinder<T> createUnbinder(T target) {
    return new TaskMainHeaderUnbinder<T>(target);
  }

  protected static class TaskMainHeaderUnbinder<T extends TaskMainHeaderViewHolder> implements Unbinder {
    /**
     * Cleared on unbind, and its null value also serves as the already-unbound flag.
     */
    private T target;

    protected TaskMainHeaderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the holder be collected and arms the null check above for any
      // later call.
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbindViews(T target) {
      target.rlCharge = null;
      target.rlEntrust = null;
      target.rlParticipate = null;
      target.rlStar = null;
      target.llColleague = null;
      target.imgChargeNew = null;
      target.imgEntrustNew = null;
      target.imgParticipateNew = null;
      target.tvChargeCount = null;
      target.tvEntrustCount = null;
      target.tvParticipateCount = null;
      target.tvStarCount = null;
    }
  }
}
