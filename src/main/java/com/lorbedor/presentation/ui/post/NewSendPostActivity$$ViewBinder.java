/*
 * Connects NewSendPostActivity's view fields to the views of the composer layout and releases them
 * afterwards. bind looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it, then returns an InnerUnbinder that holds the target. Calling its unbind()
 * once nulls the same fields, so the activity no longer holds the views.
 */
package com.lorbedor.presentation.ui.post;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.bigfat.library.DotsView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.views.gifview.MyEditTextEx;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the composer's views (activity_send_post) to NewSendPostActivity's fields; findRequiredView throws when the layout lacks one.
 */
public class NewSendPostActivity$$ViewBinder<T extends NewSendPostActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after every field is set; if one
    // lookup throws, the caller gets no unbinder and the fields already set stay assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the exception message when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    // castView returns the view as the field's type, so an id that points to the wrong widget
    // class fails here at bind time instead of at first use.
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag'");
    target.mIvTag = finder.castView(view, R.id.iv_tag, "field 'mIvTag'");
    view = finder.findRequiredView(source, R.id.iv_at, "field 'mIvAt'");
    target.mIvAt = finder.castView(view, R.id.iv_at, "field 'mIvAt'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.iv_doc, "field 'mIvDoc'");
    target.mIvDoc = finder.castView(view, R.id.iv_doc, "field 'mIvDoc'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.chb_repost, "field 'mChbRepost'");
    target.mChbRepost = finder.castView(view, R.id.chb_repost, "field 'mChbRepost'");
    view = finder.findRequiredView(source, R.id.rl_transmit_to_post, "field 'mRlTransmitToPost'");
    target.mRlTransmitToPost = finder.castView(view, R.id.rl_transmit_to_post, "field 'mRlTransmitToPost'");
    view = finder.findRequiredView(source, R.id.tv_selected_group, "field 'mTvSelectedGroup'");
    target.mTvSelectedGroup = finder.castView(view, R.id.tv_selected_group, "field 'mTvSelectedGroup'");
    view = finder.findRequiredView(source, R.id.ll_bottom_operate, "field 'mLlBottomOperate'");
    target.mLlBottomOperate = finder.castView(view, R.id.ll_bottom_operate, "field 'mLlBottomOperate'");
    view = finder.findRequiredView(source, R.id.ll_expression, "field 'mLlExpression'");
    target.mLlExpression = finder.castView(view, R.id.ll_expression, "field 'mLlExpression'");
    // The two RecyclerView fields are only looked up here; bind sets no adapter or layout manager
    // on them.
    view = finder.findRequiredView(source, R.id.rv_picture, "field 'mRvPicture'");
    target.mRvPicture = finder.castView(view, R.id.rv_picture, "field 'mRvPicture'");
    view = finder.findRequiredView(source, R.id.rv_document, "field 'mRvDocument'");
    target.mRvDocument = finder.castView(view, R.id.rv_document, "field 'mRvDocument'");
    view = finder.findRequiredView(source, R.id.vote_view, "field 'mVoteView'");
    // mVoteView takes the plain View with no castView call, so any widget type at this id is
    // accepted.
    target.mVoteView = view;
    view = finder.findRequiredView(source, R.id.tv_option_count, "field 'mTvOptionCount'");
    target.mTvOptionCount = finder.castView(view, R.id.tv_option_count, "field 'mTvOptionCount'");
    view = finder.findRequiredView(source, R.id.rl_add_option, "field 'mRlAddOption'");
    target.mRlAddOption = finder.castView(view, R.id.rl_add_option, "field 'mRlAddOption'");
    view = finder.findRequiredView(source, R.id.tv_dead_line, "field 'mTvDeadLine'");
    target.mTvDeadLine = finder.castView(view, R.id.tv_dead_line, "field 'mTvDeadLine'");
    view = finder.findRequiredView(source, R.id.layout_dead_line, "field 'mLayoutDeadLine'");
    target.mLayoutDeadLine = finder.castView(view, R.id.layout_dead_line, "field 'mLayoutDeadLine'");
    view = finder.findRequiredView(source, R.id.layout_option_count, "field 'mLayoutOptionCount'");
    target.mLayoutOptionCount = finder.castView(view, R.id.layout_option_count, "field 'mLayoutOptionCount'");
    view = finder.findRequiredView(source, R.id.iv_link_thumb, "field 'mIvLinkThumb'");
    target.mIvLinkThumb = finder.castView(view, R.id.iv_link_thumb, "field 'mIvLinkThumb'");
    view = finder.findRequiredView(source, R.id.tv_link_title, "field 'mTvLinkTitle'");
    target.mTvLinkTitle = finder.castView(view, R.id.tv_link_title, "field 'mTvLinkTitle'");
    view = finder.findRequiredView(source, R.id.rv_vote_options, "field 'mRvVoteOptions'");
    target.mRvVoteOptions = finder.castView(view, R.id.rv_vote_options, "field 'mRvVoteOptions'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    // Like mVoteView, the divider is kept as a plain View without a cast.
    target.mVDivider = view;
    view = finder.findRequiredView(source, R.id.ll_post_link, "field 'mLlPostLink'");
    target.mLlPostLink = finder.castView(view, R.id.ll_post_link, "field 'mLlPostLink'");
    view = finder.findRequiredView(source, R.id.sw_anonymous, "field 'mSwAnonymous'");
    target.mSwAnonymous = finder.castView(view, R.id.sw_anonymous, "field 'mSwAnonymous'");
    // The order of lookups only decides which missing id is reported first when several are
    // absent.
    view = finder.findRequiredView(source, R.id.common_expression, "field 'mCommonExpression'");
    target.mCommonExpression = finder.castView(view, R.id.common_expression, "field 'mCommonExpression'");
    view = finder.findRequiredView(source, R.id.vp_expression, "field 'mVpExpression'");
    target.mVpExpression = finder.castView(view, R.id.vp_expression, "field 'mVpExpression'");
    view = finder.findRequiredView(source, R.id.dv_expression, "field 'mDvExpression'");
    target.mDvExpression = finder.castView(view, R.id.dv_expression, "field 'mDvExpression'");
    view = finder.findRequiredView(source, R.id.tv_most_common, "field 'mTvMostCommon'");
    target.mTvMostCommon = finder.castView(view, R.id.tv_most_common, "field 'mTvMostCommon'");
    view = finder.findRequiredView(source, R.id.tv_all_emoji, "field 'mTvAllEmoji'");
    target.mTvAllEmoji = finder.castView(view, R.id.tv_all_emoji, "field 'mTvAllEmoji'");
    // The caller must keep the returned unbinder to release these views later; bind keeps no
    // reference to it.
    return unbinder;
  }

  /**
   * Hook for subclasses: returning a subclass of InnerUnbinder lets them clear extra fields in
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind(); being static, it keeps no reference to the binder.
   */
  protected static class InnerUnbinder<T extends NewSendPostActivity> implements Unbinder {
    /**
     * Set to null by unbind() and used as the flag that bindings are already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws IllegalStateException instead of clearing again; the method is
      // final, so subclasses change the clearing through unbind(T) and cannot remove this guard.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, so if unbind(T) throws, target stays
      // set and a later unbind() can try again.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order; a field added to bind must be added
     * here too, or the activity keeps that view after unbinding.
     */
    protected void unbind(T target) {
      target.mEtContent = null;
      target.mIvTag = null;
      target.mIvAt = null;
      target.mIvLocation = null;
      target.mIvFace = null;
      target.mIvPic = null;
      target.mIvDoc = null;
      target.mTvLocation = null;
      target.mChbRepost = null;
      target.mRlTransmitToPost = null;
      target.mTvSelectedGroup = null;
      target.mLlBottomOperate = null;
      target.mLlExpression = null;
      target.mRvPicture = null;
      target.mRvDocument = null;
      target.mVoteView = null;
      target.mTvOptionCount = null;
      target.mRlAddOption = null;
      target.mTvDeadLine = null;
      target.mLayoutDeadLine = null;
      target.mLayoutOptionCount = null;
      target.mIvLinkThumb = null;
      target.mTvLinkTitle = null;
      target.mRvVoteOptions = null;
      target.mVDivider = null;
      target.mLlPostLink = null;
      target.mSwAnonymous = null;
      target.mCommonExpression = null;
      target.mVpExpression = null;
      target.mDvExpression = null;
      target.mTvMostCommon = null;
      target.mTvAllEmoji = null;
    }
  }
}
