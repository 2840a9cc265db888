package com.lorbedor.ac.set.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Department;
import com.lorbedor.model.json.WorkSite;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The network's departments (made with 1, on the department screen) or work sites (made with 0,
 * on the work-site screen), filtered by params ("keywords"). A tap opens the members of the
 * department or site; in pick mode (status or mode {@link #STATUS_FILTER}) it hands its name back
 * instead ("depart" or "workSite"). The load also brings the screen's setting: whether new users
 * must pick a department (setting) or a work site (workSiteInfo.enabled).
 */
public class DepartmentListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	public static final int TYPE_WORKSITE = 0;
	public static final int TYPE_DEPARTMENT = 1;
	/** Pick mode, as the department and work-site screens call it. */
	public static final int STATUS_FILTER = 300;

	/** The department setting: isSetting "1" when new users must pick a department. */
	public static class Setting {
		public String isSetting;
	}

	/** The department list's reply: the setting and the departments. */
	static class DepartmentsReply {
		String isSetting;
		List<Department> departments;
	}

	public final Map<String, String> params = new HashMap<String, String>();
	/** STATUS_FILTER to pick a department. */
	public int status;
	/** STATUS_FILTER to pick a work site. */
	public int mode;
	public Setting setting = new Setting();
	/** The work-site setting and list, as loaded (enabled "1" when new users must pick a site). */
	public WorkSite workSiteInfo;

	private final List<Object> items = new ArrayList<Object>();
	private ItemAdapter adapter;
	private View progress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_list);
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		adapter = new ItemAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		progress = view.findViewById(R.id.home_progress);
		loadData();
		return view;
	}

	/** Loads the list again (with the current params). */
	public void loadData() {
		if (view != null) {
			new LoadTask().execute(new String[0]);
		}
	}

	public void reload() {
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Object item = items.get(position);
		if (item instanceof Department) {
			Department department = (Department) item;
			if (status == STATUS_FILTER) {
				handBack("depart", department.departmentName);
			} else if (context instanceof DepartManageActivity) {
				DepartManageActivity screen = (DepartManageActivity) context;
				screen.memberFragment.departmentInfo = department;
				screen.memberFragment.reset();
				screen.memberFragment.load();
				screen.showFragment(DepartManageActivity.TYPE_MEMBER);
			}
		} else {
			WorkSite site = (WorkSite) item;
			if (mode == STATUS_FILTER) {
				handBack("workSite", site.name);
			} else if (context instanceof WorkSitesManageActivity) {
				WorkSitesManageActivity screen = (WorkSitesManageActivity) context;
				screen.memberFragment.currentMember = site;
				screen.memberFragment.reset();
				screen.memberFragment.load();
				screen.showFragment(WorkSitesManageActivity.TYPE_MEMBER);
			}
		}
	}

	private void handBack(String key, String name) {
		Intent result = new Intent();
		result.putExtra(key, name);
		context.setResult(Activity.RESULT_OK, result);
		context.finish();
	}

	/** Loads the departments (/mdprivate/group/getDepartments) or work sites (/mdprivate/group/getWorkSites). */
	class LoadTask extends BaseAsyncTask<String, Object, AllResult<?>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<?> doInBackground(String... args) {
			Map<String, String> query = new HashMap<String, String>(params);
			if (intArgument == TYPE_DEPARTMENT) {
				return ApiDataUtil.requestResult(new ApiDataUtilParams<DepartmentsReply>(
						ResourceUtil.buildUrl("/mdprivate/group/getDepartments", null), query, "GET_SSL", requestTag, false,
						DepartmentsReply.class));
			}
			return ApiDataUtil.requestResult(new ApiDataUtilParams<WorkSite>(
					ResourceUtil.buildUrl("/mdprivate/group/getWorkSites", null), query, "GET_SSL", requestTag, false,
					WorkSite.class));
		}

		@Override
		protected void onPostExecute(AllResult<?> result) {
			super.onPostExecute(result);
			if (hasError(context, result) || result.object == null) {
				return;
			}
			items.clear();
			if (result.object instanceof DepartmentsReply) {
				DepartmentsReply reply = (DepartmentsReply) result.object;
				setting.isSetting = reply.isSetting;
				if (reply.departments != null) {
					items.addAll(reply.departments);
				}
			} else {
				workSiteInfo = (WorkSite) result.object;
				if (workSiteInfo.workSites != null) {
					items.addAll(workSiteInfo.workSites);
				}
			}
			adapter.notifyDataSetChanged();
			view.findViewById(R.id.gen1_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	/** Rows of departments (name, mapped group) or work sites (name, users). */
	class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
			row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
			TextView title = (TextView) row.findViewById(R.id.gen1_item_title);
			TextView subtitle = (TextView) row.findViewById(R.id.gen1_item_subtitle);
			TextView extra = (TextView) row.findViewById(R.id.gen1_item_extra);
			Object item = getItem(position);
			if (item instanceof Department) {
				title.setText(((Department) item).departmentName);
				subtitle.setText(((Department) item).groupName);
				extra.setText("");
			} else {
				title.setText(((WorkSite) item).name);
				subtitle.setText("");
				extra.setText(((WorkSite) item).userCount);
			}
			return row;
		}
	}
}
