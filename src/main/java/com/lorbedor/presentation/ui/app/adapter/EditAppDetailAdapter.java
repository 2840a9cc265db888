/*
 * Drives a two-row editing list for an app's details: position 0 is a header row and every later
 * position is a footer row, with the row count fixed at two. All display state lives in adapter
 * fields that the setters overwrite. Setters that touch only header state call
 * notifyItemChanged(0), while the color list and icon list setters rebind every row. Listeners are
 * handed to view holders when those holders are created, so they must be set before the list first
 * lays out.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.presentation.ui.app.viewholder.EditAppDetailFooterViewHolder;
import com.lorbedor.presentation.ui.app.viewholder.EditAppDetailHeaderViewHolder;
import com.lorbedor.presentation.ui.app.viewholder.EditAppDetailSectionsViewHolder;

import java.util.ArrayList;

public class EditAppDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must agree on these values.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Starts empty so a header bound before setIconList gets a non-null list; setIconList later
     * replaces it with whatever it is given.
     */
    private ArrayList<String> mTypeList = new ArrayList<>();
    /**
     * This field and mIconList stay null until setColorList and setIconList run, so the header's
     * first bind can receive null for them.
     */
    private ArrayList<AppColor> mColorList;
    private ArrayList<ArrayList<AppIcon>> mIconList;
    private String mBgColor;
    private String mNavColor;
    private AppDetailData mAppDetailData;
    private int mCurrentIconPos;
    private boolean mIsCustomIconPage;
    private boolean mNoCustomIconList;
    private String mCurrentSystemKey;
    private boolean mIsLineSystem;

    private OnWorkSheetActionListener mOnWorkSheetActionListener;

    private OnEditAppHeaderListener mOnEditAppHeaderListener;
    private OnEditAppFooterListener mOnEditAppFooterListener;

    /**
     * Requires non-null data. The background and nav colors are copied from it only here, so a
     * later setAppDetailData does not change them.
     */
    public EditAppDetailAdapter(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
        mBgColor = mAppDetailData.getIconColor();
        mNavColor = mAppDetailData.getNavColor();
    }

    /**
     * Sends no change notification, so the new index reaches the header only at its next bind.
     */
    public void setCurrentIconPos(int currentIconPos) {
        mCurrentIconPos = currentIconPos;
    }

    public void setBgColor(String bgColor) {
        mBgColor = bgColor;
        notifyItemChanged(0);
    }

    /**
     * Rebinds only row 0, although the footer also reads this data, so the footer keeps showing
     * the old object until a full refresh such as setColorList.
     */
    public void setAppDetailData(AppDetailData data) {
        mAppDetailData = data;
        notifyItemChanged(0);
    }

    /**
     * The holder receives the listener field's value at the moment of creation; an unrecognized
     * view type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new EditAppDetailHeaderViewHolder(parent, mOnEditAppHeaderListener);
            case TYPE_ITEM:
                return new EditAppDetailSectionsViewHolder(parent, mOnWorkSheetActionListener);
            case TYPE_FOOTER:
                return new EditAppDetailFooterViewHolder(parent, mOnEditAppFooterListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class: the header receives every stored display field, and
        // the footer receives whether permissionType equals 200 together with the data.
        if (holder instanceof EditAppDetailHeaderViewHolder) {
            ((EditAppDetailHeaderViewHolder) holder).bind(mAppDetailData, mColorList, mIconList, mBgColor, mCurrentIconPos,
                    mIsCustomIconPage, mNoCustomIconList, mNavColor, mCurrentSystemKey, mTypeList, mIsLineSystem);
        } else if (holder instanceof EditAppDetailSectionsViewHolder) {
            ((EditAppDetailSectionsViewHolder) holder).bind(mAppDetailData.appSections.get(position - 1), (position - 1) == (mAppDetailData.appSections.size() - 1), mAppDetailData);
        } else if (holder instanceof EditAppDetailFooterViewHolder) {
            ((EditAppDetailFooterViewHolder) holder).bind(mAppDetailData.permissionType == 200, mAppDetailData);
        }
    }

    public void setColorList(ArrayList<AppColor> colorList) {
        mColorList = colorList;
        notifyDataSetChanged();
    }

    /**
     * Replaces all icon-related header state in one call and then rebinds every row.
     */
    public void setIconList(ArrayList<ArrayList<AppIcon>> iconList, int currentIconPos, boolean isCustomIconPage,
                            boolean noCustomIconList, String systemKey, ArrayList<String> typeList, boolean isLineSystem) {
        mIconList = iconList;
        mCurrentIconPos = currentIconPos;
        mIsCustomIconPage = isCustomIconPage;
        mNoCustomIconList = noCustomIconList;
        mCurrentSystemKey = systemKey;
        mTypeList = typeList;
        mIsLineSystem = isLineSystem;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, or null before setIconList has run.
     */
    public ArrayList<ArrayList<AppIcon>> getDataList() {
        return mIconList;
    }

    public void setNavColor(String navColor) {
        mNavColor = navColor;
        notifyItemChanged(0);
    }

    /**
     * Updates both colors and rebinds the header once instead of twice.
     */
    public void setBgColorAndNavColor(String bgColor, String navColor) {
        mBgColor = bgColor;
        mNavColor = navColor;
        notifyItemChanged(0);
    }

    public interface OnEditAppHeaderListener {
        void onIconTypeChange(int id);

        void onIconClick(int currentIconPos, int iconPos);

        void onColorChange(String color);

        void onNavColorChange(String navColor);

        void onSystemTypeChange(String key);

        void onNameChange(String name);

        void onSwLineChanged(boolean open);
    }

    public interface OnWorkSheetActionListener {

        void startDrag(BaseViewHolder holder);

        void onWorksheetSectionMoreClick(AppSection section, View view, int sectionSize);
    }

    public interface OnEditAppFooterListener {

        void onAddSectionClick();

        void onDeleteAppClick();
    }

    /**
     * Affects only holders created afterwards, because existing holders keep the reference they
     * were built with.
     */
    public void setOnEditAppHeaderListener(OnEditAppHeaderListener onEditAppHeaderListener) {
        mOnEditAppHeaderListener = onEditAppHeaderListener;
    }

    public void setOnWorkSheetActionListener(OnWorkSheetActionListener onWorkSheetActionListener) {
        mOnWorkSheetActionListener = onWorkSheetActionListener;
    }

    public void setOnEditAppFooterListener(OnEditAppFooterListener onEditAppFooterListener) {
        mOnEditAppFooterListener = onEditAppFooterListener;
    }

    /**
     * The count is always two, so only positions 0 and 1 are ever bound: the header at 0 and the
     * footer at 1.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_FOOTER;
        }
    }
}
