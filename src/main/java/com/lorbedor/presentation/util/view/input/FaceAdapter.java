/*
 * Turns a list of ChatEmoji items into item views, using one of two item layouts chosen once by
 * the type given to the constructor. getView reuses recycled views through a ViewHolder kept as
 * the view's tag, then draws each item in one of three ways: the delete entry, an empty
 * placeholder, or an image loaded through ImageLoader. setDataList swaps the list and asks the
 * attached view to redraw.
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

public class FaceAdapter extends BaseAdapter {
    /**
     * TYPE_BEAR selects item_face_bear; any other value, TYPE_NORMAL included, selects item_face.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BEAR = 2;

    private LayoutInflater inflater;
    private List<ChatEmoji> data;
    private int size = 0;
    private int type;

    public FaceAdapter(Context ctx, List<ChatEmoji> data, int type) {
        inflater = LayoutInflater.from(ctx);
        this.data = data;
        this.size = data.size();
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so getView is not asked for any position.
        return data != null ? data.size() : 0;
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
        ViewHolder viewHolder = null;
        ChatEmoji mFaceMap = data.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is chosen only when inflating, and a recycled view keeps its layout,
            // which matches because type is fixed for the adapter's life.
            if (type != TYPE_BEAR) {
                convertView = inflater.inflate(R.layout.item_face, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_face_bear, parent, false);
            }
            viewHolder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rl_expression_container);
            viewHolder.item_iv_face = (ImageView) convertView.findViewById(R.id.item_iv_face);
            // The holder is stored as the tag, so recycled views skip the findViewById lookups in
            // the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /**
         * 如果是最后一个图标应该是删除。而不应该是空白
         */

        if (mFaceMap.equals(SmileyParser.getDeleteSmiley())) {
            // For the delete entry, which is matched by equals against SmileyParser's delete
            // smiley, the background is cleared and its resource id is drawn directly.
            convertView.setBackgroundResource(0);
            viewHolder.item_iv_face.setImageResource(mFaceMap.getId());
        } else if (TextUtils.isEmpty(mFaceMap.getCharacter())) {
            // An empty character marks a blank slot; the image is cleared so a recycled view does
            // not keep a previous emoji.
            convertView.setBackgroundResource(0);
            viewHolder.item_iv_face.setImageDrawable(null);
        } else {
            // An empty key goes through displayImage, and a non-empty key goes through
            // displayImageAsBitmap; both load from getId().
            if (TextUtils.isEmpty(mFaceMap.key)) {
                viewHolder.item_iv_face.setImageResource(mFaceMap.getId());
                ImageLoader.displayImage(convertView.getContext(), mFaceMap.getId(), viewHolder.item_iv_face);
            } else {
                ImageLoader.displayImageAsBitmap(convertView.getContext(), mFaceMap.getId(), viewHolder.item_iv_face);
            }
        }
        return convertView;
    }

    class ViewHolder {
        public RelativeLayout rlContainer;
        public ImageView item_iv_face;
    }

    /**
     * getCount reads data.size() on each call, so the new list's length takes effect after
     * notifyDataSetChanged.
     */
    public void setDataList (List<ChatEmoji> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
