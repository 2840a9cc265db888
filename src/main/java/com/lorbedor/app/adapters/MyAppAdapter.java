/*
 * Lists the user's apps with icon and name and appends one fixed add-app row after them.
 * getItemViewType marks the last position as the add row, onCreateViewHolder inflates a layout for
 * each type, and onBindViewHolder fills only app rows; the inflater and context come from
 * SettingBaseAdapter.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.MyApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyAppAdapter extends SettingBaseAdapter {
    private List<MyApp> apps;

    public MyAppAdapter(Context context, List<MyApp> apps) {
        super(context);
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view;
        if (type == ITEM_TYPE.ITEM_TYPE_ADD_APP.ordinal()) {
            view = inflater.inflate(R.layout.item_add_app, parent, false);
            return new AddAppViewHolder(view);
        }
        view = inflater.inflate(R.layout.item_my_app, parent, false);
        return new MyAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row has nothing to bind, so only app holders go on; a null entry leaves the row
        // as it was.
        if (!(holder instanceof MyAppViewHolder)) return;
        MyAppViewHolder myHolder = (MyAppViewHolder) holder;
        MyApp app = apps.get(position);
        if (app == null) return;
        ImageLoader.getInstance().displayImage(app.icon, myHolder.icon);
        myHolder.name.setText(app.name);

        // Suggested apps get the text_gray_2_a30 colour resource and others text_gray_2; setting
        // the colour in both cases keeps a recycled row from carrying the wrong one.
        if (app.isSuggested()) myHolder.name.setTextColor(context.getResources().getColor(R.color.text_gray_2_a30));
        else myHolder.name.setTextColor(context.getResources().getColor(R.color.text_gray_2));
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add row. Example: 3 apps give a count of 4, positions 0
        // to 2 are apps and 3 is the add row.
        if (position == getItemCount() - 1) {
            return ITEM_TYPE.ITEM_TYPE_ADD_APP.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_MY_APP.ordinal();
    }

    /**
     * One more than the app count for the trailing add row, so an empty list still shows that row.
     */
    @Override
    public int getItemCount() {
        return apps.size() + 1;
    }

    /**
     * The ordinals serve as the view type values: MY_APP is 0 and ADD_APP is 1.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_MY_APP,
        ITEM_TYPE_ADD_APP
    }

    private class MyAppViewHolder extends SettingViewHolder {
        private ImageView icon;
        private TextView name;

        public MyAppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            name = (TextView) itemView.findViewById(R.id.tv_app_name);
        }
    }

    private class AddAppViewHolder extends SettingViewHolder {

        public AddAppViewHolder(View itemView) {
            super(itemView);
        }
    }
}
