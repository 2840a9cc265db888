/*
 * Shows a list of companies that can be preceded by file rows. When top rows are on, a "my file"
 * node row comes first, and with the recently option also on, a recently-used node row sits above
 * it. Each setter that changes what is shown calls notifyDataSetChanged. getItemCount,
 * getItemViewType and onBindViewHolder all derive the same offset of 0, 1 or 2 rows from mHasTop
 * and showRecently before indexing mCompanyList.
 */
package com.lorbedor.presentation.ui.other.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.knowledge.viewholder.FileViewHolder;
import com.lorbedor.presentation.ui.other.viewholder.CompanyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MY_FILE = 0;
    private static final int TYPE_COMPANY = 1;
    private final int TYPE_RECENTLY = 2;

    /**
     * setCompanyList copies entries in, so later changes to the caller's list are not seen until
     * it is set again.
     */
    private final List<Company> mCompanyList = new ArrayList<>();
    private boolean showRecently = false;
    private Node mNode;
    private Node mRecentlyNode;
    /**
     * showRecently only has effect while this is true; without top rows every position is a
     * company.
     */
    private boolean mHasTop;
    private OnCompanyItemClickListener mOnCompanyItemClickListener;
    /**
     * Both listeners are handed to holders at creation, so set them before the list is first
     * shown.
     */
    private FileViewHolder.OnFileItemClickAction mFileClickAction;

    public void setOnCompanyItemClickListener(OnCompanyItemClickListener onCompanyItemClickListener) {
        this.mOnCompanyItemClickListener = onCompanyItemClickListener;
    }

    public void setHasTop(boolean hasTop) {
        this.mHasTop = hasTop;
        notifyDataSetChanged();
    }

    public void setCompanyList(List<Company> companyList) {
        this.mCompanyList.clear();
        this.mCompanyList.addAll(companyList);
        notifyDataSetChanged();
    }

    public void setShowRecently(boolean showRecently){
        this.showRecently = showRecently;
        notifyDataSetChanged();
    }

    public void setNode(Node node) {
        this.mNode = node;
        notifyDataSetChanged();
    }

    public void setRecently(Node node) {
        this.mRecentlyNode = node;
        notifyDataSetChanged();
    }

    public void setOnFileClickAction(FileViewHolder.OnFileItemClickAction fileClickAction) {
        mFileClickAction = fileClickAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_MY_FILE:
                // Both file row types share this layout and holder and differ only in the node
                // bound to them.
                viewHolder = new FileViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_file, parent, false), mFileClickAction);
                break;
            case TYPE_RECENTLY:
                viewHolder = new FileViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_file, parent, false), mFileClickAction);
                break;
            case TYPE_COMPANY:
                viewHolder = new CompanyViewHolder(parent, mOnCompanyItemClickListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MY_FILE:
                ((FileViewHolder) holder).bind(mNode, true);
                break;
            case TYPE_RECENTLY:
                ((FileViewHolder) holder).bind(mRecentlyNode,true);
                break;
            case TYPE_COMPANY:
                // Skips the rows above the companies, 2 with the recently row and 1 without; with
                // 3 companies and both flags on there are 5 rows, and position 4 binds company 4 -
                // 2 = 2.
                if (mHasTop) {
                    ((CompanyViewHolder) holder).bind(mCompanyList.get(position - (showRecently?2:1)));
                } else {
                    ((CompanyViewHolder) holder).bind(mCompanyList.get(position));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // 3 companies give 3 rows without top rows, 4 with the file row, 5 with the recently row
        // too.
        return mHasTop ? (showRecently? mCompanyList.size() + 2:mCompanyList.size() + 1) : mCompanyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHasTop) {
            if(showRecently){
                if (position == 0) {
                    return TYPE_RECENTLY;
                } else if (position == 1) {
                    return TYPE_MY_FILE;
                } else {
                    return TYPE_COMPANY;
                }
            }else{
                if (position == 0) {
                    return TYPE_MY_FILE;
                }
            }
        }
        return TYPE_COMPANY;
    }
}
