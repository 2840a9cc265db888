/*
 * Renders one worksheet record as a card row in a RecyclerView, shaping the row from the display
 * settings held in a WorkSheetView. The constructor inflates one of two layouts, wires a
 * long-press callback and a list of field values, and hides lower value rows by a hide level.
 * bind() colors the card from a selected option, sets margins, orders the cover and content panes,
 * schedules the checkbox setup, applies selection state and then calls setCommonData().
 * setCommonData() fills the title, the field list, the abstract and the cover image, and
 * bindSearchData() reuses it with a search-count label. Several steps run in post() callbacks
 * because they need measured sizes or must run after the synchronous binding.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowItemShowControlsAdapter;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The current sheet view lives in mWorkSheetView; bind() replaces it, and the posted runnables
 * read the field when they run, so they use whichever view was bound last.
 */
public class WorkSheetHistoryListViewHolder extends RecyclerView.ViewHolder {
    /**
     * One dp in pixels, used as inner padding of the cover image for the circle (type 2) and
     * square (type 3) styles so the background shape shows as a thin ring around the picture.
     */
    final int ivpadding;
    public LinearLayout mClRoot;
    LinearLayout mLlContainer;
    RelativeLayout mRootView;
    LinearLayout mLlValue;
    RelativeLayout mRlCover;
    ImageView mIvCover;
    RecordListItemView mTvSubValue;
    LinearLayout mLlSubControl;
    RecordListItemView mTvThirdValue;
    LinearLayout mLlThirdControl;
    LinearLayout mLlFourControl;
    RecordListItemView mTvFourValue;
    TextView mTvRecordSize;
    DrawableBoundsTextView mTvTitle;
    TextView mTvSubTitle;
    TextView mTvThirdTitle;
    TextView mTvFourTitle;
    ImageView mIvSelected;
    CheckBox mCbChekbox;
    LinearLayout mLlCheckBoxControl;
    CardView mCard;
    View mViewLine;
    RelativeLayout mLlImageTop;
    LinearLayout mLlImage;
    LinearLayout mLlContent;
    View mVColor;
    RecyclerView mRlShowControls;
    ImageView mIvTop;
    View mVColorRight;
    LinearLayout mLlAttachmentCountLeftRight;
    LinearLayout mLlAttachmentCount;
    TextView mTvAttachmentCount;
    TextView mTvAttachmentCountLeftRight;
    FrameLayout mFlEditTag;
    TextView mTvAbstract;
    /**
     * Selection-mode flag from the last bind(); when it is set, setCommonData() clears the cover
     * click listener at its end.
     */
    private boolean mShowCheck;
    /**
     * Created once per holder and reused on every bind; only its layout manager and data change
     * between binds.
     */
    private final WorkSheetRowItemShowControlsAdapter mShowControlsAdapter;
    private final Context mContext;
    private WorkSheetView mWorkSheetView;
    /**
     * Side length for circle and square covers: 92 dp minus a 10 dp margin on each side; if
     * dp2Px(92) gives 184 and dp2Px(10) gives 20, this is 184 - 40 = 144.
     */
    private final int mIvCircleWidth;
    private final int mIvCirclePadding;
    /**
     * 96 dp in pixels, used both as the root minimum height for the circle and square styles and
     * as the cover width for style 1.
     */
    private final int mRootMinHeight;
    /**
     * Receives checkbox taps with the position, control and record; may be null, which is checked
     * at tap time.
     */
    private final WorkSheetHistoryListAdapter.OnCardCheckBoxClickListener mOnCardCheckBoxClickListener;
    /**
     * App id handed to WorkSheetControlUtils.loadImageClick() when a cover image is loaded.
     */
    private final String mAppId;

    /**
     * isTitle picks the layout variant. hideLevel 1 hides the second, third and fourth value rows
     * and clears the root padding, 2 hides the third and fourth, 3 hides only the fourth, and any
     * other value keeps all of them. Both listeners may be null.
     */
    public WorkSheetHistoryListViewHolder(ViewGroup parent, boolean isTitle, int hideLevel, WorkSheetView workSheetView, String appId, OnRecyclerItemLongClickListener longItemClickListener, WorkSheetHistoryListAdapter.OnCardCheckBoxClickListener onMultipleCardClickListener) {
        // The layout must be chosen inside the super call because a ViewHolder needs its itemView
        // before any other statement runs.
        super(isTitle ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_title_histroy_v2, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_histroy_v2, parent, false));
        ButterKnife.bind(this, itemView);
        this.ivpadding = DisplayUtil.dp2Px(1);
        mContext = parent.getContext();
        mWorkSheetView = workSheetView;
        mIvCirclePadding = DisplayUtil.dp2Px(10);

