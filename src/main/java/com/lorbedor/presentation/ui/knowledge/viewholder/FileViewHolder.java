/*
 * Holds the views of one file or folder row and binds a Node to them. Click wiring is set once in
 * the constructor, while bind runs on each reuse. A recycled holder therefore keeps reporting
 * whatever row it shows now, not a position captured when it was created.
 */
package com.lorbedor.presentation.ui.knowledge.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.FileUtil;

import rx.functions.Action1;

/**
 * A file or folder row (item_common_file): icon, name and the action button. Taps on the row and
 * on the button go to the callback with the row's layout position.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {

    public final TextView mTvName;
    public final ImageView mImgIcon;
    public final ImageView mImgBtn;
    /**
     * Optional: findViewById returns null when the layout has no empty_text view, and bind checks
     * for that.
     */
    private final TextView mEmptyText;

    public FileViewHolder(View itemView, final OnFileItemClickAction action) {
        super(itemView);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mImgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        mImgBtn = (ImageView) itemView.findViewById(R.id.img_btn);
        mEmptyText = (TextView) itemView.findViewById(R.id.empty_text);
        // The action is checked at click time, so a null action turns both clicks into no-ops.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    // getLayoutPosition is read on each tap, so the holder reports its current row
                    // after recycling; it can be RecyclerView.NO_POSITION (-1) while the holder
                    // has no position.
                    action.onClickItem(getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mImgBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    action.onClickAction(getLayoutPosition());
                }
            }
        });
    }

    /**
     * hideAction: a plain entry (my files, recent) without the action button.
     */
    public void bind(Node node, boolean hideAction) {
        // Hidden on each bind whenever the layout has it.
        if (mEmptyText != null) {
            mEmptyText.setVisibility(View.GONE);
        }
        mTvName.setText(node.node_name);
        // Folders get a fixed icon, and a picture name with a non-null file_path is loaded as an
        // image. Anything else, including a picture with no path, gets the type icon chosen from
        // its name.
        if (node.type == Node.TYPE_FOLDER) {
            mImgIcon.setImageResource(R.drawable.wenjianjia_2);
        } else if (FileUtil.isPicture(node.node_name) && node.file_path != null) {
            ImageLoader.displayImage(itemView.getContext(), node.file_path, mImgIcon);
        } else {
            mImgIcon.setImageResource(FileUtil.getFileTypeImgRes(node.node_name));
        }
        // Set both ways on each bind so a reused holder does not keep the previous row's
        // visibility.
        mImgBtn.setVisibility(hideAction ? View.GONE : View.VISIBLE);
    }

    public interface OnFileItemClickAction {
        void onClickItem(int position);

        void onClickAction(int position);
    }
}
