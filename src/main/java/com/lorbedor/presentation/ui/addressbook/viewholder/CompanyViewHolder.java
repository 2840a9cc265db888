/*
 * A RecyclerView row for a Company that shows its name in the device's web language, an optional
 * due tip for disabled companies, and an optional contact-size tip with the last update time. Both
 * tip flags are fixed in the constructor, and bind applies them to each company. A padding row
 * collapses to zero height and skips all content. Row clicks are passed to the company listener
 * along with the current layout position.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.dalteza.utils.DateUtil;

import java.util.Date;

import rx.functions.Action1;

public class CompanyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Enables the contact-size tip for every row this holder binds.
     */
    private final boolean mShowUpdate;

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_due_tips)
    TextView mTvDueTips;
    @BindView(R.id.tv_contact_tips)
    TextView mTvContactTips;
    /**
     * Enables the due tip, which then shows only for companies that are not enabled.
     */
    private boolean isShowDueTip;

    private OnCompanyItemClickListener mOnCompanyItemClickListener;
    private Context mContext;

    public CompanyViewHolder(View itemView, boolean isShowDueTip ,boolean  mShowUpdate) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        this.isShowDueTip = isShowDueTip;
        this.mShowUpdate = mShowUpdate;
    }

    public void showDivider(boolean isShow) {

    }

    public void bind(final Company company, final boolean paddingView) {
        // Padding rows are hidden and given zero height; normal rows get WRAP_CONTENT back, so a
        // recycled padding holder becomes visible again.
        itemView.setVisibility(paddingView ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (paddingView) {
            params.height = 0;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(params);
        // Padding rows stop here, so their earlier text stays in the views but is never seen.
        if (paddingView) {
            return;
        }

        if (isShowDueTip && !company.isEnabled()) {
            mTvDueTips.setVisibility(View.VISIBLE);
        } else {
            mTvDueTips.setVisibility(View.GONE);
        }
        mTvCompanyName.setText(company.getCompanyNameByLang(LanguageUtil.getLocalWebLang()));
        mTvCompanyName.requestLayout();
        // The handler captures this bind's company and reads the layout position only when the row
        // is clicked.
        RxView.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mOnCompanyItemClickListener != null) {
                            mOnCompanyItemClickListener.onCompanyClick(getLayoutPosition(), company);
                        }
                    }
                });

        // The update tip shows only for companies with more than 1000 contacts. Text is replaced
        // only when the timestamp is non-empty and not "0"; otherwise the tip is hidden.
        mTvContactTips.setVisibility(mShowUpdate && company.getContactSize() > 1000 ? View.VISIBLE : View.GONE );
        // The tip is hidden again here and shown only after its text has been set, so a row
        // without a usable timestamp never displays text left over from a recycled company.
        if (mShowUpdate && company.getContactSize() > 1000) {
            mTvContactTips.setVisibility(View.GONE);
            try {
                if (!TextUtils.isEmpty(company.getTimestamp()) && !"0".equals(company.getTimestamp())) {
                    // The timestamp is in seconds, so it is multiplied by 1000 for Date (e.g. "90"
                    // becomes 90000 ms). A non-numeric value throws, is caught below, and leaves
                    // the tip hidden.
                    String updateTime = DateUtil.getStr(new Date(Long.parseLong(company.getTimestamp()) * 1000), "yyyy-MM-dd HH:mm:ss");
                    // The formatted string is passed back through TaskBiz.formatTaskActualTime
                    // with the same pattern it was written in, giving the display form.
                    String formatTime = TaskBiz.formatTaskActualTime(itemView.getContext(), updateTime, "yyyy-MM-dd HH:mm:ss");
                    // size_of_company_tips is filled with the contact count and the formatted
                    // update time.
                    String showText = itemView.getContext().getString(R.string.size_of_company_tips, company.getContactSize(), formatTime);
                    mTvContactTips.setText(showText);
                    mTvContactTips.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener is read at click time, so rows bound earlier also use the newest one.
     */
    public void setOnCompanyItemClickListener(OnCompanyItemClickListener onCompanyItemClickListener) {
        mOnCompanyItemClickListener = onCompanyItemClickListener;
    }
}
