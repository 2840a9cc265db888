/*
 * Shows the saved PDA quick buttons, lets the user open the add screen and delete a button by long
 * press. The presenter loads the list and calls back renderBtnList and notifyBtnDeleted, while new
 * buttons arrive through the event bus as EventPDABtnAdded. mBtnList is the one list shared with
 * the adapter, so every change edits it in place, then notifies the adapter and refreshes the
 * empty-state hint.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.adapter.PDABindBtnListAdapter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.event.EventPDABtnAdded;
import com.lorbedor.presentation.ui.mine.presenter.IPDAQuickBtnListPresenter;
import com.lorbedor.presentation.ui.mine.view.IPDAQuickBtnListView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class PDAQuickBtnListActivity extends BaseActivityV2 implements IPDAQuickBtnListView {
    LinearLayout mLlAddBtn;
    RecyclerView mRecyclerView;
    TextView mTvEmptyGuideTips;

    @Inject
    IPDAQuickBtnListPresenter mPresenter;
    private PDABindBtnListAdapter mAdapter;
    /**
     * Handed by reference to the adapter in setView, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<PDABindBtn> mBtnList = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerMineComponent.builder().applicationComponent(getApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pda_btn_list;
    }

    @Override
    protected void setView() {
        setTitle(R.string.pda_btn_setting);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PDABindBtnListAdapter(mBtnList);
        mRecyclerView.setAdapter(mAdapter);
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mLlAddBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.addPdaBindBtnActivity().start(PDAQuickBtnListActivity.this);
            }
        });
        mAdapter.setonRecyclerViewLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View itemView, int pos) {
                // pos indexes mBtnList directly, which holds because the adapter was built on this
                // same list.
                showDeleteDialong(mBtnList.get(pos));
                return false;
            }
        });
    }

    private void showDeleteDialong(final PDABindBtn pdaBindBtn) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.title(R.string.delelte_pda_btn_confirm)
                .positiveText(R.string.delete)
                .positiveColor(util().res().getColor(R.color.red))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only asks the presenter; the row leaves the list later, in
                        // notifyBtnDeleted, once the presenter reports the deletion.
                        mPresenter.deleteBtn(pdaBindBtn);
                    }
                }).show();
    }

    @Override
    protected void initData() {
        mPresenter.getBtnList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventPDABtnAdded receives events
        // only for the lifetime of this activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void renderBtnList(ArrayList<PDABindBtn> btns) {
        if (btns != null) {
            // Appends to whatever the list already holds; a null list adds nothing but still
            // updates the empty hint and redraws.
            mBtnList.addAll(btns);
        }
        refreshEmpty();
        mAdapter.notifyDataSetChanged();
    }

    private void refreshEmpty() {
        mTvEmptyGuideTips.setVisibility(mBtnList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEventPDABtnAdded(EventPDABtnAdded event) {
        if (event.mBtn != null) {
            mBtnList.add(event.mBtn);
            // The new item is last after adding; for example two items become three and position 2
            // is reported as inserted.
            mAdapter.notifyItemInserted(mBtnList.size() - 1);
            refreshEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void notifyBtnDeleted(PDABindBtn deletedBtn) {
        // indexOf matches by equals, and the position is read before removal because
        // notifyItemRemoved needs the slot the item had; deleting B from [A, B, C] reports
        // position 1. A button not in the list is ignored.
        int deletedBtnPos = mBtnList.indexOf(deletedBtn);
        if (deletedBtnPos != -1) {
            mBtnList.remove(deletedBtn);
            mAdapter.notifyItemRemoved(deletedBtnPos);
            refreshEmpty();
        }
    }
}
