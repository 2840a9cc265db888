/*
 * Adapts a list of ChatEmoji to cells of a face picker. The item count is taken once from the list
 * at construction. getView inflates the bear or normal layout according to type and caches the
 * looked-up views in a ViewHolder stored as the view's tag. It hides both image views and then
 * shows at most one. The delete smiley and emojis whose character has no "emj" use the GIF view. A
 * character containing "emj" uses the second ImageView when the layout has one. An empty character
 * leaves a blank cell.
 */
package com.lorbedor.app.views.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbedor.R;
import com.lorbedor.app.utils.emoji.SmileyParser;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FaceAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<ChatEmoji> data;

    private int             size = 0;

    private int             type;

    public final static int TYPE_BEAR   = 2;

    public final static int TYPE_NORMAL = 1;

    public FaceAdapter(Context context, List<ChatEmoji> data, int type) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        // getCount returns this stored size, so later changes to the list do not change the count.
        this.size = data.size();
        this.type = type;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatEmoji item = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The bear layout never looks up item_iv_face2, so that holder field stays null for
            // bear cells.
            switch (type) {
                case TYPE_BEAR:
                    convertView = inflater.inflate(R.layout.item_face_bear, parent, false);
                    break;
                default:
                    convertView = inflater.inflate(R.layout.item_face, parent, false);
                    holder.item_iv_face2 = (ImageView) convertView.findViewById(R.id.item_iv_face2);
                    break;
            }

            holder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rl_expression_container);
            holder.iv_face = (GifImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled cells keep the previous item's visibility, so both views are reset before one
        // is chosen.
        holder.iv_face.setVisibility(View.GONE);

        if (holder.item_iv_face2 != null) {
            holder.item_iv_face2.setVisibility(View.GONE);
        }

        // Matched by equals against the parser's delete smiley, not by character.
        if (item.equals(SmileyParser.getDeleteSmiley())) {
            convertView.setBackgroundResource(0);
            holder.iv_face.setImageResource(item.getId());
            holder.iv_face.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(item.getCharacter())) {
            convertView.setBackgroundResource(0);
            holder.iv_face.setImageDrawable(null);
        } else {
            holder.iv_face.setTag(item);
            // On bear cells item_iv_face2 is null, so even "emj" items fall through to the GIF
            // view.
            if (item.getCharacter().contains("emj") && holder.item_iv_face2 != null) {
                holder.item_iv_face2.setVisibility(View.VISIBLE);
                holder.item_iv_face2.setImageResource(item.getId());
            } else {
                holder.iv_face.setVisibility(View.VISIBLE);
                holder.iv_face.setImageResource(item.getId());
            }
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView item_iv_face2;

        public GifImageView iv_face;

        public RelativeLayout rlContainer;
    }

}
