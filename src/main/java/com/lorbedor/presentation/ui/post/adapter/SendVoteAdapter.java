/*
 * Lists the options of a vote being written, one row per PostVote.Option, each with an editable
 * title, an image and a delete icon. Typing writes straight back into the bound option object
 * through a TextWatcher, so the caller's list holds the current titles without any callback.
 * Delete and image taps go through OnVoteOptionClickListener with the row's layout position. That
 * listener is given to each holder when it is created, so setVoteOptionClickListener must be
 * called before rows are created.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class SendVoteAdapter extends RecyclerView.Adapter<SendVoteAdapter.VoteOptionViewHolder> {
    /**
     * The caller's list is used as given, so options added or removed elsewhere need a notify call
     * before they show up.
     */
    private List<PostVote.Option> mOptionList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnVoteOptionClickListener mVoteOptionClickListener;

    public SendVoteAdapter(Context context, List<PostVote.Option> optionList) {
        this.mContext = context;
        this.mOptionList = optionList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public VoteOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VoteOptionViewHolder viewHolder = new VoteOptionViewHolder(mInflater.inflate(R.layout.item_send_vote_option, parent, false));
        viewHolder.setOptionClickListener(mVoteOptionClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VoteOptionViewHolder holder, int position) {
        holder.bind(mOptionList.get(position));
    }

    public void setVoteOptionClickListener(OnVoteOptionClickListener optionClickListener) {
        this.mVoteOptionClickListener = optionClickListener;
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }

    public interface OnOptionTextChangedListener {
        void onOptionTextChanged(int position, String text);
    }

    public interface OnVoteOptionClickListener {
        void onOptionDelClick(int position);

        void onOptionPicClick(int position);
    }

    public static class VoteOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDel)
        ImageView mIvDel;
        @BindView(R.id.etOptionTitle)
        EditText mEtOptionTitle;
        @BindView(R.id.ivOptionImg)
        ImageView mIvOptionImg;
        private Context mContext;
        private OnVoteOptionClickListener mOptionClickListener;

        public VoteOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
            // These are subscribed once per holder because the handlers carry no option data; both
            // the listener field and the position are read when the tap happens.
            RxViewUtil.clicks(mIvDel).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOptionClickListener != null) {
                        mOptionClickListener.onOptionDelClick(getLayoutPosition());
                    }
                }
            });
            RxViewUtil.clicks(mIvOptionImg).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOptionClickListener != null) {
                        mOptionClickListener.onOptionPicClick(getLayoutPosition());
                    }
                }
            });
        }

        public void bind(final PostVote.Option option) {
            // Rows at positions 0 and 1 hide the delete icon while keeping its space; with four
            // options, only rows 2 and 3 show it.
            if (getLayoutPosition() == 0 || getLayoutPosition() == 1) {
                mIvDel.setVisibility(View.INVISIBLE);
            } else {
                mIvDel.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(option.thumbnailPic)) {
                // thumbnailPic holds a local path, which is given the file scheme prefix and
                // loaded at 256 by 256; an empty path falls back to the camera icon.
                ImageLoader.displayImage(mContext, "file://" + option.thumbnailPic, mIvOptionImg, 256, 256);
            } else {
                mIvOptionImg.setImageResource(R.drawable.ic_camera);
            }
            // The previous watcher is kept in the tag so a recycled view stops writing into the old option
            if (mEtOptionTitle.getTag() instanceof TextWatcher) {
                mEtOptionTitle.removeTextChangedListener((TextWatcher) mEtOptionTitle.getTag());
            }
            // The text is set after the old watcher is removed and before the new one is added, so
            // filling the field fires neither watcher and writes nothing into any option.
            mEtOptionTitle.setText(option.optionName);
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is written into the option itself, so the caller reads titles
                    // from its list rather than from the views.
                    option.optionName = s.toString();
                }
            };
            mEtOptionTitle.addTextChangedListener(textWatcher);
            // Stored in the tag so that the next bind of this holder can find and remove it.
            mEtOptionTitle.setTag(textWatcher);
        }

        public void setOptionClickListener(OnVoteOptionClickListener optionClickListener) {
            this.mOptionClickListener = optionClickListener;
        }
    }
}
