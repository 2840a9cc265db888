/*
 * Lists the opinion templates from the launch extras, filters them as the search text changes, and
 * returns the choice as a posted event that carries mClass and mSourceId. Those two values let the
 * receiving sheet tell that the result is meant for it. Tapping a template marks it as the only
 * selected one, posts it and closes. The free-input row is shown only when mIsHandEnabled is true;
 * it posts a separate event and closes.
 */
package com.lorbedor.presentation.ui.workflow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.workflow.OpinionTemplate;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.WorkFlowSelectTemplateAdapter;
import com.lorbedor.presentation.ui.workflow.event.EventOpinionTemplateFreeInput;
import com.lorbedor.presentation.ui.workflow.event.EventSelectOpinionTemplate;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * Picks a ready-made opinion for the opinion sheet (mClass, mSourceId), searchable by text. When
 * the step allows typing the opinion, "write my own" closes the picker and leaves the input free.
 */
public class WorkFlowSelectTemplateActivity extends BaseActivityV2 {

    /**
     * These fields are filled from the extras by Bundler.inject. mIsHandEnabled stays false when
     * absent, which hides the free-input row.
     */
    ArrayList<OpinionTemplate> mDataList;
    Class mClass;
    String mSourceId;
    boolean mIsHandEnabled;

    EditText mEtSearch;
    RecyclerView mRecyclerView;
    TextView mTvFreeInput;

    private WorkFlowSelectTemplateAdapter mAdapter;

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
        return R.layout.activity_workflow_select_template;
    }

    @Override
    protected void setView() {
        setTitle(R.string.workflow_opinion_templates);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvFreeInput = findViewById(R.id.tv_free_input);
        // Without a template list, the adapter receives an empty one and shows no rows.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mAdapter = new WorkFlowSelectTemplateAdapter(mDataList);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OpinionTemplate template = mDataList.get(position);
                // The identity comparison leaves exactly the tapped template selected; tapping the
                // second of three leaves false, true, false.
                for (OpinionTemplate item : mDataList) {
                    item.selected = item == template;
                }
                // mClass and mSourceId are returned unchanged alongside the template.
                MDEventBus.getBus().post(new EventSelectOpinionTemplate(mClass, mSourceId, template));
                finishView();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is passed on every edit, so surrounding spaces do not change
                // the filter and an all-space entry gives an empty keyword.
                mAdapter.setKeyWords(s.toString().trim());
            }
        });
        mTvFreeInput.setVisibility(mIsHandEnabled ? View.VISIBLE : View.GONE);
        mTvFreeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This event carries no template, only the same target class and id as a template
                // choice.
                MDEventBus.getBus().post(new EventOpinionTemplateFreeInput(mClass, mSourceId));
                finishView();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
