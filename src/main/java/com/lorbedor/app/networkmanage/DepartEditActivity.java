/*
 * Lets the user create a new department, or edit or delete an existing one, and optionally link it
 * to a group. The intent's "type" extra picks the mode, and onCreate then reads or makes the
 * Department, fills the views and wires the clicks. Saving from the menu, or confirming a delete,
 * builds one NetworkRequest from the current Department fields and passes it to get. Each reply
 * arrives in onRequestSuccess, which tells the three requests apart by tag. A group picked in the
 * address book is written into the shared Department, so a later save carries its ID.
 */
package com.lorbedor.app.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Department;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartEditActivity extends BaseActivity {

    /**
     * Mode values read from the "type" extra. Any other value matches neither switch in
     * initViewData nor the one in the menu handler, so no title is set and saving does nothing.
     */
    public static final int TYPE_CREATE = 0;
    public static final int TYPE_EDIT = 1;
    private final int REQUEST_GROUP = 1;
    protected int type = 0;
    /**
     * In create mode this is a fresh Department, so it can still collect the linked group's ID and
     * name before the add request is built.
     */
    protected Department department;// 用于编辑时，保存传递进来的department
    private View progressBar;
    private EditText name;
    private TextView relate;
    private Button setBtn;
    private Button delBtn;
    private String tempName; //用于编辑部门名称时，保存原来的部门名称
    /**
     * A new request is built on every save, so onRequestSuccess compares against the latest one. A
     * null field means that kind of request hasn't been sent yet.
     */
    private NetworkRequest mAddDepartmentEngine, mEditDepartMentEngine;

    public DepartEditActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_edit);
        // A missing extra falls back to create mode, and department must be set before
        // initViewData reads it.
        type = getIntent().getIntExtra("type", TYPE_CREATE);
        if (type == TYPE_EDIT) {
            // Edit mode relies on the caller putting a serializable Department under "depart",
            // because initViewData reads its name and group name right away.
            department = (Department) getIntent().getSerializableExtra("depart");
        } else {
            department = new Department();
        }
        // Order matters: the views must be looked up before initViewData fills them and before
        // setListener attaches this activity to them.
        initView();
        initViewData();
        setListener();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initToolBar();
        progressBar = findViewById(R.id.home_progress);
        name = (EditText) findViewById(R.id.depart_et_departManage);
        relate = (TextView) findViewById(R.id.relate_et_departManage);
        setBtn = (Button) findViewById(R.id.set_btn_departManage);
        delBtn = (Button) findViewById(R.id.del_btn_departManage);
    }

    protected void initViewData() {
        switch (type) {
            case TYPE_CREATE:
                mToolbar.setTitle(R.string.add_department);
                delBtn.setVisibility(View.GONE);
                relate.setText(R.string.not_linked_group);
                break;
            case TYPE_EDIT:
                mToolbar.setTitle(R.string.edit_department);
                delBtn.setVisibility(View.VISIBLE);
                name.append(department.departmentName);
                tempName = department.departmentName;
                if (TextUtils.isEmpty(department.groupName)) {
                    relate.setText(R.string.not_linked_group);
                } else {
                    relate.setText(department.groupName);
                }
                break;
        }
    }

    @Override
    public void setListener() {
        relate.setOnClickListener(this);
        setBtn.setOnClickListener(this);
        delBtn.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_depart_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_depart_finish:
                // An empty name only shows a toast. A non-empty one builds the request for the
                // current mode and sends it, and the reply is handled in onRequestSuccess.
                if (!TextUtils.isEmpty(name.getText())) {
                    String departName = name.getText().toString();
                    switch (type) {
                        case TYPE_CREATE:
                            setAddDepartmentEngine(departName);
                            get(mAddDepartmentEngine);
                            break;
                        case TYPE_EDIT:
                            setEditDepartMentEngine(departName);
                            get(mEditDepartMentEngine);
                            break;
                    }
                } else {
                    Toastor.showSingletonToast(App.getContext(), R.string.title_cant_be_empty);
                }
                break;
        }
        // Returning true marks every item as handled, including ones not matched above.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_btn_departManage:
                // Opens the address book limited to groups with single selection, and the chosen
                // group comes back through onActivityResult.
                AddressBookActivity.actionStartOnlyGroup(this, null, AddressBookTickMode.SingleTick, null);
                break;
            case R.id.del_btn_departManage:
                // Delete asks for confirmation first. Only the positive button builds and sends
                // the delete request; the other two callbacks do nothing.
                new MaterialDialog.Builder(context)
                        .title(R.string.tips)
                        .content(R.string.confirm_delete)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .callback(new MaterialDialog.ButtonCallback() {

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                setDelDepartMentEngine();
                                get(mDelDepartMentEngine);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                            }

                            @Override
                            public void onNeutral(MaterialDialog dialog) {
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 203 links a group. Any other result, including a
        // cancel, shows the not-selected toast and shows the currently linked group again, or the
        // unlinked label when there is none.
        if (requestCode == 203 && resultCode == android.app.Activity.RESULT_OK) {
            // Only the first group of the returned list is used. An empty or missing list leaves
            // both the label and the Department unchanged.
            List<Group> groups = (List<Group>) data.getSerializableExtra("groups");
            if (groups != null && groups.size() > 0) {
                Group group = groups.get(0);
                // Storing the ID and name on the shared Department is what makes a later add or
                // edit request include mappingGroupID.
                if (department != null) {
                    department.mappingGroupID = group.getId();
                    department.groupName = group.getName();
                }
                relate.setText(group.getName());
            }
        } else {
            Toastor.showSingletonToast(App.getContext(),
                    ResUtil.getStringRes(R.string.not_selected) + ResUtil.getStringRes(R.string.group));
            if (department != null && !TextUtils.isEmpty(department.groupName)) {
                relate.setText(department.groupName);
            } else {
                relate.setText(R.string.not_linked_group);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setEditDepartMentEngine(String afterModifyName) {
        Map<String, String> argsMap = new HashMap<>();
        // departmentID is always sent to identify the department. mappingGroupID is sent only when
        // a group is linked, so without one it is left out of the request.
        argsMap.put("departmentID", department.departmentID);
        // onOptionsItemSelected only calls this with a non-empty name, so from there the new name
        // is always sent.
        if (afterModifyName.length() > 0) {
            argsMap.put("departmentName", afterModifyName);
        }
        if (!TextUtils.isEmpty(department.mappingGroupID)) {
            argsMap.put("mappingGroupID", department.mappingGroupID);
        }
        mEditDepartMentEngine = new NetworkRequest.Builder()
                .params(argsMap)
                .url(ApiUrls.buildUrl("/mdprivate/group/editDepartment"))
                .resultType(Map.class)
                .build();
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    public void onRequestSuccess(String tag, Object data, int statusCode) {
        super.onRequestSuccess(tag, data, statusCode);

        // Replies are matched to the request that produced them by tag. Success means a "count"
        // entry equal to the String "1"; anything else, including a null result, shows the failure
        // toast.
        if (mEditDepartMentEngine != null && tag.equals(mEditDepartMentEngine.getTag())) {
            Map<String, String> result = (Map<String, String>) data;
            if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
                Toastor.showSingletonToast(App.getContext(), R.string.save_success);
                // The group ID and name go back to the caller only when the label shows a group.
                // Otherwise the screen closes without setting a result.
                if (!relate.getText().equals(ResUtil.getStringRes(R.string.not_linked_group))) {
                    Intent intent = new Intent();
                    intent.putExtra("groupID", department.mappingGroupID);
                    intent.putExtra("groupName", department.groupName);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            } else {
                Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
            }
        } else if (mAddDepartmentEngine != null && tag.equals(mAddDepartmentEngine.getTag())) {
            Map<String, String> result = (Map<String, String>) data;
            // Here count goes through String.valueOf first, so a non-String value such as the
            // Integer 1 also becomes "1" and counts as success.
            if (result != null && result.containsKey("count") && "1".equals(String.valueOf(result.get("count")))) {
                Toastor.showSingletonToast(App.getContext(), R.string.save_success);
                // The add reply returns no extras, so the caller only learns that a department was
                // created.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
            }
        } else if (mDelDepartMentEngine != null && tag.equals(mDelDepartMentEngine.getTag())) {
            Map<String, String> result = (Map<String, String>) data;
            if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
                Toastor.showSingletonToast(App.getContext(), R.string.save_success);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
            }
        }

    }

    private void setAddDepartmentEngine(String departName) {
        Map<String, String> argsMap = new HashMap<>();
        argsMap.put("departmentName", departName);
        // Sends the group picked earlier in onActivityResult, if there is one. With no group, the
        // department is created unlinked.
        if (!TextUtils.isEmpty(department.mappingGroupID)) {
            argsMap.put("mappingGroupID", department.mappingGroupID);
        }
        mAddDepartmentEngine = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/mdprivate/group/addDepartment"))
                .params(argsMap)
                .resultType(Map.class)
                .build();
    }

    NetworkRequest mDelDepartMentEngine;

    /**
     * The ID is sent under "departmentsIDs". With an empty departmentID the request is still built
     * and sent, just without that parameter.
     */
    final void setDelDepartMentEngine() {
        Map<String, String> argsMap = new HashMap<>();
        if (!TextUtils.isEmpty(department.departmentID)) {
            argsMap.put("departmentsIDs", department.departmentID);
        }
        mDelDepartMentEngine = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/mdprivate/group/delDepartments"))
                .params(argsMap)
                .resultType(Map.class)
                .build();
    }
}
