/*
 * Calls compareDateByUnit with day granularity, a condition whose only set field is its filter
 * type, an empty template control and null as the last argument, so each assertion turns only on
 * the type and on whether the date string is empty.
 */
package com.lorbedor.presentation.util.worksheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Date conditions checked on the device: "is empty" (filter type 7) and "is not empty" (8)
 * against a row's date value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetDateTimeFormatUtilsTest {

    private static boolean matches(int filterType, String date) {
        WorkSheetFilterItem condition = new WorkSheetFilterItem();
        condition.filterType = filterType;
        return WorkSheetDateTimeFormatUtils.compareDateByUnit(date, Calendar.DATE, condition, new WorksheetTemplateControl(), null);
    }

    @Test
    public void theEmptyConditionsFollowWhetherTheDateIsSet() {
        // The empty string is the unset case, and any filled date string is the set case.
        assertTrue(matches(7, ""));
        assertFalse(matches(7, "2027-03-09"));
        assertFalse(matches(8, ""));
        assertTrue(matches(8, "2027-03-09"));
    }
}
