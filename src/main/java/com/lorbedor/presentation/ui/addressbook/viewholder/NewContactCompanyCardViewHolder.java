/*
 * Builds a company card for one contact by adding info rows to a container at bind time. bind
 * clears the container, then adds numbered job-info blocks when the card uses multiple jobs. It
 * then adds department, job, job number, mobile phone, email, work location and work phone rows.
 * Each row appears only when its value is non-empty and either
 * OemTypeEnumBiz.isPrivateAndVersionLowVersion returns true for "6.5.0" or the card's personal
 * field list holds that row's type code. addItemByType holds the per-type rules for one field
 * type. showOperatePhoneBottomMenu offers message, call and add-contact actions for a phone
 * number.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.ContactUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.contact.ContactProject;
import com.lorbedor.data.model.net.contact.PersonalFieldTypeOrder;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.addressbook.view.ContactInfoItemView;
import com.lorbedor.presentation.ui.addressbook.view.ContactJobInfoView;
import com.lorbedor.presentation.ui.addressbook.view.ContactinfoAction;

import java.util.ArrayList;
import java.util.List;

public class NewContactCompanyCardViewHolder extends RecyclerView.ViewHolder {

    LinearLayout mLayoutContainer;

    private final Context mContext;

    public NewContactCompanyCardViewHolder(ViewGroup viewGroup) {
        // Inflated against the parent for its layout params but not attached, since the
        // RecyclerView attaches item views itself.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_contact_companys, viewGroup, false));
        mContext = viewGroup.getContext();
        // Binding must follow super, because itemView is only set by the ViewHolder constructor.
        ButterKnife.bind(this, itemView);
    }

    public void bind(ContactProject companyCard, ContactCard contactCard, boolean isShowAdd) {
        // A recycled holder still holds the previous contact's rows, so they are removed before
        // new ones are added.
        if (mLayoutContainer.getChildCount() > 0) {
            mLayoutContainer.removeAllViews();
        }
        // A card without mProjectCard leaves the container empty. Every row below reads
        // mProjectCard.
        if (companyCard.mProjectCard == null) {
            return;
        }

        if (companyCard.isUseMultiJobs()) {
            // One ContactJobInfoView is added per entry, titled from 1, so index 0 gets
            // job_info_title_x with 1.
            for (int i = 0; i < companyCard.mProjectCard.department_job_infos.size(); i++) {
                ContactProject.ProjectCard.DepartmentJobInfo departmentJobInfo = companyCard.mProjectCard.department_job_infos.get(i);
                ContactJobInfoView contactJobInfoView = new ContactJobInfoView(mContext);
                contactJobInfoView.setDepartment(departmentJobInfo.department.name);
                contactJobInfoView.setJob(departmentJobInfo.getJobsShow());
                contactJobInfoView.setTitle(ResUtil.getStringRes(R.string.job_info_title_x, i + 1));
                mLayoutContainer.addView(contactJobInfoView);
            }
        }

        // A null list is treated as empty so the contains checks below cannot fail. With
        // lowVersion false and an empty list, only job-info blocks appear.
        List<PersonalFieldTypeOrder> mPersonalFieldTypeOrderList = companyCard.getPersonalFieldList();
        if (mPersonalFieldTypeOrderList == null) {
            mPersonalFieldTypeOrderList = new ArrayList<>();
        }

        // Computed once and reused by every row check below.
        boolean lowVersion = OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.5.0");
        // In multi-job mode the job-info blocks already show department and jobs, so these two
        // rows are skipped.
        if (!companyCard.isUseMultiJobs()) {
            // contains uses equals to compare the list against a new PersonalFieldTypeOrder built
            // from the type code.
            if (lowVersion || mPersonalFieldTypeOrderList.contains(new PersonalFieldTypeOrder(1))) {
                // Emptiness is tested on the raw mDepartment, while the row shows
                // getDepartmentShow.
                if (!TextUtils.isEmpty(companyCard.mProjectCard.mDepartment)) {
                    ContactInfoItemView office = new ContactInfoItemView(mContext);
                    office.setTitle(R.string.department);
                    office.setValue(companyCard.mProjectCard.getDepartmentShow());
                    // Only the department row gets a 100-line value limit.
                    office.setMaxValueLines(100);
                    mLayoutContainer.addView(office);
                }
            }


            if (lowVersion || mPersonalFieldTypeOrderList.contains(new PersonalFieldTypeOrder(3))) {
                String jobsShow = companyCard.mProjectCard.getJobsShow();
                if (!TextUtils.isEmpty(jobsShow)) {
                    ContactInfoItemView duty = new ContactInfoItemView(mContext);
                    duty.setTitle(R.string.job);
                    duty.setValue(jobsShow);
                    mLayoutContainer.addView(duty);
                }
            }
        }

        // Job number and the rows after it are added in both single-job and multi-job mode.
        if (lowVersion || mPersonalFieldTypeOrderList.contains(new PersonalFieldTypeOrder(4))) {
            if (!TextUtils.isEmpty(companyCard.mProjectCard.mJobNumber)) {
                ContactInfoItemView jobNum = new ContactInfoItemView(mContext);
                jobNum.setTitle(R.string.job_number);
                jobNum.setValue(companyCard.mProjectCard.mJobNumber);
                mLayoutContainer.addView(jobNum);
            }
        }

        if (lowVersion || mPersonalFieldTypeOrderList.contains(new PersonalFieldTypeOrder(5))) {
            // Mobile phone and email come from contactCard, not from the project card.
            if (!TextUtils.isEmpty(contactCard.mobilePhone)) {
                final ContactInfoItemView phone = new ContactInfoItemView(mContext);
                mLayoutContainer.addView(phone);
                phone.setTitle(R.string.mobile_phone);
                phone.setValue(contactCard.mobilePhone);
                phone.showAction(new ContactinfoAction(ContactinfoAction.ActionType.Phone, R.drawable.ic_control_phone));
            }
        }

        if (lowVersion || mPersonalFieldTypeOrderList.contains(new PersonalFieldTypeOrder(6))) {
            if (!TextUtils.isEmpty(contactCard.email)) {
                final ContactInfoItemView email = new ContactInfoItemView(mContext);
                email.setTitle(R.string.mailbox);
                mLayoutContainer.addView(email);
                email.setClickable(true);
                email.setValue(contactCard.email);
                email.showAction(new ContactinfoAction(ContactinfoAction.ActionType.Email, R.drawable.ic_control_email));
            }
        }

        // Rows follow the order of this code, not their type codes: work location (8) comes before
        // work phone (7).
        if (lowVersion || mPersonalFieldTypeOrderList.contains(new PersonalFieldTypeOrder(8))) {
            if (!TextUtils.isEmpty(companyCard.mProjectCard.mWorkSite)) {
                ContactInfoItemView location = new ContactInfoItemView(mContext);
                location.setTitle(R.string.work_location);
                location.setValue(companyCard.mProjectCard.mWorkSite);
                mLayoutContainer.addView(location);
            }
        }

        if (lowVersion || mPersonalFieldTypeOrderList.contains(new PersonalFieldTypeOrder(7))) {
            if (!TextUtils.isEmpty(companyCard.mProjectCard.mContactPhone)) {
                final ContactInfoItemView phone = new ContactInfoItemView(mContext);
                phone.setTitle(R.string.work_phone);
                phone.setValue(companyCard.mProjectCard.mContactPhone);
                phone.showAction(new ContactinfoAction(ContactinfoAction.ActionType.Phone, R.drawable.ic_control_phone));
                mLayoutContainer.addView(phone);
            }
        }
    }

    /**
     * Uses the same type codes as bind. Codes other than 1 and 3 through 8 add nothing. It reads
     * companyCard.mProjectCard without a null check, so the caller must pass a card that has one.
     */
    private void addItemByType(PersonalFieldTypeOrder personalFieldTypeOrder, ContactProject companyCard, ContactCard contactCard) {
        switch (personalFieldTypeOrder.type) {
            case 1:
                if (!companyCard.isUseMultiJobs()) {
                    if (!TextUtils.isEmpty(companyCard.mProjectCard.mDepartment)) {
                        ContactInfoItemView office = new ContactInfoItemView(mContext);
                        office.setTitle(R.string.department);
                        office.setValue(companyCard.mProjectCard.mDepartment);
                        mLayoutContainer.addView(office);
                    }
                }
                break;
            case 3:
                if (!companyCard.isUseMultiJobs()) {
                    String jobsShow = companyCard.mProjectCard.getJobsShow();
                    if (!TextUtils.isEmpty(jobsShow)) {
                        ContactInfoItemView duty = new ContactInfoItemView(mContext);
                        duty.setTitle(R.string.job);
                        duty.setValue(jobsShow);
                        mLayoutContainer.addView(duty);
                    }
                }
                break;
            case 4:
                ContactInfoItemView jobNum = new ContactInfoItemView(mContext);
                jobNum.setTitle(R.string.job_number);
                jobNum.setValue(companyCard.mProjectCard.mJobNumber);
                mLayoutContainer.addView(jobNum);
                break;
            case 5:
                if (!TextUtils.isEmpty(contactCard.mobilePhone)) {
                    final ContactInfoItemView phone = new ContactInfoItemView(mContext);
                    mLayoutContainer.addView(phone);
                    phone.setTitle(R.string.mobile_phone);
                    phone.setValue(contactCard.mobilePhone);
                    phone.showAction(new ContactinfoAction(ContactinfoAction.ActionType.Phone, R.drawable.ic_control_phone));
                }
                break;
            case 6:
                if (!TextUtils.isEmpty(contactCard.email)) {
                    final ContactInfoItemView email = new ContactInfoItemView(mContext);
                    email.setTitle(R.string.mailbox);
                    mLayoutContainer.addView(email);
                    email.setClickable(true);
                    email.setValue(contactCard.email);
                    email.showAction(new ContactinfoAction(ContactinfoAction.ActionType.Email, R.drawable.ic_control_email));
                }
                break;
            case 7:
                if (!TextUtils.isEmpty(companyCard.mProjectCard.mContactPhone)) {
                    final ContactInfoItemView phone = new ContactInfoItemView(mContext);
                    phone.setTitle(R.string.work_phone);
                    phone.setValue(companyCard.mProjectCard.mContactPhone);
                    phone.showAction(new ContactinfoAction(ContactinfoAction.ActionType.Phone, R.drawable.ic_control_phone));
                    mLayoutContainer.addView(phone);
                }
                break;
            case 8:
                if (!TextUtils.isEmpty(companyCard.mProjectCard.mWorkSite)) {
                    ContactInfoItemView location = new ContactInfoItemView(mContext);
                    location.setTitle(R.string.work_location);
                    location.setValue(companyCard.mProjectCard.mWorkSite);
                    mLayoutContainer.addView(location);
                }
                break;
        }
    }

    public boolean isMySelf(ContactCard contactCard) {
        // A null card gives false. TextUtils.equals also returns true when both the current user
        // id and accountId are null.
        return contactCard != null && TextUtils.equals(new GlobalEntity().getCurUserId(), contactCard.accountId);
    }

    public void showOperatePhoneBottomMenu(final Context context, final String name, final String phone) {
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        new BottomSheet.Builder((Activity) context)
                .sheet(R.menu.bottom_menu_contact_operate)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each branch matches one item id from bottom_menu_contact_operate; any
                        // other id does nothing.
                        if (which == R.id.action_send_msg) {
                            AppOpenUtil.sendMessage(context, phone, null);
                        } else if (which == R.id.action_call_phone) {
                            AppOpenUtil.call(context, phone);
                        } else if (which == R.id.action_add_addressbook) {
                            ContactUtil.addContact(context, name, phone, "");
                        }
                    }
                })
                .show();
    }
}
