/*
 * Binds each of the fragment's nineteen view fields to the view found under its layout id, and
 * clears them again on unbind. bind looks up every id in source through the Finder and casts the
 * result to the field's declared type. The two plain View fields take the found view without a
 * cast. bind stores each view on the target and returns an unbinder that holds that target.
 * Calling unbind on that object nulls the same nineteen fields. It works only once: a second call
 * throws.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;

public class NewMessageTabFragment$$ViewBinder<T extends NewMessageTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder, so a
    // subclass can return an unbinder that also clears its own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each found view is consumed by the line after it
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails on a missing id instead of returning null, and castView fails if the
    // view is not the field's type. The quoted field name is the description that goes into either
    // failure message.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.iv_search_all, "field 'mIvSearchAll'");
    target.mIvSearchAll = finder.castView(view, R.id.iv_search_all, "field 'mIvSearchAll'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
    target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    // mShadowView is declared as a plain View, so the found view is stored directly with no
    // castView step.
    target.mShadowView = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.v_cover, "field 'mVCover'");
    // Like mShadowView, mVCover is a plain View and needs no cast.
    target.mVCover = view;
    view = finder.findRequiredView(source, R.id.fab_add_contact, "field 'mFabAddContact'");
    target.mFabAddContact = finder.castView(view, R.id.fab_add_contact, "field 'mFabAddContact'");
    view = finder.findRequiredView(source, R.id.fab_approval, "field 'mFabApproval'");
    target.mFabApproval = finder.castView(view, R.id.fab_approval, "field 'mFabApproval'");
    view = finder.findRequiredView(source, R.id.fab_attendance, "field 'mFabAttendance'");
    target.mFabAttendance = finder.castView(view, R.id.fab_attendance, "field 'mFabAttendance'");
    view = finder.findRequiredView(source, R.id.fab_schedule, "field 'mFabSchedule'");
    target.mFabSchedule = finder.castView(view, R.id.fab_schedule, "field 'mFabSchedule'");
    view = finder.findRequiredView(source, R.id.fab_task, "field 'mFabTask'");
    target.mFabTask = finder.castView(view, R.id.fab_task, "field 'mFabTask'");
    view = finder.findRequiredView(source, R.id.fab_create_group, "field 'mFabCreateGroup'");
    target.mFabCreateGroup = finder.castView(view, R.id.fab_create_group, "field 'mFabCreateGroup'");
    view = finder.findRequiredView(source, R.id.fab_send_post, "field 'mFabSendPost'");
    target.mFabSendPost = finder.castView(view, R.id.fab_send_post, "field 'mFabSendPost'");
    view = finder.findRequiredView(source, R.id.fab_chat, "field 'mFabChat'");
    target.mFabChat = finder.castView(view, R.id.fab_chat, "field 'mFabChat'");
    view = finder.findRequiredView(source, R.id.fam, "field 'mFam'");
    target.mFam = finder.castView(view, R.id.fam, "field 'mFam'");
    view = finder.findRequiredView(source, R.id.iv_mingo_entry, "field 'mIvMingoEntry'");
    target.mIvMingoEntry = finder.castView(view, R.id.iv_mingo_entry, "field 'mIvMingoEntry'");
    // If any lookup above failed, the fields assigned before it stay set and no unbinder is
    // returned for clearing them.
    return unbinder;
  }

  /**
   * Factory hook for the unbinder; overriding it is the only way to change what unbind clears
   * without touching bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound target so its fields can be cleared later, after the view hierarchy they point
   * into is gone.
   */
  protected static class InnerUnbinder<T extends NewMessageTabFragment> implements Unbinder {
    /**
     * Non-null until the first unbind; null afterwards marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails loudly instead of silently doing nothing, which exposes unbalanced
      // bind/unbind pairs.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is passed to the overridable unbind(T) before the reference is dropped, so an
      // override still receives it.
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the fragment no longer references views of a
     * destroyed layout.
     */
    protected void unbind(T target) {
      target.mIvSearch = null;
      target.mRlSearch = null;
      target.mIvQrCode = null;
      target.mIvSearchAll = null;
      target.mLlSearch = null;
      target.mTabLayout = null;
      target.mShadowView = null;
      target.mViewPager = null;
      target.mVCover = null;
      target.mFabAddContact = null;
      target.mFabApproval = null;
      target.mFabAttendance = null;
      target.mFabSchedule = null;
      target.mFabTask = null;
      target.mFabCreateGroup = null;
      target.mFabSendPost = null;
      target.mFabChat = null;
      target.mFam = null;
      target.mIvMingoEntry = null;
    }
  }
}
