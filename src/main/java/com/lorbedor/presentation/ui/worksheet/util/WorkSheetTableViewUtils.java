/*
 * Static helpers for the worksheet table view: they estimate a cell's pixel width from a control's
 * mType, sum those widths across a row of controls, and return the n-th non-deleted sub-row of a
 * control.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

/**
 * WorkSheetTable 辅助类
 */
public class WorkSheetTableViewUtils {
    /**
     * 根据控件类型预估单元格宽度
     */
    public static int getItemWidthByType(WorksheetTemplateControl control){
        // 未单独列出的类型使用默认宽度
        int cell_width = DisplayUtil.dp2Px(96F);
        // Widths are given in dp and converted by DisplayUtil.dp2Px: types 0 and 36 get 70.4 dp,
        // and the grouped types below get 192 dp. Type 47 gets 192 dp only when mEnumDefault is 1,
        // and 96 dp otherwise.
        switch (control.mType){
            case 0:
            case 36:
                cell_width = DisplayUtil.dp2Px(70.4F);
                break;
            case 1:
            case 2:
            case 5:
            case 29:
            case 32:
            case 40:
            case 41:
                cell_width = DisplayUtil.dp2Px(192F);
                break;
            case 47:
                if (control.mEnumDefault == 1) {
                    cell_width = DisplayUtil.dp2Px(192F);
                } else {
                    cell_width = DisplayUtil.dp2Px(96F);
                }
                break;
            default:
                break;
        }
        return cell_width;
    }

    /**
     * 根据传入的控件列表计算控件占据总宽度
     */
    public static int getTotalWidthByControls(ArrayList<WorksheetTemplateControl> controls){
        // A null or empty list gives 0. For example, controls of types 0, 1 and 3 give
        // dp2Px(70.4F) + dp2Px(192F) + dp2Px(96F).
        int totalWidth = 0;
        if (controls != null && controls.size() > 0) {
            for (WorksheetTemplateControl item : controls) {
                totalWidth = totalWidth + getItemWidthByType(item);
            }
        }
        return totalWidth;
    }

    /**
     * 获取子表中指定位置的未删除行数据
     */
    public static SunRowData getSunRowData(WorksheetTemplateControl worksheetTemplateControl, int position) {
        // position counts only rows whose isDelete is false. For example, with rows [A, B deleted,
        // C], position 1 returns C.
        ArrayList<SunRowData> sunRowDataArrayList = new ArrayList<>();
        if (worksheetTemplateControl.mSunRows != null && worksheetTemplateControl.mSunRows.size() > 0) {
            for (SunRowData sunRowData : worksheetTemplateControl.mSunRows) {
                // 删除的子表数据不能显示
                if (!sunRowData.isDelete) {
                    sunRowDataArrayList.add(sunRowData);
                }
            }
        }
        SunRowData sunRowData;
        try {
            //防止下标越界
            sunRowData = sunRowDataArrayList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            // When position is past the filtered rows, the same index is read from the unfiltered
            // mSunRows. With rows [A, B deleted], position 1 therefore returns the deleted B. If
            // that index is also out of range, or mSunRows is null, the exception propagates to
            // the caller.
            sunRowData = worksheetTemplateControl.mSunRows.get(position);
        }
        return sunRowData;
    }

    public static final float Default_show_scale = 0.8F;

}
