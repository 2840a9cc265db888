/*
 * Binds the three views of a ChatRightVoiceViewHolder, the voice-length bar, the length text and
 * the voice icon, by id from source through the Finder. It returns an Unbinder that nulls the same
 * three fields. bind must run before unbind, and unbind works only once, because the unbinder
 * drops its target after clearing it.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class ChatRightVoiceViewHolder$$ViewBinder<T extends ChatRightVoiceViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.v_person_voice_length, "field 'vVoiceLength'");
    // The length view is stored as a plain View, so no cast is needed, while the other two are
    // cast to their widget types.
    target.vVoiceLength = view;
    view = finder.findRequiredView(source, R.id.tv_person_voice_length, "field 'tvVoiceLength'");
    target.tvVoiceLength = (TextView) finder.castView(view, R.id.tv_person_voice_length, "field 'tvVoiceLength'");
    view = finder.findRequiredView(source, R.id.iv_voice_animation, "field 'ivVoiceIcon'");
    target.ivVoiceIcon = (ImageView) finder.castView(view, R.id.iv_voice_animation, "field 'ivVoiceIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatRightVoiceViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target is what makes the null check above throw IllegalStateException on any
      // later call.
      target = null;
    }

    /**
     * This clears exactly the fields that bind set. A field added to bind must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.vVoiceLength = null;
      target.tvVoiceLength = null;
      target.ivVoiceIcon = null;
    }
  }
}
