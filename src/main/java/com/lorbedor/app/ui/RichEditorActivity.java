/*
 * Hosts a rich-text HTML editor that other screens start for a result, and returns HTML to them
 * when the finish menu item is chosen. The static launchers put optional HTML into intent extras,
 * and the task launcher also adds a Type.Task marker and a task id. onCreate reads these back,
 * prefers the saved-state html after recreation, and then binds, fills and wires the editor. In
 * Task mode it offers to restore a draft kept in shared preferences under a key built from the
 * account id and the task id. Formatting buttons, text changes and dialogs are handled by separate
 * listener classes, and each one is handed this activity.
 */
package com.lorbedor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.SPUtil;

import jp.wasabeef.richeditor.RichEditor;

public class RichEditorActivity extends BaseActivity{

    /**
     * Suffix of the draft key; for example, account "a1" and task "t9" give the key
     * "a1t9sp_rich_editor".
     */
    public final static String SP_RICH_EDITOR = "sp_rich_editor";

    public final static String PARAM_TASK_ID = "task_id";
    public final static String PARAM_HTML = "html";

    public final static String TAG = RichEditorActivity.class.getSimpleName();

    /**
     * Launch mode, read from the intent extra keyed by Type's class name; it is Default when that
     * extra is absent.
     */
    public enum Type {
        Default,
        Task,
    }

    private Type type = Type.Default;

    RichEditor richEditor;

    String html;

    String taskId;

    /**
     * HTML is added only when it is non-empty, so a null or empty string opens a blank editor and
     * onCreate then reads html as null.
     */
    public static void actionStartForResult(Fragment fragment, String html, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RichEditorActivity.class);
        if (!TextUtils.isEmpty(html)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PARAM_HTML, html);
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the Fragment variant, but the result is delivered to the activity's
     * onActivityResult.
     */
    public static void actionStartForResult(Activity activity, String html, int requestCode) {
        Intent intent = new Intent(activity, RichEditorActivity.class);
        if (!TextUtils.isEmpty(html)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PARAM_HTML, html);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The type and task id are always put in one bundle; html is added only when non-empty. With
     * empty html the editor opens blank in Task mode.
     */
    public static void actionStartTaskForResult(Fragment fragment, @NonNull String taskId, String html, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Type.class.getName(), Type.Task);
        bundle.putSerializable(PARAM_TASK_ID, taskId);
        if (!TextUtils.isEmpty(html)) {
            bundle.putSerializable(PARAM_HTML, html);
        }
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The key joins account id, task id and the suffix, so drafts for the same task under
     * different accounts are kept apart.
     */
    static void savePrompt(String taskId, String prompt) {
        SPUtil.putString(App.getInstance().getAccountId() + taskId + SP_RICH_EDITOR, prompt);
    }

    /**
     * Returns "" when nothing is stored, and initPrompt treats that as having no draft.
     */
    private static String getPrompt(String taskId) {
        return SPUtil.getString(App.getInstance().getAccountId() + taskId + SP_RICH_EDITOR, "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_editor);

        // Only launches through actionStartTaskForResult carry this extra.
        if (getIntent().hasExtra(Type.class.getName())) {
            type = (Type) getIntent().getSerializableExtra(Type.class.getName());
        }

        // Covers the case where the extra is present but holds null.
        if (null == type) {
            type = Type.Default;
        }

        // Only Task mode reads a task id; in Default mode taskId stays null.
        switch (type) {
            case Task:
                taskId = getIntent().getStringExtra(PARAM_TASK_ID);
                break;
        }

        // After recreation the saved-state copy takes the place of the launch value, and it falls
        // back to "" if the key is missing.
        if (null == savedInstanceState) {
            html = getIntent().getStringExtra(PARAM_HTML);
        } else {
            html = savedInstanceState.getString(PARAM_HTML, "");
        }

        // bindView must run before initView and setListener, because both of them use richEditor.
        bindView();

        initView();

        setListener();

        // The draft offer comes only after the editor is filled and wired, and only in Task mode,
        // because the draft key needs a task id.
        if (type == Type.Task) {
            initPrompt();
        }
    }

    private void bindView() {
        richEditor = (RichEditor) findViewById(R.id.re_frag_rich_editor);
    }

    @Override
    public void initView() {
        initToolBar();

        mToolbar.setTitle(R.string.edit);

        richEditor.setHtml(html);

        richEditor.focusEditor();
    }

    /**
     * The dialog appears only when a non-empty draft is stored for this account and task;
     * RestorePromptListener receives the draft text.
     */
    private void initPrompt() {
        String prompt = getPrompt(taskId);
        if (!TextUtils.isEmpty(prompt)) {
            DialogUtil.showSimpleDialog(RichEditorActivity.this, ResUtil.getStringRes(R.string.restore_prompt), new RestorePromptListener(this,prompt));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the html field, not the editor's live content; onCreate reads it back with a ""
        // default.
        outState.putString(PARAM_HTML, html);
    }

    @Override
    public void setListener() {
        richEditor.setOnTextChangeListener(new EditorTextChangeListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_bold).setOnClickListener(new BoldClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_italic).setOnClickListener(new ItalicClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_underline).setOnClickListener(new UnderlineClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_heading1).setOnClickListener(new Heading1ClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_heading2).setOnClickListener(new Heading2ClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_heading3).setOnClickListener(new Heading3ClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_heading4).setOnClickListener(new Heading4ClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_heading5).setOnClickListener(new Heading5ClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_heading6).setOnClickListener(new Heading6ClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_txt_color).setOnClickListener(new TextColorClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_align_left).setOnClickListener(new AlignLeftClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_align_center).setOnClickListener(new AlignCenterClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_align_right).setOnClickListener(new AlignRightClickListener(this));

        findViewById(R.id.ib_frag_rich_editor_action_insert_link).setOnClickListener(new InsertLinkClickListener(this));
    }

    /**
     * Closes without asking when the editor is empty or its HTML equals the launch HTML. Otherwise
     * it asks about a draft. With no launch HTML the extra is null, so any non-empty content
     * counts as changed.
     */
    private void checkIfSavePrompt() {
        if (TextUtils.isEmpty(richEditor.getHtml()) || richEditor.getHtml().equals(getIntent().getStringExtra(PARAM_HTML))) {
            finish();
        } else {
            showPromptSaveDialog();
        }
    }

    /**
     * Presses on both the positive and the neutral button go to SaveDraftDialogCallback.
     */
    private void showPromptSaveDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.whether_save_draft)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.agree)
                .neutralText(R.string.disagree)
                .callback(new SaveDraftDialogCallback(this))
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rich_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Returns the html field under PARAM_HTML with RESULT_OK, then closes.
            case R.id.menu_rich_editor_finish:
                Intent intent = new Intent();
                intent.putExtra(PARAM_HTML, html);
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
