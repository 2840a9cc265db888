/*
 * Lists one section's worksheets and turns row clicks into calls on the shared worksheet click
 * listener, tagged with mOutpos as the parent position. Each bind subscribes click and long-click
 * handlers on the row's section view. A plain click opens ordinary worksheets and asks for
 * expansion of second-group ones. A long click on a second-group worksheet also passes the child
 * section whose id equals the worksheet id. The listener is also given to each holder at creation.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.app.viewholder.AppWorkSheetViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class AppWorkSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AppWorkSheet> mDataList = new ArrayList<>();
    private ArrayList<AppSection> mChildAppSections = new ArrayList<>();
    private AppSectionsAdapter.OnWorkSheetClickListener mOnWorkSheetClickListener;
    /**
     * Passed as parentPosition in every callback and to each new holder.
     */
    private int mOutpos;

    /**
     * Leaves the listener null, so clicks do nothing until setOnWorkSheetClickListener or
     * setDataList supplies one.
     */
    public AppWorkSheetAdapter(ArrayList<AppWorkSheet> values, ArrayList<AppSection> appSections, int outpos) {
        mOutpos = outpos;
        mDataList = values;
        mChildAppSections = appSections;
    }

    public void setDataList(ArrayList<AppWorkSheet> values, ArrayList<AppSection> appSections, AppSectionsAdapter.OnWorkSheetClickListener listener, int outpos) {
        mDataList = values;
        mChildAppSections = appSections;
        mOnWorkSheetClickListener = listener;
        mOutpos = outpos;
        notifyDataSetChanged();
    }

    public AppWorkSheetAdapter(ArrayList<AppWorkSheet> values, ArrayList<AppSection> appSections, AppSectionsAdapter.OnWorkSheetClickListener listener, int outpos) {
        mDataList = values;
        mChildAppSections = appSections;
        mOnWorkSheetClickListener = listener;
        mOutpos = outpos;
    }

    /**
     * Starts with empty lists so getItemCount and getChildSection work before setDataList is
     * called.
     */
    public AppWorkSheetAdapter() {
        mChildAppSections = new ArrayList<>();
        mDataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppWorkSheetViewHolder(parent, mOnWorkSheetClickListener, mOutpos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AppWorkSheetViewHolder) {
            final AppWorkSheet appWorkSheet = mDataList.get(position);
            AppWorkSheetViewHolder appSectionsViewHolder = (AppWorkSheetViewHolder) holder;
            // The flag is true for every row but the last; with 3 worksheets, positions 0 and 1
            // get true and 2 gets false.
            appSectionsViewHolder.bind(appWorkSheet, mChildAppSections, position < mDataList.size() - 1);
            // The listener is read when the click happens rather than at bind time, so a listener
            // set later still receives clicks on rows already bound.
            RxViewUtil.clicks(appSectionsViewHolder.mLlSection)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (null != mOnWorkSheetClickListener) {
                                if (appWorkSheet.mPageType != AppWorkSheet.PageType.SecondGroup) {
                                    mOnWorkSheetClickListener.onWorkSheetClick(mOutpos, position, appWorkSheet);
                                } else {
                                    // Only the row index is sent; the receiver must map it back to
                                    // a worksheet in this same list.
                                    mOnWorkSheetClickListener.onExpendClick(position);
                                }

                            }
                        }
                    });
            RxViewUtil.longClicks(appSectionsViewHolder.mLlSection)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (null != mOnWorkSheetClickListener) {
                                if (appWorkSheet.mPageType == AppWorkSheet.PageType.SecondGroup) {
                                    mOnWorkSheetClickListener.onWorkSheetLongClick(mOutpos, position, appWorkSheet,
                                            getChildSection(appWorkSheet));
                                } else {
                                    mOnWorkSheetClickListener.onWorkSheetLongClick(mOutpos, position, appWorkSheet, null);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnWorkSheetClickListener(AppSectionsAdapter.OnWorkSheetClickListener listener) {
        mOnWorkSheetClickListener = listener;
    }

    private AppSection getChildSection(AppWorkSheet sheet) {
        // Returns the first child section whose id equals the worksheet id. If none matches it
        // returns null, and the long click then passes null.
        for (AppSection section : mChildAppSections) {
            if (sheet.workSheetId.equals(section.appSectionId)) {
                return section;
            }
        }
        return null;
    }
}
