/*
 * Shows the passed comment text in an EditText so the user can select within it. Its menu copies
 * either the selection or, with none, the whole text to the clipboard via AppUtil.
 */
package com.lorbedor.presentation.ui.task;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The text of a comment in an editable field, to select part of it and copy it.
 */
@RequireBundler
public class TaskCommentEditActivity extends BaseActivityV2 {

    @Arg
    String mContent;

    /**
     * Set in setView and read by the copy action, so the menu relies on setView having run.
     */
    private EditText mEtContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_comment_edit;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.edit_text);
        mEtContent = (EditText) findViewById(R.id.et_comment_content);
        mEtContent.setText(mContent);
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_comment_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_comment_copy) {
            // Selection ends come back reversed when the user drags backwards, so min and max
            // order them; for ends 9 and 4 this gives start 4 and end 9 and copies characters 4 to
            // 8.
            int start = Math.min(mEtContent.getSelectionStart(), mEtContent.getSelectionEnd());
            int end = Math.max(mEtContent.getSelectionStart(), mEtContent.getSelectionEnd());
            String text = mEtContent.getText().toString();
            // With no selection both ends are equal, or -1 without a cursor, and the whole text is
            // copied instead.
            AppUtil.copy(start >= 0 && end > start ? text.substring(start, end) : text);
            showMsg(R.string.copy_success);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
