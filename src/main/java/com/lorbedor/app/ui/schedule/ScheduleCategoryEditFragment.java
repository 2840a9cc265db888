package com.lorbedor.app.ui.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.utils.ApiDataUtil;
import com.dalteza.assist.Toastor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A schedule category's name and colour: a new one (/calendar/addUserCalCategory) or one being
 * edited (/calendar/upUserCalCategory), which can also be deleted (/calendar/delUserCalCategory).
 * The screen closes with RESULT_SCHEDULE_CATEGORY_ADD / _EDIT / _DELETE and the category.
 */
public class ScheduleCategoryEditFragment extends BaseFragment {

    private boolean isEdit;
    private ScheduleCategory category;
    private EditText etName;
    private Spinner spColor;

    public static ScheduleCategoryEditFragment newInstance(boolean isEdit, Serializable scheduleCategory) {
        ScheduleCategoryEditFragment fragment = new ScheduleCategoryEditFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEdit", isEdit);
        args.putSerializable("scheduleCategory", scheduleCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_schedule_category_edit, container);
        isEdit = getArguments().getBoolean("isEdit", false);
        category = (ScheduleCategory) getArguments().getSerializable("scheduleCategory");
        if (category == null) {
            category = new ScheduleCategory();
            category.setColor(4);
        }
        etName = (EditText) rootView.findViewById(R.id.et_schedule_category_name);
        spColor = (Spinner) rootView.findViewById(R.id.sp_schedule_category_color);
        ArrayAdapter<String> colors = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.gen2_schedule_colors));
        colors.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spColor.setAdapter(colors);
        etName.setText(category.getCatName());
        int color = category.getColor() == 99 ? 4 : category.getColor();
        spColor.setSelection(color >= 0 && color < colors.getCount() ? color : 4);
        rootView.findViewById(R.id.btn_schedule_category_save).setOnClickListener(this);
        View delete = rootView.findViewById(R.id.btn_schedule_category_delete);
        delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_schedule_category_save) {
            save();
        } else if (view.getId() == R.id.btn_schedule_category_delete) {
            delete();
        }
    }

    void save() {
        final String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toastor.showSingletonToast(App.getContext(), R.string.gen2_category_name_hint);
            return;
        }
        final int color = spColor.getSelectedItemPosition();
        Map<String, String> params = new HashMap<>();
        if (isEdit) {
            params.put("catID", category.getCatID());
        }
        params.put("catName", name);
        params.put("color", String.valueOf(color));
        send(isEdit ? "/calendar/upUserCalCategory" : "/calendar/addUserCalCategory", params, new Runnable() {
            @Override
            public void run() {
                category.setCatName(name);
                category.setColor(color);
                finishWith(isEdit ? DetailActivity.RESULT_SCHEDULE_CATEGORY_EDIT : DetailActivity.RESULT_SCHEDULE_CATEGORY_ADD);
            }
        });
    }

    void delete() {
        Map<String, String> params = new HashMap<>();
        params.put("catID", category.getCatID());
        send("/calendar/delUserCalCategory", params, new Runnable() {
            @Override
            public void run() {
                finishWith(DetailActivity.RESULT_SCHEDULE_CATEGORY_DELETE);
            }
        });
    }

    private void send(String path, Map<String, String> params, final Runnable done) {
        showLoading();
        ApiDataUtil.post(ApiUrls.getUrl(path), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
                if (data != null && !isEdit && TextUtils.isEmpty(category.getCatID())) {
                    category.setCatID(data);
                }
                done.run();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toastor.showSingletonToast(App.getContext(), msg);
            }
        });
    }

    void finishWith(int resultCode) {
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(resultCode, new Intent().putExtra("scheduleCategory", category));
        getActivity().finish();
    }
}
