/*
 * Edits the tag set of one task. initInjector fills the presenter and the launch extras and makes
 * sure the selected list exists. initData asks the presenter for the known tags, and renderTags
 * merges them with the selection into mTags, which the inline adapter shows as check boxes.
 * Checking, unchecking and adding a new tag all edit mSelectedTagList directly. The Done menu item
 * sends that list with mTaskId to the presenter, and its onTagsSaved callback posts
 * EventTaskModified and closes the page.
 */
package com.lorbedor.presentation.ui.task;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The tags of a task: the known tags to check, and a field to make a new one. Saving gives the
 * task exactly the checked tags.
 */
@RequireBundler
public class AddTaskTagActivity extends BaseActivityV2 implements ITaskTagView {

    @Inject
    TaskTagPresenter<ITaskTagView> mPresenter;

    @Arg
    String mTaskId;

    /**
     * Optional: when absent, initInjector replaces null with an empty list, so the adapter and the
     * listeners never see null.
     */
    @Arg(optional = true)
    ArrayList<TaskTagVM> mSelectedTagList;

    /**
     * Every tag shown, in display order. It can hold tags the fetched list lacks, and it is the
     * adapter's only data.
     */
    private final List<TaskTagVM> mTags = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private EditText mEtNewTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_tags;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // The null check must come after Bundler.inject, because injecting the extras is what can
        // leave the list null.
        Bundler.inject(this);
        if (mSelectedTagList == null) {
            mSelectedTagList = new ArrayList<>();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_tags);
        mEtNewTag = (EditText) findViewById(R.id.et_new_tag);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_task_tags);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_tag_check, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final TaskTagVM tag = mTags.get(position);
                CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.cb_task_tag);
                // The old listener is detached before setChecked; otherwise rebinding a recycled
                // box would fire it and add or remove the previous row's tag.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(tag.getTagName());
                // Membership goes through TaskTagVM.equals, the same test renderTags and the
                // listener use.
                checkBox.setChecked(mSelectedTagList.contains(tag));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The contains guard keeps a tag from being added twice when its box is
                        // checked again.
                        if (isChecked && !mSelectedTagList.contains(tag)) {
                            mSelectedTagList.add(tag);
                        } else if (!isChecked) {
                            mSelectedTagList.remove(tag);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mTags.size();
            }
        });
        findViewById(R.id.btn_add_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtNewTag.getText().toString();
                // Blank input is ignored; otherwise the name is trimmed, so "  red " becomes a tag
                // built with only the name "red", appended to the list and already checked.
                if (!StringUtil.isBlank(name)) {
                    TaskTagVM tag = new TaskTagVM(null, name.trim(), null);
                    mTags.add(tag);
                    mSelectedTagList.add(tag);
                    mEtNewTag.setText("");
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getTags();
    }

    @Override
    public void renderTags(List<TaskTagVM> tags) {
        // mTags is rebuilt on each call: fetched tags first, then any selected ones the fetch
        // lacks, so a freshly typed tag stays only while it is still checked.
        mTags.clear();
        mTags.addAll(tags);
        // Tags the task has that the list does not know yet.
        for (TaskTagVM selected : mSelectedTagList) {
            if (!mTags.contains(selected)) {
                mTags.add(selected);
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTagsSaved(Task task) {
        MDEventBus.getBus().post(new EventTaskModified(task));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_create_done) {
            // Sends the list as it stands, including new tags built with only a name; the page
            // closes only when onTagsSaved is called back.
            mPresenter.saveTags(mTaskId, mSelectedTagList);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The tags of a task as this page takes them.
     */
    public static ArrayList<TaskTagVM> tagsOf(Task task) {
        // The result is a fresh ArrayList, the type mSelectedTagList takes as a launch extra.
        return new ArrayList<>(TaskViewData.toTagVMs(task.tags));
    }
}
