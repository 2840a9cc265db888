package com.lorbedor.app.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.models.Department;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The company's departments (matching the search words in params). In the picker (status
 * STATUS_FILTER) a tap returns the department's name under "depart"; otherwise it shows the
 * department's members. setting.isSetting is the "new users choose a department" switch ("1").
 */
public class WorkSitesFragment extends NetworkManageFragment {

    /** The department setting of the company. */
    public static class Setting {
        public String isSetting = "0";
    }

    public int status = DepartManageActivity.STATUS_NORMAL;
    public final Map<String, String> params = new HashMap<>();
    public final Setting setting = new Setting();
    private final List<Department> departments = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private NetworkRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        rootView = listView;
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDepartmentClick(departments.get(position));
            }
        });
        refresh();
        return rootView;
    }

    private void onDepartmentClick(Department department) {
        DepartManageActivity activity = (DepartManageActivity) getActivity();
        if (status == DepartManageActivity.STATUS_FILTER) {
            Intent data = new Intent();
            data.putExtra("depart", department.departmentName);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return;
        }
        activity.memberFragment.department = department;
        activity.memberFragment.refresh();
        activity.showFragment(DepartManageActivity.TYPE_MEMBER);
    }

    @Override
    public void refresh() {
        if (!isAdded()) {
            return;
        }
        request = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/group/getDepartments"))
                .params(new HashMap<>(params))
                .key("departments")
                .resultType(List.class)
                .model(Department.class)
                .build();
        executeRequest(request);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        if (request != null && tag.equals(request.getTag())) {
            departments.clear();
            names.clear();
            if (obj != null) {
                departments.addAll((List<Department>) obj);
            }
            for (Department department : departments) {
                names.add(department.departmentName);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
