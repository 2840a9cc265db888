package com.lorbedor.presentation.ui.worksheet;

import android.content.Intent;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The worksheet's one-field text screens (a name, a description, a phone number): the text to
 * edit and a confirm item. A read-only subclass shows the text without the confirm item.
 */
public abstract class WorkSheetTextEditActivity extends BaseActivityV2 {

    private static final int MENU_CONFIRM = 1;

    protected EditText mEtText;

    protected abstract CharSequence getScreenTitle();

    protected abstract String getInitialText();

    /** What confirming does with the text; the default hands it back as the activity result. */
    protected void onSave(String text) {
        setResult(RESULT_OK, new Intent().putExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE, text));
        finishView();
    }

    protected boolean isMultiline() {
        return false;
    }

    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    protected boolean isEditable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_text_edit;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(getScreenTitle());
        mEtText = (EditText) findViewById(R.id.et_text);
        mEtText.setInputType(isMultiline() ? getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE : getInputType());
        String text = getInitialText();
        mEtText.setText(text == null ? "" : text);
        mEtText.setSelection(mEtText.getText().length());
        mEtText.setEnabled(isEditable());
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isEditable()) {
            menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, R.string.confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CONFIRM) {
            onSave(mEtText.getText().toString().trim());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
