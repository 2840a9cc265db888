package com.lorbedor.presentation.ui.post;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.EventCloseNewSend;
import com.lorbedor.presentation.ui.post.event.SelectTagResultEvent;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostTagPresenter;
import com.lorbedor.presentation.ui.post.view.ISelectPostTagView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * Picks a tag for a post: the tags already used in the feed, narrowed by what is typed, or the
 * typed text as a new tag. The choice goes to the composer (SelectTagResultEvent).
 */
public class SelectPostTagActivity extends BaseActivityV2 implements ISelectPostTagView {

    @Inject
    ISelectPostTagPresenter mPresenter;

    private EditText mEtTag;
    private TextView mTvNewTag;
    private final List<String> mTags = new ArrayList<>();
    private TagAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_post_tag;
    }

    @Override
    protected void initInjector() {
        DaggerPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.common_tags);
        mEtTag = (EditText) findViewById(R.id.et_post_tag);
        mTvNewTag = (TextView) findViewById(R.id.tv_post_new_tag);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_post_tags);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TagAdapter();
        recyclerView.setAdapter(mAdapter);
        mEtTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNewTag();
                mPresenter.getCommonTags(getTypedTag());
            }
        });
        mEtTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(getTypedTag())) {
                    selectTag(getTypedTag());
                    return true;
                }
                return false;
            }
        });
        mTvNewTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTag(getTypedTag());
            }
        });
    }

    @Override
    protected void initData() {
        updateNewTag();
        mPresenter.getCommonTags("");
    }

    /**
     * The typed tag without spaces and '#' (which would end the tag in the text).
     */
    String getTypedTag() {
        return mEtTag.getText().toString().replace("#", "").trim();
    }

    private void updateNewTag() {
        String typed = getTypedTag();
        if (TextUtils.isEmpty(typed) || mTags.contains(typed)) {
            mTvNewTag.setVisibility(View.GONE);
        } else {
            mTvNewTag.setVisibility(View.VISIBLE);
            mTvNewTag.setText(getString(R.string.post_new_tag_format, typed));
        }
    }

    @Override
    public void showTags(List<String> tags) {
        mTags.clear();
        mTags.addAll(tags);
        mAdapter.notifyDataSetChanged();
        updateNewTag();
    }

    void selectTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        MDEventBus.getBus().post(new SelectTagResultEvent(tag));
        finish();
    }

    @Subscribe
    public void onCloseNewSend(EventCloseNewSend event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    private class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_tag, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String tag = mTags.get(position);
            ((TextView) holder.itemView).setText("#" + tag + "#");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag(tag);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTags.size();
        }
    }
}
