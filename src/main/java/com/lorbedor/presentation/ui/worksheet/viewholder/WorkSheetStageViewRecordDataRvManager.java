/*
 * Binds one record card in a stage (board) list. Each bind points the view fields at the current
 * item view, wires taps and long presses to the record listener with the column index, and fills
 * in the abstract line. It can tint the card from the selected option of a color control, and it
 * lays out and loads the cover above or beside the text and builds a nested list of the non-empty
 * display fields. Settings come from the WorkSheetView given at construction and from setOutPos
 * and setIsNeedColorStatus. Those setters must run before a bind for their values to show in it.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetStageRowShowFiledAdapter;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * One instance binds every card of a column, so the view fields hold only the views of the item
 * bound last.
 */
public class WorkSheetStageViewRecordDataRvManager extends BaseViewHolderManager<WorksheetRecordListEntity> {

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.ll_image_top)
    RelativeLayout mLlImageTop;
    @BindView(R.id.ll_attachment_count)
    LinearLayout mLlAttachmentCount;
    @BindView(R.id.tv_attachment_count)
    TextView mTvAttachmentCount;

    @BindView(R.id.ll_attachment_count_left_right)
    LinearLayout mLlAttachmentCountLeftRight;
    @BindView(R.id.tv_attachment_count_left_right)
    TextView mTvAttachmentCountLeftRight;


    @BindView(R.id.tv_title)
    TextView mTvName;
    @BindView(R.id.tv_abstract)
    TextView mTvAbstract;
    @BindView(R.id.rv_dialog)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;

    @BindView(R.id.cl_root)
    LinearLayout mClRoot;

    @BindView(R.id.color)
    View mColorView;
    @BindView(R.id.ll_container_view)
    LinearLayout mLlContainerView;
    @BindView(R.id.color_right)
    View mRightColorView;
    @BindView(R.id.ll_item_root)
    LinearLayout mLlItemRoot;

    /**
     * May be null; both the click and long-click handlers check it before use, so a null listener
     * just makes the card inert.
     */
    private final WorkSheetRowStagePageAdapter.OnRecordClickListener mOnRecordClickListener;

    private final Context mContext;
    private final WorkSheetView mWorkSheetView;

    /**
     * Created once per manager, so onBindViewHolder can remove and re-add this same instance.
     */
    private ItemDecorationAlbumColumns  addItemDecoration;
    private WorkSheetStageRowShowFiledAdapter mAdapter;

    /**
     * Handed to onDrag on a long press together with the holder and its item view.
     */
    private final RecyclerView mRecyclerViewRow;
    private final String mAppId;
    private final boolean mIsPreview;

    /**
     * Column index sent with every click and drag. The anonymous handlers read this field when
     * they fire, so a later setOutPos also changes what earlier-bound cards report.
     */
    private int mOutPos = 0;

    /**
     * Gates the whole color section of onBindViewHolder; while false, strips and background are
     * never touched.
     */
    private boolean isNeedColorStatus = false;

    private String mColorType = "0";


    private String mShowColor;


    public WorkSheetStageViewRecordDataRvManager(int mOutPos, Context context, WorkSheetView workSheetView,
                                                 WorkSheetRowStagePageAdapter.OnRecordClickListener onRecordClickListener,
                                                 RecyclerView RecyclerViewOut, String appId, boolean isPreview) {
        mContext = context;
        mWorkSheetView = workSheetView;
        mOnRecordClickListener = onRecordClickListener;
        addItemDecoration= new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(10), 1);
        mRecyclerViewRow = RecyclerViewOut;
        mAppId = appId;
        mIsPreview = isPreview;

        // The constructor parameter shadows the field, hence the explicit this.
        this.mOutPos = mOutPos;
    }



    @Override
    protected int getItemLayoutId() {
        return R.layout.item_worksheet_stage_record_list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, WorksheetRecordListEntity entity) {
        // Must run first: every later step writes through the @BindView fields, which would
        // otherwise still refer to a previously bound card.
        ButterKnife.bind(this, baseViewHolder.itemView);

        // Reports the entity, the column index and the holder's position within the column.
        RxViewUtil.clicks(baseViewHolder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               if (null != mOnRecordClickListener){
                   mOnRecordClickListener.onRecordClick(entity, mOutPos, baseViewHolder.getItemPosition());
               }
            }
        });

        // A long press starts a drag through the listener, passing the outer list so the drag can
        // act on the column itself.
        RxViewUtil.longClicks(baseViewHolder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               if (null != mOnRecordClickListener){
                   mOnRecordClickListener.onDrag(baseViewHolder, mRecyclerViewRow, baseViewHolder.itemView, mOutPos);
               }
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Removing before adding keeps exactly one decoration on a recycled holder. Adding alone
        // would stack one more 10dp spacing per rebind.
        mRecyclerView.removeItemDecoration(addItemDecoration);
        mRecyclerView.addItemDecoration(addItemDecoration);

        // A configured abstract control id overrides entity.abstractControl, but only when that id
        // is found in the record's controls. The result is written back to the entity, so it
        // persists for later binds.
        if (mWorkSheetView != null && mWorkSheetView.hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId)) {
            WorksheetTemplateControl advanceControl = WorkSheetControlUtils.getControlById(entity.mAllControls, mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId);
            if (advanceControl != null) {
                entity.abstractControl = advanceControl;
            }
        }

        if (entity.abstractControl != null) {
            mTvAbstract.setVisibility(View.VISIBLE);

            String abstracts = WorkSheetControlUtils.formatControlTitleValue(entity.abstractControl, mContext);
            // A dash is shown when either the raw value or its formatted text is empty.
            if (TextUtils.isEmpty(entity.abstractControl.value) || TextUtils.isEmpty(abstracts)) {
                mTvAbstract.setText("-");
            } else {
                if (mWorkSheetView != null && mWorkSheetView.isShowControlStyle()) {
                    WorkSheetControlUtils.setControlTitleValueStytle(entity.abstractControl, abstracts, mTvAbstract, true, false, false, true, ResUtil.getColorRes(R.color.red));
                } else {
                    mTvAbstract.setText(abstracts);
                }
            }
        } else {
            // With no abstract control, preview mode shows a hint in its place and normal mode
            // hides the line.
            if (mIsPreview) {
                mTvAbstract.setVisibility(View.VISIBLE);
                mTvAbstract.setText(R.string.worksheet_card_abstract_tips);
            } else {
                mTvAbstract.setVisibility(View.GONE);
            }
        }

        /**
         * 设置看板
         */
        if (isNeedColorStatus && mWorkSheetView != null) {
            // The color control is looked up by the colorid from the view's advanced setting. Its
            // selected option decides the strip and background colors.
            WorksheetTemplateControl worksheetTemplateControl = WorkSheetControlUtils.getControlById(entity.mAllControls, mWorkSheetView.mWorkSheetViewAdvanceSetting.colorid);
            if (worksheetTemplateControl != null) {
                // Only the first selected index counts. For example, with selections ["2","5"] the
                // color of option "2" is used.
                List<String> indexList = worksheetTemplateControl.getOptionSelectIndexBinary();
                if (indexList != null && indexList.size() > 0) {
                    String indexVal = indexList.get(0);
                    // A non-empty color item list acts as an allow-list: only a selected index
                    // found in it is tinted. A null or empty list lets any selected option tint
                    // the card.
                    if (mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList != null && mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList.size() != 0) {
                        boolean matched = false;
                        for (String s : mWorkSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList) {
                            if (indexVal.equals(s)) {
                                TaskProjectOption projectOption = worksheetTemplateControl.getProjectOption(indexVal);
                                WorksheetTemplateControl coverControl = null;
                                if (!TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                                    coverControl = WorkSheetControlUtils.getControlById(entity.mAllControls, mWorkSheetView.coverCid);
                                }
                                renderBgColor(projectOption.getColor());
                                matched = true;
                                break;
                            }
                        }
                        // Clearing here matters because a recycled holder may still show the
                        // strips and background of another record.
                        if (!matched) {
                            mRightColorView.setVisibility(View.GONE);
                            mColorView.setVisibility(View.GONE);
                            mLlContainerView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else {
                        TaskProjectOption projectOption = worksheetTemplateControl.getProjectOption(indexVal);
                        WorksheetTemplateControl coverControl = null;
                        if (!TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                            coverControl = WorkSheetControlUtils.getControlById(entity.mAllControls, mWorkSheetView.coverCid);
                        }
                        renderBgColor(projectOption.getColor());

                    }

                } else {
                    // Nothing selected, so the card is reset to no strips and a transparent
                    // background.
                    mRightColorView.setVisibility(View.GONE);
                    mColorView.setVisibility(View.GONE);
                    mLlContainerView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // The color control is absent from this record, so the same reset applies.
                mRightColorView.setVisibility(View.GONE);
                mColorView.setVisibility(View.GONE);
                mLlContainerView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Touches on the nested field list are forwarded to the card's item view. Taps and long
        // presses on the field rows then reach the card's own handlers.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {

                return baseViewHolder.itemView.onTouchEvent(paramAnonymousMotionEvent);
            }
        });

        // 标题
        setTitle(WorkSheetControlUtils.formatControlTitleValue(entity.getTitleControl(), mContext), entity.getTitleControl());
        // The attachment counts are hidden on every bind and shown again below only for covers with
        // more than one file.
        mLlAttachmentCount.setVisibility(View.GONE);
        // Both count badges start hidden; only a cover with more than one file turns one back on
        // below.
        mLlAttachmentCountLeftRight.setVisibility(View.GONE);
        if (mWorkSheetView != null) {
            //覆盖样式 0填充 1完整
            if (mWorkSheetView.getCoverType() == 0) {
                // Only the image view for the current position (top or side) gets a scale type.
                // Cover types other than 0 and 1 leave the scale type as it was.
                if (mWorkSheetView.isCoverTop()) {
                    mIvTop.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    mIvCover.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else if (mWorkSheetView.getCoverType() == 1) {
                if (mWorkSheetView.isCoverTop()) {
                    mIvTop.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    mIvCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            // 设置图片的显示位置，左右
            if (mWorkSheetView.isCoverLeft()) {
                // The children are reordered on every bind for left or right covers. Stale touch
                // forwarding left by a previous placeholder bind is dropped.
                changeImageSite();
                mIvCover.setOnTouchListener(null);
                mIvTop.setOnTouchListener(null);
            }

            // With no cover control configured, both image areas are hidden.
            if (TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                mLlImage.setVisibility(View.GONE);
                mLlImageTop.setVisibility(View.GONE);
            } else {
                // The cover control is cached on the entity, so the lookup by id happens only on
                // the first bind of that record.
                if (entity.coverControl == null) {
                    entity.coverControl = WorkSheetControlUtils.getControlById(entity.mAllControls, mWorkSheetView.coverCid);
                }
                if (entity.coverControl != null) {
                    if (!TextUtils.isEmpty(entity.coverControl.value)) {
                        // Turns the cover control's stored value into the list of attachments to
                        // show.
                        ArrayList<AttachmentUploadInfo> fileList = WorkSheetControlUtils.handleConverControl(entity, entity.coverControl.value, new Gson(), new ArrayList<>());

                        // A top cover uses the top container and its in-image badge. A side cover
                        // uses the side container and the left-right badge.
                        if (mWorkSheetView.isCoverTop()) {
                            mLlImageTop.setVisibility(View.VISIBLE);
                            mLlImage.setVisibility(View.GONE);
                            //处理 多图
                            if (fileList != null && fileList.size() > 1) {
                                 mLlAttachmentCount.setVisibility(View.VISIBLE);
                                mLlAttachmentCountLeftRight.setVisibility(View.GONE);
                                mTvAttachmentCount.setText(String.valueOf(fileList.size()));
                            }
                            // Clears touch forwarding that renderEmptyImage may have set on this
                            // recycled view, before loadImageClick sets up the real image.
                            mIvCover.setOnTouchListener(null);
                            mIvTop.setOnTouchListener(null);
                            WorkSheetControlUtils.loadImageClick(entity, fileList, mWorkSheetView, mAppId, mContext, mLlImageTop, mIvTop, baseViewHolder.itemView);
                        } else {
                            mLlImageTop.setVisibility(View.GONE);
                            mLlImage.setVisibility(View.VISIBLE);
                            //处理 多图
                            if (fileList != null && fileList.size() > 1) {
                                mLlAttachmentCount.setVisibility(View.GONE);
                                mLlAttachmentCountLeftRight.setVisibility(View.VISIBLE);
                                mTvAttachmentCountLeftRight.setText(String.valueOf(fileList.size()));
                            }
                            mIvCover.setOnTouchListener(null);
                            mIvTop.setOnTouchListener(null);
                            WorkSheetControlUtils.loadImageClick(entity, fileList, mWorkSheetView, mAppId, mContext, mLlImage, mIvCover, baseViewHolder.itemView);
                        }
                    } else {
                        // An empty cover value shows a placeholder only for side covers; otherwise
                        // the side image is hidden. The top area is hidden either way.
                        if (mWorkSheetView.isCoverLeft()) {
                            renderEmptyImage(baseViewHolder.itemView, false);
                        } else {
                            mLlImage.setVisibility(View.GONE);
                        }
                        mLlImageTop.setVisibility(View.GONE);
                    }
                } else {
                    mLlImage.setVisibility(View.GONE);
                    mLlImageTop.setVisibility(View.GONE);
                }
            }
        }

        // With no display fields at all, the nested list is hidden instead of showing an empty
        // adapter.
        if (entity.mStageShowControls == null || entity.mStageShowControls.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // 过滤为空的控件数据
            ArrayList<WorksheetTemplateControl> showControlList = new ArrayList<>();
            for (WorksheetTemplateControl control : entity.mStageShowControls) {
                // Empty controls are dropped, and a fresh adapter is built on every bind from what
                // is left.
                if (!control.isEmpty()) {
                    showControlList.add(control);
                }
            }
            mAdapter = new WorkSheetStageRowShowFiledAdapter(showControlList, mWorkSheetView.showControlName, mWorkSheetView);
            mRecyclerView.setAdapter(mAdapter);

        }

        if (mWorkSheetView != null) {
            if (mWorkSheetView.isCoverTop()) {
                // The top image is two thirds as tall as the screen width minus 64dp, and integer
                // division runs before the multiply. For example, 1080px minus 192px (64dp at 3x)
                // is 888, then 888 / 3 = 296 and 296 * 2 = 592px.
                int screenWidth = DisplayUtil.getScreenWidthPixel();
                int itemImageWidth = screenWidth - DisplayUtil.dp2Px(64);
                ViewGroup.LayoutParams layoutParams = mLlImageTop.getLayoutParams();
                layoutParams.height = itemImageWidth / 3 * 2;
                mLlImageTop.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Paints the optional colored strip and the light card background from one option color. Each
     * is shown only when its own advanced-setting flag is on.
     */
    private void renderBgColor(String color) {
        /**
         * 设置看板
         */
        if (mWorkSheetView.mWorkSheetViewAdvanceSetting.isBorderColorShow()) {
            // If the color fails to parse it falls back to 0, which draws as fully transparent.
            int defaultBorderColor = 0;
            int borderColor = WorkSheetControlUtils.parseColorSafely(color,defaultBorderColor);
            // When a cover is configured and placed on the left, the strip goes on the right so it
            // does not sit beside the image. In every other case it uses the left strip view.
            if (!TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                if (mWorkSheetView.isCoverLeft()) {
                    mColorView.setVisibility(View.GONE);
                    mRightColorView.setVisibility(View.VISIBLE);
                    mRightColorView.setBackgroundColor(borderColor);
                } else {
                    mRightColorView.setVisibility(View.GONE);
                    mColorView.setVisibility(View.VISIBLE);
                    mColorView.setBackgroundColor(borderColor);
                }
            } else {
                mRightColorView.setVisibility(View.GONE);
                mColorView.setVisibility(View.VISIBLE);
                mColorView.setBackgroundColor(borderColor);
            }
        }
        if (mWorkSheetView.mWorkSheetViewAdvanceSetting.isBgColorShow()) {
              try {
                  // The first entry of the light shades derived from the option color becomes the
                  // background. Any exception is printed and leaves the background as it was.
                  ArrayList<String> bgColorArray = HomeAppUtils.getLightByThemeColor(color);
                  if (bgColorArray != null && !bgColorArray.isEmpty()) {
                      String backgroundColor = bgColorArray.get(0);
                      int defaultBgColor = 0;
                      mLlContainerView.setBackgroundColor(WorkSheetControlUtils.parseColorSafely(backgroundColor,defaultBgColor));
                  }
              } catch (Exception ex) {
                  ex.printStackTrace();
              }
        }
    }

    /**
     * Opens the attachment preview starting at the tapped file. List.indexOf returns -1 if that
     * file is not in the list.
     */
    private void picClick(WorksheetRecordListEntity entity, ArrayList<AttachmentUploadInfo> fileLst, AttachmentUploadInfo fileAnnex) {
        String recordId = "";
        String viewId = "";
        try {
            // Record and view keys are joined with "|", for example worksheetId|rowId and
            // appId|viewId.
            recordId = mWorkSheetView.worksheetId + "|" + entity.mRowId;
            viewId = mAppId + "|" + mWorkSheetView.viewId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String workTitle = entity.getTitle();
        String workId = entity.getRowId();
        String worksheetId = "";
        if (mWorkSheetView != null) {
            worksheetId = mWorkSheetView.worksheetId;
        }
        PreviewUtil.previewNormalExtendsidImages(mContext, fileLst, fileLst.indexOf(fileAnnex), 6, recordId, workTitle, viewId, worksheetId, workId);
    }

    /**
     * A styled title goes through the control-style helper. Otherwise the plain name is shown with
     * its newlines turned into spaces.
     */
    public void setTitle(String name, WorksheetTemplateControl titleControl) {
        if (mWorkSheetView != null && mWorkSheetView.isShowControlStyle()) {
            WorkSheetControlUtils.setControlTitleValueStytle(titleControl, name, mTvName, true, false, false, true, ResUtil.getColorRes(R.color.red));
        } else {
            mTvName.setText(replaceBlank(name));
        }

    }

    /**
     * Replaces each "\n" with a single space and returns "" for null. For example, "a\nb" becomes
     * "a b". A "\r" is left in place.
     */
    public static String replaceBlank(String src) {
        String dest = "";
        if (src != null) {
            Pattern p = Pattern.compile("\n");
            Matcher m = p.matcher(src);
            dest = m.replaceAll(" ");
        }
        return dest;
    }

    /**
     * Takes effect for the next bind and also for handlers already attached, since they read the
     * field when fired.
     */
    public void setOutPos(int pos) {
        mOutPos = pos;
    }

    /**
     * Must be set before a bind for that bind to run the color section.
     */
    public void setIsNeedColorStatus(boolean showColor) {
        isNeedColorStatus = showColor;
    }

    public void setColorStatus(String colorType, String colorid) {
        mColorType = colorType;
        mShowColor = colorid;
    }

    /**
     * Rebuilds the side layout. After the swap, view is always the ll_container child and view2
     * the other one. Cover position "1" puts the image first, with the cover placed before the
     * separator line. Any other value puts the text first, with the line before the cover.
     */
    private void changeImageSite() {
        View view = null;
        View view2 = null;
        try {
            view = mClRoot.getChildAt(0);
            view2 = mClRoot.getChildAt(1);
            // Whatever order an earlier call left behind, this swap restores view as the text
            // container. Repeated binds therefore give the same final layout.
            if (view.getId() != R.id.ll_container) {// 先把ll_container放到前面
                View temp;
                temp = view;
                view = view2;
                view2 = temp;
            }
            // References are taken before removeAllViews so the same child instances can be added
            // back in the new order.
            View viewLine = mLlImage.findViewById(R.id.view_line);
            View ivImage = mLlImage.findViewById(R.id.rl_cover);
            mClRoot.removeAllViews();
            // 获取图片位置
            String coverLoaction = "";
            if (mWorkSheetView.hasWorkSheetAdvanceSetting()) {
                coverLoaction = mWorkSheetView.mWorkSheetViewAdvanceSetting.getCoverposition();
            }
            if (mWorkSheetView.hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(coverLoaction) && coverLoaction.equals("1")) {
                mClRoot.addView(view2);
                mClRoot.addView(view);
                mLlImage.removeAllViews();
                mLlImage.addView(ivImage);
                mLlImage.addView(viewLine);
            } else {

                mClRoot.addView(view);
                mClRoot.addView(view2);
                mLlImage.removeAllViews();
                mLlImage.addView(viewLine);
                mLlImage.addView(ivImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the empty-cover placeholder; forceHide instead hides both image areas and returns.
     * Table and stage views, or a null view, use the side image, and gallery views use top or side
     * according to isCoverTop. Other view types are left unchanged. The placeholder forwards
     * touches to the card, so tapping it acts like tapping the card.
     */
    private void renderEmptyImage(View baseView, boolean forceHide) {
        if (forceHide) {
            mLlImage.setVisibility(View.GONE);
            mLlImageTop.setVisibility(View.GONE);
            return;
        }
        if (mWorkSheetView == null || mWorkSheetView.isTable() || mWorkSheetView.isStage()) {
            mLlImage.setVisibility(View.VISIBLE);
            mLlImageTop.setVisibility(View.GONE);
            loadEmptyImage();
            mIvCover.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
                    return baseView.onTouchEvent(paramAnonymousMotionEvent);
                }
            });
        } else if (mWorkSheetView.isGallery()) {
            if (mWorkSheetView.isCoverTop()) {
                mLlImage.setVisibility(View.GONE);
                mLlImageTop.setVisibility(View.VISIBLE);
                loadEmptyImage();
                mIvTop.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
                        return baseView.onTouchEvent(paramAnonymousMotionEvent);
                    }
                });
            } else {
                mLlImage.setVisibility(View.VISIBLE);
                loadEmptyImage();
                mLlImageTop.setVisibility(View.GONE);
                mIvCover.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
                        return baseView.onTouchEvent(paramAnonymousMotionEvent);
                    }
                });
            }
        }
    }

    /**
     * Cover type 2 gets the rounded placeholder. Both image views are loaded, whichever one is
     * visible.
     */
    private void loadEmptyImage() {
        if (mWorkSheetView != null && mWorkSheetView.getCoverType() == 2) {
            ImageLoader.displayImageRound(mContext, R.drawable.ic_worksheet_cover_empty, mIvCover);
            ImageLoader.displayImageRound(mContext, R.drawable.ic_worksheet_cover_empty, mIvTop);
        } else {
            ImageLoader.displayImage(mContext, R.drawable.ic_worksheet_cover_empty, mIvCover);
            ImageLoader.displayImage(mContext, R.drawable.ic_worksheet_cover_empty, mIvTop);
        }
    }

}
