/*
 * Shows one chosen filter value as a removable tab, turning the stored value string into display
 * text according to the control's type. The constructor connects the delete icon to the adapter's
 * listener. bind then picks one display rule: an option lookup, a name decoded from JSON, a
 * formatted number, a row id or row name decoded from a row bean, or the raw string.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.RelevanceRowFilterBean;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetFilterTextTabAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class WorkSheetFilterTextTabViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_value)
    TextView mTvValue;

    private final WorksheetTemplateControl mControl;

    private final Gson mGson;

    public WorkSheetFilterTextTabViewHolder(ViewGroup parent, WorksheetTemplateControl control, WorkSheetFilterTextTabAdapter.OnFilterValuesActionListener onFilterValuesActionListener, WorkSheetFilterItem workSheetFilterItem) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_filter_text_value_tab, parent, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(mIvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        });
        mControl = control;
        // The item and position are read when the icon is tapped, not when the holder is built, so
        // the listener gets the row's current layout position even after items move. A null
        // listener makes the tap do nothing.
        RxViewUtil.clicks(mIvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onFilterValuesActionListener != null) {
                    onFilterValuesActionListener.onDeleteClick(workSheetFilterItem, getLayoutPosition());
                }
            }
        });
        mGson = new Gson();
    }

    public void bind(String value, WorkSheetFilterItem data) {
        // Type 30 takes the type of its source control
        int type = mControl.mType == 30 ? mControl.mSourceControlType : mControl.mType;
        if (type == 10 || type == 11 || type == 9) {
            // Every option is checked without stopping, so if several keys equal value the last
            // match's text is shown. If none match, the text view keeps whatever it showed before.
            for (TaskProjectOption option : mControl.mOptions) {
                if (option.key.equals(value)) {
                    mTvValue.setText(option.value);
                }
            }
        } else if (type == 27) {
            // Types 27, 48, 19, 23 and 24 all read value as JSON for a WorkSheetFilterMember and
            // show its name.
            WorkSheetFilterMember member = mGson.fromJson(value, WorkSheetFilterMember.class);
            mTvValue.setText(member.name);
        } else if (type == 48) {
            WorkSheetFilterMember member = mGson.fromJson(value, WorkSheetFilterMember.class);
            mTvValue.setText(member.name);
        } else if (type == 19
                || type == 23
                || type == 24) {
            WorkSheetFilterMember workSheetFilterMember = mGson.fromJson(value, WorkSheetFilterMember.class);
            mTvValue.setText(workSheetFilterMember.name);
        } else if (type == 28) {
            // value must be a plain integer: it is parsed and formatted into a string resource,
            // and a non-numeric value throws NumberFormatException out of bind.
            mTvValue.setText(ResUtil.getStringRes(R.string.relation_grade_seek_bar, Integer.parseInt(value)));
        } else if (type == 29) {
            // With no filter item nothing is set for type 29. Filter types 24 to 28 and 51 show
            // the decoded row's name, and any other filter type shows its row id.
            if (data != null) {
                if(data.filterType != 24 &&
                    data.filterType != 25 &&
                    data.filterType != 26 &&
                    data.filterType != 27 &&
                    data.filterType != 51 &&
                    data.filterType != 28
                ) {
                    try {
                        RelevanceRowFilterBean relevanceRowFilterBean = new Gson().fromJson(value, RelevanceRowFilterBean.class);
                        if (relevanceRowFilterBean != null) {
                            mTvValue.setText(relevanceRowFilterBean.mRowId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the value is not valid row JSON, the raw string is shown instead.
                        mTvValue.setText(value);
                    }
                }else {
                    try {
                        RelevanceRowFilterBean relevanceRowFilterBean = new Gson().fromJson(value, RelevanceRowFilterBean.class);
                        if (relevanceRowFilterBean != null) {
                            mTvValue.setText(relevanceRowFilterBean.mRowName);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (type == 35) {
            try {
                // Type 35 always shows the decoded row name, with no filter-type check; if
                // decoding fails, the previous text stays.
                RelevanceRowFilterBean relevanceRowFilterBean = new Gson().fromJson(value, RelevanceRowFilterBean.class);
                if (relevanceRowFilterBean != null) {
                    mTvValue.setText(relevanceRowFilterBean.mRowName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other type shows the stored string unchanged.
            mTvValue.setText(value);
        }
    }
}
