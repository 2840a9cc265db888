/*
 * ButterKnife binder that fills SelectFileV4Fragment's view fields from a source. bind looks up
 * each of the ten views by id, casts it to its field's type and stores it, then returns an
 * InnerUnbinder holding the fragment. Calling that unbinder's unbind sets the same ten fields back
 * to null. Binding must finish before the fields are used, and unbind can run only once per bind.
 */
package com.lorbedor.presentation.ui.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of SelectFileV4Fragment.
 */
public class SelectFileV4Fragment$$ViewBinder<T extends SelectFileV4Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after every view has been
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera'");
    // castView converts the view to the field's declared type and reports the same field name if
    // the view is of another type.
    target.tvCamera = finder.castView(view, R.id.tv_camera, "field 'tvCamera'");
    view = finder.findRequiredView(source, R.id.recyclerview_camera, "field 'recyclerViewCamera'");
    target.recyclerViewCamera = finder.castView(view, R.id.recyclerview_camera, "field 'recyclerViewCamera'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_file, "field 'tvKnowledgeFile'");
    target.tvKnowledgeFile = finder.castView(view, R.id.tv_knowledge_file, "field 'tvKnowledgeFile'");
    view = finder.findRequiredView(source, R.id.tv_choose_file, "field 'tvChooseFile'");
    target.tvChooseFile = finder.castView(view, R.id.tv_choose_file, "field 'tvChooseFile'");
    view = finder.findRequiredView(source, R.id.recyclerview_knowledgefile, "field 'recyclerViewKnowledge'");
    target.recyclerViewKnowledge = finder.castView(view, R.id.recyclerview_knowledgefile, "field 'recyclerViewKnowledge'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.tv_choose_knowledgefile, "field 'tvChooseKnowledgeFile'");
    target.tvChooseKnowledgeFile = finder.castView(view, R.id.tv_choose_knowledgefile, "field 'tvChooseKnowledgeFile'");
    view = finder.findRequiredView(source, R.id.rb_origin_pic, "field 'mRbOriginPic'");
    target.mRbOriginPic = finder.castView(view, R.id.rb_origin_pic, "field 'mRbOriginPic'");
    view = finder.findRequiredView(source, R.id.layout_knowledge_empty, "field 'layoutKnowledgeEmpty'");
    target.layoutKnowledgeEmpty = finder.castView(view, R.id.layout_knowledge_empty, "field 'layoutKnowledgeEmpty'");
    view = finder.findRequiredView(source, R.id.layout_knowledge, "field 'layoutKnowledge'");
    target.layoutKnowledge = finder.castView(view, R.id.layout_knowledge, "field 'layoutKnowledge'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of the fragment can return an unbinder that also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectFileV4Fragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the fragment holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvCamera = null;
      target.recyclerViewCamera = null;
      target.tvKnowledgeFile = null;
      target.tvChooseFile = null;
      target.recyclerViewKnowledge = null;
      target.tvDone = null;
      target.tvChooseKnowledgeFile = null;
      target.mRbOriginPic = null;
      target.layoutKnowledgeEmpty = null;
      target.layoutKnowledge = null;
    }
  }
}
