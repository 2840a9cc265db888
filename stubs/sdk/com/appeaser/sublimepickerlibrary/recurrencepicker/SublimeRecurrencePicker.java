// Stand-in for SublimePicker's SublimeRecurrencePicker (not served by any registry): only its
// recurrence choices, which a picker reports with the picked date.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
