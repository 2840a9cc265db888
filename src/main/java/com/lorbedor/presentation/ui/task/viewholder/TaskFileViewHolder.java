/*
 * Shows one reply in a task's file list. The constructor inflates the item layout, binds its four
 * views and wires up image taps. bind() fills in the time, the author-prefixed text, an image grid
 * and a list of document rows. Both attachment sections are hidden on every bind and turned back
 * on only when the reply has items of that kind, so a recycled holder never keeps a previous
 * reply's attachments visible. Tapping a grid image opens an image browser at that index, and
 * tapping a document row is handled by DocOnClickListener.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.entity.Pic;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.NineGridLayout;
import com.lorbedor.app.views.gifview.MyTextViewEx;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.domain.viewdata.base.vm.IReply;
import com.lorbedor.presentation.util.view.DocOnClickListener;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtils;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

public class TaskFileViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    @BindView(R.id.ngl_comment_images)
    NineGridLayout mNglCommentImages;
    @BindView(R.id.ll_other_content_container)
    LinearLayout mLlContentContainer;
    @BindView(R.id.tv_content)
    MyTextViewEx mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;


    public TaskFileViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_file_v2, parent, false));
        // The parent's context is kept for inflating document rows and for starting the image
        // browser.
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        // The listener is set once per holder, not on each bind, because it reads only the index
        // and list passed to it at click time.
        mNglCommentImages.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(int imgIndex, ArrayList picList) {
                Bundler.imageBrowseActivity(imgIndex, (ArrayList<Pic>) picList, false).start(mContext);
            }
        });
    }


    public void bind(IReply reply) {
        Contact user = reply.getUser();
        mTvTime.setText(DateUtil.getFormattedDateStr(mContext, DateUtil.getDateFromAPI(reply.getCreateTime())));
        // The text is the user's full name, a colon and the content: a fullName of "Sam" with
        // content "done" gives "Sam:done". That string is formatted and then passed to insertGif.
        mTvContent.insertGif(new MDStringFormatter(user.fullName + ":" + reply.getContent()).addEvent(false, mContext).format());
        // Both sections are reset here before the setters run, because the setters only ever
        // switch them to VISIBLE.
        mNglCommentImages.setVisibility(View.GONE);
        mLlContentContainer.setVisibility(View.GONE);
        setCommentPics(reply.getPicList());
        setCommentDocument(reply.getDocumentList());
    }

    private void setCommentPics(List<PostAttachment> pics) {
        if (pics != null && pics.size() > 0) {
            mNglCommentImages.setVisibility(View.VISIBLE);
            List<Pic> picList = new ArrayList<Pic>();
            for (PostAttachment postDetail : pics) {
                // Each attachment becomes a Pic built from its thumbnail, original file and size,
                // with the same trailing 1 for every picture.
                Pic pic = new Pic(postDetail.thumbnailPic, postDetail.originalFile, postDetail.fileSize, 1);
                picList.add(pic);
            }
            mNglCommentImages.setImagesData(picList);
        }
    }

    private void setCommentDocument(List<PostAttachment> docs) {
        if (docs != null && docs.size() > 0) {
            mLlContentContainer.setVisibility(View.VISIBLE);
            // Rows left from an earlier bind of this recycled holder are cleared before one row is
            // added per document.
            mLlContentContainer.removeAllViews();
            for (int i = 0; i < docs.size(); i++) {
                PostAttachment postDoc = docs.get(i);
                String docName = postDoc.originalFileName;
                View docView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_post_document, mLlContentContainer, false);
                docView.setBackgroundColor(ResUtil.getColorRes(R.color.bg_gray_f5));
                TextView tvDocName = (TextView) docView.findViewById(R.id.tv_doc_name);
                ImageView ivDocIcon = (ImageView) docView.findViewById(R.id.iv_doc_icon);
                tvDocName.setText(docName);
                // FileUtils picks the icon resource from the document name alone.
                ivDocIcon.setImageResource(FileUtils.getFileTypeImgRes(docName));
                docView.setOnClickListener(new DocOnClickListener(postDoc, mContext));
                mLlContentContainer.addView(docView);
            }
        }
    }
}
