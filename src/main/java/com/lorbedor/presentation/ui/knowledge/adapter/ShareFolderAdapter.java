/*
 * An expandable list in which each group is a Company and its children are the ShareFolder entries
 * stored under that company's companyId in a map. Group positions index the adapter's own copy of
 * the companies, while the map and the childLoaded array are the caller's objects, kept by
 * reference. A child whose root_id is "empty_flag" is a placeholder row with its views hidden and
 * clicks turned off. Taps on a child's row or its action icon are passed to ChildItemClickListener
 * along with the group and child positions. Calling handleOnlyOne together with setListView
 * shrinks the group header to an invisible 1px row and expands group 0.
 */
package com.lorbedor.presentation.ui.knowledge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShareFolderAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<Company> mCompanies = new ArrayList<>();
    private LinkedHashMap<String, List<ShareFolder>> expandableData = new LinkedHashMap<>();
    private ChildItemClickListener mChildClickListener;
    /**
     * Indexed by group position and read only when a group is expanded; it must then hold a
     * non-null value for that group, since unboxing a null entry throws.
     */
    private Boolean[] childLoaded;

    public ShareFolderAdapter(List<Company> companies, Context context,
                              LinkedHashMap<String, List<ShareFolder>> data,
                              Boolean[] childLoaded) {
        // Companies are copied, so later changes to the caller's list are not seen; the folder
        // map, by contrast, is shared.
        mCompanies.addAll(companies);
        mContext = context;
        expandableData = data;
        this.childLoaded = childLoaded;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Requires a list under the company's id; getChildrenCount returns 0 when one is missing,
        // so the list view does not request children for that group.
        return expandableData.get(mCompanies.get(groupPosition).companyId).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // All child and group ids are 0, which is consistent with hasStableIds returning false.
        return 0;
    }

    private class ChildHolder {
        TextView title;
        ImageView icon;
        ImageView action;
        TextView emptyText;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // View-holder pattern: views are looked up once and cached in the tag, so recycled views
        // skip findViewById.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_file, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.icon = (ImageView)convertView.findViewById(R.id.img_icon);
            holder.action = (ImageView)convertView.findViewById(R.id.img_btn);
            holder.emptyText = (TextView) convertView.findViewById(R.id.empty_text);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        ShareFolder folder = expandableData.get(mCompanies.get(groupPosition).companyId).get(childPosition);
        // The empty-text view is hidden on every path, placeholders included.
        holder.emptyText.setVisibility(View.GONE);
        // root_id must be non-null because equals is called on it.
        if (folder.root_id.equals("empty_flag")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.action.setVisibility(View.GONE);
            convertView.setClickable(false);

        }
        else {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.action.setVisibility(View.VISIBLE);
            convertView.setClickable(true);

            holder.title.setText(folder.root_name);
            if (folder.star) {
                holder.icon.setImageResource(R.drawable.ic_knowledge_share_file_starred);
            } else {
                holder.icon.setImageResource(R.drawable.ic_knowledge_share_file);
            }

            // The listener is checked when the tap happens, so it can be set after the views
            // exist; the positions used are the ones captured during this bind.
            RxViewUtil.clicks(holder.action)
                    .subscribe(aVoid -> {
                        if (mChildClickListener != null) {
                            mChildClickListener.onOptionClick(groupPosition, childPosition);
                        }
                    });
            RxViewUtil.clicks(convertView)
                    .subscribe(aVoid -> {
                        if (mChildClickListener != null) {
                            mChildClickListener.onItemClick(groupPosition, childPosition);
                        }
                    });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the map is null or empty, or when a company has no list yet, for example
        // before its folders load.
        if (expandableData == null || expandableData.size() == 0) {
            return 0;
        } else {
            String companyId = mCompanies.get(groupPosition).companyId;
            if(expandableData.get(companyId) != null) {
            return expandableData.get(companyId).size();
            }
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCompanies.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mCompanies.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String companyName = mCompanies.get(groupPosition).getCompanyName();

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kc_company_wing, null);
        }

        TextView company_name = (TextView) convertView.findViewById(R.id.company_name);
        ImageView img_company = (ImageView) convertView.findViewById(R.id.img_company);
        ImageView wing_flag = (ImageView) convertView.findViewById(R.id.wing_flag);

         // A disabled company gets the bracket_due text appended to its name and the secondary
         // text colour; enabled companies reset the colour because views are recycled.
         if (!mCompanies.get(groupPosition).isEnabled()) {
            //添加“已过期”
             companyName += mContext.getString(R.string.bracket_due);
            company_name.setTextColor(mContext.getResources().getColor(R.color.text_sub));
        }
        else {
             company_name.setTextColor(mContext.getResources().getColor(R.color.text_main));
         }
        company_name.setText(companyName);

        // The open arrow appears only when the group is expanded and its children have loaded, so
        // an expanded group that is still loading shows the closed arrow.
        if (isExpanded && childLoaded[groupPosition]) {
            wing_flag.setImageResource(R.drawable.btn_task_detail_drop_down);
        } else {
            wing_flag.setImageResource(R.drawable.btn_task_detail_drop_down2);
        }

        // A company with an empty id or the id "project_mine" gets the personal icon; any other id
        // gets the globe icon.
        if (TextUtils.isEmpty(mCompanies.get(groupPosition).companyId) ||
                mCompanies.get(groupPosition).companyId.equals("project_mine")){
            img_company.setImageResource(R.drawable.ic_knowledge_personal);
        }
        else {
            img_company.setImageResource(R.drawable.ic_internet_blue);
        }

        // When this flag is set, every group header is hidden, because the flag is never cleared.
        if (isOnlyOne) {// 值有一个群组
            company_name.setVisibility(View.GONE);
            img_company.setVisibility(View.GONE);
            wing_flag.setVisibility(View.GONE);
            // 将该视图高度设置为1px
            convertView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getScreenWidthPixel(), 1));
            convertView.setAlpha(0);

            // 展开这个唯一的group
            if (mListView != null) {
                mListView.expandGroup(0);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable through the list view; taps are handled by the RxViewUtil
        // subscriptions in getChildView instead.
        return false;
    }

    public void setChildClickListener(ChildItemClickListener childClickListener){
        mChildClickListener = childClickListener;
    }

    /**
     * Both callbacks take the group and child positions at the time the view was bound; look up
     * the folder with getChild.
     */
    public interface ChildItemClickListener{
        void onOptionClick(int groupPosition, int childPosition);
        void onItemClick(int groupPosition, int childPosition);
    }

    private boolean isOnlyOne = false;

    private ExpandableListView mListView;
    /**
     * 当只有一个值时调用
     */
    public void handleOnlyOne() {
        // Doesn't notify the list, so it takes effect the next time group views are drawn; call it
        // before the list is shown.
        isOnlyOne = true;
    }

    public void setListView(ExpandableListView listView) {
        mListView = listView;
    }
}
