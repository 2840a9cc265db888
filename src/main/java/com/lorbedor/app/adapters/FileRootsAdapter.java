/*
 * Feeds a RecyclerView with one fixed header row, followed by either one row per FileNode or, when
 * the list is empty, a single empty-state row. getItemCount decides the row total and records
 * whether the list is empty, and getItemViewType maps positions to the three row kinds from that;
 * onCreateViewHolder and onBindViewHolder then inflate and fill rows by kind. Normal rows show the
 * node's name and star state, and tapping the star sends the flipped value through
 * ConnectionPolicy. Holders take the listeners at construction, so setters called later affect
 * only rows created afterwards.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.api.ConnectionPolicy;
import com.lorbedor.app.listeners.FileListener;
import com.lorbedor.app.listeners.FolderListener;
import com.lorbedor.app.models.FileNode;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.viewholders.BaseLoadViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FileRootsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NULL = TYPE_HEADER + 1;
    private static final int TYPE_NORMAL = TYPE_NULL + 1;

    private Context context;
    private List<FileNode> files;

    private FileListener fileListener;
    private FolderListener folderListener;
    private OnClickListener clickListener;
    /**
     * True while files is empty; it is rewritten on every getItemCount call and read by
     * getItemViewType.
     */
    private boolean emptyMode;

    public FileRootsAdapter(Context context, List<FileNode> files) {
        this.context = context;
        this.files = files;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseLoadViewHolder viewHolder = null;

        // The header and empty-state holders get clickListener for their rows; normal holders only
        // get the file and folder listeners.
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.layout_file_root_header, parent, false);
                viewHolder = new HeaderViewHolder(view, fileListener, folderListener, clickListener);
                break;
            case TYPE_NULL:
                view = LayoutInflater.from(context).inflate(R.layout.layout_file_root_null, parent, false);
                viewHolder = new NullViewHolder(view, fileListener, folderListener, clickListener);
                break;
            case TYPE_NORMAL:
                view = LayoutInflater.from(context).inflate(R.layout.item_file_node, parent, false);
                viewHolder = new NormalViewHolder(view, fileListener, folderListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                final NormalViewHolder viewHolder = (NormalViewHolder) holder;
                // Position 0 is the header, so the data index is position minus one; with three
                // files, positions 1 to 3 read files 0 to 2.
                FileNode fileNode = files.get(position - 1);

                viewHolder.nameTextView.setText(fileNode.getName());
                ImageLoader.getInstance().displayImage("drawable://2130838590", viewHolder.iconImageView);

                // A star value of exactly 1 shows the starred image; any other value shows the
                // unstarred one.
                if (1 == fileNode.getStar()) {
                    ImageLoader.getInstance().displayImage("drawable://2130838305", viewHolder.btnImageView);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://2130838304", viewHolder.btnImageView);
                }

                // The listener keeps the adapter position it was bound at and looks the node up
                // again on click.
                viewHolder.btnImageView.setOnClickListener(new StarClickListener(position));
                break;
            default:
                break;
        }
    }

    /**
     * Handles star-button taps by re-reading the node at the stored position. For an unstarred
     * node it logs a star event, then asks ConnectionPolicy to set the opposite star value, with
     * StarCallback receiving the result.
     */
    class StarClickListener implements OnClickListener {

        int position;

        public StarClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(final View view) {
            // Only normal rows hold a file node; this check keeps header and empty-state positions
            // away from files.get.
            if (getItemViewType(position) == TYPE_NORMAL) {
                FileNode fileNode = files.get(position - 1);

                if (fileNode.getStar() == 0) {
                    UmengBuryUtil.bury("knowledge_share_folder_star");
                }

                switch (view.getId()) {
                    case R.id.img_btn:
                        // The requested value flips the current one: star 1 sends 0, anything else
                        // sends 1.
                        ConnectionPolicy.setFolderStar(fileNode.getId(),
                                (fileNode.getStar() == 1 ? 0 : 1),
                                new StarCallback(this, fileNode));
                        break;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no files the count is 2, so position 0 is the header and position 1 the empty-state
        // row; with files, every position above 0 is normal. The emptyMode read here is the value
        // left by the previous getItemCount call, and the getItemCount at the end of this
        // condition refreshes it.
        if (0 == position) {
            return TYPE_HEADER;
        } else if (1 == position && emptyMode && 2 == getItemCount()) {
            return TYPE_NULL;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int size = files.size();

        // An empty list still shows one extra row, so the total becomes 0 + 1 + 1 = 2; three files
        // give 3 + 1 = 4.
        if (0 == size) {
            emptyMode = true;
            count++; //空白页面要占一个
        } else {
            emptyMode = false;
        }

        count++; //最前面的标题页

        return size + count;
    }

    static class NormalViewHolder extends BaseLoadViewHolder {

        @Bind(R.id.img_icon)
        ImageView iconImageView;

        @Bind(R.id.tv_name)
        TextView nameTextView;

        @Bind(R.id.img_btn)
        ImageView btnImageView;

        public NormalViewHolder(View itemView, FileListener listener, FolderListener folderListener) {
            super(itemView, listener, folderListener);
            ButterKnife.bind(this, itemView);
        }
    }

    static class NullViewHolder extends BaseLoadViewHolder {
        @Bind(R.id.tv_file_center_create_folder)
        TextView tvCreateFolder;

        public NullViewHolder(View itemView, FileListener listener, FolderListener folderListener, OnClickListener clickListener) {
            super(itemView, listener, folderListener);
            ButterKnife.bind(this, itemView);
            tvCreateFolder.setOnClickListener(clickListener);
        }
    }

    static class HeaderViewHolder extends BaseLoadViewHolder {

        @Bind(R.id.item_my_file)
        RelativeLayout mItemMyFile;
        @Bind(R.id.item_last_use)
        RelativeLayout mItemLastUsed;
        @Bind(R.id.item_star_file)
        RelativeLayout mItemStarFile;

        public HeaderViewHolder(View itemView, FileListener listener, FolderListener folderListener, OnClickListener clickListener) {
            super(itemView, listener, folderListener);
            ButterKnife.bind(this, itemView);
            mItemMyFile.setOnClickListener(clickListener);
            mItemStarFile.setOnClickListener(clickListener);
            mItemLastUsed.setOnClickListener(clickListener);
        }
    }



    public void setFileListener(FileListener fileListener) {
        this.fileListener = fileListener;
    }

    public void setFolderListener(FolderListener folderListener) {
        this.folderListener = folderListener;
    }


}
