/*
 * Feeds a grid of ChatEmoji items. Each item gets one of two layouts, chosen by whether its
 * character contains "x". getView then draws the item by one of four cases: the delete key, a
 * blank slot, a face with no key, or a keyed face shown as a bitmap.
 */
package com.lorbedor.presentation.util.view.input;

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
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

public class FaceCommonAdapter extends BaseAdapter {
    // 普通的表情
    public static final int TYPE_NORMAL = 1;

    public static final int TYPE_BEAR = 2;

    private int size = 0;
    private LayoutInflater inflater;
    private List<ChatEmoji> data;

    /**
     * data.size() is called here, so the constructor needs a non-null list even though getCount
     * allows null.
     */
    public FaceCommonAdapter(Context context, List<ChatEmoji> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        size = data.size();
    }

    public int getCount() {
        return data != null ? data.size() : 0;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Types must fall in 0..getViewTypeCount()-1. A character such as "x3" gives TYPE_BEAR - 1
        // = 1, and any other gives TYPE_NORMAL - 1 = 0. This matches the layout choice in getView,
        // so recycling never mixes the layouts.
        return data.get(position).getCharacter().contains("x") ? TYPE_BEAR - 1 : TYPE_NORMAL - 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FaceCommonAdapter.ViewHolder holder = null;
        ChatEmoji face = data.get(position);

        if (convertView == null) {
            holder = new FaceCommonAdapter.ViewHolder();

            // The layout is chosen only when a new view is inflated. A recycled view is only
            // reused for an item of the same view type, so its layout already matches.
            if (data.get(position).getCharacter().contains("x")) {
                convertView = inflater.inflate(R.layout.item_face_bear_common, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_face, parent, false);
            }
            holder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rl_expression_container);
            holder.item_iv_face = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);

        } else {
            holder = (FaceCommonAdapter.ViewHolder) convertView.getTag();
        }
        // The delete key is checked first, so it wins even if its character is empty or it has no
        // key. Its background is cleared and its icon comes from its resource id.
        if (face.equals(SmileyParser.getDeleteSmiley())) {
            convertView.setBackgroundResource(0);
            holder.item_iv_face.setImageResource(face.getId());
        } else if (TextUtils.isEmpty(face.getCharacter())) {
            convertView.setBackgroundResource(0);
            holder.item_iv_face.setImageDrawable(null);
        } else if (TextUtils.isEmpty(face.key)) {
            holder.item_iv_face.setImageResource(face.getId());
            ImageLoader.displayImage(convertView.getContext(), face.getId(), holder.item_iv_face);
        } else {
            ImageLoader.displayImageAsBitmap(convertView.getContext(), face.getId(), holder.item_iv_face);
        }
        return convertView;
    }

    /**
     * getCount reads the current list on each call, so calling notifyDataSetChanged after the swap
     * makes the grid redraw with the new count.
     */
    public void setDataList(List<ChatEmoji> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Created once per inflated view and stored with setTag, so later binds skip findViewById.
     */
    class ViewHolder {
        public RelativeLayout rlContainer;
        public ImageView item_iv_face;
    }
}
