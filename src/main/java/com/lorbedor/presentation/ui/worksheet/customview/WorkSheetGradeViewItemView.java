/*
 * Shows one worksheet record as a card in a level-based record view. Construction inflates the
 * layout, binds its views and sends expand, click and long-click events to an OnActionListener. A
 * setData overload stores the record, view configuration and app id, then refreshShow draws the
 * title, the child-count badge, the cover image and the list of shown fields. Level 10 is treated
 * as the deepest level: its badge is grey and expanding it shows a toast. Point, margins and the
 * last-item flag are only stored for outside layout code.
 */
package com.lorbedor.presentation.ui.worksheet.customview;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetStageRowShowFiledAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class WorkSheetGradeViewItemView extends LinearLayout {
    private final Context mContext;
    private WorkSheetStageRowShowFiledAdapter mAdapter;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_count)
    LinearLayout mLlCount;
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    @BindView(R.id.ll_item_root)
    RelativeLayout mLlItemRoot;
    @BindView(R.id.tv_abstract)
    TextView mTvAbstract;
    @BindView(R.id.ll_attachment_count)
    LinearLayout mLlAttachmentCount;
    @BindView(R.id.tv_attachment_count)
    TextView mTvAttachmentCount;
    @BindView(R.id.card_content)
    CardView mCardContent;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.ll_image_top)
    RelativeLayout mLlImageTop;
    @BindView(R.id.ll_attachment_count_left_right)
    LinearLayout mLlAttachmentCountLeftRight;
    @BindView(R.id.tv_attachment_count_left_right)
    TextView mTvAttachmentCountLeftRight;
    /**
     * Created once and reused; refreshShow removes it before adding it, so repeated refreshes do
     * not stack the 10dp spacing.
     */
    private final ItemDecorationAlbumColumns addItemDecoration = new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(10.0F), 1);
    /**
     * mIsLast, mPoint and the two margin fields are set and read only through their accessors;
     * this class does not use them itself.
     */
    private boolean mIsLast;
    private boolean mMatchWidth;
    private WorksheetRecordListEntity entity;
    private OnActionListener mOnActionListener;
    private WorkSheetView mWorkSheetView;
    private String mAppId;
    private Point mPoint;
    public int mMarginLeft;
    public int mMarginTop;

    public Point getPoint() {
        return mPoint;
    }

    public WorksheetRecordListEntity getEntity() {
        return entity;
    }

    public boolean isLast() {
        return mIsLast;
    }

    public WorkSheetGradeViewItemView(Context context) {
        this(context, null);
    }

    public WorkSheetGradeViewItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkSheetGradeViewItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_grade_view_record_list, this);
        ButterKnife.bind(this, this);
        // Expand click goes to the listener only below level 10; at level 10 a toast is shown
        // instead, and with no listener set nothing happens.
        RxViewUtil.clicks(mLlCount).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnActionListener != null) {
                    if (entity.level != 10) {
                        mOnActionListener.onTvExpendClick();
                    } else {
                        Toastor.showToast(mContext, R.string.expend_max_level);
                    }
                }
            }
        });
        RxViewUtil.clicks(this).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnActionListener != null) {
                    mOnActionListener.onItemClick();
                }
            }
        });

        // The inner field list reports onItemClick as well, so a tap on the fields counts as a tap
        // on the card.
        RxViewUtil.clicks(mRecyclerView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnActionListener != null) {
                    mOnActionListener.onItemClick();
                }
            }
        });

        RxViewUtil.longClicks(this).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnActionListener != null) {
                    mOnActionListener.onItemLongClick();
                }
            }
        });

        // Touches on the list are fed into this card's onTouchEvent; when that returns true, the
        // RecyclerView's own touch handling is skipped for the event.
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });
    }

    /**
     * Uses the same path as the five-argument overload, with matchWidth false.
     */
    public void setData(WorksheetRecordListEntity entity, WorkSheetView workSheetView, String appId, String currentSheetId) {
        setData(entity, workSheetView, appId, false, currentSheetId);
    }

    /**
     * Does not set mCurrentSheetId, so any value from an earlier call stays in use by refreshShow.
     */
    public void setData(WorksheetRecordListEntity entity, WorkSheetView workSheetView, String appId, boolean matchWidth) {
        this.entity = entity;
        mWorkSheetView = workSheetView;
        mAppId = appId;
        mMatchWidth = matchWidth;
        refreshShow();
    }

    /**
     * Applies the badge background rule from refreshShow on its own: grey at level 10, otherwise
     * blue when isShouqi is true and grey 9e when it is false.
     */
    public void changeCountShow(WorksheetRecordListEntity entity1) {
        if (entity1.level == 10) {
            mTvCount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_28_ddd));
        } else {
            if (entity1.isShouqi) {
                mTvCount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_28_blue_circle));
            } else {
                mTvCount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_28_9e_circle));
            }
        }
    }

    /**
     * refreshShow ignores view controls whose worksheetId equals this id.
     */
    private String mCurrentSheetId;

    public void setData(WorksheetRecordListEntity entity, WorkSheetView workSheetView, String appId, boolean matchWidth, String currentSheetId) {
        this.entity = entity;
        mWorkSheetView = workSheetView;
        mAppId = appId;
        mMatchWidth = matchWidth;
        mCurrentSheetId = currentSheetId;
        refreshShow();
    }

    private void refreshShow() {
        // Width is changed only when matchWidth is true; false leaves whatever width the card
        // already has.
        if (mMatchWidth) {
            ViewGroup.LayoutParams layoutParams = mCardContent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mCardContent.setLayoutParams(layoutParams);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.removeItemDecoration(addItemDecoration);
        mRecyclerView.addItemDecoration(addItemDecoration);
        setTitle(WorkSheetControlUtils.formatControlTitleValue(entity.getTitleControl(), mContext));
        // The badge is hidden when there are no children; otherwise it shows the count, e.g. 4
        // becomes "4".
        if (entity.mChidEntitiesCount == 0) {
            mTvCount.setVisibility(GONE);
        } else {
            mTvCount.setVisibility(VISIBLE);
            mTvCount.setText(entity.mChidEntitiesCount + "");
        }
        // Level 10 gets the grey background whatever isShouqi is, which matches the blocked expand
        // click.
        if (entity.level == 10) {
            mTvCount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_28_ddd));
        } else {
            if (entity.isShouqi) {
                mTvCount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_28_blue_circle));
            } else {
                mTvCount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_28_9e_circle));
            }
        }


        if (mWorkSheetView != null) {
            // Cover type 0 gives CENTER and 1 gives CENTER_INSIDE; any other value leaves the
            // scale type unchanged.
            if (mWorkSheetView.getCoverType() == 0) {
                mIvCover.setScaleType(ImageView.ScaleType.CENTER);
            } else if (mWorkSheetView.getCoverType() == 1) {
                mIvCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // With no cover field configured, both the side image and the top image
            // container are hidden.
            if (TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                mLlImage.setVisibility(GONE);
                mLlImageTop.setVisibility(GONE);
            } else {
                if (entity.coverControl != null) {
                    if (!TextUtils.isEmpty(entity.coverControl.value)) {
                        // The cover control's value is turned into an attachment list by
                        // handleConverControl; the image is placed only when that value is
                        // non-empty.
                        String originValue = entity.coverControl.value;
                        Gson gson = new Gson();
                        ArrayList<AttachmentUploadInfo> mAllInfos = new ArrayList<>();
                        mAllInfos = WorkSheetControlUtils.handleConverControl(entity, originValue, gson, mAllInfos);
                        // isCoverTop picks the top container; otherwise the side container is
                        // used. The other container and its counter are hidden, e.g. 3 attachments
                        // on top show "3" in the top counter.
                        if (mWorkSheetView.isCoverTop()) {
                            mLlImageTop.setVisibility(VISIBLE);
                            mLlImage.setVisibility(GONE);
                            // The attachment counter is only shown for more than one attachment.
                            // Otherwise both counters are hidden.
                            if (mAllInfos != null && mAllInfos.size() > 1) {
                                mLlAttachmentCount.setVisibility(VISIBLE);
                                mLlAttachmentCountLeftRight.setVisibility(GONE);
                                mTvAttachmentCount.setText(String.valueOf(mAllInfos.size()));
                            } else {
                                mLlAttachmentCount.setVisibility(GONE);
                                mLlAttachmentCountLeftRight.setVisibility(GONE);
                            }
                            // Touch listeners are cleared on both image views before
                            // loadImageClick sets up the chosen one, so no handler from an earlier
                            // binding stays on either.
                            mIvCover.setOnTouchListener(null);
                            mIvTop.setOnTouchListener(null);
                            WorkSheetControlUtils.loadImageClick(entity, mAllInfos, mWorkSheetView, mAppId, mContext, mLlImageTop, mIvTop, this);
                        } else {
                            mLlImageTop.setVisibility(GONE);
                            mLlImage.setVisibility(VISIBLE);
                            if (mAllInfos != null && mAllInfos.size() > 1) {
                                mLlAttachmentCount.setVisibility(GONE);
                                mLlAttachmentCountLeftRight.setVisibility(VISIBLE);
                                mTvAttachmentCountLeftRight.setText(String.valueOf(mAllInfos.size()));
                            } else {
                                mLlAttachmentCount.setVisibility(GONE);
                                mLlAttachmentCountLeftRight.setVisibility(GONE);
                            }
                            mIvCover.setOnTouchListener(null);
                            mIvTop.setOnTouchListener(null);
                            WorkSheetControlUtils.loadImageClick(entity, mAllInfos, mWorkSheetView, mAppId, mContext, mLlImage, mIvCover, this);
                        }
                    } else {
                        mLlImage.setVisibility(GONE);
                        mLlImageTop.setVisibility(GONE);
                    }
                } else {
                    mLlImage.setVisibility(GONE);
                    mLlImageTop.setVisibility(GONE);
                }
            }
        }
        // Holds a field-name setting for this record's worksheet; when it stays null, the view's
        // own showControlName is used.
        WorkSheetView.ViewControl viewControl = null;
        if (entity.mStageShowControls != null && !entity.mStageShowControls.isEmpty()) {
            mRecyclerView.setVisibility(VISIBLE);
            ArrayList<WorksheetTemplateControl> worksheetTemplateControlList = new ArrayList<>();
            // Controls with no value are dropped, so only filled fields are listed.
            for (WorksheetTemplateControl control : entity.mStageShowControls) {
                if (!control.isEmpty()) {
                    worksheetTemplateControlList.add(control);
                }
            }
            if (mWorkSheetView.mViewControls != null) {
                // Matches need the record's worksheet id and must differ from the current sheet
                // id, and the last match wins; records of the current sheet therefore fall back to
                // the view's setting.
                for (WorkSheetView.ViewControl control : mWorkSheetView.mViewControls) {
                    if (control.worksheetId.equals(entity.mWsid)) {
                        if (!control.worksheetId.equals(mCurrentSheetId)) {
                            viewControl = control;
                        }
                    }
                }
            }
            // A new adapter is built on every refresh from the filtered control list.
            mAdapter = new WorkSheetStageRowShowFiledAdapter(
                    worksheetTemplateControlList, viewControl != null ? viewControl.showControlName : mWorkSheetView.showControlName
                    , mWorkSheetView);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayUtil.dp2Px(288.0F);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String name) {
        mTvName.setText(replaceBlank(name));
    }

    /**
     * Replaces only "\n" with a space, so "a\nb" becomes "a b" and "\r" stays; null input gives an
     * empty string.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }

    public void setIsLast(boolean isLast) {
        mIsLast = isLast;
    }

    public void setMargin(int left, int top) {
        mMarginLeft = left;
        mMarginTop = top;
    }

    public void setPoint(Point point) {
        mPoint = point;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }


    /**
     * Callbacks fired from the click subscriptions in initView; each one runs only while a
     * listener is set.
     */
    public interface OnActionListener {
        void onTvExpendClick();

        void onItemClick();

        void onItemLongClick();
    }
}
