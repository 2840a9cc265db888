/*
 * A form screen that saves a web address and a title as a link file in the knowledge files.
 * initInjector injects KnowledgeViewData through the Dagger component and reads forCreate through
 * Bundler, and setView uses forCreate only to choose the screen title. The done menu item runs
 * save(), which checks both fields and then calls addLinkFile. On success save() posts
 * UpdateFileListEvent, shows a toast and closes the screen. There is no presenter: the request
 * goes straight to KnowledgeViewData.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateFileListEvent;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import javax.inject.Inject;

/**
 * Saves a web address as a link file (name + address) into my files.
 */
@RequireBundler
public class SaveLinkActivity extends BaseActivityV2 {

    /**
     * A new link (the title says so).
     */
    @Arg
    @Required(false)
    boolean forCreate;

    /**
     * Set by SaveLinkActivity_MembersInjector when the knowledge component injects this activity
     * in initInjector.
     */
    @Inject
    KnowledgeViewData mKnowledgeViewData;

    private EditText mEtTitle;
    private EditText mEtUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_link;
    }

    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Returns null because this screen has no presenter; save() talks to mKnowledgeViewData
        // directly.
        return null;
    }

    @Override
    protected void setView() {
        // forCreate changes only the title; save() makes the same addLinkFile call whether it is
        // true or false.
        setTitle(forCreate ? R.string.task_link_file_add : R.string.task_link_file_edit);
        mEtTitle = (EditText) findViewById(R.id.et_link_title);
        mEtUrl = (EditText) findViewById(R.id.et_link_url);
    }

    /**
     * Nothing is loaded, so both fields start out empty.
     */
    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the done item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_task_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item is handled here, and it returns true after save(); every other item
        // goes to the base class.
        if (item.getItemId() == R.id.menu_task_create_done) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void save() {
        // Both inputs are trimmed, so a title made only of spaces counts as empty, and spaces
        // around the address are not saved.
        String name = mEtTitle.getText().toString().trim();
        String url = mEtUrl.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg(R.string.task_link_file_title_empty);
            return;
        }
        // The whole trimmed address must match Patterns.WEB_URL. For example "example.com/page"
        // passes without a scheme, while an empty address or one containing spaces fails and shows
        // the wrong-address message.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            showMsg(R.string.task_link_file_url_wrong);
            return;
        }
        // Both checks have passed at this point. The request is composed with bindToDestroyEvent
        // and RxUtil.common before subscribing, and only onNext is overridden, so a failure is
        // handled by whatever SimpleSubscriber and RxUtil.common do.
        mKnowledgeViewData.addLinkFile(url, name, null, null)
                .compose(this.<Node>bindToDestroyEvent())
                .compose(RxUtil.<Node>common(this))
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        // The event is posted before finish() so screens listening for
                        // UpdateFileListEvent can reload their lists with the new link.
                        MDEventBus.getBus().post(new UpdateFileListEvent());
                        util().toastor().showToast(getString(R.string.save_success));
                        finish();
                    }
                });
    }
}
