/*
 * Binds each Location to a gen2_item_text row, with the title in the title view and the position
 * text in the subtitle. Each ViewHolder sets its click handler once, in its constructor, and
 * reports getAdapterPosition() to whatever listener is set at tap time; with none set, taps do
 * nothing.
 */
package com.lorbedor.app.ui.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.Location;

import java.util.List;

/**
 * The places around the map's centre: name and address; a tap reports the place's position.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.PlaceHolder> {

    private final Context context;
    /**
     * The list is held, not copied, so its owner's changes show once the owner notifies the
     * adapter.
     */
    private final List<Location> locations;
    private LocationItemListener listener;

    public LocationAdapter(Context context, List<Location> locations) {
        this.context = context;
        this.locations = locations;
    }

    public void setLocationItemListener(LocationItemListener listener) {
        this.listener = listener;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new PlaceHolder(LayoutInflater.from(context).inflate(R.layout.gen2_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        Location location = locations.get(position);
        holder.title.setText(location.getTitle());
        holder.position.setText(location.getPosition());
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class PlaceHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView position;

        PlaceHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.gen2_item_title);
            position = (TextView) itemView.findViewById(R.id.gen2_item_subtitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The adapter position can be NO_POSITION (-1) while the list is changing;
                        // LocationItemListener ignores positions out of range.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
