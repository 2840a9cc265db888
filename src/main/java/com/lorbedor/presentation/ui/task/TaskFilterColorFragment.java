/*
 * Shows every task color as a one-choice list inside a filter container, ticking the color passed
 * in through mColor. setView builds the list once the views are bound; tapping a row or the back
 * icon reports to the ITaskFilterContainerView given through setTaskFilterContainerView, which
 * takes the color and returns to the previous page. setColor may arrive before or after setView:
 * it always stores the value and repaints the list only when the adapter exists. The nested holder
 * draws one color row, and the adapter maps row positions straight onto TaskBiz.TASK_COLORS.
 */
package com.lorbedor.presentation.ui.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.app.views.utils.DividerItemDecoration;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskColorListView;
import com.lorbedor.presentation.ui.task.view.ITaskFilterContainerView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import rx.functions.Action1;

@RequireBundler
public class TaskFilterColorFragment extends BaseFragmentV2 implements ITaskColorListView {

    public static final String TAG = TaskFilterColorFragment.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    /**
     * Required argument holding the color shown as selected; it seeds the adapter in setView.
     */
    @Arg
    @Required
    int mColor;

    private ColorPickerListAdapter mAdapter;
    private ITaskFilterContainerView mContainerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_color;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter: the rows come from TaskBiz.TASK_COLORS and choices go straight to the
        // container view.
        return null;
    }

    @Override
    protected void setView() {
        // Turned off because the rows come from a local array, so there is nothing to refresh.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), OrientationHelper.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ColorPickerListAdapter(mColor);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks before a container is attached are dropped; otherwise the tapped color is
                // reported first and the page is left after, so the container has the choice
                // before navigating back.
                if (mContainerView != null) {
                    mContainerView.onColorSelected(mAdapter.getItem(position));
                    mContainerView.gotoPreviousPage();
                }
            }
        });
        RxViewUtil.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContainerView != null) {
                    mContainerView.gotoPreviousPage();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setTaskFilterContainerView(ITaskFilterContainerView containerView) {
        mContainerView = containerView;
    }

    @Override
    public void setColor(int color) {
        mColor = color;
        // Before setView the adapter is null, so the color is only kept in mColor and used when
        // the adapter is created.
        if (mAdapter != null) {
            mAdapter.setColor(mColor);
        }
    }

    static final class ColorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_dialog_schedule_category)
        TextView mTVCategory;
        @BindView(R.id.img_item_dialog_schedule_category)
        ImageView mIvCategory;
        @BindView(R.id.iv_tick)
        ImageView mIvTick;

        /**
         * Inflates the row without attaching it to parent, because RecyclerView attaches the row
         * itself.
         */
        public ColorViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_schedule_category, parent, false));
            ButterKnife.bind(this, itemView);
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (onRecyclerItemClickListener != null) {
                        // getLayoutPosition gives the row's current place in the list, which the
                        // adapter turns into a color with getItem.
                        onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Compares the row's color with the selected one: on a match the label is marked selected
         * and the tick shown, otherwise the tick is GONE so it takes no space.
         */
        public void bind(int color, int selectColor) {
            mIvCategory.setImageResource(TaskBiz.getTaskColorImgRes(color));
            mTVCategory.setText(TaskBiz.getTaskColorTextRes(color));
            mTVCategory.setSelected(color == selectColor);
            mIvTick.setVisibility(color == selectColor ? View.VISIBLE : View.GONE);
        }
    }

    static final class ColorPickerListAdapter extends RecyclerView.Adapter<ColorViewHolder> {

        private int mColor;
        private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

        public ColorPickerListAdapter(int color) {
            mColor = color;
        }

        public void setColor(int color) {
            mColor = color;
            // Every row is rebound, because both the previously selected row and the newly
            // selected row change their tick.
            notifyDataSetChanged();
        }

        public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
            mOnRecyclerItemClickListener = onRecyclerItemClickListener;
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ColorViewHolder(parent, mOnRecyclerItemClickListener);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            holder.bind(getItem(position), mColor);
        }

        public int getItem(int position) {
            // Position indexes TaskBiz.TASK_COLORS directly, so position 0 yields its first color;
            // positions only come from rows counted by getItemCount.
            return TaskBiz.TASK_COLORS[position];
        }

        @Override
        public int getItemCount() {
            return TaskBiz.TASK_COLORS.length;
        }
    }
}
