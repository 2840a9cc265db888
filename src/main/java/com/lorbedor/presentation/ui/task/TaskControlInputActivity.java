/*
 * Screen for editing one text value, which it returns through the event bus. The four argument
 * fields are filled by Bundler.inject() before setView() reads them to set the title, the
 * prefilled text and the hint; no presenter is bound. Choosing the done menu item posts an
 * EventRichEditorResult with the caller's class, task id, field id and the typed text, then closes
 * the screen, so the caller has to be subscribed to that event to get the result.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Types the text of one field (of a task or a record): the field's value to edit; saving sends
 * the text back to the opening screen (class + id, field id) and closes.
 */
@RequireBundler
public class TaskControlInputActivity extends BaseActivityV2 {

    @Arg
    TaskCustomControl mControl;

    @Arg
    String mTaskId;

    @Arg
    Class mClass;

    @Arg(optional = true)
    String mControlId;

    private EditText mEtValue;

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
        // Falls back to the generic edit title when there is no control or its name is empty.
        setTitle(mControl != null && !TextUtils.isEmpty(mControl.controlName) ? mControl.controlName : getString(R.string.edit_text));
        mEtValue = (EditText) findViewById(R.id.et_comment_content);
        // Without a control the field starts empty and has no hint.
        if (mControl != null) {
            mEtValue.setText(mControl.value);
            mEtValue.setHint(mControl.hint);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_create_done) {
            // An explicit mControlId argument takes precedence over the control's own id. With
            // neither, the event carries a null id. Example: mControlId "a" and control id "b"
            // give "a"; a null mControlId with control id "b" gives "b".
            String controlId = mControlId != null ? mControlId : (mControl != null ? mControl.controlId : null);
            // The text is sent exactly as typed, with no trimming or empty check.
            MDEventBus.getBus().post(new EventRichEditorResult(mClass, mTaskId, controlId, mEtValue.getText().toString()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
