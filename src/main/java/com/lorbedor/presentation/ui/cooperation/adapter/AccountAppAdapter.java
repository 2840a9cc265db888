/*
 * Flattens the account's apps into one RecyclerView list of company label rows, rows of up to four
 * apps and, in some cases, a final market row. setApps stores the data, buildAppsGroup orders the
 * groups with the personal group first, and initData turns them into label positions and per-group
 * row counts. getItemViewType and onBindViewHolder map each adapter position back to a group
 * through those two arrays. When there are personal apps but no company apps, the market becomes
 * the first app of the personal group instead of getting its own row.
 */
package com.lorbedor.presentation.ui.cooperation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.App;
import com.lorbedor.data.model.net.app.CompanyApps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_LABEL = 1;
    public static final int TYPE_APPS = 2;
    public static final int TYPE_MARKET = 3;

    /**
     * Slots per app row; it matches the four slots AppsViewHolder builds.
     */
    public static final int AMOUNT_PER_ROW = 4;

    private Context mContext;
    private AccountApps mApps;

    /**
     * Label rows plus app rows over all groups, without the separate market row, which
     * getItemCount adds.
     */
    private int mTotalItemCount = 0;
    /**
     * Adapter position of each group's label, in ascending order; -1 for a personal group, which
     * is drawn without a label.
     */
    private int[] mLabelPositions;
    private int[] mGroupRows;  //每组所占的行数
    private int mGroupCount;
    private AppsViewHolder.OnAppsItemAction mItemAction;

    private boolean mIsMarketAlone = true; // 是否单独展示应用市场
    /**
     * Groups in display order: the personal group first if present, then the company groups in the
     * order given.
     */
    private List<CompanyApps> mAppGroups;


    public AccountAppAdapter(Context context) {
        mContext = context;
        // With no apps yet this leaves zero groups and the market alone, so the list starts with
        // just the market row.
        initData();
    }

    public void setAppsItemAction(AppsViewHolder.OnAppsItemAction itemAction) {
        mItemAction = itemAction;
    }

    public void setApps(AccountApps apps) {
        mApps = apps;
        if (mApps != null) {
            // Filtering runs before grouping, so the row counts cover only the apps that remain.
            mApps.filterInvalid();
        }
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        // buildAppsGroup also resets mTotalItemCount, so with no groups the count stays 0.
        buildAppsGroup();

        mGroupCount = mAppGroups.size();
        mLabelPositions = new int[mGroupCount];
        mGroupRows = new int[mGroupCount];

        if (mGroupCount > 0) {
            CompanyApps groupApps = mAppGroups.get(0);
            mGroupRows[0] = calcAppListRows(groupApps.apps); //第一组所占的行数

            // A personal group has no label, so its apps start at position 0.
            if (groupApps.isPersonalApps()) {
                mLabelPositions[0] = -1;
                mTotalItemCount = mGroupRows[0];
            } else {
                mLabelPositions[0] = 0;
                mTotalItemCount = mGroupRows[0] + 1;
            }

            for (int i = 1; i < mGroupCount; i++) {
                // Each label sits right after the previous label and its rows. Example: a personal
                // group of 5 apps takes rows 0 and 1 with label -1, so the next company label is
                // -1 + 2 + 1 = 2; if that company has 3 apps it adds one row at position 3, and
                // the total becomes 2 + 2 = 4.
                mLabelPositions[i] = mLabelPositions[i - 1] + mGroupRows[i - 1] + 1;
                mGroupRows[i] = calcAppListRows(mAppGroups.get(i).apps); //+1行，名字
                mTotalItemCount += mGroupRows[i] + 1;
            }
        }
    }


    private void buildAppsGroup() {
        if (mAppGroups == null) {
            mAppGroups = new ArrayList<>();
        }
        // The list is reused across calls, so it is cleared and the flags are reset before each
        // rebuild.
        mAppGroups.clear();
        mTotalItemCount = 0;
        mIsMarketAlone = true;

        if (mApps != null) {
            if (mApps.hasPersonalApps()) {
                mAppGroups.add(new CompanyApps(mApps.personalApps));
            }

            if (mApps.hasCompanyApps()) {
                for (CompanyApps companyApps : mApps.companyApps) {
                    mAppGroups.add(companyApps);
                }
            }
            // Only personal apps and no company groups: the market is merged into the grid instead
            // of getting its own row.
            if (mApps.hasPersonalApps() && !mApps.hasCompanyApps()) {
                mIsMarketAlone = false;
            }
        }


        if (!mIsMarketAlone) {
            addAppMarket();
        }
    }

    private void addAppMarket() {
        if (mAppGroups.size() == 0) {    //到应用市场时，先增加一条空数据，然后列表就有一行可以显示
            mAppGroups.add(new CompanyApps(new ArrayList<App>()));
        }
        App appMarket = new App(mContext.getString(R.string.app_market));
        // The market goes in front of the first group's apps, which here is the personal group,
        // and this runs before initData counts rows, so the extra app is counted: 4 personal apps
        // become 5 and take 2 rows.
        mAppGroups.get(0).apps.add(0, appMarket);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type not listed leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_LABEL:
                holder = new LabelViewHolder(mContext, parent);
                break;

            case TYPE_APPS:
                holder = new AppsViewHolder(mContext, parent, mItemAction);
                break;

            case TYPE_MARKET:
                holder = new MarketViewHolder(mContext, parent, mItemAction);
                break;
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type){
            case TYPE_LABEL:
                // binarySearch needs mLabelPositions in ascending order, which initData's running
                // sums give.
                int companyIndex = Arrays.binarySearch(mLabelPositions, position);
                if (companyIndex != -1) {
                    ((LabelViewHolder)holder).bind(mAppGroups.get(companyIndex).companyName);
                }
                break;

            case TYPE_APPS:
                // TYPE_MARKET has no case here: MarketViewHolder needs no per-position binding.
                companyIndex = indexOfCompany(position);
                if (companyIndex != -1){
                    // A group's apps start one row after its label; for the personal group that is
                    // -1 + 1 = 0.
                    bindHelper((AppsViewHolder)holder, mAppGroups.get(companyIndex), mLabelPositions[companyIndex] + 1, position);
                }
                break;
        }

    }

    private void bindHelper(AppsViewHolder holder, CompanyApps appGroups, int apps_start, int position) {
        String compnayId = appGroups.companyId;

        List<App> mAppList = appGroups.apps;

        // The row index within the group times four gives this row's first app. Example: a group
        // of 6 apps with its label at 2 starts at 3; position 4 is row 1, so currentItem is 4, 2
        // apps remain and bindItemCount is 2.
        int currentItem = ( position - apps_start ) * AMOUNT_PER_ROW;

        int remainItemCount = mAppList.size() - currentItem;

        int bindItemCount = remainItemCount > AMOUNT_PER_ROW ? AMOUNT_PER_ROW : remainItemCount;


        // The count picks the bind arity; AppsViewHolder then hides the slots left empty.
        switch (bindItemCount) {
            case 1:
                holder.bind(compnayId, mAppList.get(currentItem));
                break;
            case 2:
                holder.bind(compnayId, mAppList.get(currentItem), mAppList.get(currentItem + 1));
                break;
            case 3:
                holder.bind(compnayId, mAppList.get(currentItem), mAppList.get(currentItem + 1), mAppList.get(currentItem + 2));
                break;
            case 4:
                holder.bind(compnayId, mAppList.get(currentItem), mAppList.get(currentItem + 1), mAppList.get(currentItem + 2), mAppList.get(currentItem + 3));
                break;
        }
    }

    private int indexOfCompany(int position) {
        for (int i = 0; i< mGroupCount; i ++) {
            // A group owns the positions after its label, up to the label plus its row count; a
            // label at 2 with 1 row owns only position 3.
            if (position > mLabelPositions[i] && position <= (mLabelPositions[i] + mGroupRows[i]) ) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public int getItemCount() {
        // The separate market row comes after all groups.
        return mIsMarketAlone ? mTotalItemCount + 1 : mTotalItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Labels are found by a linear scan before any other type is considered.
        for (int labelPosition : mLabelPositions) {
            if (labelPosition == position) {
                return TYPE_LABEL;
            }
        }

        // Only the last position can be the market row, and only when the market is not merged
        // into the grid.
        if (mIsMarketAlone && position == getItemCount() - 1) {
            return TYPE_MARKET;
        }

        return TYPE_APPS;
    }


    private int calcAppListRows(List<App> apps) {
        if (apps == null) {
            return 0;
        }
        // Rounds up, so 5 apps need 2 rows and an empty list needs none.
        return (int) Math.ceil(apps.size() / ((float) AMOUNT_PER_ROW));
    }


    public boolean isMarketAlone() {
        return mIsMarketAlone;
    }

    /**
     * True when no group was built, for example before setApps or when the data has neither
     * personal nor company apps.
     */
    public boolean isOnlyMarket() {
        return getItemCount() == 1 && getItemViewType(0) == TYPE_MARKET;
    }


}
