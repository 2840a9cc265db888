/*
 * Binds the fragment's views from a layout source into its fields and routes taps on eleven radio
 * buttons to the fragment's two click handlers, then undoes that binding. bind finds every view
 * through the Finder and casts it to its field's type. For the seven handle-result buttons and the
 * four status buttons, it also records the view on the unbinder and attaches a listener that
 * forwards to onClick or onClickStatus. The returned InnerUnbinder keeps the target and those
 * recorded views, so unbind can later null every field and detach every listener, once per bind.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

// Generated code from Butter Knife. Do not modify!
public class WorkFlowCompleteFilterFirstFragment$$ViewBinder<T extends WorkFlowCompleteFilterFirstFragment> implements ViewBinder<T> {
  /**
   * Every lookup is a required one, so a source lacking any of these ids fails during binding
   * instead of leaving a field null. The description string names the field, and for clickable
   * views also the handler, so that a failure can say which binding was missing.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A scratch holder reused for each clickable view, so one found instance can go to the field,
    // the unbinder and setOnClickListener.
    View view;
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvReset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'"), R.id.tv_reset, "field 'mTvReset'");
    target.mTvConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'"), R.id.tv_confirm, "field 'mTvConfirm'");
    target.mLlBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
    // For a clickable view the lookup happens once. The same instance must be cast into the
    // target's field, remembered by the unbinder and given the listener.
    view = (View) finder.findRequiredView(source, R.id.rb_handle_result_all, "field 'mRbHandleResultAll' and method 'onClick'");
    target.mRbHandleResultAll = (RadioButton) finder.castView(view, R.id.rb_handle_result_all, "field 'mRbHandleResultAll'");
    // Kept on the unbinder rather than read back from the target, because unbind nulls the
    // target's fields and still needs this view to detach its listener.
    unbinder.view2131364712 = view;
    // The listener passes the tapped view through to the handler, so onClick can tell the seven
    // handle-result buttons apart by id. Using the debouncing listener means rapid repeat taps are
    // filtered before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_handle_result_input, "field 'mRbHandleResultInput' and method 'onClick'");
    target.mRbHandleResultInput = (RadioButton) finder.castView(view, R.id.rb_handle_result_input, "field 'mRbHandleResultInput'");
    unbinder.view2131364714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_handle_result_approval, "field 'mRbHandleResultApproval' and method 'onClick'");
    target.mRbHandleResultApproval = (RadioButton) finder.castView(view, R.id.rb_handle_result_approval, "field 'mRbHandleResultApproval'");
    unbinder.view2131364713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_handle_result_refuse, "field 'mRbHandleResultRefuse' and method 'onClick'");
    target.mRbHandleResultRefuse = (RadioButton) finder.castView(view, R.id.rb_handle_result_refuse, "field 'mRbHandleResultRefuse'");
    unbinder.view2131364718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    // A plain field with no handler, so nothing is recorded on the unbinder for it.
    target.mLlHandleResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_handle_result, "field 'mLlHandleResult'"), R.id.ll_handle_result, "field 'mLlHandleResult'");
    // The four status buttons are wired the same way but forward to onClickStatus instead of
    // onClick.
    view = (View) finder.findRequiredView(source, R.id.rb_status_all, "field 'mRbStatusAll' and method 'onClickStatus'");
    target.mRbStatusAll = (RadioButton) finder.castView(view, R.id.rb_status_all, "field 'mRbStatusAll'");
    unbinder.view2131364786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickStatus(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_status_passed, "field 'mRbStatusPassed' and method 'onClickStatus'");
    target.mRbStatusPassed = (RadioButton) finder.castView(view, R.id.rb_status_passed, "field 'mRbStatusPassed'");
    unbinder.view2131364789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickStatus(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_status_refused, "field 'mRbStatusRefused' and method 'onClickStatus'");
    target.mRbStatusRefused = (RadioButton) finder.castView(view, R.id.rb_status_refused, "field 'mRbStatusRefused'");
    unbinder.view2131364790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickStatus(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_status_stoped, "field 'mRbStatusStoped' and method 'onClickStatus'");
    target.mRbStatusStoped = (RadioButton) finder.castView(view, R.id.rb_status_stoped, "field 'mRbStatusStoped'");
    unbinder.view2131364791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickStatus(
          p0
        );
      }
    });
    // Container, label and row views from here to mTabShadow are only assigned; none gets a
    // listener here, because the fragment attaches its own click streams to the rows later.
    target.mLlStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'"), R.id.ll_status, "field 'mLlStatus'");
    target.mTvApkName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apk_name, "field 'mTvApkName'"), R.id.tv_apk_name, "field 'mTvApkName'");
    target.mRlSelectApk = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_select_apk, "field 'mRlSelectApk'"), R.id.rl_select_apk, "field 'mRlSelectApk'");
    target.mLlSelectApk = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_select_apk, "field 'mLlSelectApk'"), R.id.ll_select_apk, "field 'mLlSelectApk'");
    target.mTvAccountName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'"), R.id.tv_account_name, "field 'mTvAccountName'");
    target.mRlSelectCreateAccount = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_select_create_account, "field 'mRlSelectCreateAccount'"), R.id.rl_select_create_account, "field 'mRlSelectCreateAccount'");
    // mVDivider and mTabShadow skip castView because their field type is plain View, so the found
    // view can be assigned directly.
    target.mVDivider = (View) finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mLlSelectCreateAccount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_select_create_account, "field 'mLlSelectCreateAccount'"), R.id.ll_select_create_account, "field 'mLlSelectCreateAccount'");
    target.mScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"), R.id.scroll_view, "field 'mScrollView'");
    target.mTabShadow = (View) finder.findRequiredView(source, R.id.tab_shadow, "field 'mTabShadow'");
    // The three "other" handle-result buttons are bound after the container views but still
    // forward to onClick, the same handler as the first four handle-result buttons.
    view = (View) finder.findRequiredView(source, R.id.rb_handle_result_other_input, "field 'mRbHandleResultOtherInput' and method 'onClick'");
    target.mRbHandleResultOtherInput = (RadioButton) finder.castView(view, R.id.rb_handle_result_other_input, "field 'mRbHandleResultOtherInput'");
    unbinder.view2131364717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_handle_result_other_approval, "field 'mRbHandleResultOtherApproval' and method 'onClick'");
    target.mRbHandleResultOtherApproval = (RadioButton) finder.castView(view, R.id.rb_handle_result_other_approval, "field 'mRbHandleResultOtherApproval'");
    unbinder.view2131364716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_handle_result_other_ad_sign, "field 'mRbHandleResultOtherAdSign' and method 'onClick'");
    target.mRbHandleResultOtherAdSign = (RadioButton) finder.castView(view, R.id.rb_handle_result_other_ad_sign, "field 'mRbHandleResultOtherAdSign'");
    unbinder.view2131364715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    // The remaining duration and flow-node views are plain fields; the fragment attaches its own
    // click streams to the duration and flow-node rows.
    target.mTvTimeDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_duration, "field 'mTvTimeDuration'"), R.id.tv_time_duration, "field 'mTvTimeDuration'");
    target.mRlSelectTimeDuration = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_select_time_duration, "field 'mRlSelectTimeDuration'"), R.id.rl_select_time_duration, "field 'mRlSelectTimeDuration'");
    target.mLlTimeDuration = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time_duration, "field 'mLlTimeDuration'"), R.id.ll_time_duration, "field 'mLlTimeDuration'");
    target.mLlSelectFlowNode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_select_flownode, "field 'mLlSelectFlowNode'"), R.id.ll_select_flownode, "field 'mLlSelectFlowNode'");
    target.mTvFlownodeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_flownode_name, "field 'mTvFlownodeName'"), R.id.tv_flownode_name, "field 'mTvFlownodeName'");
    target.mRlFlowNode = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_select_flownode, "field 'mRlFlowNode'"), R.id.rl_select_flownode, "field 'mRlFlowNode'");
    // The fragment keeps this unbinder and calls unbind on it when its view is destroyed.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subtype holding extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind and the eleven views whose listeners must be cleared; the
   * fields are package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends WorkFlowCompleteFilterFirstFragment> implements Unbinder {
    private T target;

    /**
     * One field per clickable radio button, each holding the instance that bind gave a listener.
     */
    View view2131364712;

    View view2131364714;

    View view2131364713;

    View view2131364718;

    View view2131364786;

    View view2131364789;

    View view2131364790;

    View view2131364791;

    View view2131364717;

    View view2131364716;

    View view2131364715;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is read into a local so the null check and the clearing act on the same
      // reference.
      T target = this.target;
      // A second unbind call finds target already null and throws, so bindings cannot be cleared
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so if clearing throws, the target
      // stays set.
      this.target = null;
    }

    /**
     * Protected so a subclass can extend the clearing. It walks the bindings in the same order as
     * bind, detaching each stored view's listener just before nulling the matching field.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvReset = null;
      target.mTvConfirm = null;
      target.mLlBottom = null;
      // The listener is detached through the stored view, so the button no longer forwards taps to
      // a fragment whose fields are being nulled.
      view2131364712.setOnClickListener(null);
      target.mRbHandleResultAll = null;
      view2131364714.setOnClickListener(null);
      target.mRbHandleResultInput = null;
      view2131364713.setOnClickListener(null);
      target.mRbHandleResultApproval = null;
      view2131364718.setOnClickListener(null);
      target.mRbHandleResultRefuse = null;
      target.mLlHandleResult = null;
      view2131364786.setOnClickListener(null);
      target.mRbStatusAll = null;
      view2131364789.setOnClickListener(null);
      target.mRbStatusPassed = null;
      view2131364790.setOnClickListener(null);
      target.mRbStatusRefused = null;
      view2131364791.setOnClickListener(null);
      target.mRbStatusStoped = null;
      target.mLlStatus = null;
      target.mTvApkName = null;
      target.mRlSelectApk = null;
      target.mLlSelectApk = null;
      target.mTvAccountName = null;
      target.mRlSelectCreateAccount = null;
      target.mVDivider = null;
      target.mLlSelectCreateAccount = null;
      target.mScrollView = null;
      target.mTabShadow = null;
      // The three "other" handle-result buttons are released here, in the same position bind gave
      // them.
      view2131364717.setOnClickListener(null);
      target.mRbHandleResultOtherInput = null;
      view2131364716.setOnClickListener(null);
      target.mRbHandleResultOtherApproval = null;
      view2131364715.setOnClickListener(null);
      target.mRbHandleResultOtherAdSign = null;
      target.mTvTimeDuration = null;
      target.mRlSelectTimeDuration = null;
      target.mLlTimeDuration = null;
      target.mLlSelectFlowNode = null;
      target.mTvFlownodeName = null;
      // After this every bound field on the target is null, so the fragment must not touch its
      // views until it is bound again.
      target.mRlFlowNode = null;
    }
  }
}
