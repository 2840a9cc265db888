/*
 * Compound view showing a section title over two ContactInfoItemView rows for department and job,
 * each with a fixed title and no divider.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedor.R;

public class ContactJobInfoView extends LinearLayout {

    TextView mTvTitle;
    ContactInfoItemView mItemDepartment;
    ContactInfoItemView mItemJob;

    public ContactJobInfoView(Context context) {
        this(context, null);
    }

    public ContactJobInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactJobInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_contact_job_info_item_view, this, true);
        // Binding must follow the inflate so the generated binder can find the ids; the calls
        // below would hit null fields otherwise.
        ButterKnife.bind(this);
        mItemDepartment.showDivider(false);
        mItemDepartment.setTitle(R.string.department);
        mItemJob.setTitle(R.string.job);
        mItemJob.showDivider(false);
    }
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Delegates to ContactInfoItemView.setValue, which hides the row when the department is empty
     * or a placeholder.
     */
    public void setDepartment(String department) {
        mItemDepartment.setValue(department);
    }

    public void setJob(String job) {
        mItemJob.setValue(job);
    }

    /**
     * Sets both rows in order; either one may end up hidden independently of the other.
     */
    public void setDepartmentAndJob(String department, String job){
        setDepartment(department);
        setJob(job);
    }
}
