/*
 * Shows a single-choice list of task colors and reports the user's pick on the event bus; it binds
 * no presenter. The selected color arrives as the mColor argument and seeds a
 * ColorPickerListAdapter in setView. setColor can replace it later, which redraws every row.
 * Tapping a row posts EventProjectColorSelected with that row's color, and tapping the back icon
 * posts the same event with -1. The rows are the entries of TaskBiz.TASK_COLORS, in array order.
 */
package com.lorbedor.presentation.ui.task;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectColorSelected;
import com.lorbedor.presentation.ui.task.view.ITaskColorListView;
import com.lorbedor.presentation.ui.task.view.ITaskFilterContainerView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import rx.functions.Action1;

/**
 * 项目中任务颜色筛选Fragment
 */
@RequireBundler
public class ProjectFilterColorFragment extends BaseFragmentV2 implements ITaskColorListView {
    public static final String TAG = ProjectFilterColorFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Holds the currently selected color; it starts from the fragment arguments and is updated by
     * setColor.
     */
    @Arg
    @Required
    int mColor;

    private ColorPickerListAdapter mAdapter;

    static final class ColorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_dialog_schedule_category)
        TextView mTVCategory;
        @BindView(R.id.img_item_dialog_schedule_category)
        ImageView mIvCategory;
        @BindView(R.id.iv_tick)
        ImageView mIvTick;

        public ColorViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_schedule_category, parent, false));
            ButterKnife.bind(this, itemView);

            // The listener is captured when the holder is built; if it is null, the click is
            // dropped.
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (onRecyclerItemClickListener != null) {
                        // The layout position indexes TASK_COLORS through the adapter's getItem,
                        // giving the color the fragment posts.
                        onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
        }

        /**
         * A row counts as selected only when its color equals selectColor: the label gets the
         * selected state and the tick is shown. Otherwise the tick is GONE and takes no space. For
         * example, if selectColor equals the second entry of TASK_COLORS, only the second row
         * shows the tick.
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

        /**
         * The full refresh is needed because both the previously selected row and the newly
         * selected row change their tick.
         */
        public void setColor(int color) {
            mColor = color;
            notifyDataSetChanged();
        }

        public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
            mOnRecyclerItemClickListener = onRecyclerItemClickListener;
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder keeps the listener it receives here, so setOnRecyclerItemClickListener
            // only reaches holders created after it is called.
            return new ColorViewHolder(parent, mOnRecyclerItemClickListener);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            holder.bind(getItem(position), mColor);
        }

        /**
         * The position maps straight into TASK_COLORS; a position outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        public int getItem(int position) {
            return TaskBiz.TASK_COLORS[position];
        }

        @Override
        public int getItemCount() {
            return TaskBiz.TASK_COLORS.length;
        }
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_color;
    }

    @Override
    protected void setView() {
        // Pull-to-refresh is turned off because the list is a fixed array with nothing to reload.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created from mColor here, so a color set through setColor before this
        // point is still picked up.
        mAdapter = new ColorPickerListAdapter(mColor);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                MDEventBus.getBus().post(new EventProjectColorSelected(mAdapter.getItem(position)));
            }
        });

        RxViewUtil.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Back posts the same event type, with -1 in place of a list color.
                MDEventBus.getBus().post(new EventProjectColorSelected(-1));
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setTaskFilterContainerView(ITaskFilterContainerView taskFilterContainerView) {

    }

    /**
     * Stores the color even before the view exists; the adapter is updated only once setView has
     * created it.
     */
    @Override
    public void setColor(int color) {
        mColor = color;
        if (mAdapter != null) {
            mAdapter.setColor(mColor);
        }
    }
}
