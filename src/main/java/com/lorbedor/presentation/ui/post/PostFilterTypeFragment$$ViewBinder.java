/*
 * Connects PostFilterTypeFragment's header, back button and six post-type check boxes to views in
 * a layout, and later lets go of them. bind looks each view up by id, casts it to its field's type
 * and stores it on the target, then returns an unbinder that holds the target.
 */
package com.lorbedor.presentation.ui.post;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the post type page's views (fragment_post_filter_type) to PostFilterTypeFragment's fields.
 */
public class PostFilterTypeFragment$$ViewBinder<T extends PostFilterTypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the source, naming the field in its
    // message, so every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.fl_header, "field 'mFlHeader'");
    target.mFlHeader = finder.castView(view, R.id.fl_header, "field 'mFlHeader'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.chb_type_vote, "field 'mChbTypeVote'");
    target.mChbTypeVote = finder.castView(view, R.id.chb_type_vote, "field 'mChbTypeVote'");
    view = finder.findRequiredView(source, R.id.chb_type_document, "field 'mChbTypeDocument'");
    target.mChbTypeDocument = finder.castView(view, R.id.chb_type_document, "field 'mChbTypeDocument'");
    view = finder.findRequiredView(source, R.id.chb_type_picture, "field 'mChbTypePicture'");
    target.mChbTypePicture = finder.castView(view, R.id.chb_type_picture, "field 'mChbTypePicture'");
    view = finder.findRequiredView(source, R.id.chb_type_link, "field 'mChbTypeLink'");
    target.mChbTypeLink = finder.castView(view, R.id.chb_type_link, "field 'mChbTypeLink'");
    view = finder.findRequiredView(source, R.id.chb_type_question, "field 'mChbTypeQuestion'");
    target.mChbTypeQuestion = finder.castView(view, R.id.chb_type_question, "field 'mChbTypeQuestion'");
    view = finder.findRequiredView(source, R.id.chb_type_video, "field 'mChbTypeVideo'");
    target.mChbTypeVideo = finder.castView(view, R.id.chb_type_video, "field 'mChbTypeVideo'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostFilterTypeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks the bindings cleared and stops the unbinder keeping the
      // fragment.
      target = null;
    }

    /**
     * Nulls every bound field so the fragment holds no views after unbinding.
     */
    protected void unbind(T target) {
      target.mFlHeader = null;
      target.mIvBack = null;
      target.mChbTypeVote = null;
      target.mChbTypeDocument = null;
      target.mChbTypePicture = null;
      target.mChbTypeLink = null;
      target.mChbTypeQuestion = null;
      target.mChbTypeVideo = null;
    }
  }
}
