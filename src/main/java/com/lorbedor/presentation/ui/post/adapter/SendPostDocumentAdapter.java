/*
 * Lists documents attached to a post as RecyclerView rows, each showing the file name, a type icon
 * and either an upload percentage, an oversize notice or nothing. The adapter hands its
 * OnDocumentItemClickListener to each holder on creation, and the holder reports taps on the row
 * body and on the delete icon by layout position, leaving the caller to act on the list. The list
 * is held by reference, so counts and rows follow the caller's changes once the RecyclerView is
 * refreshed.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.post.model.IPostDoc;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class SendPostDocumentAdapter extends RecyclerView.Adapter<SendPostDocumentAdapter.DocumentViewHolder> {

    private OnDocumentItemClickListener mOnDocumentItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds mixed IPostDoc implementations; the holder checks for PostUploadDocInfo and
     * PostDocFromKnowledge to choose its notice and icon.
     */
    private ArrayList<IPostDoc> mPostDocList;

    public SendPostDocumentAdapter(Context context, ArrayList<IPostDoc> postDocVMList) {
        this.mContext = context;
        this.mPostDocList = postDocVMList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied in at creation, so setOnDocumentItemClickListener has to be
        // called before rows are created.
        DocumentViewHolder viewHolder = new DocumentViewHolder(mInflater.inflate(R.layout.item_send_document, parent, false));
        viewHolder.setDocumentItemClickListener(mOnDocumentItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SendPostDocumentAdapter.DocumentViewHolder holder, int position) {
        holder.bind(mPostDocList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPostDocList.size();
    }

    public void setOnDocumentItemClickListener(OnDocumentItemClickListener documentItemClickListener) {
        mOnDocumentItemClickListener = documentItemClickListener;
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_doc)
        LinearLayout mLayout;
        @BindView(R.id.tv_upload_progress)
        TextView mTvUploadProgress;
        @BindView(R.id.iv_doc_icon)
        ImageView mIvDocIcon;
        @BindView(R.id.tv_doc_name)
        TextView mTvDocName;
        @BindView(R.id.iv_del)
        ImageView mIvDel;
        private Context mContext;
        private OnDocumentItemClickListener mDocumentItemClickListener;

        public void setDocumentItemClickListener(OnDocumentItemClickListener documentItemClickListener) {
            mDocumentItemClickListener = documentItemClickListener;
        }

        public DocumentViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        void bind(final IPostDoc postDocVM) {
            // Two separate subscriptions: the delete icon reports onDelDocClick and the whole row
            // reports docFileClick, both with the layout position read at click time.
            RxViewUtil.clicks(mIvDel).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mDocumentItemClickListener != null) {
                        mDocumentItemClickListener.onDelDocClick(getLayoutPosition());
                    }
                }
            });
            RxViewUtil.clicks(mLayout).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mDocumentItemClickListener != null) {
                        mDocumentItemClickListener.docFileClick(getLayoutPosition());
                    }
                }
            });
            // The oversize notice takes priority over progress and applies only to
            // PostUploadDocInfo items with isOverSize set.
            if (postDocVM instanceof PostUploadDocInfo && ((PostUploadDocInfo) postDocVM).isOverSize) {
                mTvUploadProgress.setVisibility(View.VISIBLE);
                mTvUploadProgress.setText(R.string.file_over_size_tips);
            } else if (postDocVM.getUploadStatus() == 1 || postDocVM.getPercent() >= 1) {
                mTvUploadProgress.setVisibility(View.GONE);
            } else {
                mTvUploadProgress.setVisibility(View.VISIBLE);
                mTvUploadProgress.setText(mContext.getString(R.string.percent_format, (int) (postDocVM.getPercent() * 100)));
            }
            mTvDocName.setText(postDocVM.getFileName());

            // Knowledge items with mType 1 get a fixed folder icon; every other document gets an
            // icon chosen by FileUtil from its file name.
            if (postDocVM instanceof PostDocFromKnowledge) {
                PostDocFromKnowledge fromKnowledge = (PostDocFromKnowledge) postDocVM;
                if (fromKnowledge.mType == 1) {
                    mIvDocIcon.setImageResource(R.drawable.ic_knowledge_share_folder);
                } else {
                    mIvDocIcon.setImageResource(FileUtil.getFileTypeImgRes(postDocVM.getFileName()));
                }
            } else {
                mIvDocIcon.setImageResource(FileUtil.getFileTypeImgRes(postDocVM.getFileName()));
            }
        }
    }


    /**
     * Both callbacks receive the row's layout position as read when the tap happened.
     */
    public interface OnDocumentItemClickListener {
        void docFileClick(int position);

        void onDelDocClick(int position);
    }
}
