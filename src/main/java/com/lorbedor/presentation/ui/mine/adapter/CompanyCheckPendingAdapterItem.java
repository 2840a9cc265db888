/*
 * Binds one pending-approval row from the GetApprovalUser inside the view model. It fills name,
 * department, job, avatar, email and phone, then chooses the status badge, action button and
 * operator line from the numeric status. A date header is shown only when this row's date label
 * differs from the previous row's, so the list passed to bind must be in display order. Taps on
 * the action button go to OnActionApprovalListener with the row position.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.domain.viewdata.contact.vm.GetApprovalUserVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.DateUtil;

import java.util.List;

import butterknife.BindView;
import rx.functions.Action1;

public class CompanyCheckPendingAdapterItem  extends BaseAdapterItem<GetApprovalUserVM> {

    @BindView(R.id.iv_user_avatar)
    RoundedImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_branch)
    TextView mTvBranch;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_check_status)
    TextView mTvCheckStatus;
    @BindView(R.id.tv_action_btn)
    TextView mTvActionBtn;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_action_user)
    TextView mTvActionUser;
    @BindView(R.id.card_container)
    CardView mCardContainer;

    /**
     * May be null; a tap on the action button is then ignored.
     */
    private CompanyCheckPendingAdapterItem.OnActionApprovalListener mOnActionApprovalListener;

    /**
     * Receives the adapter position that was passed to bind for the tapped row.
     */
    public interface OnActionApprovalListener {
        void onApprove(int position);
    }

    public CompanyCheckPendingAdapterItem() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_company_check_pending;
    }

    @Override
    public void setViews() {
    }

    @Override
    public void bind(List<GetApprovalUserVM> list, final GetApprovalUserVM vm, final int position, boolean isHeader) {
        // The view model's data is dereferenced without a check, so it must be non-null.
        final GetApprovalUser getApprovalUser = vm.getData();

        if (!TextUtils.isEmpty(getApprovalUser.full_name)) {
            mTvUserName.setText(getApprovalUser.full_name);
        } else {
            mTvUserName.setText("");
        }

        // An empty department or job hides its view (GONE) so the row collapses, and the text is
        // cleared so a recycled row shows no stale value.
        if (!TextUtils.isEmpty(getApprovalUser.department_name)) {
            mTvBranch.setVisibility(View.VISIBLE);
            mTvBranch.setText(getApprovalUser.department_name);
        } else {
            mTvBranch.setText("");
            mTvBranch.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getApprovalUser.job_name)) {
            mTvProfession.setText(getApprovalUser.job_name);
            mTvProfession.setVisibility(View.VISIBLE);
        } else {
            mTvProfession.setText("");
            mTvProfession.setVisibility(View.GONE);
        }

        ImageLoader.displayAvatar(mView.getContext(), getApprovalUser.avatar, mIvUserAvatar);
        // A null email or phone becomes an empty string, so the formatted label still appears with
        // an empty value.
        mTvEmail.setText(ResUtil.getStringRes(R.string.email, getApprovalUser.email == null ? "" : getApprovalUser.email));
        mTvPhoneNum.setText(ResUtil.getStringRes(R.string.phone_num, getApprovalUser.mobile_phone == null ? "" : getApprovalUser.mobile_phone));

        // Only statuses 2, 3 and 5 change these views. Any other value keeps the visibility and
        // text from the previous binding of this recycled row.
        if (getApprovalUser.status == 2) { // 拒绝
            mTvCheckStatus.setVisibility(View.VISIBLE);
            mTvActionBtn.setVisibility(View.VISIBLE);
            mTvCheckStatus.setText(ResUtil.getStringRes(R.string.schedule_refuse));
            mTvCheckStatus.setBackground(ResUtil.getDrawableRes(R.drawable.shape_refuse_company_pending));
            mTvActionBtn.setText(ResUtil.getStringRes(R.string.company_re_approve));
            mTvActionUser.setVisibility(View.VISIBLE);
            // The operator's name is shown only when a non-empty full name is present; otherwise it is cleared.
            if (getApprovalUser.last_modify_user != null) {
                if (!TextUtils.isEmpty(getApprovalUser.last_modify_user.fullName)) {
                    mTvActionUser.setText(ResUtil.getStringRes(R.string.action_user, getApprovalUser.last_modify_user.fullName));
                } else {
                    mTvActionUser.setText("");
                }
            } else {
                mTvActionUser.setText("");
            }
        } else if (getApprovalUser.status == 3) {
            mTvCheckStatus.setVisibility(View.GONE);
            mTvActionBtn.setVisibility(View.VISIBLE);
            mTvActionBtn.setText(ResUtil.getStringRes(R.string.company_approve));
            mTvActionUser.setVisibility(View.GONE);
        } else if (getApprovalUser.status == 5) {
            mTvCheckStatus.setVisibility(View.VISIBLE);
            mTvActionBtn.setVisibility(View.GONE);
            mTvCheckStatus.setText(ResUtil.getStringRes(R.string.company_user_accept));
            mTvCheckStatus.setBackground(ResUtil.getDrawableRes(R.drawable.shape_accept_company_pending));
            mTvActionBtn.setText(ResUtil.getStringRes(R.string.company_re_approve));
            mTvActionUser.setVisibility(View.VISIBLE);
            if (getApprovalUser.last_modify_user != null) {
                if (!TextUtils.isEmpty(getApprovalUser.last_modify_user.fullName)) {
                    mTvActionUser.setText(getApprovalUser.last_modify_user.fullName);
                } else {
                    mTvActionUser.setText("");
                }
            } else {
                mTvActionUser.setText("");
            }
        }

        // The position in the listener is the one captured at bind time.
        RxViewUtil.clicks(mTvActionBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnActionApprovalListener != null) {
                    mOnActionApprovalListener.onApprove(position);
                }
            }
        });

        // create_time is parsed with the pattern yyyy-MM-dd HH:mm and turned into the grouping
        // label shown as the header.
        mTvCreateTime.setText(DateUtil.getCheckPendingDate(mTvCreateTime.getContext(), DateUtil.getDate(
                getApprovalUser.create_time, "yyyy-MM-dd HH:mm")));

        // Row 0 always shows the header. Later rows compare their label with the previous row's.
        // If rows 0 and 1 give equal labels and row 2 a different one, headers appear on rows 0
        // and 2 and are hidden on row 1.
        if (position == 0) {
            mTvCreateTime.setVisibility(View.VISIBLE);

        } else {
            String time = DateUtil.getCheckPendingDate(mTvCreateTime.getContext(), DateUtil.getDate(getApprovalUser.create_time, "yyyy-MM-dd HH:mm"));
            // Reads the neighbour from the full list, so position - 1 must index the same ordering
            // the RecyclerView displays.
            String previousTime = DateUtil.getCheckPendingDate(mTvCreateTime.getContext(), DateUtil.getDate(
                    list.get(position -1).getData().create_time, "yyyy-MM-dd HH:mm"));
            if (time.equals(previousTime)) {
                mTvCreateTime.setVisibility(View.GONE);
            } else {
                mTvCreateTime.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnActionApprovalListener(CompanyCheckPendingAdapterItem.OnActionApprovalListener listener) {
        this.mOnActionApprovalListener = listener;
    }
}
