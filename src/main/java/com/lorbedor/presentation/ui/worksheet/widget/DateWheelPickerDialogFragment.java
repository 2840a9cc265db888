package com.lorbedor.presentation.ui.worksheet.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import java.util.Calendar;

/**
 * A date picker dialog of the worksheet screens. It joins the worksheet component like the other
 * worksheet screens (the component has nothing to inject into it) and opens on today.
 */
public class DateWheelPickerDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(LorbedorApp.getInstance().getApplicationComponent())
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), null,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
