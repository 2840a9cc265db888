/*
 * Lists integer entries as ThirdLoginViewHolder rows, binding each value together with the LDAP
 * flag fixed at construction. The list can be swapped later through setDataLiat, which redraws
 * every row.
 */
package com.lorbedor.presentation.ui.login.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.ui.login.viewholder.ThirdLoginViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThirdLoginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Integer> mDatalist = new ArrayList<>();
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Fixed per adapter and applied to every row.
     */
    private final boolean mIsLdapLogin;

    public ThirdLoginAdapter (ArrayList<Integer> dataList, boolean isLdapLogin) {
        this.mDatalist = dataList;
        this.mIsLdapLogin = isLdapLogin;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder captures the listener at creation, so setOnRecyclerClickListener must run
        // before rows are laid out to reach them.
        return  new ThirdLoginViewHolder(parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThirdLoginViewHolder) {
            ((ThirdLoginViewHolder) holder).bind(mDatalist.get(position), mIsLdapLogin);
        }
    }

    @Override
    public int getItemCount() {
        return mDatalist ==null?0:mDatalist.size();
    }

    /**
     * The cast requires an ArrayList (or null, which gives zero rows); any other List type throws
     * ClassCastException.
     */
    public void setDataLiat(List<Integer> list) {
        mDatalist= (ArrayList<Integer>) list;
        notifyDataSetChanged();
    }
    public void setOnRecyclerClickListener(OnRecyclerItemClickListener onRecyclerClickListener) {
        mOnItemClickListener = onRecyclerClickListener;
    }

}
