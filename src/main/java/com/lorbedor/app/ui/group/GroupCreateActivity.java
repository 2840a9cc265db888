/*
 * The create button checks the trimmed name, posts the three form fields to /group/create through
 * post, and waits for onRequestSuccess. A reply that matches this request's tag and carries a
 * Group goes back to the caller with RESULT_OK, and the screen closes.
 */
package com.lorbedor.app.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a group: its name (required), about text, and whether it is open to everyone; the new
 * group comes back under "group".
 */
public class GroupCreateActivity extends BaseActivity {

    private EditText mEtName;
    private EditText mEtAbout;
    private CheckBox mCbPublic;
    private NetworkRequest mCreateEngine;

    public static void actionStart(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GroupCreateActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gen2_activity_group_create);
        initView();
        setListener();
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.gen2_create_group);
        mEtName = (EditText) findViewById(R.id.et_group_create_name);
        mEtAbout = (EditText) findViewById(R.id.et_group_create_about);
        mCbPublic = (CheckBox) findViewById(R.id.cb_group_create_public);
    }

    @Override
    public void setListener() {
        findViewById(R.id.btn_group_create).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_group_create) {
            return;
        }
        // Trimmed, so a name of only spaces counts as empty: the error shows on the field and
        // nothing is sent.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mEtName.setError(getString(R.string.gen2_group_name_required));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("g_name", name);
        params.put("g_about", mEtAbout.getText().toString().trim());
        // Sent as "1" when checked and "0" otherwise; the about text may be empty.
        params.put("is_public", mCbPublic.isChecked() ? "1" : "0");
        // Kept in a field so onRequestSuccess can tell this request's reply apart by its tag.
        mCreateEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/group/create"))
                .params(params)
                .key("group")
                .resultClass(Group.class)
                .build();
        post(mCreateEngine);
    }

    @Override
    public void onRequestSuccess(String tag, Object result, int code) {
        super.onRequestSuccess(tag, result, code);
        // Other replies, or one whose result is not a Group, get only the base handling.
        if (mCreateEngine != null && tag.equals(mCreateEngine.getTag()) && result instanceof Group) {
            Intent data = new Intent();
            data.putExtra("group", (Group) result);
            // The caller reads the new group from the "group" extra in its onActivityResult.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
