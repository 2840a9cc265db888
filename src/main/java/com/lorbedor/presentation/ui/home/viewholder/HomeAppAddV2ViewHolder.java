/*
 * Inflates the add cell and turns a tap into addApp on the adapter's OnHomeAppActionListener, with
 * the project id and group given at construction. The holder keeps no fields, so those two values
 * stay fixed for its whole life; with a null listener a tap does nothing.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;

/**
 * The trailing "add app" cell of a group the user may create apps in.
 */
public class HomeAppAddV2ViewHolder extends RecyclerView.ViewHolder {

    public HomeAppAddV2ViewHolder(ViewGroup parent, final MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener listener,
                                  final String projectId, final HomeAppGroup homeGroup) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_add_v2, parent, false));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addApp(projectId, homeGroup);
                }
            }
        });
    }
}