        mIvCircleWidth = DisplayUtil.dp2Px(92) - mIvCirclePadding * 2;

        mRootMinHeight = DisplayUtil.dp2Px(96);
        mOnCardCheckBoxClickListener = onMultipleCardClickListener;
        // Looked up with findViewById, which returns null when the inflated layout has no such id;
        // bind() and bindSearchData() check it before use.
        mTvRecordSize = itemView.findViewById(R.id.tv_record_size);
        // Subscribed once for the holder's life; getLayoutPosition() is read at press time, so the
        // reported position follows the holder through rebinding and moves.
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (longItemClickListener != null) {
                    longItemClickListener.onItemLongClick(itemView, getLayoutPosition());
                }
            }
        });
        // Default horizontal layout; setCommonData() may replace it on each bind according to the
        // view type and card show mode.
        mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mShowControlsAdapter = new WorkSheetRowItemShowControlsAdapter();
        mRlShowControls.setAdapter(mShowControlsAdapter);
        // Hiding here is fixed for the holder's life, since bind() never makes these rows visible
        // again.
        switch (hideLevel) {
            case 1:
                mLlSubControl.setVisibility(View.GONE);
                mLlThirdControl.setVisibility(View.GONE);
                mLlFourControl.setVisibility(View.GONE);
                mClRoot.setPadding(0, 0, 0, 0);
                break;
            case 2:
                mLlThirdControl.setVisibility(View.GONE);
                mLlFourControl.setVisibility(View.GONE);
                break;
            case 3:
                mLlFourControl.setVisibility(View.GONE);
                break;
        }
        mAppId = appId;
    }

    /**
     * size is the count shown in the record-size label, showCheck turns on selection mode, and
     * isGalleryDetail chooses the gallery-detail variant (stage field list, card margins, abstract
     * placeholder). Steps run in order: row color, card margins, pane order, posted checkbox
     * setup, selection state, then setCommonData().
     */
    public void bind(WorksheetRecordListEntity item, int size, boolean showCheck, WorkSheetView workSheetView, boolean isGalleryDetail) {

        // Assigned first because every step below reads the field; it must be non-null here, as it
        // is dereferenced at once without a check.
        mWorkSheetView = workSheetView;
        // When row colors are off or the color control is missing from this record, the color
        // strips are hidden and the background is white.
        WorksheetTemplateControl colorIdControl = mWorkSheetView.hasWorkSheetAdvanceSetting() ? WorkSheetControlUtils.getControlById(item.mAllControls, mWorkSheetView.mWorkSheetViewAdvanceSetting.colorid) : null;
        // Only the first selected option key of the color control drives the color. Each branch
        // that does not color the row hides both strips and resets the background to white, since
        // the holder may still show the previous record's color.
        if (colorIdControl != null && mWorkSheetView.mIsShowItemColor) {
            List<String> selectBinary = colorIdControl.getOptionSelectIndexBinary();
            if (selectBinary != null && selectBinary.size() > 0) {
                String selectItemValue = selectBinary.get(0);
                // A null or empty color list lets any selected option color the row; otherwise the
                // first key must be in the list, so with keys ["a","b"] a selection "c" leaves the
                // row white with no strip.
                if (mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList == null || mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList.size() == 0) {
                    // The last argument tells renderColorBorder() whether a cover is configured
                    // and present in this record, which decides the strip side.
                    renderColorBorder(colorIdControl.getProjectOption(selectItemValue), mWorkSheetView, !TextUtils.isEmpty(mWorkSheetView.coverCid) && WorkSheetControlUtils.getControlById(item.mAllControls, mWorkSheetView.coverCid) != null);
                } else {
                    boolean matched = false;
                    for (String optionKey : mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList) {
                        if (selectItemValue.equals(optionKey)) {
                            renderColorBorder(colorIdControl.getProjectOption(selectItemValue), mWorkSheetView, !TextUtils.isEmpty(mWorkSheetView.coverCid) && WorkSheetControlUtils.getControlById(item.mAllControls, mWorkSheetView.coverCid) != null);
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        mLlContent.setBackgroundColor(Color.WHITE);
                        mVColor.setVisibility(View.GONE);
                        mVColorRight.setVisibility(View.GONE);
                    }
                }
            } else {
                mVColor.setVisibility(View.GONE);
                mVColorRight.setVisibility(View.GONE);
                mLlContent.setBackgroundColor(Color.WHITE);
            }
        } else {
            mVColor.setVisibility(View.GONE);
            mVColorRight.setVisibility(View.GONE);
            mLlContent.setBackgroundColor(Color.WHITE);
        }
        // Margins are reset on every bind because the holder is recycled: gallery grid cards get
        // none, every other case gets 12 dp at the sides and 8 dp at the bottom.
        if (mWorkSheetView != null && mWorkSheetView.isGallery() && !isGalleryDetail) {
            ((ViewGroup.MarginLayoutParams) mCard.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) mCard.getLayoutParams()).setMargins(DisplayUtil.dp2Px(12), 0, DisplayUtil.dp2Px(12), DisplayUtil.dp2Px(8));
        }
        // The two children of mClRoot are identified by id so viewA is always the ll_container
        // child and viewB the other one, whatever order a previous bind left them in. Both rows
        // are removed and re-added, so the order is rebuilt from the setting each time rather than
        // toggled. Exceptions are caught and printed so binding goes on.
        try {
            View viewA = mClRoot.getChildAt(0);
            View viewB = mClRoot.getChildAt(1);
            if (viewA.getId() != R.id.ll_container) {
                View temp = viewB;
                viewB = viewA;
                viewA = temp;
            }
            View viewLine = mLlImage.findViewById(R.id.view_line);
            View vCover = mLlImage.findViewById(R.id.rl_cover);
            mClRoot.removeAllViews();
            String coverPosition = mWorkSheetView.hasWorkSheetAdvanceSetting() ? mWorkSheetView.mWorkSheetViewAdvanceSetting.getCoverposition() : "";
            // Coverposition "1" puts viewB first and the cover before the divider inside mLlImage;
            // an unset, empty or any other value keeps viewA first and the divider before the
            // cover.
            if (!mWorkSheetView.hasWorkSheetAdvanceSetting() || TextUtils.isEmpty(coverPosition) || !coverPosition.equals("1")) {
                //如果没有配置就是原来的顺序，1配置的才是右侧封面
                mClRoot.addView(viewA);
                mClRoot.addView(viewB);
                mLlImage.removeAllViews();
                mLlImage.addView(viewLine);
                mLlImage.addView(vCover);
            } else {
                mClRoot.addView(viewB);
                mClRoot.addView(viewA);
                mLlImage.removeAllViews();
                mLlImage.addView(vCover);
                mLlImage.addView(viewLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden now and shown only by the posted runnable once it finds an editable-or-visible
        // checkbox control in this record.
        mLlCheckBoxControl.setVisibility(View.GONE);
        // post() defers this work so refreshIvParams() and the checkbox setup run after the rest
        // of bind() has finished; item is captured from this bind.
        mIvCover.post(new Runnable() {
            @Override
            public void run() {
                if (mWorkSheetView != null) {
                    refreshIvParams();
                    // The checkbox shows only when advanced settings exist, checkradioid is
                    // non-empty, and the hide list is null or does not contain that id.
                    if (mWorkSheetView.hasWorkSheetAdvanceSetting() && (mWorkSheetView.mHideControlIds == null || !mWorkSheetView.mHideControlIds.contains(mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid)) && !TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid)) {
                        WorksheetTemplateControl checkControl = WorkSheetControlUtils.getControlById(item.mAllControls, mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid);
                        if (checkControl != null) {
                            mLlCheckBoxControl.setVisibility(View.VISIBLE);
                            // Called before mCanEditable is read; the box and its row are enabled
                            // only when the control allows editing and the record is not
                            // system-locked.
                            checkControl.parseFiledPermission(2);
                            mCbChekbox.setEnabled(checkControl.mCanEditable && !item.getSys_lock());
                            mLlCheckBoxControl.setEnabled(checkControl.mCanEditable && !item.getSys_lock());
                            // Only the exact value "1" checks the box; null, empty or any other
                            // value leaves it unchecked.
                            if (!TextUtils.isEmpty(checkControl.value) && "1".equals(checkControl.value)) {
                                mCbChekbox.setChecked(true);
                            } else {
                                mCbChekbox.setChecked(false);
                            }
                            // The click subscription is added only when the row is enabled, and
                            // reports the position at tap time with the control and record from
                            // this bind.
                            if (mLlCheckBoxControl.isEnabled()) {
                                RxViewUtil.clicks(mLlCheckBoxControl)
                                        .subscribe(new Action1<Void>() {
                                            @Override
                                            public void call(Void aVoid) {
                                                if (mOnCardCheckBoxClickListener != null) {
                                                    mOnCardCheckBoxClickListener.onCardCheckBoxClick(getLayoutPosition(), checkControl, item);
                                                }
                                            }
                                        });
                            }
                        } else {
                            mLlCheckBoxControl.setVisibility(View.GONE);
                        }
                    } else {
                        mLlCheckBoxControl.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Stored before setCommonData(), which reads mShowCheck at its end.
        mShowCheck = showCheck;
        mWorkSheetView = workSheetView;
        mLlValue.setVisibility(View.GONE);
        if (mTvRecordSize != null) {
            // size is turned into a string for the format resource, so 12 becomes "12".
            mTvRecordSize.setText(itemView.getContext().getString(R.string.num_record, size + ""));
        }
        setCommonData(item, isGalleryDetail);
        mIvSelected.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // The blue border and blue tick appear only in selection mode for a checked item;
        // otherwise there is no background and a gray tick.
        mClRoot.setBackground((showCheck && item.isChecked()) ? mContext.getResources().getDrawable(R.drawable.shape_3_white_blue_boder) : null);
        mIvSelected.setImageResource(showCheck && item.isChecked() ? R.drawable.ic_row_selected_blue : R.drawable.ic_row_selected_gray);

    }

    /**
     * Shared by bind() and bindSearchData(); fills the title, field list, read, discuss, deleted
     * and edited state, the abstract and the cover for the given record.
     */
    private void setCommonData(WorksheetRecordListEntity item, boolean isGalleryDetail) {
        String title = WorkSheetControlUtils.formatControlTitleValue(item.getTitleControl(), mContext);
        // Stored before the placeholder is substituted, so item.formatTitle stays empty for an
        // unnamed record while the view shows the unnamed string.
        item.formatTitle = title;
        if (TextUtils.isEmpty(title)) {
            title = ResUtil.getStringRes(R.string.unnamed);
        }
        final String finalTitle = title;
        setTitle(finalTitle, item.getTitleControl());
        // For a null, table, stage or detail view the card show mode picks the manager: "0", empty
        // or null gives horizontal, "1" vertical, "2" a two-column grid. Gallery views always use
        // a vertical list, and other view types keep the manager already set.
        if (mWorkSheetView == null || mWorkSheetView.isTable() || mWorkSheetView.isStage() || mWorkSheetView.isDetailView()) {
            // A non-empty mode that matches no case, such as "3", skips both this reset and the
            // switch, so the holder keeps its previous manager.
            if (TextUtils.isEmpty(getWorkSheetViewAppShowMode()) || getWorkSheetViewAppShowMode().equals("0")) {
                mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }
            String appShowMode = getWorkSheetViewAppShowMode();
            if (!TextUtils.isEmpty(appShowMode)) {
                switch (appShowMode) {
                    case "0":
                    case "":
                        mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        break;
                    case "1":
                        mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        break;
                    case "2":
                        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                        mRlShowControls.setLayoutManager(layoutManager);
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                            @Override
                            public int getSpanSize(int position) {
                                // The last item spans both columns when it sits at an even index:
                                // with 5 items, index 4 is last and even, so it takes the full
                                // width; with 4 items, index 3 is odd and takes one column.
                                if (position == mShowControlsAdapter.getItemCount() - 1 && position % 2 == 0) {
                                    //只有一个item占用两个位置
                                    return 2;
                                }
                                return 1;
                            }
                        });
                        break;
                }
            } else {
                mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }
        } else if (mWorkSheetView.isGallery()) {
            mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }

        // Gallery detail shows mStageShowControls, every other case mShowControls; the processed
        // list is written back to the item so later binds start from it.
        if (mWorkSheetView != null && mWorkSheetView.isGallery() && isGalleryDetail) {
            item.mStageShowControls = WorkSheetControlUtils.handleShowControls(item.mStageShowControls, mWorkSheetView, item.mAllControls, item);
            // getMeasuredWidth() can be 0 for a view not yet measured, which is why the posted
            // runnable below passes the width again after layout.
            mShowControlsAdapter.setDataList(item.mStageShowControls, mRlShowControls.getMeasuredWidth(), getWorkSheetViewAppShowMode(), mWorkSheetView);
        } else {
            item.mShowControls = WorkSheetControlUtils.handleShowControls(item.mShowControls, mWorkSheetView, item.mAllControls, item);
            mShowControlsAdapter.setDataList(item.mShowControls, mRlShowControls.getMeasuredWidth(), getWorkSheetViewAppShowMode(), mWorkSheetView);
        }

        // Runs after the list has been laid out, reprocesses the same list and updates the adapter
        // with the measured width and show mode. The touch listener hands each event to
        // itemView.onTouchEvent() and returns its result, so the card's own touch handling sees
        // touches that start on the list.
        mRlShowControls.post(new Runnable() {
            @Override
            public void run() {
                if (mWorkSheetView != null && mWorkSheetView.isGallery() && isGalleryDetail) {
                    item.mStageShowControls = WorkSheetControlUtils.handleShowControls(item.mStageShowControls, mWorkSheetView, item.mAllControls, item);
                    mShowControlsAdapter.setWidth(mRlShowControls.getMeasuredWidth(), getWorkSheetViewAppShowMode());
                    mRlShowControls.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return itemView.onTouchEvent(event);
                        }
                    });
                } else {
                    item.mShowControls = WorkSheetControlUtils.handleShowControls(item.mShowControls, mWorkSheetView, item.mAllControls, item);
                    mShowControlsAdapter.setWidth(mRlShowControls.getMeasuredWidth(), getWorkSheetViewAppShowMode());
                    mRlShowControls.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return itemView.onTouchEvent(event);
                        }
                    });
                }
            }
        });
        // These four calls restyle the title and edit tag from the record's flags on every bind,
        // so no state from a recycled row survives.
        setReadStatus(item.isUnread);
        setDiscussStatus(item.mDiscussUnreads);
        setDeleted(item.mIsDeleted);
        setEdited(item.mIsEdited);
        // The abstract control is looked up and cached on the item only when configured; if the
        // lookup fails, any control already cached on the item is kept and shown.
        if (mWorkSheetView != null && mWorkSheetView.hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId)) {
            WorksheetTemplateControl abstractControl = WorkSheetControlUtils.getControlById(item.mAllControls, mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId);
            if (abstractControl != null) {
                item.abstractControl = abstractControl;
            }

        }
        if (item.abstractControl != null) {
            mTvAbstract.setVisibility(View.VISIBLE);
            String abstractValue = WorkSheetControlUtils.formatControlTitleValue(item.abstractControl, mContext);
            L.d(finalTitle + "--abstract:" + abstractValue);
            // A dash stands in when either the raw value or its formatted text is empty; otherwise
            // the text is styled or plain depending on isShowControlStyle().
            if (TextUtils.isEmpty(item.abstractControl.value) || TextUtils.isEmpty(abstractValue)) {
                mTvAbstract.setText("-");
            } else if (mWorkSheetView != null && mWorkSheetView.isShowControlStyle()) {
                WorkSheetControlUtils.setControlTitleValueStytle(item.abstractControl, abstractValue, mTvAbstract, true, false, false, true, ResUtil.getColorRes(R.color.red));
            } else {
                mTvAbstract.setText(abstractValue);

            }
            // Gallery cards reserve at least three lines for the abstract, other layouts one.
            if (mWorkSheetView != null && mWorkSheetView.isGallery()) {
                mTvAbstract.setMinLines(3);
            } else {
                mTvAbstract.setMinLines(1);
            }
        } else if (isGalleryDetail) {
            mTvAbstract.setVisibility(View.VISIBLE);
            mTvAbstract.setText(R.string.worksheet_card_abstract_tips);
        } else {
            mTvAbstract.setVisibility(View.GONE);
        }
        //隐藏图片附件的角标
        mLlAttachmentCount.setVisibility(View.GONE);
        mLlAttachmentCountLeftRight.setVisibility(View.GONE);
        // Cover cases: no coverCid hides both image areas; a coverCid missing from the record
        // hides them through renderEmptyImage(true); a present control with an empty value shows
        // the placeholder; a value is parsed into an attachment list and loaded.
        if (mWorkSheetView != null) {
            refreshIvParams();
            if (TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                mLlImage.setVisibility(View.GONE);
                mLlImageTop.setVisibility(View.GONE);
            } else {
                // The cover control is cached on the item after the first lookup, so later binds
                // of the same record skip the search.
                if (item.coverControl == null) {
                    item.coverControl = WorkSheetControlUtils.getControlById(item.mAllControls, mWorkSheetView.coverCid);
                }
                if (item.coverControl != null) {
                    if (!TextUtils.isEmpty(item.coverControl.value)) {
                        String value = item.coverControl.value;
                        Gson gson = new Gson();
                        ArrayList<AttachmentUploadInfo> urlList = new ArrayList<>();
                        new TypeToken<List<TaskpreviewImagesModel>>() {
                        }.getType();
                        urlList = WorkSheetControlUtils.handleConverControl(item, value, gson, urlList);
                        // Table, stage and detail views load into the side cover. Gallery views
                        // use the top or side slot by isCoverTop(), with a count badge only for
                        // more than one image, so 3 images show "3" and a single image shows none.
                        // Touch listeners are cleared first, removing the forwarding listener a
                        // placeholder may have set on an earlier bind.
                        if (mWorkSheetView.isTable() || mWorkSheetView.isStage() || mWorkSheetView.isDetailView()) {
                            mLlImageTop.setVisibility(View.GONE);
                            mLlImage.setVisibility(View.VISIBLE);
                            mIvCover.setOnTouchListener(null);
                            mIvTop.setOnTouchListener(null);
                            WorkSheetControlUtils.loadImageClick(item, urlList, mWorkSheetView, mAppId, mContext, mLlImage, mIvCover, itemView);
                        } else if (mWorkSheetView.isGallery()) {
                            if (mWorkSheetView.isCoverTop()) {
                                mLlImageTop.setVisibility(View.VISIBLE);
                                mLlImage.setVisibility(View.GONE);
                                if (urlList != null && urlList.size() > 1) {
                                    mLlAttachmentCount.setVisibility(View.VISIBLE);
                                    mLlAttachmentCountLeftRight.setVisibility(View.GONE);
                                    mTvAttachmentCount.setText(String.valueOf(urlList.size()));
                                }
                                mIvCover.setOnTouchListener(null);
                                mIvTop.setOnTouchListener(null);
                                WorkSheetControlUtils.loadImageClick(item, urlList, mWorkSheetView, mAppId, mContext, mLlImageTop, mIvTop, itemView);
                            } else {
                                mLlImageTop.setVisibility(View.GONE);
                                mLlImage.setVisibility(View.VISIBLE);
                                if (urlList != null && urlList.size() > 1) {
                                    mLlAttachmentCount.setVisibility(View.GONE);
                                    mLlAttachmentCountLeftRight.setVisibility(View.VISIBLE);
                                    mTvAttachmentCountLeftRight.setText(String.valueOf(urlList.size()));
                                }
                                mIvCover.setOnTouchListener(null);
                                mIvTop.setOnTouchListener(null);
                                WorkSheetControlUtils.loadImageClick(item, urlList, mWorkSheetView, mAppId, mContext, mLlImage, mIvCover, itemView);
                            }
                        }
                    } else {
                        renderEmptyImage(false);
                    }
                } else {
                    renderEmptyImage(true);
                }
            }
        } else {
            renderEmptyImage(false);
        }
        // Posted so the root has a measured width. The top cover height is two thirds of it using
        // integer division, so 1080 gives 360 * 2 = 720 and 1000 gives 333 * 2 = 666.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (mWorkSheetView != null && mWorkSheetView.isCoverTop()) {
                    int rootWidth = mRootView.getMeasuredWidth();
                    ViewGroup.LayoutParams imgTopLp = mLlImageTop.getLayoutParams();
                    ViewGroup.LayoutParams ivTopLp = mIvTop.getLayoutParams();
                    imgTopLp.height = (rootWidth / 3) * 2;
                    ivTopLp.height = (rootWidth / 3) * 2;
                    mLlImageTop.setLayoutParams(imgTopLp);
                    mIvTop.setLayoutParams(ivTopLp);
                }
            }
        });
        // In selection mode the cover has no click listener, so taps on it are not handled by the
        // cover.
        if (mShowCheck) {
            mIvCover.setOnClickListener(null);
        }
    }

    /**
     * Sizes the side cover by cover type: 0 fills the height and keeps the width, 1 sets the width
     * to 96 dp and shows the divider, 2 makes a circle of mIvCircleWidth with 10 dp margins, 3
     * sets only the height to mIvCircleWidth with the square background. Types 2 and 3 also give
     * the root a 96 dp minimum height; any other type leaves the parameters as they were.
     */
    private void refreshIvParams() {
        ViewGroup.MarginLayoutParams iv = (ViewGroup.MarginLayoutParams) mIvCover.getLayoutParams();
        if (mWorkSheetView != null) {
            if (mWorkSheetView.getCoverType() == 0) {
                iv.height = ViewGroup.LayoutParams.MATCH_PARENT;
                iv.setMargins(0, 0, 0, 0);
                mClRoot.setMinimumHeight(0);
                mViewLine.setVisibility(View.INVISIBLE);
                mIvCover.setBackground(ResUtil.getDrawableRes(R.drawable.shape_cover_bg));
                mIvCover.setPadding(0, 0, 0, 0);
            } else if (mWorkSheetView.getCoverType() == 1) {
                iv.width = mRootMinHeight;
                iv.height = ViewGroup.LayoutParams.MATCH_PARENT;
                iv.setMargins(0, 0, 0, 0);
                mClRoot.setMinimumHeight(0);
                mViewLine.setVisibility(View.VISIBLE);
                mIvCover.setBackground(ResUtil.getDrawableRes(R.drawable.shape_cover_bg));
                mIvCover.setPadding(0, 0, 0, 0);
            } else if (mWorkSheetView.getCoverType() == 2) {
                iv.width = mIvCircleWidth;
                iv.height = mIvCircleWidth;
                iv.setMargins(mIvCirclePadding, mIvCirclePadding, mIvCirclePadding, mIvCirclePadding);
                mClRoot.setMinimumHeight(mRootMinHeight);
                mViewLine.setVisibility(View.INVISIBLE);
                mIvCover.setBackground(ResUtil.getDrawableRes(R.drawable.shape_cover_circle_bg));
                mIvCover.setPadding(ivpadding, ivpadding, ivpadding, ivpadding);
            } else if (mWorkSheetView.getCoverType() == 3) {
                iv.height = mIvCircleWidth;
                iv.setMargins(mIvCirclePadding, mIvCirclePadding, mIvCirclePadding, mIvCirclePadding);
                mClRoot.setMinimumHeight(mRootMinHeight);
                mViewLine.setVisibility(View.INVISIBLE);
                mIvCover.setBackground(ResUtil.getDrawableRes(R.drawable.shape_cover_square_bg));
                mIvCover.setPadding(ivpadding, ivpadding, ivpadding, ivpadding);
            }
        }
        // The parameters are reapplied and layout and redraw requested, since this runs both
        // during binding and from the posted runnable in bind().
        mIvCover.setLayoutParams(iv);
        mIvCover.requestLayout();
        mIvCover.postInvalidate();

        mRlCover.requestLayout();
        mRlCover.postInvalidate();
    }

    /**
     * isCoverHide true hides both image areas. Otherwise the placeholder goes into the side slot
     * for a null, table, stage or detail view and into the top or side slot for a gallery, and the
     * shown image forwards touches to itemView so they reach the card. Other view types leave
     * visibility untouched.
     */
    private void renderEmptyImage(boolean isCoverHide) {
        if (isCoverHide) {
            mLlImage.setVisibility(View.GONE);
            mLlImageTop.setVisibility(View.GONE);
        } else {
            if (mWorkSheetView == null || mWorkSheetView.isTable() || mWorkSheetView.isStage() || mWorkSheetView.isDetailView()) {
                mLlImage.setVisibility(View.VISIBLE);
                mLlImageTop.setVisibility(View.GONE);
                loadEmptyImage();
                mIvCover.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return itemView.onTouchEvent(event);
                    }
                });
            } else if (mWorkSheetView.isGallery()) {
                if (mWorkSheetView.isCoverTop()) {
                    mLlImage.setVisibility(View.GONE);
                    mLlImageTop.setVisibility(View.VISIBLE);
                    loadEmptyImage();
                    mIvTop.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return itemView.onTouchEvent(event);
                        }
                    });
                } else {
                    mLlImage.setVisibility(View.VISIBLE);
                    loadEmptyImage();
                    mLlImageTop.setVisibility(View.GONE);
                    mIvCover.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return itemView.onTouchEvent(event);
                        }
                    });
                }
            }
        }
    }

    private void loadEmptyImage() {
        // Cover type 2 loads the placeholder rounded; both image views are loaded whichever of
        // them is visible.
        if (mWorkSheetView != null && mWorkSheetView.getCoverType() == 2) {
            ImageLoader.displayImageRound(mContext, R.drawable.ic_worksheet_cover_empty, mIvCover);
            ImageLoader.displayImageRound(mContext, R.drawable.ic_worksheet_cover_empty, mIvTop);
        } else {
            ImageLoader.displayImage(mContext, R.drawable.ic_worksheet_cover_empty, mIvCover);
            ImageLoader.displayImage(mContext, R.drawable.ic_worksheet_cover_empty, mIvTop);
        }
    }

    /**
     * Gives "0" when there is no view or no advanced setting, but may give null or an empty string
     * from the setting, which is why callers test with TextUtils.isEmpty().
     */
    private String getWorkSheetViewAppShowMode() {
        if (mWorkSheetView != null && mWorkSheetView.mWorkSheetViewAdvanceSetting != null) {
            return mWorkSheetView.mWorkSheetViewAdvanceSetting.mAppCardShowType;
        }
        return "0";
    }

    /**
     * Shows the edit tag for edited records and removes it from layout otherwise.
     */
    public void setEdited(boolean mIsEdited) {
        mFlEditTag.setVisibility(mIsEdited ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the record's fourth-slot value, type, enum default and control, with the current
     * sheet view, to the row view; the second and third setters below do the same for their slots.
     */
    public void setFourValue(WorksheetRecordListEntity item) {
        mTvFourValue.setValue(item.getFourValue(), item.getFourType(), item.getFourEnumDefault(), item.getFourtControl(), mWorkSheetView);
    }

    public void setThirdValue(WorksheetRecordListEntity item) {
        mTvThirdValue.setValue(item.getThirdValue(), item.getThirdType(), item.getThridEnumDefault(), item.getThirdControl(), mWorkSheetView);
    }

    public void setSecondValue(WorksheetRecordListEntity item) {
        mTvSubValue.setValue(item.getSubValue(), item.getSubType(), item.getSubEnumDefault(), item.getSubControl(), mWorkSheetView);
    }

    /**
     * With control styling on, the title is rendered by the control style helper with red passed
     * as its color; otherwise it is set as plain text.
     */
    public void setTitle(String title, WorksheetTemplateControl titleControl) {
        if (mWorkSheetView != null && mWorkSheetView.isShowControlStyle()) {
            WorkSheetControlUtils.setControlTitleValueStytle(titleControl, title, mTvTitle, true, false, false, true, ResUtil.getColorRes(R.color.red));
        } else {
            mTvTitle.setText(title);
        }
    }

    /**
     * Unread records get a bold title; read ones reset to the default typeface.
     */
    public void setReadStatus(boolean isUnread) {
        if (isUnread) {
            mTvTitle.setTypeface(null, Typeface.BOLD);
        } else {
            mTvTitle.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * A new discussion puts the blue marker at the right of the title; otherwise all compound
     * drawables are cleared.
     */
    public void setDiscussStatus(boolean isNewDiscuss) {
        if (isNewDiscuss) {
            Drawable right = itemView.getContext().getDrawable(R.drawable.ic_new_blue);
            mTvTitle.setCompoundDrawables(null, null, right, null);
        } else {
            mTvTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setDeleted(boolean isDeleted) {
        // Deleted sets the flags to exactly strike-through plus anti-alias, dropping any others;
        // not deleted keeps the current flags and clears only strike-through.
        mTvTitle.getPaint().setFlags(isDeleted ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : mTvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Search results use the search-count string and never the gallery-detail variant; color,
     * margins, pane order, checkbox and selection state are left as they were.
     */
    public void bindSearchData(WorksheetRecordListEntity item, int size) {
        mLlValue.setVisibility(View.GONE);
        if (mTvRecordSize != null) {
            mTvRecordSize.setText(itemView.getContext().getString(R.string.x_search_result, size + ""));
        }
        setCommonData(item, false);
    }

    /**
     * The option's color sets the strip and background through the field mWorkSheetView. A null
     * option hides both strips and gives a white background. The strip goes left unless the row
     * has a cover and coverposition is "1", which moves it right; a color that cannot be parsed
     * becomes 0.
     */
    private void renderColorBorder(TaskProjectOption option, WorkSheetView workSheetView, boolean hasCover) {
        boolean isShowBorderColor = option != null && mWorkSheetView.mWorkSheetViewAdvanceSetting.isBorderColorShow();
        if (isShowBorderColor) {
            if (hasCover) {
                String coverPosition = mWorkSheetView.hasWorkSheetAdvanceSetting() ? mWorkSheetView.mWorkSheetViewAdvanceSetting.getCoverposition() : "";
                if (!mWorkSheetView.hasWorkSheetAdvanceSetting() || TextUtils.isEmpty(coverPosition) || !coverPosition.equals("1")) {
                    //如果没有配置就是原来的顺序，1配置的才是右侧封面
                    mVColor.setVisibility(View.VISIBLE);
                    mVColorRight.setVisibility(View.GONE);
                    mVColor.setBackgroundColor(WorkSheetControlUtils.parseColorSafely(option.getColor(), 0));
                } else {
                    mVColor.setVisibility(View.GONE);
                    mVColorRight.setVisibility(View.VISIBLE);
                    mVColorRight.setBackgroundColor(WorkSheetControlUtils.parseColorSafely(option.getColor(), 0));
                }
            } else {
                mVColor.setVisibility(View.VISIBLE);
                mVColorRight.setVisibility(View.GONE);
                mVColor.setBackgroundColor(WorkSheetControlUtils.parseColorSafely(option.getColor(), 0));
            }
        } else {
            mVColor.setVisibility(View.GONE);
            mVColorRight.setVisibility(View.GONE);
        }
        // The background uses the first light shade derived from the option color, falling back to
        // white when parsing fails.
        boolean isShowBgColor = option != null && mWorkSheetView.mWorkSheetViewAdvanceSetting.isBgColorShow();
        if (isShowBgColor) {
            mLlContent.setBackgroundColor(WorkSheetControlUtils.parseColorSafely(HomeAppUtils.getLightByThemeColor(option.getColor()).get(0), Color.WHITE));
        } else {
            mLlContent.setBackgroundColor(Color.WHITE);
        }
    }
}
