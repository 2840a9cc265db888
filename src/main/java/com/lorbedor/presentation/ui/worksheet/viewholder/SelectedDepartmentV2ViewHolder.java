/*
 * Shows a worksheet field holding either selected departments (type 27) or list options (types 9,
 * 10, 11), for both worksheet template controls and task custom controls. The constructor wires
 * these listeners, each reporting getLayoutPosition: row click, description click, seek-bar drag
 * end, other-info focus and the select-all button. The nested lists pass their touches to the item
 * view so that taps on chips reach the row click. The template bind turns the value into
 * department chips or into sorted selected-option indices. It then chooses between a seek bar, a
 * wrapping flow list and a vertical list, and reattaches a TextWatcher that writes other-info text
 * back into mControl. The click and focus handlers read mControl, which the template bind assigns,
 * so they depend on a prior bind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.view.customView.NumberTickSeekBar;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetOptionValueAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetSelectedDepartmentAdapter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetFocusedUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class SelectedDepartmentV2ViewHolder extends BaseWorkSheetControlViewHolder{
    @BindView(R.id.ic_arrow)
    ImageView mIcArrow;
    @BindView(R.id.et_control_value)
    TextView mEtControlValue;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_text_flow)
    RecyclerView mRecyclerViewTextFlow;
    @BindView(R.id.et_other_info)
    EditText mEtOtherInfo;
    @BindView(R.id.ll_seek_bar)
    LinearLayout mLlSeekBar;
    @BindView(R.id.rl_option)
    RelativeLayout mRlOption;
    @BindView(R.id.number_seek_bar)
    NumberTickSeekBar mNumberSeekBar;
    private final Context mContext;
    private final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener mOnNormalOtherClickListener;
    private WorkSheetOptionValueAdapter mOptionAdapter;
    private WorkSheetSelectedDepartmentAdapter mDepartmentAdapter;
    /**
     * Refreshed on every bind; the task bind fills it from isRow.
     */
    private boolean mHasPermissionEdit;
    /**
     * Tracks the watcher currently attached to mEtOtherInfo so the next template bind can detach
     * it before changing the text.
     */
    private TextWatcher mOtherInfoWatcher;

    public SelectedDepartmentV2ViewHolder(ViewGroup parent,
                                          final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                          final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent,onNormalOtherClickListener);
        mContext = parent.getContext();

        mOnNormalOtherClickListener = onNormalOtherClickListener;
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != onRecyclerItemClickListener) {
                    // When options are shown as a progress bar, input comes from the seek bar
                    // only, so row taps are ignored.
                    if (mControl.isOptionControl() && mControl.isOptionProgressShow()) {
                        return;
                    }
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != onNormalOtherClickListener) {
                    onNormalOtherClickListener.onDescClick(itemView, getLayoutPosition(), mControl);
                }
            }
        });


        // The vertical list and the wrapping flow list both use a 4dp item spacing; the template
        // bind decides which one is visible.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4.0f)));
        final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerViewTextFlow.setLayoutManager(layoutManager);
        mRecyclerViewTextFlow.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4.0f)));
        // Touches on the nested lists are handed to itemView.onTouchEvent so that taps on chips
        // still trigger the row click. Returning that result tells the list whether the event was
        // consumed.
        mRecyclerViewTextFlow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return itemView.onTouchEvent(event);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return itemView.onTouchEvent(event);
            }
        });
        // Only drag end is reported: it sends the chosen option's mKey, or an empty string when no
        // option is chosen, along with the position.
        mNumberSeekBar.setOnProgressChangeListener(new NumberTickSeekBar.onProgressChangeListener() {
            @Override
            public void onDragEnd(String progress, SelectOptionValue optionValue) {
                if (null != onNormalOtherClickListener) {
                    onNormalOtherClickListener.onOptionProgressChange(getLayoutPosition(), optionValue != null ? optionValue.mKey : "");
                }
            }

            @Override
            public void onDragResetValue() {

            }

            @Override
            public void onProgressChange(String progress) {

            }
        });
        mEtOtherInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = getLayoutPosition();
                if (null != mOnNormalOtherClickListener) {
                    // The cost is the milliseconds since the time WorkSheetFocusedUtils last
                    // stored for this control id. A new time is then stored before the listener
                    // receives the focus change.
                    long cost = new Date().getTime() - WorkSheetFocusedUtils.getInstance().getLastFocusedTime(mControl.mControlId, true);
                    //  记录时间
                    WorkSheetFocusedUtils.getInstance().putTime(false, mControl.mControlId);
                    mOnNormalOtherClickListener.onFocused(position, mEtOtherInfo, hasFocus, mControl, cost);
                }
                // Losing focus also confirms the edited other-info text for this position.
                if (!hasFocus) {
                    if (null != mOnNormalOtherClickListener && mControl != null) {
                        mOnNormalOtherClickListener.onTextChangeConfirm(position);
                    }
                }

            }
        });
        // This view doubles as the select-all or cancel-all button for multi-select options (see
        // the template bind), and a click is reported as a multi-select action.
        mTvUploadAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnNormalOtherClickListener) {
                    mOnNormalOtherClickListener.onMultSelectedListener(getLayoutPosition());
                }
            }
        });
    }

    /**
     * Restores touch forwarding on both nested lists, which an earlier bind of this recycled holder
     * may have removed.
     */
    public void bind(final WorksheetTemplateControl item,final boolean hasPermissionEdit,int layoutStyle) {
        super.bind(item, false, hasPermissionEdit);
        // Touch forwarding is set again on every bind because the option branch below can clear it
        // for an earlier item.
        mRecyclerViewTextFlow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return itemView.onTouchEvent(event);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return itemView.onTouchEvent(event);
            }
        });
        // The listeners and the other-info watcher read mControl, so it must point at the item now
        // shown.
        mControl = item;
        mTvControlName.setTextColor(item.mTitleColor);
        mHasPermissionEdit = hasPermissionEdit;
        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_main));

        // A type 30 control is drawn as its source control type; for example, a type 30 control
        // with source type 10 goes through the multi-select path.
        int itemType = item.mType;
        if (itemType == 30) {
            itemType = item.mSourceControlType;
        }
        // Arrow visibility first follows edit permission; the option branch below may override it.
        mIcArrow.setVisibility(mHasPermissionEdit ? View.VISIBLE : View.GONE);
        switch (itemType) {
            case 27://信息首选部门
                mRecyclerView.setVisibility(View.GONE);

                try {
                    // An empty value or the literal "[]" means no department is selected.
                    // Otherwise only the first parsed department's name is checked, and if it is
                    // empty the whole field shows the department-deleted text. A parse exception
                    // is swallowed, leaving the views as earlier steps set them.
                    if (!TextUtils.isEmpty(item.value) && !"[]".equals(item.value)) {
                        ArrayList<SelectDepartment> selectDepartments = new Gson().fromJson(item.value,
                                new TypeToken<List<SelectDepartment>>() {
                                }.getType());
                        if (TextUtils.isEmpty(selectDepartments.get(0).departmentName)) {
                            mEtControlValue.setText(R.string.department_deleted);
                            mEtControlValue.setVisibility(View.VISIBLE);
                            mRecyclerViewTextFlow.setVisibility(View.GONE);
                        } else {
                            mEtControlValue.setVisibility(View.GONE);
                            mRecyclerViewTextFlow.setVisibility(View.VISIBLE);
                            // Whether the chips show the full department path comes from the
                            // control's setting.
                            mDepartmentAdapter = new WorkSheetSelectedDepartmentAdapter(selectDepartments, item.isDepartmentShowAllPath());
                            mRecyclerViewTextFlow.setAdapter(mDepartmentAdapter);
                        }
                    } else {
                        // Other-row fields get no hint; other fields hint "select" or "not
                        // selected" depending on edit permission.
                        if (mControl.isOtherRowFiled()) {
                            mEtControlValue.setHint("");
                        } else {
                            mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                        }
                        mEtControlValue.setText("");
                        mEtControlValue.setVisibility(View.VISIBLE);
                        mRecyclerViewTextFlow.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                break;
            case 9://	列表单选
            case 10://	列表多选
            case 11://	列表下拉单选
                // Layout styles 1 and 5 count as exposed options, which changes how selected
                // indices are computed and how the adapter renders them.
                boolean isOptionExposeControl = layoutStyle == 1 || layoutStyle == 5;
                if (mControl.isOptionProgressShow()) {
                    mLlSeekBar.setVisibility(View.VISIBLE);
                    mRlOption.setVisibility(View.GONE);
                    mNumberSeekBar.setmCanEdit(mHasPermissionEdit);
                    // In the seek-bar path, values are the selected option indices and
                    // allCanselectIndex holds every selectable index. Both are sorted before
                    // progress is derived from them.
                    ArrayList<Integer> values = (ArrayList<Integer>) WorkSheetControlUtils.getOptionSelectIndexBinaryByCreate(item.mOptions, item, isOptionExposeControl);
                    ArrayList<Integer> allCanselectIndex = (ArrayList<Integer>) WorkSheetControlUtils.getAllCanSelectOption(item.mOptions, values);
                    Collections.sort(values);
                    Collections.sort(allCanselectIndex);
                    mNumberSeekBar.setMinProgress(0);
                    // The bar spans 0 to count − 1; for example, five selectable options give a
                    // range of 0 to 4. The max is left unchanged when nothing is selectable.
                    if (allCanselectIndex.size() > 0) {
                        mNumberSeekBar.setMaxProgress(allCanselectIndex.size() - 1);
                    }
                    if (values != null && values.size() > 0) {
                        float percent = WorkSheetControlUtils.getProgressByOptions(allCanselectIndex, values);
                        mNumberSeekBar.setProgress(String.valueOf(percent));
                    } else {
                        // No selection is passed as progress "-1".
                        mNumberSeekBar.setProgress("-1");
                    }
                    mNumberSeekBar.setControlTicksAndColor(item, true);
                    mEtOtherInfo.setVisibility(View.GONE);
                } else {
                    mLlSeekBar.setVisibility(View.GONE);
                    mRlOption.setVisibility(View.VISIBLE);
                    // In exposed layout when isControlPingPu holds, touch forwarding is removed so
                    // chips receive their own touches, and the arrow is hidden.
                    if (item != null && isOptionExposeControl && WorkSheetControlUtils.isControlPingPu(item)) {
                        mRecyclerViewTextFlow.setOnTouchListener(null);
                        mRecyclerView.setOnTouchListener(null);
                        mIcArrow.setVisibility(View.GONE);
                    } else {
                        mIcArrow.setVisibility(View.VISIBLE);
                    }
                    ArrayList<Integer> values = (ArrayList<Integer>) WorkSheetControlUtils.getOptionSelectIndexBinaryByCreate(item.mOptions, item, isOptionExposeControl);
                    Collections.sort(values);
                    if (values.isEmpty()) {
                        mEtControlValue.setVisibility(View.VISIBLE);
                        mRecyclerViewTextFlow.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mEtControlValue.setVisibility(View.GONE);
                        // Vertical direction under isControlPingPu uses the linear list; otherwise
                        // the flow list is used. The same adapter is set on both lists, and only
                        // one of them is visible.
                        if (item != null && WorkSheetControlUtils.isControlPingPu(item) && item.isVerticalDirection()) {
                            mRecyclerViewTextFlow.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerViewTextFlow.setVisibility(View.VISIBLE);

                            mRecyclerView.setVisibility(View.GONE);
                        }
                        // The adapter captures the layout position at bind time and treats
                        // mEnumDefault2 == 1 as its color flag.
                        mOptionAdapter = new WorkSheetOptionValueAdapter((ArrayList) values, item.mEnumDefault2 == 1, item, isOptionExposeControl, hasPermissionEdit, mOnNormalOtherClickListener, getLayoutPosition());
                        mRecyclerViewTextFlow.setAdapter(mOptionAdapter);
                        mRecyclerView.setAdapter(mOptionAdapter);
                    }
                    // The select-all button appears only for multi-select (10) in exposed
                    // isControlPingPu layout with edit permission and showselectall "1". Its label
                    // is cancel-all when every option is already selected.
                    if (itemType == 10 && isOptionExposeControl && WorkSheetControlUtils.isControlPingPu(item) && mHasPermissionEdit && mControl.mWorkSheetRowAdvanceSetting.showselectall.equals("1")) {
                        mTvUploadAttachment.setCompoundDrawables(null, null, null, null);
                        mTvUploadAttachment.setVisibility(View.VISIBLE);
                        mTvUploadAttachment.setText(WorkSheetControlUtils.isSelectOpotionSelectedall(values, mControl.isCheckboxChooseothertypeOpen()) ? mContext.getString(R.string.cancel_all_check) : mContext.getString(R.string.check_all));
                    } else {
                        mTvUploadAttachment.setVisibility(View.GONE);
                    }
                    if (mHasPermissionEdit) {
                        if (mControl.isOtherRowFiled()) {
                            mEtControlValue.setHint("");
                        } else {
                            mEtControlValue.setHint(item.mHint);
                        }
                    } else {
                        mEtControlValue.setHint(R.string.not_select);
                    }
                    // The other-info field is visible only when the "other" option is among the
                    // selections.
                    boolean isSelectOther = WorkSheetControlUtils.isSelectOptionOther(item.mOptions, item);
                    mEtOtherInfo.setVisibility(isSelectOther ? View.VISIBLE : View.GONE);
                    String tips = item.getOtherInfoHint();
                    mEtOtherInfo.setHint(TextUtils.isEmpty(tips) ? ResUtil.getStringRes(R.string.option_other_info_hint_tips) : tips);
                    mEtOtherInfo.setEnabled(mHasPermissionEdit);
                    // The old watcher is detached before setText below; otherwise loading or
                    // clearing text would run it and write into mControl.
                    if (mOtherInfoWatcher != null) {
                        mEtOtherInfo.removeTextChangedListener(mOtherInfoWatcher);
                        mOtherInfoWatcher = null;
                    }
                    if (isSelectOther) {
                        // The stored text is set before the new watcher is added, so loading it
                        // does not write back into the control.
                        mEtOtherInfo.setText(WorkSheetControlUtils.getOptionOtherInfo(item));
                        mOtherInfoWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                WorkSheetControlUtils.setOptionOtherInfo(s.toString(), mControl);
                            }
                        };
                        mEtOtherInfo.addTextChangedListener(mOtherInfoWatcher);
                    } else {
                        mEtOtherInfo.setText("");
                    }

                }

                break;
            default:

                break;
        }
        // The description icon shows only when mDesc is non-empty.
        mIvDesc.setVisibility(TextUtils.isEmpty(item.mDesc) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_selected_department_v2;
    }

    /**
     * Binds a task custom control: isRow serves as edit permission, and the description icon is
     * always hidden. This path sets no mControl, seek bar, select-all button or other-info field.
     */
    public void bind(final TaskCustomControl item, boolean isRow) {
        mHasPermissionEdit = isRow;
        mIvDesc.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.controlName)) {
            mTvControlName.setText(item.controlName);
        } else {
            mTvControlName.setText("");
        }
        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_main));

        int itemType = item.type;
        switch (itemType) {
            // Same department rules as the template bind, but the hint ignores other-row fields
            // and the chips never show the full path. Parse errors are swallowed.
            case 27://信息首选部门
                try {
                    if (!TextUtils.isEmpty(item.value) && !"[]".equals(item.value)) {
                        ArrayList<SelectDepartment> selectDepartments = new Gson().fromJson(item.value,
                                new TypeToken<List<SelectDepartment>>() {
                                }.getType());
                        if (TextUtils.isEmpty(selectDepartments.get(0).departmentName)) {
                            mEtControlValue.setText(R.string.department_deleted);
                            mEtControlValue.setVisibility(View.VISIBLE);
                            mRecyclerViewTextFlow.setVisibility(View.GONE);

                        } else {
                            mEtControlValue.setVisibility(View.GONE);
                            mRecyclerViewTextFlow.setVisibility(View.VISIBLE);
                            mDepartmentAdapter = new WorkSheetSelectedDepartmentAdapter(selectDepartments,false);
                            mRecyclerViewTextFlow.setAdapter(mDepartmentAdapter);
                        }
                    } else {
                        mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                        mEtControlValue.setText("");
                        mEtControlValue.setVisibility(View.VISIBLE);
                        mRecyclerViewTextFlow.setVisibility(View.GONE);

                    }
                } catch (Exception e) {

                }
                break;
            case 9://	列表单选
            case 10://	列表多选
            case 11://	列表下拉单选
                // Selected indices come from the task control's options and are sorted. The
                // adapter gets no template control, non-exposed mode and isRow as permission, and
                // only the flow list is used; mRecyclerView visibility is not changed here.
                ArrayList<Integer> values = (ArrayList<Integer>) WorkSheetControlUtils.getTaskOptionSelectIndexBinary(item.options, item);
                Collections.sort(values);
                if (values.isEmpty()) {
                    mEtControlValue.setVisibility(View.VISIBLE);
                    mRecyclerViewTextFlow.setVisibility(View.GONE);
                } else {
                    mEtControlValue.setVisibility(View.GONE);
                    mRecyclerViewTextFlow.setVisibility(View.VISIBLE);
                    mOptionAdapter = new WorkSheetOptionValueAdapter((ArrayList) values, false, null, false, isRow, mOnNormalOtherClickListener, getLayoutPosition());
                    mRecyclerViewTextFlow.setAdapter(mOptionAdapter);
                }
                // The task control's own hint appears only when editing is allowed; otherwise the
                // not-selected text is shown.
                if (mHasPermissionEdit) {
                    mEtControlValue.setHint(item.hint);
                } else {
                    mEtControlValue.setHint(R.string.not_select);
                }

                break;
            default:

                break;
        }
    }
}
