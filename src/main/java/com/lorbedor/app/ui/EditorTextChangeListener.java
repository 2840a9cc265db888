package com.lorbedor.app.ui;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Keeps the editor's text as the result; a task's text is also kept as its draft.
 */
public class EditorTextChangeListener implements RichEditor.OnTextChangeListener {

    private final RichEditorActivity activity;

    public EditorTextChangeListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(String text) {
        activity.html = text;
        if (activity.taskId != null) {
            RichEditorActivity.savePrompt(activity.taskId, text);
        }
    }
}
