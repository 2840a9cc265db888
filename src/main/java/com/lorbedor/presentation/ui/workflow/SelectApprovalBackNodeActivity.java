/*
 * Shows the nodes from the launch extras as a single-column list and marks the node whose id
 * equals mSelectedId. A tap posts the tapped node on the app event bus and closes the screen.
 * Bundler.inject fills both fields from the extras, and the adapter reads mFlowNodeEntities
 * directly for its count, its rows and its clicks.
 */
package com.lorbedor.presentation.ui.workflow;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.event.EventSelectApprovalBackNode;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * Picks the step a refusal sends the instance back to; the choice goes to the opinion sheet.
 */
public class SelectApprovalBackNodeActivity extends BaseActivityV2 {

    /**
     * Both fields are filled from the extras by Bundler.inject; either one stays null when the
     * caller did not set it.
     */
    ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities;
    String mSelectedId;

    RecyclerView mRecyclerView;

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
        return R.layout.activity_select_approval_back_node;
    }

    @Override
    protected void setView() {
        setTitle(R.string.return_approve);
        // This makes a launch without a node list show zero rows, instead of getItemCount and
        // onBindViewHolder reading a null list.
        if (mFlowNodeEntities == null) {
            mFlowNodeEntities = new ArrayList<>();
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_select_workflow_app, parent, false)) {
                };
                // The shared row layout has an icon area, which node rows hide.
                holder.itemView.findViewById(R.id.rl_app_icon).setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind. NO_POSITION
                        // means the holder is no longer bound to an adapter row, and such taps are
                        // ignored.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // The chosen node goes back as a posted event, not as an activity
                            // result, and the screen then closes.
                            MDEventBus.getBus().post(new EventSelectApprovalBackNode(mFlowNodeEntities.get(position)));
                            finishView();
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                WorkflowFlowNodeEntity node = mFlowNodeEntities.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_apk_name)).setText(node.mName);
                // TextUtils.equals accepts nulls. With no mSelectedId, a row shows the check only
                // if its node id is also null.
                holder.itemView.findViewById(R.id.iv_selected).setVisibility(TextUtils.equals(node.mId, mSelectedId) ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getItemCount() {
                return mFlowNodeEntities.size();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
