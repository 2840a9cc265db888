package com.lorbedor.app.ui.schedule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.lorbedor.app.models.Files;
import com.lorbedor.app.ui.SimpleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule's attachments: name and size; one opens at its address.
 */
public class ScheduleFilesFragment extends SimpleListFragment {

    public static final String ARG_FILES = "arg_files";

    public static ScheduleFilesFragment newInstance(ArrayList<Files> files) {
        ScheduleFilesFragment fragment = new ScheduleFilesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILES, files);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void load() {
        List<Files> files = (List<Files>) getArguments().getSerializable(ARG_FILES);
        List<Row> list = new ArrayList<>();
        if (files != null) {
            for (Files file : files) {
                list.add(new Row(file.name, Formatter.formatFileSize(getActivity(), file.size),
                        file.isPicture() ? file.thumbnail : null, file));
            }
        }
        showRows(list);
    }

    @Override
    protected void onRowClick(Row row, int position) {
        Files file = (Files) row.item;
        if (TextUtils.isEmpty(file.url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.url)));
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens it.
        }
    }
}
