/*
 * Fills a RecyclerView with the range choices for a post, driven by a PostSelectableRangeVM. When
 * the view model has projects, the rows are a project label, one row per project and a final
 * personal row; otherwise they are a personal label followed by one row per personal group.
 * getItemViewType picks the row kind from the position and project count. onCreateViewHolder
 * inflates the matching layout and hands the click listener to the holder, and onBindViewHolder
 * fills it from the view model lists, shifted by one for the leading label. Row clicks go back
 * through OnPostFilterRangeClickListener.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.domain.viewdata.post.vm.PostProjectVM;
import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class PostSelectableRangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; the three label codes share one holder class, as do the common and
     * personal group codes.
     */
    private static final int ITEM_TYPE_LABEL_COMMON = 0;
    private static final int ITEM_TYPE_COMMON = 1;
    private static final int ITEM_TYPE_LABEL_PROJECT = 2;
    private static final int ITEM_TYPE_PERSONAL = 3;
    private static final int ITEM_TYPE_PROJECT = 4;
    private static final int ITEM_TYPE_LABEL_PERSONAL = 5;
    private static final int ITEM_TYPE_PERSONAL_GROUP = 6;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read on every count, type and bind call rather than copied, so the rows always follow the
     * current view model contents.
     */
    private PostSelectableRangeVM mSelectableRangeVM;
    private OnPostFilterRangeClickListener mRangeClickListener;

    /**
     * Swaps the backing view model without notifying the RecyclerView, so the caller has to
     * trigger a refresh for new counts and rows to appear.
     */
    public void setSelectableRangeVM(PostSelectableRangeVM selectableRangeVM) {
        this.mSelectableRangeVM = selectableRangeVM;
    }

    public PostSelectableRangeAdapter(Context context, PostSelectableRangeVM postSelectableRangeVM) {
        this.mSelectableRangeVM = postSelectableRangeVM;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each clickable holder gets the listener current at creation time, so
        // setRangeClickListener needs to run before the RecyclerView creates holders; holders
        // created earlier keep whatever listener they were given, possibly null.
        switch (viewType) {
            case ITEM_TYPE_LABEL_COMMON:
            case ITEM_TYPE_LABEL_PROJECT:
            case ITEM_TYPE_LABEL_PERSONAL:
                return new LabelViewHolder(mInflater.inflate(R.layout.item_post_filter_label, parent, false));

            case ITEM_TYPE_COMMON:
            case ITEM_TYPE_PERSONAL_GROUP:
                // Common and personal group rows share one layout and holder; their binding
                // differs only in which view model list is read.
                PostGroupViewHolder commonViewHolder = new PostGroupViewHolder(mInflater.inflate(R.layout.item_post_filter_group, parent, false));
                commonViewHolder.setPostFilterRangeClickListener(mRangeClickListener);
                return commonViewHolder;

            case ITEM_TYPE_PERSONAL:
                PostPersonalViewHolder postPersonalViewHolder = new PostPersonalViewHolder(mInflater.inflate(R.layout.item_post_filter_personal, parent, false));
                postPersonalViewHolder.setPostFilterRangeClickListener(mRangeClickListener);
                return postPersonalViewHolder;

            case ITEM_TYPE_PROJECT:
                PostProjectViewHolder postProjectViewHolder = new PostProjectViewHolder(mInflater.inflate(R.layout.item_post_filter_project, parent, false));
                postProjectViewHolder.setPostFilterRangeClickListener(mRangeClickListener);
                return postProjectViewHolder;

            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int realPosition = position;
        switch (getItemViewType(realPosition)) {
            case ITEM_TYPE_LABEL_COMMON:
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    // Label rows carry no view model data; only the string resource differs
                    // between the three label types.
                    labelViewHolder.bind(mContext.getString(R.string.most_common));
                }
                break;

            case ITEM_TYPE_COMMON:
                if (holder instanceof PostGroupViewHolder) {
                    PostGroupViewHolder postGroupViewHolder = (PostGroupViewHolder) holder;
                    List<PostGroupVM> list = mSelectableRangeVM.getCommonPostGroupVMList();
                    // Subtracting one skips the label row at position 0, so position 1 maps to the
                    // first list entry.
                    int pos = position - 1;
                    postGroupViewHolder.bind(list.get(pos));
                }
                break;

            case ITEM_TYPE_LABEL_PROJECT:
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    labelViewHolder.bind(mContext.getString(R.string.net));
                }
                break;

            case ITEM_TYPE_LABEL_PERSONAL:
                if (holder instanceof LabelViewHolder) {
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    labelViewHolder.bind(mContext.getString(R.string.personal));
                }
                break;

            case ITEM_TYPE_PERSONAL:
                if (holder instanceof PostPersonalViewHolder) {
                    PostPersonalViewHolder personalViewHolder = (PostPersonalViewHolder) holder;
                    // The personal row shows a fixed title plus whichever personal group name the
                    // view model reports as selected; the holder hides that second line when the
                    // name is empty.
                    personalViewHolder.bind(mContext.getString(R.string.other_group), mSelectableRangeVM.getSelectedPersonGroupName());
                }
                break;

            case ITEM_TYPE_PROJECT:
                if (holder instanceof PostProjectViewHolder) {
                    PostProjectViewHolder projectViewHolder = (PostProjectViewHolder) holder;
                    List<PostProjectVM> postProjectVMList = mSelectableRangeVM.getPostProjectVMList();
                    // Project rows sit at positions 1 to projectSize; with three projects,
                    // position 3 binds list index 2.
                    int pos = position - 1;
                    projectViewHolder.bind(postProjectVMList.get(pos));
                }
                break;

            case ITEM_TYPE_PERSONAL_GROUP:
                if (holder instanceof PostGroupViewHolder) {
                    PostGroupViewHolder groupViewHolder = (PostGroupViewHolder) holder;
                    List<PostGroupVM> postGroupVMList = mSelectableRangeVM.getPersonalPostGroupVMList();
                    // Without projects, position n for n of 1 or more reads personal group n - 1;
                    // two personal groups give rows 1 and 2 bound to indexes 0 and 1.
                    int pos = position - 1;
                    groupViewHolder.bind(postGroupVMList.get(pos));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {

        // With projects the count is one label, every project and one trailing personal row, so 3
        // projects give 5 rows; otherwise it is one label plus every personal group, so 2 groups
        // give 3 rows and zero groups give only the label.
        return mSelectableRangeVM.getProjectSize() > 0 ? (1 + mSelectableRangeVM.getProjectSize()) + 1 : (1 + mSelectableRangeVM.getPersonalSize());
    }

    /**
     * Only holders created after this call receive the listener, because onCreateViewHolder copies
     * it into each new holder.
     */
    public void setRangeClickListener(OnPostFilterRangeClickListener listener) {
        this.mRangeClickListener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        int realPosition = position;
       // The project count alone selects the layout branch, and the last-row test relies on
       // getItemCount using the same count; with 3 projects, position 0 is the project label, 1 to
       // 3 are projects and 4 is the personal row.
       if (mSelectableRangeVM.getProjectSize() > 0) {
            if (realPosition == 0) {
                return ITEM_TYPE_LABEL_PROJECT;
            } else if (realPosition == getItemCount() - 1) {
                return ITEM_TYPE_PERSONAL;
            } else {
                return ITEM_TYPE_PROJECT;
            }
        } else {
            if (realPosition == 0) {
                return ITEM_TYPE_LABEL_PERSONAL;
            } else {
                return ITEM_TYPE_PERSONAL_GROUP;
            }
        }
    }

    /**
     * Holds a single text view for section headings; bind just sets the supplied text.
     */
    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView mTvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String labelStr) {
            mTvLabel.setText(labelStr);
        }
    }

    /**
     * Row for picking a personal group: a click calls onPersonalItemClick with no argument, and
     * the row shows the currently selected personal group name under its title.
     */
    public static class PostPersonalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_select_group_name)
        TextView mTvSelectGroupName;

        private OnPostFilterRangeClickListener mPostFilterRangeClickListener;

        public PostPersonalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String title, String selectedGroupName) {
            // A click subscription is made on every bind; the callback reads the listener field at
            // click time, so a null listener simply ignores the click.
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mPostFilterRangeClickListener != null) {
                        mPostFilterRangeClickListener.onPersonalItemClick();
                    }
                }
            });
            // TextUtils.isEmpty treats null as empty, so a null or empty name hides the line and
            // any other name shows it.
            if (!TextUtils.isEmpty(selectedGroupName)) {
                mTvSelectGroupName.setVisibility(View.VISIBLE);
                mTvSelectGroupName.setText(selectedGroupName);
            } else {
                mTvSelectGroupName.setVisibility(View.GONE);
            }
            mTvName.setText(title);
        }

        public void setPostFilterRangeClickListener(OnPostFilterRangeClickListener listener) {
            this.mPostFilterRangeClickListener = listener;
        }
    }

    /**
     * Row for one project: shows its name, its selected group name when present and a due notice
     * when isDue is true, and reports clicks with the bound PostProjectVM.
     */
    public static class PostProjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_project_name)
        TextView mTvProjectName;
        @BindView(R.id.tv_selected_group_name)
        TextView mTvSelectedGroupName;
        @BindView(R.id.tv_due_tips)
        TextView mTvDueTips;
        private OnPostFilterRangeClickListener mPostFilterRangeClickListener;

        public PostProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(PostProjectVM postProjectVM) {
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mPostFilterRangeClickListener != null) {
                        // The captured postProjectVM is the one passed to this bind, so the
                        // listener receives the project the row displayed.
                        mPostFilterRangeClickListener.onProjectItemClick(postProjectVM);
                    }
                }
            });
            if (!TextUtils.isEmpty(postProjectVM.getSelectedGroupName())) {
                mTvSelectedGroupName.setVisibility(View.VISIBLE);
                mTvSelectedGroupName.setText(postProjectVM.getSelectedGroupName());
            } else {
                mTvSelectedGroupName.setVisibility(View.GONE);
            }

            // Both branches set visibility explicitly, so a recycled row never keeps the previous
            // project's due notice.
            if (postProjectVM.isDue()) {
                mTvDueTips.setVisibility(View.VISIBLE);
            } else {
                mTvDueTips.setVisibility(View.GONE);
            }

            mTvProjectName.setText(postProjectVM.getName());
            mTvProjectName.requestLayout();
        }

        public void setPostFilterRangeClickListener(OnPostFilterRangeClickListener listener) {
            this.mPostFilterRangeClickListener = listener;
        }
    }

    /**
     * Group row used for both common and personal groups; selection is shown by a highlight colour
     * on the name and a visible tick.
     */
    public static class PostGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_group_avatar)
        RoundedImageView mRivGroupAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_select_tick)
        ImageView mIvSelectTick;

        /**
         * Taken from the item view at creation and used to resolve colour resources in bind.
         */
        private Context mContext;
        private OnPostFilterRangeClickListener mPostFilterRangeClickListener;

        public PostGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        public void bind(PostGroupVM postGroupVM) {
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mPostFilterRangeClickListener != null) {
                        // Common and personal group rows both report through
                        // onCommonGroupItemClick, since they share this holder class.
                        mPostFilterRangeClickListener.onCommonGroupItemClick(postGroupVM);
                    }
                }
            });
            ImageLoader.displayAvatar(itemView.getContext(), postGroupVM.getAvatar(), mRivGroupAvatar);
            mTvName.setText(postGroupVM.getName());
            // Colour and tick are set in each branch, so a recycled holder never keeps the
            // previous row's selection look.
            if (postGroupVM.isSelected()) {
                mTvName.setTextColor(mContext.getResources().getColor(R.color.blue_lorbedor));
                mIvSelectTick.setVisibility(View.VISIBLE);
            } else {
                mTvName.setTextColor(mContext.getResources().getColor(R.color.text_dark));
                mIvSelectTick.setVisibility(View.GONE);
            }
        }

        public void setPostFilterRangeClickListener(OnPostFilterRangeClickListener listener) {
            this.mPostFilterRangeClickListener = listener;
        }
    }


    /**
     * Callbacks raised by the row holders; each is invoked only when a listener has been set.
     */
    public interface OnPostFilterRangeClickListener {
        void onCommonGroupItemClick(PostGroupVM postGroupVM);

        void onProjectItemClick(PostProjectVM postProjectVM);

        void onPersonalItemClick();
    }
}
