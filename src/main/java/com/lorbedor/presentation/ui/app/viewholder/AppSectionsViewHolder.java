/*
 * Builds a section card with a nested vertical list of its entries. The constructor wires a header
 * tap to the listener's onExpendClick. bind sets the header, the fold state and the child
 * adapter's data from one AppSection. Folding is drawn only from section.isListShrink; the header
 * tap only reports the position.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.app.adapter.AppSectionsAdapter;
import com.lorbedor.presentation.ui.app.adapter.AppWorkSheetAdapter;

import java.util.ArrayList;

/**
 * One section of an app in list style: a header (hidden for a section without a name, or the
 * only section) that folds it, and its entries. bottomView is the gap the adapter shows between
 * sections.
 */
public class AppSectionsViewHolder extends RecyclerView.ViewHolder {

    public View bottomView;
    private final LinearLayout mLlSection;
    private final TextView mTvSectionName;
    private final ImageView mIvExpend;
    private final RecyclerView mRecyclerView;
    /**
     * One child adapter per holder, created once and given new data by every bind.
     */
    private final AppWorkSheetAdapter mAdapter = new AppWorkSheetAdapter();

    public AppSectionsViewHolder(ViewGroup parent, final AppSectionsAdapter.OnWorkSheetClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_section_list, parent, false));
        bottomView = itemView.findViewById(R.id.view_section_bottom);
        mLlSection = itemView.findViewById(R.id.ll_section_header);
        mTvSectionName = itemView.findViewById(R.id.tv_section_header_name);
        mIvExpend = itemView.findViewById(R.id.iv_section_header_expend);
        mRecyclerView = itemView.findViewById(R.id.rv_section_worksheets);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mLlSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The layout position is read at tap time, so it follows the row after moves
                    // instead of staying at the position it was first bound to.
                    listener.onExpendClick(getLayoutPosition());
                }
            }
        });
    }

    public void bind(AppSection section, AppSectionsAdapter.OnWorkSheetClickListener childListener, boolean isOnly) {
        // bind always hides the gap, so the gap can only appear if bottomView is shown after bind.
        bottomView.setVisibility(View.GONE);
        // The header is hidden only when both hold: this is the only section and its name is null
        // or empty. A lone section with a name keeps its header.
        mLlSection.setVisibility(isOnly && TextUtils.isEmpty(section.name) ? View.GONE : View.VISIBLE);
        mTvSectionName.setText(section.name);
        // Folded puts the arrow at 0 degrees and hides the entries; open turns it to 90 degrees
        // and shows them.
        mIvExpend.setRotation(section.isListShrink ? 0 : 90);
        mRecyclerView.setVisibility(section.isListShrink ? View.GONE : View.VISIBLE);
        // Null entry or child-section lists become empty lists, and the row's layout position goes
        // along as the outer position for the nested entries.
        mAdapter.setDataList(section.mAppWorkSheets != null ? section.mAppWorkSheets : new ArrayList<AppWorkSheet>(),
                section.childAppSections != null ? section.childAppSections : new ArrayList<AppSection>(),
                childListener, getLayoutPosition());
    }
}
