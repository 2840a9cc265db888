/*
 * Binds a vote option row: bind looks up the delete icon, option title edit text and option image
 * by id in source and assigns them to target. It returns an InnerUnbinder that nulls those three
 * fields once unbind() is called.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of SendVoteAdapter.VoteOptionViewHolder.
 */
public class SendVoteAdapter$VoteOptionViewHolder$$ViewBinder<T extends SendVoteAdapter.VoteOptionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The picture row binder uses the ivDel id as well, but each binder searches only the source
    // it is given, so the ids do not clash.
    view = finder.findRequiredView(source, R.id.ivDel, "field 'mIvDel'");
    target.mIvDel = finder.castView(view, R.id.ivDel, "field 'mIvDel'");
    view = finder.findRequiredView(source, R.id.etOptionTitle, "field 'mEtOptionTitle'");
    target.mEtOptionTitle = finder.castView(view, R.id.etOptionTitle, "field 'mEtOptionTitle'");
    view = finder.findRequiredView(source, R.id.ivOptionImg, "field 'mIvOptionImg'");
    target.mIvOptionImg = finder.castView(view, R.id.ivOptionImg, "field 'mIvOptionImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendVoteAdapter.VoteOptionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind() is final, so this check and the clearing of target always happen, even when a
      // subclass overrides unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvDel = null;
      target.mEtOptionTitle = null;
      target.mIvOptionImg = null;
    }
  }
}
