/*
 * Renders one column of a kanban-style board inside a horizontal RecyclerView: a header with the
 * stage's label and record count, and a nested vertical list of that stage's records. The
 * constructor inflates the column, fixes its width and wires a BaseItemAdapter to a
 * WorkSheetStageViewRecordDataRvManager that draws each WorksheetRecordListEntity. bind is called
 * for each adapter position. It sets the edge margins, hands the stage's rows to the nested
 * adapter and enables paging once per holder. It then configures record coloring on the shared
 * manager and rebuilds the header from the control's type code. The load-more callback reads
 * mStage when it fires, so it always asks for the stage most recently bound.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.ui.worksheet.widget.BaseLoadMoreHolderMnager;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

public class WorkSheetRowStagePageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Context of the parent list, used for every inflate and resource lookup in bind and its
     * helpers.
     */
    private final Context mContext;
    @BindView(R.id.ll_root)
    LinearLayout mRootLayout;
    @BindView(R.id.tv_row_count)
    TextView mTvRowCount;
    @BindView(R.id.rv_row)
    RecyclerView mRecyclerViewRow;
    @BindView(R.id.ll_stage_name_container)
    LinearLayout mLlStageNameContainer;

    /**
     * Nested adapter for the stage's records; it lives as long as the holder and is refilled on
     * each bind.
     */
    private final BaseItemAdapter mAdapter;
    /**
     * Created once per holder and reused across binds, so color settings made in one bind stay
     * until a later bind changes them.
     */
    private final WorkSheetStageViewRecordDataRvManager mRvManager;
    private final WorkSheetRowStagePageAdapter.OnRecordClickListener mOnRecordClickListener;
    /**
     * Replaced on every bind and read later by the load-more callback, which makes paging requests
     * target the stage currently shown.
     */
    private WorkSheetRowStage mStage;
    private final WorkSheetView mWorkSheetView;
    /**
     * Set to true once load-more has been enabled on mAdapter; nothing here sets it back, so later
     * binds skip enableLoadMore.
     */
    private boolean loadMoreIsSet;

    public WorkSheetRowStagePageViewHolder(ViewGroup parent
            , WorkSheetView workSheetView
            , WorkSheetRowStagePageAdapter.OnRecordClickListener mOnRecordClickListener
            , boolean isOneStage
            , String sortKey
            , int isDesc) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_stage_page, parent, false));
        ButterKnife.bind(this, itemView);
        this.mContext = parent.getContext();
        // Column width is the screen width minus 24dp on each side; if dp2Px(24f) gives 72 pixels,
        // a 1080-pixel screen yields 1080 − 144 = 936.
        int totalWidth = DisplayUtil.getScreenWidthPixel() - DisplayUtil.dp2Px(24f) * 2;
        mRootLayout.getLayoutParams().width = totalWidth;
        mWorkSheetView = workSheetView;

        this.mOnRecordClickListener = mOnRecordClickListener;
        // A board with a single stage uses a fixed 324dp column instead of the screen-based width.
        if (isOneStage) {
            mRootLayout.getLayoutParams().width = DisplayUtil.dp2Px(324f);
        }
        mRecyclerViewRow.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseItemAdapter();
        // The holder is not yet laid out here, so getLayoutPosition() returns
        // RecyclerView.NO_POSITION; bind supplies the real position through setOutPos.
        mRvManager = new WorkSheetStageViewRecordDataRvManager(getLayoutPosition()
                , mContext
                , workSheetView
                , mOnRecordClickListener
                , mRecyclerViewRow
                , sortKey
                , false);
        // Items of type WorksheetRecordListEntity are rendered by mRvManager.
        mAdapter.register(WorksheetRecordListEntity.class, mRvManager);
        mRecyclerViewRow.setAdapter(mAdapter);
    }

    /**
     * position is the column's adapter position and isLast marks the final column; a null
     * workSheetControl leaves both the coloring state and the header untouched.
     */
    public void bind(WorkSheetRowStage stage, WorksheetTemplateControl workSheetControl, int position, boolean isLast) {
        mRvManager.setOutPos(position);
        mStage = stage;
        // Margins are set on every bind because holders are recycled: the first column gets an
        // 18dp left margin, the last an 18dp right margin, middle ones none, so padding appears
        // only at the board's outer edges.
        if (position == 0) {
            int left = DisplayUtil.dp2Px(18f);
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(left, 0, 0, 0);
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(left, 0, 0, 0);
        } else if (isLast) {
            int left = DisplayUtil.dp2Px(18f);
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(0, 0, left, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        mAdapter.setDataItems(stage.rowDatas);
        // Paging is marked finished when the stage reports no more data; any exception is only
        // logged.
        try {
            mAdapter.setLoadCompleted(!mStage.hasMoreData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Load-more is enabled only the first time this holder shows a stage with more data.
        if (mStage != null && mStage.hasMoreData && !loadMoreIsSet) {
            mAdapter.enableLoadMore(new BaseLoadMoreHolderMnager(() -> {
                // hasMoreData is checked again when the callback fires, so a stage that has
                // finished since it was bound sends no further request.
                if (mOnRecordClickListener != null && mStage.hasMoreData) {
                    mOnRecordClickListener.onLoadMore(mStage);
                }
            }));
            loadMoreIsSet = true;
        }
        try {
            mAdapter.setLoadCompleted(!stage.hasMoreData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count shown comes from stage.totalNum, not from the size of rowDatas.
        mTvRowCount.setText(String.valueOf(stage.totalNum));
        if(workSheetControl != null) {
            // Record coloring is configured only when the view has item colors turned on.
            if (mWorkSheetView.mIsShowItemColor) {
                // The first branch runs when a color list is configured, the stage is the "-1"
                // stage, or the control has no option for the key. Otherwise every stage is
                // colored with its own option color; for example, with no list and key "a" that
                // has an option, the else branch uses option a's color.
                if ((mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList != null && mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList.size() != 0) || "-1".equals(stage.kanBanKey) || workSheetControl.getProjectOption(stage.kanBanKey) == null) {
                    // Records are colored only when this stage's key is among the configured color items
                    boolean canColor = false;
                    // Only the first list entry equal to the key is considered; it colors records
                    // only for a real key that has an option, and the loop stops either way.
                    if (mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList != null && mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList.size() > 0) {
                        for (String mColorItems : mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList) {
                            if (mColorItems.equals(stage.kanBanKey)) {
                                if (!"-1".equals(stage.kanBanKey) && workSheetControl.getProjectOption(stage.kanBanKey) != null) {
                                    mRvManager.setIsNeedColorStatus(true);
                                    mRvManager.setColorStatus(mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorType, workSheetControl.getProjectOption(stage.kanBanKey).getColor());
                                    canColor = true;
                                }
                                break;
                            }
                        }
                    }
                    // Coloring is switched off explicitly because the manager keeps its state
                    // from the previous bind; that includes an empty color list.
                    if (!canColor) {
                        mRvManager.setIsNeedColorStatus(false);
                    }
                } else {
                    // getProjectOption cannot return null here, because the condition above sends
                    // that case to the first branch.
                    mRvManager.setIsNeedColorStatus(true);
                    mRvManager.setColorStatus(mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorType, workSheetControl.getProjectOption(stage.kanBanKey).getColor());
                }
            }
            // Every inflate below attaches to this container, so it is cleared first to avoid
            // stacking labels from earlier binds; type codes with no case leave it empty.
            mLlStageNameContainer.removeAllViews();
            switch (workSheetControl.getType()) {
                case 9:
                case 10:
                case 11:
                    // These types label the stage with the name of the option whose key matches
                    // kanBanKey.
                    if (isNotValueStage(stage)) {
                        setNotSpecified();
                    } else {
                        // An unknown key gives an empty name, and option below is then null.
                        String optionName = getOptionNameByKey(stage.kanBanKey, workSheetControl.mOptions);
                        TaskProjectOption option = getOptionByKey(stage.kanBanKey, workSheetControl.mOptions);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_worksheet_stage_radio_option_name
                                , mLlStageNameContainer, true);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        tvName.setText(optionName);
                        // Each chip gets this background, which setHasColorOption then tints.
                        tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_worksheet_option_value));
                        if (option != null) {
                            // Option colors are shown only when mEnumDefault2 is 1; otherwise the
                            // chip stays neutral.
                            if (workSheetControl.mEnumDefault2 == 1) {
                                if (!TextUtils.isEmpty(option.getColor())) {
                                    // A color string that cannot be parsed falls back to
                                    // bg_option_no_color.
                                    int nativeColor = WorkSheetControlUtils.parseColorSafely(option.getColor(), ResUtil.getColorRes(R.color.bg_option_no_color));
                                    // Text color is picked against the option color so the label
                                    // stays readable on light and dark fills.
                                    if (WorkSheetControlUtils.isLightColor(option.getColor())) {
                                        tvName.setTextColor(mContext.getResources().getColor(R.color.text_main));
                                    } else {
                                        tvName.setTextColor(mContext.getResources().getColor(R.color.white));
                                    }
                                    setHasColorOption(tvName.getBackground(), nativeColor);
                                } else {
                                    setNoColorOption(tvName);
                                }
                            } else {
                                setNoColorOption(tvName);
                            }
                        } else {
                            setNoColorOption(tvName);
                        }
                    }
                    break;
                case 48:
                    // For this type, stageName carries the role as JSON, parsed with Gson, and its
                    // mOrganizeName becomes the label; Gson throws JsonSyntaxException on
                    // malformed JSON.
                    if (isNotValueStage(stage)) {
                        setNotSpecified();
                    } else {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_worksheet_stage_radio_option_name, mLlStageNameContainer, true);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        if (!TextUtils.isEmpty(stage.stageName)) {
                            ProjectRole projectRole = new Gson().fromJson(stage.stageName, ProjectRole.class);
                            if (projectRole != null) {
                                tvName.setText(projectRole.mOrganizeName);
                            }
                        }
                    }
                    break;
                case 26:
                    if (isNotValueStage(stage)) {
                        setNotSpecified();
                    } else {
                        // For this type, stageName holds a Contact as JSON; its full name and
                        // avatar are shown, and an empty stageName leaves the row blank.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_member_name, mLlStageNameContainer, true);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
                        if (!TextUtils.isEmpty(stage.stageName)) {
                            Contact contact = new Gson().fromJson(stage.stageName, Contact.class);
                            if (contact != null) {
                                tvName.setText(contact.fullName);
                                ImageLoader.displayImageWithGlideNoPlaceholderAndError(mContext, contact.avatar, ivAvatar);
                            }
                        }
                    }

                    break;
                case 27:
                    if (isNotValueStage(stage)) {
                        setNotSpecified();
                    } else {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_worksheet_stage_radio_option_name, mLlStageNameContainer, true);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        if (!TextUtils.isEmpty(stage.stageName)) {
                            // stageName holds a SelectDepartment as JSON, and its departmentName
                            // becomes the label.
                            SelectDepartment selectDepartment = new Gson().fromJson(stage.stageName, SelectDepartment.class);
                            if (selectDepartment != null) {
                                tvName.setText(selectDepartment.departmentName);
                            }
                        }
                    }

                    break;
                case 28:
                    // When mEnumDefault is 1, stageName is shown as the grade text. Otherwise
                    // kanBanKey is parsed as an integer and formatted with
                    // relation_grade_seek_bar; for example, key "3" passes 3. A non-numeric key is
                    // only logged and leaves the text empty.
                    if (workSheetControl.mEnumDefault == 1) {
                        if (isNotValueStage(stage)) {
                            setNotSpecified();
                        } else {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_grade, mLlStageNameContainer, true);
                            TextView textView = view.findViewById(R.id.tv_grade);
                            try {
                                textView.setText(stage.stageName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (isNotValueStage(stage)) {
                            setNotSpecified();
                        } else {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_grade, mLlStageNameContainer, true);
                            TextView textView = view.findViewById(R.id.tv_grade);
                            try {
                                textView.setText(mContext.getString(R.string.relation_grade_seek_bar, Integer.parseInt(stage.kanBanKey)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 29:
                    if (isNotValueStage(stage)) {
                        setNotSpecified();
                    } else {
                        // The stage name is shown as plain text.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_relevance_name, mLlStageNameContainer, true);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        tvName.setText(stage.stageName);
                    }
                    break;
            }

        }

    }

    /**
     * Fills the header for the stage with no value: the label is the view's configured empty name,
     * or not_specified when that is empty, and the background is removed so no chip fill shows.
     */
    private void setNotSpecified() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_worksheet_stage_radio_option_name, mLlStageNameContainer, true);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setTextColor(getColor(R.color.text_main));
        tvName.setText(!TextUtils.isEmpty(mWorkSheetView.getEmptyName()) ? mWorkSheetView.getEmptyName() : ResUtil.getStringRes(R.string.not_specified));
        tvName.setBackground(null);
    }


    /**
     * Adds one star view per unit of the integer in key, so "3" gives three stars; zero, negative
     * or non-numeric keys add nothing, and parse errors are only logged.
     */
    private void addStartByKeyNum(String key) {
        try {
            Integer num = Integer.parseInt(key);
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_one_star, mLlStageNameContainer, false);
                    mLlStageNameContainer.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tints the option background with the given color.
     */
    private void setHasColorOption(Drawable drawable, int color) {
        // Errors from tinting are only logged.
        try {
            ImageUtil.changeDrawableColor(drawable, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the option without a background color.
     */
    private void setNoColorOption(TextView textView) {
        textView.setTextColor(getColor(R.color.text_main));
        // Tinting with transparent hides the chip's fill so only the text shows.
        setHasColorOption(textView.getBackground(), getColor(R.color.transparent));
    }

    /**
     * Finds the option matching the given key.
     */
    private TaskProjectOption getOptionByKey(String key, ArrayList<TaskProjectOption> options) {
        // Linear scan that returns the first option whose key equals the given key; a null list or
        // no match gives null.
        if (options != null) {
            for (TaskProjectOption option : options) {
                if (option.key.equals(key)) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getOptionByKey but returns the option's value, or an empty string when nothing
     * matches.
     */
    private String getOptionNameByKey(String key, ArrayList<TaskProjectOption> options) {
        if (options != null) {
            for (TaskProjectOption option : options) {
                if (option.key.equals(key)) {
                    return option.value;
                }
            }
        }
        return "";
    }

    private int getColor(int color) {
        return mContext.getResources().getColor(color);
    }

    // A key of "-1" marks the stage holding records without a value
    private boolean isNotValueStage(WorkSheetRowStage stage) {
        // Compares against "-1" on kanBanKey, so the key must be non-null.
        return stage.kanBanKey.equals("-1");
    }
}
