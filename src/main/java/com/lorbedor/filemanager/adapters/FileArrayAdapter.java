/*
 * Binds FileInfo rows to the platform's two-line list item, so a chooser list can show them
 * without a layout of its own.
 */
package com.lorbedor.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorbedor.filemanager.models.FileInfo;

import java.util.List;

/**
 * The file chooser's rows: the name over the size (files), "Folder" or the way back up.
 */
public class FileArrayAdapter extends ArrayAdapter<FileInfo> {

    public FileArrayAdapter(Context context, List<FileInfo> items) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one, so only new rows are inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        FileInfo info = getItem(position);
        TextView name = view.findViewById(android.R.id.text1);
        TextView data = view.findViewById(android.R.id.text2);
        // A null item shows blank texts rather than failing, and setting both texts on every call
        // clears what a recycled row showed before.
        name.setText(info != null ? info.getName() : "");
        data.setText(info != null ? info.getData() : "");
        return view;
    }
}
