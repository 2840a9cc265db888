/*
 * A vertical LinearLayout that inflates item_personal_status_view and shows an account status as
 * an icon, a remark and a start or end time label. The constructors inflate the layout and bind
 * the view fields, so the setters can be called right after construction. setAccountStatusInfo
 * either shows a live status, shows an "add status" prompt in edit mode, or hides the whole view.
 * setAccountStatusInfoOnlyShowIcon is a lighter variant that only fills the icon. In edit mode
 * with a live status, a delete icon is shown, and its clicks reach the
 * OnStatusActionClickListener.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.DateUtil;

import java.util.Date;

public class PersonalStatusView extends LinearLayout {

    // Bound by PersonalStatusView$$ViewBinder
    ImageView mIvAvatar;
    ImageView mIvDelete;
    TextView mTvStatus;
    TextView mTvTime;
    TextView mTvEmoji;
    ConstraintLayout mRoot;

    /**
     * Kept from the constructor to load drawables, strings and images in the setters.
     */
    private Context mContext;

    public PersonalStatusView(Context context) {
        this(context, null);
    }

    public PersonalStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so inflation and binding run once whichever constructor
     * the layout inflater uses.
     */
    public PersonalStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(VERTICAL);
        // Passing attachToRoot true adds the layout's views as children of this view, so
        // ButterKnife.bind(this, this) finds them by id inside it.
        LayoutInflater.from(context).inflate(R.layout.item_personal_status_view, this, true);
        ButterKnife.bind(this, this);
    }

    public void setAccountStatusInfo(AccountStatusInfo accountStatusInfo, boolean showEditStatus) {

        mRoot.setBackground(showEditStatus ? mContext.getDrawable(R.drawable.shape_personal_status_bg) : null);

        // A status counts only if it is present, non-empty and not overdue; an overdue status
        // falls through to the prompt or to hiding the view.
        boolean hasStatus = accountStatusInfo != null && accountStatusInfo.isNotEmpty() && !accountStatusInfo.isOverdue();

        // The delete icon needs both edit mode and a live status; every other case hides it.
        mIvDelete.setVisibility(showEditStatus && hasStatus ? VISIBLE : GONE);

        // The width is set in both branches because a reused view may switch between states: it
        // matches the parent only while the delete icon shows, and wraps its content otherwise.
        if (showEditStatus && hasStatus) {
            ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mRoot.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRoot.setLayoutParams(layoutParams);
        }


        if (hasStatus) {
            setVisibility(VISIBLE);
            mTvStatus.setText(accountStatusInfo.getRemark());
            mTvTime.setText(getDurationTime(accountStatusInfo));
            mTvTime.setVisibility(VISIBLE);

            // Icon kinds are checked in order: a value containing "http" is loaded as a remote
            // image even if it also contains "["; otherwise a "[" selects a smiley drawable;
            // anything else is shown as raw text. An empty icon leaves the icon views as the
            // previous call set them.
            if (!TextUtils.isEmpty(accountStatusInfo.getIcon())) {
                if (accountStatusInfo.getIcon().contains("http")) {
                    mIvAvatar.setVisibility(VISIBLE);
                    mTvEmoji.setVisibility(GONE);
                    try {
                        ImageLoader.displayAvatar(mContext, accountStatusInfo.getIcon(), mIvAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (accountStatusInfo.getIcon().contains("[")) {
                    // emoji
                    int resourceByText = SmileyParser.getInstance().getDrawableByText(accountStatusInfo.getIcon());
                    mIvAvatar.setVisibility(VISIBLE);
                    mTvEmoji.setVisibility(GONE);
                    // -1 means SmileyParser found no drawable for the text; the emoji TextView is
                    // already hidden, so no icon shows at all.
                    if (resourceByText != -1) {
                        mIvAvatar.setVisibility(VISIBLE);
                        ImageLoader.displayImage(mContext, resourceByText, mIvAvatar);
                    } else {
                        mIvAvatar.setVisibility(GONE);
                    }
                } else {
                    mIvAvatar.setVisibility(GONE);
                    mTvEmoji.setVisibility(VISIBLE);
                    // 兼容emoji字符串
                    mTvEmoji.setText(accountStatusInfo.getIcon());
                }
            }

        } else if (showEditStatus) {
            // Edit mode with no live status offers the "add status" prompt instead of hiding the
            // view.
            showSetStatus();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Before the start time, returns the formatted start followed by the start label; from the
     * start onward, returns the formatted end with the end label. The check compares strings in
     * "yyyy-MM-dd HH:mm" form, which sorts in time order only if beginLocalShow uses the same
     * zero-padded pattern. For example, on one day, now "… 09:30" against begin "… 10:00" compares
     * below zero and picks the start branch. A null or empty status gives "".
     */
    private String getDurationTime(AccountStatusInfo accountStatusInfo) {
        if (accountStatusInfo == null || !accountStatusInfo.isNotEmpty()) {
            return "";
        }

        String now = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm");
        String beginLocalShow = accountStatusInfo.getBeginLocalShow();
        String endLocalShow = accountStatusInfo.getEndLocalShow();

        StringBuilder sbTime = new StringBuilder();
        if (now.compareTo(beginLocalShow) < 0) {
            String temp = TaskBiz.formatTaskActualTime(mContext, beginLocalShow, "yyyy-MM-dd HH:mm");
            // A start exactly at midnight drops its " 00:00" so a whole-day start shows only the
            // date part.
            if (!TextUtils.isEmpty(temp) && temp.endsWith(" 00:00")) {
                temp = temp.replace(" 00:00", "");
            }
            sbTime.append(temp);
            sbTime.append(" ");
            sbTime.append(mContext.getString(R.string.worksheet_calendar_view_start_time));
        } else {
            String temp = TaskBiz.formatTaskActualTime(mContext, endLocalShow, "yyyy-MM-dd HH:mm");
            // Likewise, an end at " 23:59" is trimmed so a status that ends at the close of the
            // day shows only the date.
            if (!TextUtils.isEmpty(temp) && temp.endsWith(" 23:59")) {
                temp = temp.replace(" 23:59", "");
            }
            sbTime.append(temp);
            sbTime.append(" ");
            sbTime.append(mContext.getString(R.string.worksheet_calendar_view_end_time));
        }

        return sbTime.toString();
    }

    /**
     * Display-only form: no background and no delete icon, and the view hides instead of prompting
     * when there is no live status.
     */
    public void setAccountStatusInfo(AccountStatusInfo accountStatusInfo) {
        setAccountStatusInfo(accountStatusInfo, false);
    }

    /**
     * Unlike the full setter, this keeps overdue statuses visible, leaves the remark and time
     * views untouched, and sends every icon without "http", bracketed text included, to the emoji
     * TextView as is.
     */
    public void setAccountStatusInfoOnlyShowIcon(AccountStatusInfo accountStatusInfo) {
        mRoot.setBackground(null);
        if (accountStatusInfo == null || !accountStatusInfo.isNotEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(accountStatusInfo.getIcon()) && accountStatusInfo.getIcon().contains("http")) {
                mIvAvatar.setVisibility(VISIBLE);
                mTvEmoji.setVisibility(GONE);
                try {
                    ImageLoader.displayAvatar(mContext, accountStatusInfo.getIcon(), mIvAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mIvAvatar.setVisibility(GONE);
                mTvEmoji.setVisibility(VISIBLE);
                // 兼容emoji字符串
                mTvEmoji.setText(accountStatusInfo.getIcon());
            }
        }
    }

    private void showSetStatus() {
        // When this check against "7.0.0" returns true, no prompt is offered and the view is
        // hidden.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "7.0.0")) {
            setVisibility(GONE);
        } else {
            mIvAvatar.setVisibility(VISIBLE);
            mTvEmoji.setVisibility(GONE);
            setVisibility(VISIBLE);
            // The prompt reuses the avatar and status views, so a later call with a live status
            // overwrites them.
            mIvAvatar.setImageResource(R.drawable.ic_add_account_status);
            mTvStatus.setText(R.string.add_account_status);
            mTvTime.setVisibility(GONE);
        }
    }

    /**
     * Each call subscribes to clicks on the delete icon; a null listener makes those clicks do
     * nothing.
     */
    public void setOnStatusActionClickListener(OnStatusActionClickListener onStatusActionClickListener) {
        RxViewUtil.clicks(mIvDelete).subscribe(aVoid -> {
            if (onStatusActionClickListener != null) {
                onStatusActionClickListener.onDeleteStatusClick();
            }
        });
    }

    public interface OnStatusActionClickListener {
        void onDeleteStatusClick();
    }
}
