package com.lorbedor.presentation.ui.worksheet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * One level of a multi-level (cascade) field: the records of that level. The left part of a row
 * picks the record (the check mark shows the pick); the right part (ll_cover_right, shown only for
 * records with children) opens the next level. Both are reported with the tapped view, so the
 * screen can tell them apart by id.
 */
public class MultipleLevelSelectRowAdapter extends BaseLoadMoreRecyclerViewAdapter<WorksheetRecordListEntity, RecyclerView.ViewHolder> {
    private final WorksheetTemplateControl mControl;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public MultipleLevelSelectRowAdapter(ArrayList<WorksheetRecordListEntity> dataList, WorksheetTemplateControl control, Context context) {
        super(context);
        mControl = control;
        setData(dataList);
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    /**
     * The level has no records: the footer says so and no next page is asked for.
     */
    public void showNoData() {
        setLoadMoreEnable(true);
        showErrorText(context.getString(R.string.ws2_no_record));
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_multiple_level_row, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnRecyclerItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnRecyclerItemClickListener.onItemClick(v, position);
                }
            }
        };
        view.findViewById(R.id.ll_cover_left).setOnClickListener(listener);
        view.findViewById(R.id.ll_cover_right).setOnClickListener(listener);
        return holder;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        WorksheetRecordListEntity entity = getItem(position);
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        ImageView checked = holder.itemView.findViewById(R.id.iv_selected);
        LinearLayout right = holder.itemView.findViewById(R.id.ll_cover_right);
        title.setText(!TextUtils.isEmpty(entity.formatTitle) ? entity.formatTitle : entity.getTitle());
        checked.setVisibility(entity.isChecked ? View.VISIBLE : View.INVISIBLE);
        right.setVisibility(entity.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
