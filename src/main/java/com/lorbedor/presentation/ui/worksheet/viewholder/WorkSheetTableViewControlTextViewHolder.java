/*
 * Renders one worksheet control's value as text in a table cell, with the format picked by control
 * type; type 30 uses its source control type instead. Depending on the type, bind masks,
 * number-formats or date-formats the value, or parses a JSON list or object from it and builds a
 * summary string. It then resets the text colour, applies the optional value style, sets up click
 * handling and marks a few types in blue before calling the base refreshShow. The constructor
 * inflates the layout into the base content area, binds the views and caches the default text
 * colours and the country code list that later binds rely on.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.LinkMovementClickMethod;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetTableViewAdapter;
import com.lorbedor.presentation.ui.worksheet.util.MaskUtils;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetDateTimeFormatUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class WorkSheetTableViewControlTextViewHolder extends BaseWorkSheetTableViewControlViewHolder {

    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.rootView)
    LinearLayout mRootView;

    private final Context mContext;
    /**
     * Taken right after binding, so each bind can restore the layout's colour before applying type
     * colours; without this, a recycled holder would keep blue or red from an earlier item.
     */
    private final ColorStateList mDefaultTextColors;
    /**
     * Outer position from the latest bind; the inner-control click handler reads this field at
     * click time, not a captured value.
     */
    private int mOutPos;

    private WorkSheetTableViewAdapter.OnInnerControlClickListener mOnInnerControlClickListener;
    private WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener mSunRowClickListener;

    /**
     * Loaded once per holder and used to split phone values that start with "+" into country code
     * and local number.
     */
    private final ArrayList<CountryCode> allCountryCodes;


    /**
     * May be null, in which case the value style is never applied.
     */
    private final WorkSheetView mWorkSheetView;

    public WorkSheetTableViewControlTextViewHolder(View itemView,
                                                   WorkSheetTableViewAdapter.OnInnerControlClickListener onInnerControlClickListener,
                                                   WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener sunRowClickListener,
                                                   WorkSheetView worksheetView) {
        super(itemView, itemView.getContext());
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_view_text_type, mRlContent, true);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mDefaultTextColors = mTvValue.getTextColors();
        mOnInnerControlClickListener = onInnerControlClickListener;
        mSunRowClickListener = sunRowClickListener;
        allCountryCodes = PhoneNumUtils.getCountryCodes(mContext);

        mWorkSheetView = worksheetView;
    }

    public void bind(final WorksheetTemplateControl control, int outPosition, final int sunRowOutPosition, final SunRowData sunRowData) {
        mOutPos = outPosition;
        // The resolved type drives both the switch and the blue-colour check further down.
        int controlType = control.mType == 30 ? control.mSourceControlType : control.mType;
        // An empty value clears the text and skips all formatting; initClick then also turns
        // clicks off.
        if (TextUtils.isEmpty(control.value)) {
            mTvValue.setText("");
        } else {
            switch (controlType) {
                case 3:
                    // Only the local part is masked, so the country code stays readable: the text
                    // is built as "+" plus the matched code plus the masked or plain local number.
                    if (control.value.startsWith("+")) {
                        CountryCode countryCode = PhoneNumUtils.getCountryByPhone(allCountryCodes, control.value);
                        String phone = PhoneNumUtils.getPhoneFromCountryCodePhone(allCountryCodes, control.value);
                        if (control.needMask())
                            phone = MaskUtils.getInstance().formatMaskString(phone, control);
                        mTvValue.setText("+" + countryCode.code + phone);
                    } else {
                        if (control.needMask()) {
                            mTvValue.setText(MaskUtils.getInstance().formatMaskString(control.value, control));
                        }else
                            mTvValue.setText(control.value);
                    }

                    break;
                case 6:
                case 8:
                case 31:
                    try {
                        // Formats with the control's decimal count, thousands separator, percent
                        // and auto-decimal flags; any failure here is logged and the text is left
                        // as it was.
                        String formatText = WorkSheetReportUtils.toWestNumFormatWithDotHasK(control.value, control.mDot, control.isThousandShow(), control.isPercentShow(), control.isAutoDot());
                        if (control.isPercentShow()) {
                            if (control.needMask()) {
                                // The percent sign is stripped before masking and added back
                                // after, so the mask never covers the symbol; in this branch no
                                // unit is shown.
                                String value = formatText.replace("%", "");
                               value =  MaskUtils.getInstance().formatMaskString(value, control);
                                mTvValue.setText(value + "%");
                            }else
                                mTvValue.setText(formatText);
                        } else {
                            if (control.needMask()) {
                                formatText = MaskUtils.getInstance().formatMaskString(formatText, control);
                            }
                            // The unit goes before the number when the prefix flag is set,
                            // otherwise after it; for example, "1,200" with unit "kg" and no
                            // prefix becomes "1,200 kg".
                            if (control.isHavePrefix()) {
                                formatText = control.getUnit() + " " + formatText;
                            } else {
                                formatText = formatText + " " + control.getUnit();
                            }
                            mTvValue.setText(formatText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 21:
                    String relationContent = control.value;
                    ArrayList<RelevanceControl> relevanceControls = null;
                    try {
                        // JSON that fails to parse is logged and treated like an empty list, in
                        // which case the text is cleared.
                        relevanceControls = new Gson().fromJson(relationContent, new TypeToken<List<RelevanceControl>>() {
                        }.getType());
                    } catch (Exception e) {
                        L.e(e);
                    }
                    if (relevanceControls != null && relevanceControls.size() > 0) {
                        // Two or more items show only a count from relevance_num; a single item
                        // shows its type name and its own name.
                        if (relevanceControls.size() > 1) {
                            mTvValue.setText(ResUtil.getStringRes(R.string.relevance_num, relevanceControls.size()));
                        } else if (relevanceControls.size() > 0) {
                            RelevanceControl relevanceControl = relevanceControls.get(0);
                            String typeName = "";
                            // Types 1 to 4 and 7 each map to a label, with 3 and 7 sharing the
                            // schedule label; any other type falls back to the approval list
                            // label.
                            switch (relevanceControl.type) {
                                case 1:
                                    typeName = ResUtil.getStringRes(R.string.task);
                                    break;
                                case 2:
                                    typeName = ResUtil.getStringRes(R.string.project);
                                    break;
                                case 3:
                                    typeName = ResUtil.getStringRes(R.string.schedule);
                                    break;
                                case 4:
                                    typeName = ResUtil.getStringRes(R.string.knowledge);
                                    break;
                                case 7:
                                    typeName = ResUtil.getStringRes(R.string.schedule);
                                    break;
                                default:
                                    typeName = ResUtil.getStringRes(R.string.approval_list);
                                    break;
                            }
                            mTvValue.setText(ResUtil.getStringRes(R.string.one_relevance_detail, typeName, relevanceControl.name));
                        }
                    } else {
                        mTvValue.setText("");
                    }
                    break;
                case 27:
                    // Department names are joined with "、", and a deleted department shows the
                    // department_deleted text in place of its name; an empty or null list clears
                    // the text.
                    ArrayList<SelectDepartment> selectDepartments = new Gson().fromJson(control.value, new TypeToken<List<SelectDepartment>>() {
                    }.getType());
                    if (selectDepartments != null && selectDepartments.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < selectDepartments.size(); i++) {
                            SelectDepartment selectDepartment = selectDepartments.get(i);
                            sb.append(!selectDepartment.isDeleted() ? selectDepartment.departmentName : ResUtil.getStringRes(R.string.department_deleted));
                            if (i < selectDepartments.size() - 1) {
                                sb.append("、");
                            }
                        }
                        mTvValue.setText(sb.toString());
                    } else {
                        mTvValue.setText("");
                    }
                    break;
                case 35:
                    String content = control.value;
                    List<WorkSheetRelevanceRowData> relationRecordTables = null;
                    try {
                        relationRecordTables = new Gson().fromJson(content, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType());
                    } catch (Exception e) {
                        L.e(e);
                    }
                    if (relationRecordTables != null && relationRecordTables.size() > 0) {
                        // Only the name of the last related record is shown, whatever the size of
                        // the list; for example, three records show the third one's name.
                        mTvValue.setText(relationRecordTables.get(relationRecordTables.size() - 1).name);
                    } else {
                        mTvValue.setText("");
                    }


                    break;
                case 46:
                    if (!TextUtils.isEmpty(control.value)) {
                        try {
                            // unit 1 keeps at most 5 characters, unit 6 at most 8
                            int unit = Integer.parseInt(control.getUnit());
                            if (unit == 1) {
                                if (control.value.length() > 5) {
                                    mTvValue.setText(control.value.substring(0, 5));
                                } else {
                                    mTvValue.setText(control.value);
                                }
                            } else if (unit == 6) {
                                if (control.value.length() > 8) {
                                    mTvValue.setText(control.value.substring(0, 8));
                                } else {
                                    mTvValue.setText(control.value);
                                }
                            }
                        } catch (Exception e) {
                            // A unit that does not parse as an integer falls back to showing the
                            // full value without truncation.
                            e.printStackTrace();
                            mTvValue.setText(control.value);
                        }
                    }
                    break;
                case 48:
                    // The organize names of the project roles are joined with "、" in list order;
                    // an empty or null list clears the text.
                    ArrayList<ProjectRole> projectRoleList = new Gson().fromJson(control.value, new TypeToken<List<ProjectRole>>() {
                    }.getType());
                    if (projectRoleList != null && projectRoleList.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < projectRoleList.size(); i++) {
                            ProjectRole role = projectRoleList.get(i);
                            sb.append(role.mOrganizeName);
                            if (i < projectRoleList.size() - 1) {
                                sb.append("、");
                            }
                        }

                        mTvValue.setText(sb.toString());
                    } else {
                        mTvValue.setText("");
                    }
                    break;
                case 15:
                case 16:
                    // Both types 15 and 16 are formatted entirely by WorkSheetDateTimeFormatUtils
                    // from the control itself.
                    mTvValue.setText(WorkSheetDateTimeFormatUtils.getInstance().getFormatedValueByControl(control));
                    break;
                case 40:
                    WorkSheetLocation location = new Gson().fromJson(control.value, WorkSheetLocation.class);
                    // With neither a title nor an address, the location_lat_lng string is filled
                    // with y first and x second; otherwise title and address are joined by a
                    // space.
                    if (TextUtils.isEmpty(location.title) && TextUtils.isEmpty(location.address)) {
                        String coordinate = ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(location.y), String.valueOf(location.x));
                        mTvValue.setText(coordinate);
                    } else {
                        mTvValue.setText(location.title + " " + location.address);
                    }
                    break;
                //富文本解析图片，去掉HTML标签
                case 41:
                    if (!TextUtils.isEmpty(control.value)) {
                        // Images are replaced by their names before Html.fromHtml drops the
                        // markup, and toString keeps only the plain text, not the spans.
                        String HtmlContent = ImageUtil.replaceImageTextWithImageName(control.value);
                        mTvValue.setText(Html.fromHtml(HtmlContent).toString());
                    } else {
                        mTvValue.setText("");
                    }
                    break;
                default:
                    // Without a unit, the possibly masked text is run through MDStringFormatter
                    // with events on, and the link movement method lets those spans react to taps.
                    if (TextUtils.isEmpty(control.mUnit)) {
                        String textContent = control.value;
                        if (control.needMask()) {
                            textContent = MaskUtils.getInstance().formatMaskString(textContent, control);
                        }

                        mTvValue.setMovementMethod(LinkMovementClickMethod.getInstance());
                        Spannable spannable = new MDStringFormatter(textContent)
                                .addEvent(true, mTvValue.getContext())
                                .format();
                        mTvValue.setText(spannable);
                    } else {
                        // For type 38 with mEnumDefault 1, the formatted value is shown alone when
                        // auto-carry is on; otherwise it gets the unit enum's string when there is
                        // neither prefix nor suffix, or the unit in front with a prefix, or the
                        // unit after it. Any other case with a unit joins the raw value and the
                        // raw mUnit.
                        if (control.getType() == 38 && control.mEnumDefault == 1) {
                                int mUnit = Integer.parseInt(control.mUnit);
                                if (control.isAutoCarry()) {
                                    mTvValue.setText(WorkSheetControlUtils.formateDateValueShow(control));
                                } else {
                                    if (!control.isHaveSuffix() && !control.isHavePrefix()) {
                                        mTvValue.setText(WorkSheetControlUtils.formateDateValueShow(control) + WorkSheetControlUtils.getStringByUnitEmun(control.mUnit));
                                    } else if (control.isHavePrefix()) {
                                        mTvValue.setText(control.getUnit() + WorkSheetControlUtils.formateDateValueShow(control));
                                    } else if (control.isHaveSuffix() || !TextUtils.isEmpty(control.mUnit)) {
                                        mTvValue.setText(WorkSheetControlUtils.formateDateValueShow(control) + control.getUnit());
                                    }
                                }
                            } else {
                                mTvValue.setText(control.value + control.mUnit);
                            }
                    }
                    break;
                // These cases sit after default in the switch, but case order does not affect
                // matching; each parses a ProvinceCity and shows its name, and a parse failure or
                // null result clears the text.
                case 19:
                case 23:
                case 24:
                    ProvinceCity provinceCity = null;
                    try {
                        if (!TextUtils.isEmpty(control.value)) {
                            final Gson gson = new Gson();
                            try {
                                provinceCity = gson.fromJson(control.value, ProvinceCity.class);
                            } catch (Exception e) {
                                mTvValue.setText("");
                                e.printStackTrace();
                            }
                            if (provinceCity != null)
                                mTvValue.setText(provinceCity.name);
                            else {
                                mTvValue.setText("");
                            }
                        } else {
                            mTvValue.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }

        // Restoring the default colour first means a recycled holder does not carry over colours
        // from an earlier bind.
        mTvValue.setTextColor(mDefaultTextColors);
        if (mWorkSheetView != null && mWorkSheetView.isShowControlStyle()) {
            // The style is applied to the text already set above, with red passed in as the
            // highlight colour.
            WorkSheetControlUtils.setControlTitleValueStytle(control, mTvValue.getText().toString(), mTvValue
                    , true, false, false, true
                    , ResUtil.getColorRes(R.color.red));
        }
        // Clicks are set up on every bind, since whether the cell is clickable depends on the
        // value and the control.
        initClick(control, sunRowOutPosition, mOutPos, sunRowData);
        if (controlType == 3 ||
                controlType == 4 ||
                controlType == 5 ||
                controlType == 40
        ) {
            // This colour is set after the style call, so for these four types it replaces any
            // text colour that call gave.
            mTvValue.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
        }
        // Passes the stored outer position to the base refreshShow as the last step of bind.
        refreshShow(control, mOutPos);
    }

    /**
     * A non-empty value that allows table text clicks notifies both listeners when present; any
     * other non-empty value only asks the sub-row listener to open the row detail; an empty value
     * removes the click listener and makes the text unclickable.
     */
    private void initClick(WorksheetTemplateControl control, int sunRowOutPosition, int outPosition, SunRowData sunRowData) {
        if (!TextUtils.isEmpty(control.value)) {
            if (control.canTableTextClick()) {
                RxViewUtil.clicks(mTvValue).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mOnInnerControlClickListener != null) {
                            // mOutPos is read when the click happens, so it reflects the latest
                            // bind, while sunRowOutPosition, outPosition and sunRowData are the
                            // values captured from this bind call.
                            mOnInnerControlClickListener.onControlClick(mOutPos, getLayoutPosition(), control);
                        }
                        if (mSunRowClickListener != null) {
                            mSunRowClickListener.onSunRowControlClick(sunRowOutPosition, outPosition, sunRowData, control);
                        }
                    }
                });
            } else {
                RxViewUtil.clicks(mTvValue).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mSunRowClickListener != null)
                            mSunRowClickListener.onItemClickIntoDetail(sunRowOutPosition, outPosition, sunRowData);
                    }
                });
            }
        } else {
            mTvValue.setOnClickListener(null);
            mTvValue.setClickable(false);
        }
    }
}
