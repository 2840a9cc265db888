/*
 * Edits or shows HTML in a RichEditor, with no presenter. setView sets the title and, when
 * mCanEdit is set, enables input and wires the format bar buttons. initData loads mContent,
 * treating null as empty. The confirm menu item is only added when editing is allowed; it posts
 * the result event with the HTML and closes the screen.
 */
package com.lorbedor.presentation.ui.other;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Edits an HTML description (task, project, rich-text field) in a native rich editor. Confirm
 * posts {@link EventRichEditorResult} with the edited HTML to the screen (mClass + mId) that
 * opened it; without mCanEdit the content is only shown.
 */
public class RichEditorActivity extends BaseActivityV2 {

    /**
     * Required together with mId. Both are only forwarded, unchanged, into the result event.
     */
    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg(optional = true)
    String mContent;
    /**
     * Defaults to true when the caller leaves it out. False disables input, hides the format bar
     * and drops the confirm item.
     */
    @Arg(optional = true)
    boolean mCanEdit = true;
    /**
     * Passed through to the result event as it is, and null when not given.
     */
    @Arg(optional = true)
    String mControlId;
    @Arg(optional = true)
    String mControlName;

    private RichEditor mEditor;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_editor_v2;
    }

    @Override
    protected void setView() {
        // Falls back to the generic editor title when mControlName is null or empty.
        setTitle(!TextUtils.isEmpty(mControlName) ? mControlName : getString(R.string.rich_editor_title));
        mEditor = findViewById(R.id.rich_editor);
        View formatBar = findViewById(R.id.rich_editor_format_bar);
        // Input state and bar visibility are set in both modes. The button listeners are only
        // wired when editing is allowed; otherwise the bar is hidden.
        mEditor.setInputEnabled(mCanEdit);
        formatBar.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        if (mCanEdit) {
            mEditor.setPlaceholder(getString(R.string.rich_editor_placeholder));
            findViewById(R.id.rich_editor_bold).setOnClickListener(v -> mEditor.setBold());
            findViewById(R.id.rich_editor_italic).setOnClickListener(v -> mEditor.setItalic());
            findViewById(R.id.rich_editor_underline).setOnClickListener(v -> mEditor.setUnderline());
            findViewById(R.id.rich_editor_bullets).setOnClickListener(v -> mEditor.setBullets());
            findViewById(R.id.rich_editor_numbers).setOnClickListener(v -> mEditor.setNumbers());
            findViewById(R.id.rich_editor_undo).setOnClickListener(v -> mEditor.undo());
            findViewById(R.id.rich_editor_redo).setOnClickListener(v -> mEditor.redo());
        }
    }

    @Override
    protected void initData() {
        // A null mContent is loaded as an empty string, so the editor never receives null.
        mEditor.setHtml(mContent == null ? "" : mContent);
        if (mCanEdit) {
            mEditor.focusEditor();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mCanEdit) {
            getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        }
        // Without mCanEdit no menu is inflated, so action_confirm can never reach
        // onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            String html = mEditor.getHtml();
            // A null result from getHtml is sent as "", so the content in this event is never
            // null.
            MDEventBus.getBus().post(new EventRichEditorResult(mClass, mId, mControlId, html == null ? "" : html));
            // The event is posted first, and only then is the screen closed.
            finishView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
