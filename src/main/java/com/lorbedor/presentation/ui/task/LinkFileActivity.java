/*
 * Edits a link attachment made of a name and a web address. The launch arguments fill the fields,
 * setView shows the add or edit title and pre-fills both inputs, and the done menu item calls
 * save. save trims and checks the inputs, posts a LinkFileEvent on the shared bus, and then closes
 * the screen. No result is returned through the activity-result mechanism; the event is the only
 * output.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A link file (a name and a web address) to add as an attachment, or (with fileId) to change.
 * Saving sends it to the opening screen (class + id).
 */
@RequireBundler
public class LinkFileActivity extends BaseActivityV2 {

    @Arg
    Class mClass;

    @Arg
    String mId;

    @Arg(optional = true)
    String fileId;

    @Arg(optional = true)
    String title;

    @Arg(optional = true)
    String originLinkUrl;

    private EditText mEtTitle;
    private EditText mEtUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_file;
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
        // fileId decides the title: null or empty counts as a new link, and any other value
        // selects the edit title.
        setTitle(TextUtils.isEmpty(fileId) ? R.string.task_link_file_add : R.string.task_link_file_edit);
        mEtTitle = (EditText) findViewById(R.id.et_link_file_title);
        mEtUrl = (EditText) findViewById(R.id.et_link_file_url);
        // title and originLinkUrl are optional, and a null passed to setText shows an empty field.
        mEtTitle.setText(title);
        mEtUrl.setText(originLinkUrl);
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
        // Only the done item is handled here and reported as consumed. Any other item falls
        // through to the base handling.
        if (item.getItemId() == R.id.menu_task_create_done) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both a name and a web address are needed.
     */
    void save() {
        // Both values are trimmed before they are checked and before they are sent, so surrounding
        // spaces never reach the event.
        String name = mEtTitle.getText().toString().trim();
        String url = mEtUrl.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            showMsg(R.string.task_link_file_title_empty);
            return;
        }
        // matches() needs the whole trimmed text to be an address, so text with an address buried
        // among other words is refused. Each failed check shows a message and keeps the screen
        // open.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            showMsg(R.string.task_link_file_url_wrong);
            return;
        }
        // fileId is passed exactly as it was received, so it is null when the screen was opened
        // without one. finish runs only after both checks have passed.
        MDEventBus.getBus().post(new LinkFileEvent(mClass, mId, fileId, name, url));
        finish();
    }
}
