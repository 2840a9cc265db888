/*
 * Lists subordinate settings from the arguments in a RecyclerView, with no presenter and no
 * loading. setView either hands off to the empty screen or binds an adapter over
 * mSubordniteTaskSettings. A tap turns the setting into a Contact and a Company carrying
 * mProjectId, then opens that colleague's task list flagged as subordinate.
 */
package com.lorbedor.presentation.ui.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.SubordniteTaskSetting;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

/**
 * The subordinates of the current user in an organisation; a tap lists that subordinate's tasks.
 * Without subordinates the empty page explains it.
 */
@RequireBundler
public class SubordinateTaskActivity extends BaseActivityV2 {

    /**
     * Required; used only as the company id of the Company built on each tap.
     */
    @Arg
    String mProjectId;

    @Arg(optional = true)
    ArrayList<SubordniteTaskSetting> mSubordniteTaskSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_simple_list;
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
        setTitle(R.string.task_subordinate_list);
        // A null or empty list starts the empty screen and finishes this one; the return keeps the
        // list setup below from running.
        if (mSubordniteTaskSettings == null || mSubordniteTaskSettings.isEmpty()) {
            Bundler.emptySubordinateTaskActivity().start(this);
            finish();
            return;
        }
        // The refresh view is disabled, since the list comes only from the arguments and initData
        // loads nothing.
        findViewById(R.id.srl_task_list).setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_member_row, parent, false);
                // A bare anonymous holder suffices because each bind looks its views up again by
                // id.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Final so the click listener below can capture it.
                final SubordniteTaskSetting setting = mSubordniteTaskSettings.get(position);
                ImageLoader.displayAvatar(SubordinateTaskActivity.this, setting.avatar,
                        (ImageView) holder.itemView.findViewById(R.id.iv_member_avatar));
                ((TextView) holder.itemView.findViewById(R.id.tv_member_name)).setText(setting.fullName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only id, name and avatar are copied; accountId becomes contactId.
                        Contact contact = new Contact();
                        contact.contactId = setting.accountId;
                        contact.fullName = setting.fullName;
                        contact.avatar = setting.avatar;
                        Company company = new Company();
                        // The project id is reused as the company id; no other company field is
                        // set.
                        company.companyId = mProjectId;
                        Bundler.colleagueTaskListActivity(company, contact).isSubordinate(true).start(SubordinateTaskActivity.this);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Size is read on every call, matching the list get in onBindViewHolder.
                return mSubordniteTaskSettings.size();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
