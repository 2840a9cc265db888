/*
 * Lets the user create a schedule category or edit or delete an existing one, with the mode read
 * from the "type" intent extra. initView sets the title, the delete row, the API path and the
 * starting form state for that mode. onClick checks the name and the chosen color, then starts
 * SaveCategoryTask, or starts DeleteCategoryTask from the delete row. Each task builds a parameter
 * map and sends it through ApiDataUtil on a background thread; when the response has a count of
 * "1" it puts the outcome into the launching intent, sets RESULT_OK and finishes. Colors are
 * stored as integers 0–6, converted to and from radio button IDs by two mirrored switch methods.
 */
package com.lorbedor.ac.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.CalendarCategory;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 分类编辑添加页面
 */
public class CategoryEditActivity extends BaseActivity {
    /**
     * Allowed values of the "type" extra; any other value skips both branches of initView, leaving
     * no title and no preselected color.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    //待编辑的分类实体
    CalendarCategory entity;

    EditText et_name;
    RadioGroup rg_color;

    //修改类型，默认为添加
    private int type = TYPE_ADD;

    /**
     * Endpoint path used by SaveCategoryTask; initView overwrites it with the add or update path
     * before any save can happen.
     */
    private String api = "/calendar/addUserCalCategory";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_modify);

        // A missing extra falls back to add mode.
        type = this.getIntent().getIntExtra("type", TYPE_ADD);
        initView();
    }

    private void initView() {
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.rightButton).setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.middleTitle);
        RelativeLayout rl_delete = (RelativeLayout) findViewById(R.id.categorymodify_rl_delete);

        et_name = (EditText) findViewById(R.id.categorymodify_et_name);
        rg_color = (RadioGroup) findViewById(R.id.categorymodify_rg_color);

        if (type == TYPE_ADD) {
            tv_title.setText(R.string.add);
            rl_delete.setVisibility(View.GONE);

            // Preselecting red gives a new category a valid color (0) unless the user picks
            // another one.
            api = "/calendar/addUserCalCategory";

            rg_color.check(R.id.categorymodify_rb_red);
        } else if (type == TYPE_EDIT) {
            // In edit mode the caller must supply the category in the "entity" extra; its catName,
            // color and catID are read here and in both tasks.
            entity = (CalendarCategory) getIntent().getSerializableExtra("entity");

            tv_title.setText(R.string.xiugai);
            rl_delete.setVisibility(View.VISIBLE);
            rl_delete.setOnClickListener(this);

            api = "/calendar/upUserCalCategory";

            et_name.setText(entity.catName);
            // For example, color 3 checks the orange button; a color outside 0–6 gives -1, which
            // RadioGroup.check treats as clearing the selection.
            rg_color.check(getRadioButtonIdByColor(entity.color));
        }
    }

    /**
     * 根据color获取对应的单选项
     *
     * @param color 颜色
     * @return 返回的单选项ID
     */
    private int getRadioButtonIdByColor(int color) {
        // Stays -1 for any color outside 0–6.
        int id = -1;
        switch (color) {
            case 0:
                id = R.id.categorymodify_rb_red;
                break;
            case 1:
                id = R.id.categorymodify_rb_purple;
                break;
            case 2:
                id = R.id.categorymodify_rb_brownness;
                break;
            case 3:
                id = R.id.categorymodify_rb_orange;
                break;
            case 4:
                id = R.id.categorymodify_rb_blue;
                break;
            case 5:
                id = R.id.categorymodify_rb_green;
                break;
            case 6:
                id = R.id.categorymodify_rb_yellow;
                break;
        }
        return id;
    }

    /**
     * 根据radioButtonId获取对应的颜色
     *
     * @param radioButtonId 单选项ID
     * @return 返回颜色
     */
    private int getColorByRadioButtonId(int radioButtonId) {
        // Inverse of getRadioButtonIdByColor; -1 means no known button is checked, which onClick
        // rejects.
        int color = -1;
        switch (radioButtonId) {
            case R.id.categorymodify_rb_red:
                color = 0;
                break;
            case R.id.categorymodify_rb_purple:
                color = 1;
                break;
            case R.id.categorymodify_rb_brownness:
                color = 2;
                break;
            case R.id.categorymodify_rb_orange:
                color = 3;
                break;
            case R.id.categorymodify_rb_blue:
                color = 4;
                break;
            case R.id.categorymodify_rb_green:
                color = 5;
                break;
            case R.id.categorymodify_rb_yellow:
                color = 6;
                break;
        }
        return color;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.rightButton:
                // 校验输入并保存
                String name = et_name.getText().toString();
                // Returns -1 when nothing is checked, which maps to color -1 below.
                int radioButtonID = rg_color.getCheckedRadioButtonId();
                int color = getColorByRadioButtonId(radioButtonID);
                // The empty name is checked first, then the color; only when both pass is the task
                // started, with the color as a decimal string at index 0 and the name at index 1,
                // the order saveCategory reads them in.
                if (TextUtils.isEmpty(name)) {
                    DialogUtil.showToast(context, R.string.qingshurufenleirichengmingchen);
                } else if (color == -1) {
                    DialogUtil.showToast(context, R.string.qingxuanzeyanse);
                } else
                    new SaveCategoryTask().execute(new String[]{"" + color, name});
                break;
            case R.id.categorymodify_rl_delete:   //删除按钮
                // Deletion needs a loaded entity, so it only works in edit mode; the task takes no
                // arguments.
                if (entity != null)
                    new DeleteCategoryTask().execute(new String[0]);
                break;
        }
    }

    /**
     * 保存日程分类异步任务,
     * 也用于新建操作
     */
    class SaveCategoryTask extends BaseAsyncTask {
        //待处理的重置颜色
        private int pendingColor;
        //待处理的重置名字
        private String pendingName;

        @Override
        protected Object doInBackground(Object[] params) {
            // The params are the two-element String array built in onClick.
            return saveCategory((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSaveResult((Map) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(CategoryEditActivity.this.context, ResourceUtil.getString(CategoryEditActivity.this.context, R.string.zhengzaibaocunqingshaohou));
                progressDialog.show();
            }
        }

        protected Map<String, String> saveCategory(String... args) {
            Map<String, String> params = new HashMap<String, String>();
            // The color is sent as its decimal string and catName is URL-encoded before it goes
            // into the request map.
            params.put("format", "json");

            params.put("color", args[0]);
            params.put("catName", URLEncoder.encode(args[1]));
            // The values are kept so that onSaveResult changes entity only after the server
            // confirms; the parse works because onClick passes only 0–6.
            this.pendingColor = Integer.parseInt(args[0]);
            this.pendingName = args[1];

            // catID tells the update endpoint which category to change; add requests send none.
            if (type == TYPE_EDIT && entity != null) {
                params.put("catID", entity.catID);
            }

            String url = ResourceUtil.buildApiUrl(api, null);
            // This runs from doInBackground, so the network request is kept off the UI thread.
            return ApiDataUtil.request(new ApiDataUtilParams(url, params, "GET_SSL", appKey));
        }

        protected void onSaveResult(Map<String, String> response) {
            super.onPostExecute(response);
            // When handleError returns true, this method shows no toast and sets no result.
            if (!handleError(CategoryEditActivity.this.context, response)) {
                //返回的成功标识
                if (response != null && response.containsKey("count") && "1".equals(response.get("count"))) {
                    // The launching intent is reused as the result; in edit mode it also carries
                    // the updated entity, and in add mode only its original extras.
                    Intent ret = getIntent();
                    if (type == TYPE_EDIT) {
                        entity.color = pendingColor;
                        entity.catName = pendingName;
                        ret.putExtra("entity", entity);
                    }
                    DialogUtil.showToast(CategoryEditActivity.this.context, R.string.save_success);
                    setResult(RESULT_OK, ret);
                    finish();
                } else {
                    DialogUtil.showToast(CategoryEditActivity.this.context, R.string.save_failed);
                    // The screen stays open after a failure, so the user can try again.
                    setResult(RESULT_CANCELED);
                }
            }
        }
    }


    /**
     * 日程分类删除异步任务,
     */
    class DeleteCategoryTask extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return deleteCategory((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onDeleteResult((Map) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(CategoryEditActivity.this.context, ResourceUtil.getString(CategoryEditActivity.this.context, R.string.zhengzaishanchu));
                progressDialog.show();
            }
        }

        protected Map<String, String> deleteCategory(String... args) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("format", "json");

            // onClick starts this task only when entity is non-null, so catID is always present in
            // practice.
            if (type == TYPE_EDIT && entity != null) {
                params.put("catID", entity.catID);
            }

            String url = ResourceUtil.buildApiUrl("/calendar/delUserCalCategory", null);
            return ApiDataUtil.request(new ApiDataUtilParams(url, params, "GET_SSL", appKey));
        }

        protected void onDeleteResult(Map<String, String> response) {
            super.onPostExecute(response);
            if (!handleError(CategoryEditActivity.this.context, response)) {
                //返回的成功标识
                if (response != null && response.containsKey("count") && "1".equals(response.get("count"))) {
                    // isDelete tells the caller this result is a removal rather than an edit, and
                    // the deleted entity is passed back with it.
                    Intent ret = getIntent();
                    ret.putExtra("isDelete", true);
                    ret.putExtra("entity", entity);

                    setResult(RESULT_OK, ret);
                    DialogUtil.showToast(CategoryEditActivity.this.context, R.string.shanchuchenggong);
                    finish();
                } else {
                    DialogUtil.showToast(CategoryEditActivity.this.context, R.string.shanchushibaishaohouzhongshi);
                    // As with saving, the screen stays open on failure.
                    setResult(RESULT_CANCELED);
                }
            }
        }
    }

}
