/*
 * Lists calendar categories either for picking (MULTIPLE_CHOICE, SINGLE_CHOICE) or for managing
 * (EDIT_MANAGEMENT), as chosen by the "type" extra. list holds built-in entries from getData
 * followed by server categories. Those come from CategoryCache when it is non-empty, or from
 * LoadCategoriesTask, which also refreshes the cache. refreshView ticks the entries passed in
 * "categorys", or ticks all of them when filtering with no preselection. Back returns the ticked
 * items in the picking modes. In edit mode, results from child screens patch list and are passed
 * up with isAdd and isEdit flags.
 */
package com.lorbedor.ac.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CalendarCategory;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseActivity
{
	ListView lv_data;
	CategoryAdapter adapter;
	View progress;
	List<CalendarCategory> selectedCategorys;

	public static final int MULTIPLE_CHOICE = 1; // 多选
	public static final int SINGLE_CHOICE = 2; // 单选
	public static final int EDIT_MANAGEMENT = 3; // 编辑，管理

	final List<CalendarCategory> list = new ArrayList<CalendarCategory>();
	int type = SINGLE_CHOICE;
	/**
	 * When true, getData adds the task category, and refreshView ticks every entry if no
	 * preselection was passed.
	 */
	private boolean isFilter;
	// Set once this edit screen has put a change into its result.
	private boolean changed;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		// May be null. refreshView then either skips preselection or applies the isFilter rule.
		selectedCategorys = (List<CalendarCategory>) getIntent().getSerializableExtra("categorys");
		type = getIntent().getIntExtra("type", SINGLE_CHOICE);
		isFilter = getIntent().getBooleanExtra("isFilter", false);
		// Must run before either load path, because refreshView and the task both use adapter.
		initView();
		if (CategoryCache.categories.size() > 0)
		{
			list.clear();
			list.addAll(getData());
			// These are the same objects that are held in the cache, so selection flags set here
			// also change the cached entries.
			list.addAll(CategoryCache.categories);
			// Clears flags left on shared cached objects by an earlier screen before refreshView
			// applies this screen's selection. Edit mode skips this because its adapter ignores
			// isSelected.
			if (type == MULTIPLE_CHOICE || type == SINGLE_CHOICE)
			{
				Iterator<CalendarCategory> iterator = list.iterator();
				while (iterator.hasNext())
				{
					iterator.next().isSelected = false;
				}
			}
			refreshView();
		}
		else
			new LoadCategoriesTask(context).execute(new String[0]);
	}

	private void initView()
	{
		lv_data = (ListView) findViewById(R.id.category_lv_data);
		adapter = new CategoryAdapter(context, list, type);
		lv_data.setAdapter(adapter);
		progress = findViewById(R.id.home_progress);
		TextView rightButton = (TextView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(this);
		findViewById(R.id.leftButton).setOnClickListener(this);
		// In edit mode a row click opens editing. In the picking modes a row click toggles
		// selection.
		if (type == EDIT_MANAGEMENT)
		{
			((TextView) findViewById(R.id.middleTitle)).setText(R.string.category_schedule_edit);
			rightButton.setText(R.string.add);
			lv_data.setOnItemClickListener(new CategoryEditClickListener(this));
		}
		else
		{
			lv_data.setOnItemClickListener(new CategorySelectListener(this));
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.rightButton:
			// Edit mode opens CategoryEditActivity with type 1 under code 1. The picking modes
			// open this screen in edit mode under code 0.
			if (type == EDIT_MANAGEMENT)
			{
				Intent intent = new Intent(context, CategoryEditActivity.class);
				intent.putExtra("type", 1);
				startActivityForResult(intent, 1);
			}
			else
			{
				Intent intent = new Intent(context, CategoryActivity.class);
				intent.putExtra("type", EDIT_MANAGEMENT);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.leftButton:
			finishWithResult();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 comes back from the nested edit-mode screen. The current ticks are saved first so
		// that refreshView, after a reload, ticks the same items again.
		if (requestCode == 0)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				selectedCategorys = adapter.getSelectedItems();
				// isAdd means the category set changed beyond a single entry, so everything is
				// reloaded. Otherwise the one returned entity is patched in place.
				if (data.getBooleanExtra("isAdd", false))
				{
					new LoadCategoriesTask(context).execute(new String[0]);
				}
				else
				{
					boolean isDelete = data.getBooleanExtra("isDelete", false);
					CalendarCategory entity = (CalendarCategory) data.getSerializableExtra("entity");
					// Found with indexOf, so matching relies on CalendarCategory.equals rather
					// than on identity.
					int index = list.indexOf(entity);
					if (index >= 0)
					{
						if (isDelete)
						{
							list.remove(index);
							// Also removed from the cache, so a later screen built from the cache
							// does not show it.
							CategoryCache.categories.remove(entity);
							LogUtil.d("删除分类: " + entity.catName);
						}
						else
						{
							// Copies the name and color into the existing object, so its
							// isSelected flag survives the edit.
							CalendarCategory item = list.get(index);
							item.catName = entity.catName;
							item.color = entity.color;
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		else if (requestCode == 1)
		{
			// A category was created. The list is reloaded, and the caller gets isAdd so that its
			// code 0 branch reloads too.
			if (resultCode == Activity.RESULT_OK)
			{
				new LoadCategoriesTask(context).execute(new String[0]);
				data.putExtra("isAdd", true);
				setResult(Activity.RESULT_OK, data);
				changed = true;
			}
		}
		else if (requestCode == 2)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// Same single-entry patch as code 0, except the cache is not changed here.
				boolean isDelete = data.getBooleanExtra("isDelete", false);
				CalendarCategory entity = (CalendarCategory) data.getSerializableExtra("entity");
				int index = list.indexOf(entity);
				if (index >= 0)
				{
					if (isDelete)
					{
						list.remove(index);
						LogUtil.d("删除分类: " + entity.catName);
					}
					else
					{
						CalendarCategory item = list.get(index);
						item.catName = entity.catName;
						item.color = entity.color;
					}
					adapter.notifyDataSetChanged();
				}
				data.putExtra("isEdit", true);
				// Asks the caller for a full reload after a delete or after an earlier change on
				// this screen. For example, adding a category and then editing one returns isAdd
				// true.
				if (isDelete || changed)
					data.putExtra("isAdd", true);
				changed = true;
				setResult(Activity.RESULT_OK, data);
			}
		}
	}

	/**
	 * Picking modes return the launching intent with "categorys" replaced by the ticked items.
	 * Edit mode finishes with whatever result onActivityResult last set, or none.
	 */
	private void finishWithResult()
	{
		if (type == MULTIPLE_CHOICE || type == SINGLE_CHOICE)
		{
			Intent intent = getIntent();
			// The cast holds because getSelectedItems builds an ArrayList.
			intent.putExtra("categorys", (Serializable) adapter.getSelectedItems());
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		switch (keyCode)
		{
		// Back goes through finishWithResult so the selection is returned in that case too.
		case KeyEvent.KEYCODE_BACK:
			finishWithResult();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	class LoadCategoriesTask extends BaseAsyncTask
	{
		Context context;

		LoadCategoriesTask(Context context)
		{
			this.context = context;
		}

		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadCategories((String[]) params);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Shows the spinner only if the task has not been cancelled and the view exists, and
			// hands the view to the base task as progressView.
			if (!isCancelled() && null != CategoryActivity.this.progress)
			{
				progressView = CategoryActivity.this.progress;
				CategoryActivity.this.progress.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Requests the user's categories with the account's access token in JSON format. Parsing
		 * is done by CategoryListCallback.
		 */
		protected AllResult<CalendarCategory> loadCategories(String... listCatId)
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("access_token", AccountManager.getInstance(context).getAccessToken());
			params.put("format", "json");
			String url = ResourceUtil.buildUrl("/calendar/getUserAllCalCategories", null);
			return ApiDataUtil.execute(new ApiDataUtilParams(url, params, "GET_SSL", taskHandler, true,
					new CategoryListCallback(LoadCategoriesTask.this)));
		}

		@Override
		protected void onPostExecute(Object result)
		{
			showCategories((AllResult<CalendarCategory>) result);
		}

		protected void showCategories(final AllResult<CalendarCategory> list1)
		{
			super.onPostExecute(list1);
			// Nothing is changed when hasError reports a failure.
			boolean failed = hasError(context, list1);
			if (!failed)
			{
				if (null != list1 && list1.list != null)
				{
					// Rebuilds list as the built-ins followed by the fetched entries, then
					// replaces the cache contents so that categories removed on the server do not
					// remain.
					CategoryActivity.this.list.clear();
					CategoryActivity.this.list.addAll(getData());
					CategoryActivity.this.list.addAll(list1.list);
					CategoryCache.categories.clear();
					CategoryCache.categories.addAll(list1.list);
					refreshView();
				}
				else
				{
					DialogUtil.showToast(context, R.string.failed_to_load);
				}
			}
		}
	}

	/**
	 * 刷新选中状态
	 */
	private void refreshView()
	{
		if (type != EDIT_MANAGEMENT)
		{
			// A preselection takes priority over isFilter. Entries missing from list are skipped
			// because indexOf returns -1. Flags are only ever set here, never cleared.
			if (selectedCategorys != null)
			{
				for (CalendarCategory selectedCategory : selectedCategorys)
				{
					int index = list.indexOf(selectedCategory);
					if (index >= 0)
					{
						CalendarCategory category = list.get(index);
						category.isSelected = true;
					}
				}
			}
			else if (isFilter)
			{
				Iterator<CalendarCategory> iterator = list.iterator();
				while (iterator.hasNext())
				{
					iterator.next().isSelected = true;
				}
			}
		}
		// Edit mode only redraws.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns a new list of built-ins in display order: work, then task when filtering, then
	 * private. Edit mode gets none, so the built-ins cannot be edited from here.
	 */
	private List<CalendarCategory> getData()
	{
		List<CalendarCategory> list = new ArrayList<CalendarCategory>();
		if (type != EDIT_MANAGEMENT)
		{
			list.add(getWorkSchedule(context));
			if (isFilter)
			{
				list.add(getTaskSchedule(context));
			}
			list.add(getPrivateSchedule(context));
		}
		return list;
	}

	/**
	 * Each call creates a new object, so comparing these with passed-in selections depends on
	 * equals.
	 */
	public static CalendarCategory getWorkSchedule(Context context)
	{
		CalendarCategory workCategory = new CalendarCategory("1", ResourceUtil.getString(context, R.string.work_schedule), 99);
		return workCategory;
	}

	public static CalendarCategory getTaskSchedule(Context context)
	{
		CalendarCategory workCategory = new CalendarCategory("2", ResourceUtil.getString(context, R.string.renwu), 5);
		return workCategory;
	}

	public static CalendarCategory getPrivateSchedule(Context context)
	{
		CalendarCategory privateCategory = new CalendarCategory("0", ResourceUtil.getString(context, R.string.private_schedule), 6);
		return privateCategory;
	}

	class CategoryAdapter extends BaseAdapter
	{
		Context context;
		List<CalendarCategory> items;
		LayoutInflater inflater;
		/**
		 * Scratch fields overwritten on every getView call rather than kept per row.
		 */
		CalendarCategory item;
		CheckBox checkBox;
		Resources resources;

		private int choiceMode;

		CategoryAdapter(Context context, List<CalendarCategory> items, int choiceMode)
		{
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(context);
			this.choiceMode = choiceMode;
			resources = context.getResources();
		}

		public List<CalendarCategory> getSelectedItems()
		{
			List<CalendarCategory> list = new ArrayList<CalendarCategory>();
			for (CalendarCategory item : items)
			{
				if (item.isSelected)
				{
					list.add(item);
				}
			}
			return list;
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// The checkbox is stored as the row's tag so that recycled rows can skip findViewById.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.listitem_category, null);
				checkBox = (CheckBox) convertView.findViewById(R.id.category_cb_item);
				convertView.setTag(checkBox);
			}
			else
			{
				checkBox = (CheckBox) convertView.getTag();
			}
			item = items.get(position);
			checkBox.setText(item.catName);
			// Edit mode always draws rows unticked. Both branches show the same color dot on the
			// left and the tick selector on the right.
			if (choiceMode == EDIT_MANAGEMENT)
			{
				checkBox.setChecked(false);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(getColorRes(item.color)), null, resources.getDrawable(R.drawable.selector_radio_tick), null);
			}
			else
			{
				checkBox.setChecked(item.isSelected);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(getColorRes(item.color)), null, resources.getDrawable(R.drawable.selector_radio_tick), null);
			}
			return convertView;
		}
	}

	/**
	 * Maps a category color id to a circle selector. 4 and 99 share blue, so the work entry (99)
	 * is blue, private (6) is yellow and task (5) is green. Any unlisted id falls back to white.
	 */
	public int getColorRes(int colorId)
	{
		int colorRes = R.drawable.selector_circle_white;
		switch (colorId)
		{
		case 4:
		case 99:
			colorRes = R.drawable.selector_circle_blue_schedule;
			break;
		case 3:
			colorRes = R.drawable.selector_circle_orange_schedule;
			break;
		case 0:
			colorRes = R.drawable.selector_circle_red_schedule;
			break;
		case 6:
			colorRes = R.drawable.selector_circle_yellow_schedule;
			break;
		case 1:
			colorRes = R.drawable.selector_circle_purple_schedule;
			break;
		case 5:
			colorRes = R.drawable.selector_circle_green_schedule;
			break;
		case 2:
			colorRes = R.drawable.selector_circle_brownness_schedule;
			break;
		}
		return colorRes;
	}

	/**
	 * Maps to color resources using the same pairs as getColorRes, and also accepts the listed
	 * negative ids plus 100: -3 gives orange, and -100, 100 and 6 give yellow. Unlisted ids such
	 * as 7 or 103 return white.
	 */
	public static int getColorId(int colorId)
	{
		int colorRes = R.color.white;
		switch (colorId)
		{
		case -99:
		case -4:
		case 4:
		case 99:
			colorRes = R.color.c_blue;
			break;
		case -3:
		case 3:
			colorRes = R.color.c_orange;
			break;
		case -103:
		case 0:
			colorRes = R.color.c_red;
			break;
		case -100:
		case -6:
		case 6:
		case 100:
			colorRes = R.color.c_yellow;
			break;
		case -1:
		case 1:
			colorRes = R.color.c_purple;
			break;
		case -5:
		case 5:
			colorRes = R.color.c_green;
			break;
		case -2:
		case 2:
			colorRes = R.color.c_brownness;
			break;
		}
		return colorRes;
	}
}
