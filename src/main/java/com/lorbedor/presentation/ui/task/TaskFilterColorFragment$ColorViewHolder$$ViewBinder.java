/*
 * Binds the category text, color image and tick views of one color row to a ColorViewHolder, and
 * returns an unbinder that releases them once.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public final class TaskFilterColorFragment$ColorViewHolder$$ViewBinder<T extends TaskFilterColorFragment.ColorViewHolder> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The class and its unbinder are final, so the unbinder is built directly with no override
		// point.
		InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
		View view;
		// Each lookup reads a required view from the row's view; a missing id or a view of another
		// type stops binding with an error naming the field.
		view = finder.findRequiredView(source, R.id.tv_item_dialog_schedule_category, "field 'mTVCategory'");
		target.mTVCategory = finder.castView(view, R.id.tv_item_dialog_schedule_category, "field 'mTVCategory'");
		view = finder.findRequiredView(source, R.id.img_item_dialog_schedule_category, "field 'mIvCategory'");
		target.mIvCategory = finder.castView(view, R.id.img_item_dialog_schedule_category, "field 'mIvCategory'");
		view = finder.findRequiredView(source, R.id.iv_tick, "field 'mIvTick'");
		target.mIvTick = finder.castView(view, R.id.iv_tick, "field 'mIvTick'");
		return unbinder;
	}

	protected static final class InnerUnbinder<T extends TaskFilterColorFragment.ColorViewHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Guards against a second unbind; the view fields are cleared before target is
			// dropped, so the holder no longer keeps the row's views.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			target.mTVCategory = null;
			target.mIvCategory = null;
			target.mIvTick = null;
			target = null;
		}
	}
}
