/*
 * Shows one contact row in an expandable list. bind(Contact, ...) fills the avatar, name, a
 * company-or-department line, a profession line, a selection tick and a status icon, while
 * bind(TaskWorkingMember) fills a shorter set. ButterKnife wires the views in the constructor, so
 * every view field is set before any bind call. Row clicks go to the listener stored by
 * setOnContactItemClickListener and are dropped for shielded contacts. The project block is hidden
 * whenever the company, role name and profession texts are all empty.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.lighters.library.expanddrag.ViewHolder.ChildViewHolder;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.TaskWorkingMember;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

public class ContactViewHolder extends ChildViewHolder {

    public ImageView mIvAvatar;
    TextView mTvInitial;
    TextView mTvName;
    TextView mTvCompany;
    TextView mTvProfession;
    TextView mTvRoleName;
    ImageView mIvSelectTick;
    RelativeLayout mRlProject;
    PersonalStatusView mTvStatusEmoji;

    private Context mContext;

    public ContactViewHolder(View view) {
        super(view);
        // The view's context is kept for image loading and for reading resource strings in bind.
        mContext = view.getContext();
        ButterKnife.bind(this, view);
    }

    public void showTvInitial(boolean show) {
        // GONE rather than INVISIBLE, so a hidden initial takes no space in the row.
        if (show) mTvInitial.setVisibility(View.VISIBLE);
        else mTvInitial.setVisibility(View.GONE);
    }

    public void setInitialChar(String initialChar) {
        mTvInitial.setText(initialChar);
    }

    public void hidePorjectProfession(boolean hide) {
        // Reads the texts currently in the views, so it reflects the last bind. For example, hide
        // false with all three texts empty still gives GONE.
        mRlProject.setVisibility(hide || isAllEmpty() ? View.GONE : View.VISIBLE);
    }

    private boolean isAllEmpty() {
        // TextUtils.isEmpty is true for both null and zero-length text.
        return TextUtils.isEmpty(mTvCompany.getText()) && TextUtils.isEmpty(mTvRoleName.getText()) && TextUtils.isEmpty(mTvProfession.getText());
    }

    private OnContactItemClickListener mOnContactItemClickListener;

    public void setOnContactItemClickListener(OnContactItemClickListener onContactItemClickListener) {
        mOnContactItemClickListener = onContactItemClickListener;
    }

    public void bind(final Contact contact, boolean isProjectMode, boolean isExpanded) {
        // When isExpanded is true the row is hidden and given zero height so it takes no space in
        // the list. Otherwise its height goes back to WRAP_CONTENT.
        itemView.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (isExpanded) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(layoutParams);
        // Returns before any click handler or text is set, so a hidden row keeps whatever content
        // it last showed.
        if(isExpanded){
            return;
        }
        RxView.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The listener and shield flag are read at click time, so a listener set after
                // bind still gets clicks. getLayoutPosition gives the row's current position.
                if (mOnContactItemClickListener != null && !contact.isShield)
                    mOnContactItemClickListener.onContactItemClick(getLayoutPosition(), contact);
            }
        });

        // A non-empty avatar URL is loaded as a circular image with ic_default as placeholder.
        // Otherwise the avatar is chosen from the contactId.
        if(!TextUtils.isEmpty(contact.avatar)){
            ImageLoader.displayCircleImage(mContext, contact.avatar, R.drawable.ic_default, mIvAvatar);
        }else {
            WorkSheetControlUtils.setSpecialUserContactAvatar(contact.contactId,mIvAvatar);
        }

        // A fullName equal to this fixed literal is replaced by the at_user_undefined string; any
        // other name is shown as it is.
        mTvName.setText("未指定".equals(contact.fullName) ? ResUtil.getStringRes(R.string.at_user_undefined) : contact.fullName);
        // For an external user, the company line shows the mobile phone and the profession line is
        // hidden.
        if (WorkSheetControlUtils.isExternalUserById(contact.contactId)) {
            mTvCompany.setVisibility(View.VISIBLE);
            mTvCompany.setText(contact.mobilePhone);

            //不显示职务信息
            mTvProfession.setVisibility(View.GONE);
        } else if (mContext.getResources().getString(R.string.user_undefined_id).equals(contact.contactId)
                || mContext.getResources().getString(R.string.user_self_id).equals(contact.contactId)
                || mContext.getResources().getString(R.string.user_sub_id).equals(contact.contactId)
                || "worksheet_filter_system_model_id".equals(contact.contactId)
                || "user-api".equals(contact.contactId)
                || "user-workflow".equals(contact.contactId)
                || "user-publicform".equals(contact.contactId)) {
            // These fixed ids (three from resources, four literals) get no company, profession or
            // role line. The texts are cleared, not just hidden, because isAllEmpty below reads
            // them and a recycled row may still hold old values.
            mTvCompany.setText("");
            mTvProfession.setText("");
            mTvCompany.setVisibility(View.GONE);
            mTvProfession.setVisibility(View.GONE);
            mTvRoleName.setVisibility(View.GONE);
        } else {
            //设置公司
            mTvCompany.setVisibility(View.VISIBLE);
            // Project mode prefers projectCompanyName, then companyName. For example, an empty
            // projectCompanyName with companyName "X" shows "X". Other modes show department only.
            // An empty result hides the line.
            if (isProjectMode) {
                if (!TextUtils.isEmpty(contact.projectCompanyName)) {
                    mTvCompany.setText(contact.projectCompanyName);
                } else if (!TextUtils.isEmpty(contact.companyName)) {
                    mTvCompany.setText(contact.companyName);
                } else {
                    mTvCompany.setText("");
                    mTvCompany.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(contact.department)) {
                    mTvCompany.setText(contact.department);
                } else {
                    mTvCompany.setText("");
                    mTvCompany.setVisibility(View.GONE);
                }
            }
            //设置职务
            mTvProfession.setVisibility(View.VISIBLE);
            // projectProfession wins over profession. When both are empty the text is cleared but
            // the view stays VISIBLE.
            if (!TextUtils.isEmpty(contact.projectProfession)) {
                mTvProfession.setText(contact.projectProfession);
            } else if (!TextUtils.isEmpty(contact.profession)) {
                mTvProfession.setText(contact.profession);
            } else {
                mTvProfession.setText("");
            }
        }

        // Recomputed from the texts just written, so the project block follows this bind and not
        // the previous contact.
        mRlProject.setVisibility(isAllEmpty() ? View.GONE : View.VISIBLE);
        mTvCompany.requestLayout();
        // Selection is checked before shield, so a contact that is both selected and shielded
        // shows ic_choose_svg, not the gray tick.
        if (contact.isSelected) {
            mIvSelectTick.setVisibility(View.VISIBLE);
            mIvSelectTick.setImageResource(R.drawable.ic_choose_svg);
        } else if(contact.isShield){
            mIvSelectTick.setVisibility(View.VISIBLE);
            mIvSelectTick.setImageResource(R.drawable.ic_choose_svg_gray);
        } else {
            mIvSelectTick.setVisibility(View.GONE);
        }

        mTvStatusEmoji.setAccountStatusInfoOnlyShowIcon(contact.statusInfo);
    }

    /**
     * Leaves visibility, height, the tick and the status icon as they were. The avatar is loaded
     * with the ic_default placeholder whether or not contact.avatar is empty.
     */
    public void bind(final TaskWorkingMember contact) {
        RxView.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnContactItemClickListener != null && !contact.isShield)
                    mOnContactItemClickListener.onContactItemClick(getLayoutPosition(), contact);
            }
        });

        ImageLoader.displayCircleImage(mContext, contact.avatar, R.drawable.ic_default, mIvAvatar);

        mTvName.setText(contact.fullName);
        mTvCompany.setText(contact.companyName);
        mTvProfession.setText(contact.profession);
        mTvCompany.requestLayout();
    }
}
