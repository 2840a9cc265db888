package com.lorbedor.ac.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled part of the task screen that lists rows of one kind (subtasks, discussion, activity)
 * of the task whose id is strArgument, loaded in the background. The rows sit in a plain vertical
 * layout, because the task screen scrolls as a whole.
 */
abstract class TaskRowsFragment<T> extends BaseFragment {

	protected final List<T> items = new ArrayList<T>();
	private LinearLayout rows;
	private TextView empty;
	private View progress;

	/** The part's title. */
	protected abstract int titleRes();

	/** Loads the rows (in the background). */
	protected abstract AllResult<T> load();

	/** The row of an item. */
	protected abstract View row(T item, int position);

	/** Called after a load has shown its rows. */
	protected void onLoaded() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_rows);
		((TextView) view.findViewById(R.id.gen1_rows_title)).setText(titleRes());
		rows = (LinearLayout) view.findViewById(R.id.gen1_rows);
		empty = (TextView) view.findViewById(R.id.gen1_empty);
		progress = view.findViewById(R.id.home_progress);
		reload();
		return view;
	}

	/** Loads the rows again. */
	void reload() {
		new LoadTask().execute(new String[0]);
	}

	private void show() {
		rows.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			rows.addView(row(items.get(i), i));
		}
		empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	class LoadTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled() && progress != null) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return load();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (getActivity() == null || view == null || handleError(getActivity(), result)) {
				return;
			}
			AllResult<T> loaded = (AllResult<T>) result;
			items.clear();
			if (loaded.list != null) {
				items.addAll(loaded.list);
			}
			show();
			onLoaded();
		}
	}
}
