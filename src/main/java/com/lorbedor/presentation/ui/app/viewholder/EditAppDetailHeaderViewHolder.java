/*
 * Fills the editor header: a name field, a horizontal row of icon-type chips, a horizontal row of
 * colour chips and a six-column icon grid. Each bind puts new adapters on all three lists and
 * sends every user choice (name edit, type, colour, icon) to the header listener. The holder keeps
 * no selection of its own, so a new choice only shows as selected after the screen calls bind
 * again with it.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.presentation.ui.app.adapter.EditAppDetailAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Top of the app editor: the app's name, its colour and its icon (the icons of the chosen icon
 * type, one type chip per entry of the type list).
 */
public class EditAppDetailHeaderViewHolder extends RecyclerView.ViewHolder {

    private final EditText mEtName;
    private final RecyclerView mRvTypes;
    private final RecyclerView mRvColors;
    private final RecyclerView mRvIcons;
    private final EditAppDetailAdapter.OnEditAppHeaderListener mListener;
    /**
     * True while bind writes the name, so the TextWatcher can tell the holder's own setText apart
     * from typing.
     */
    private boolean mBinding;

    public EditAppDetailHeaderViewHolder(ViewGroup parent, EditAppDetailAdapter.OnEditAppHeaderListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_app_detail_header_v, parent, false));
        mListener = listener;
        mEtName = itemView.findViewById(R.id.et_edit_app_name);
        mRvTypes = itemView.findViewById(R.id.rv_edit_app_icon_types);
        mRvColors = itemView.findViewById(R.id.rv_edit_app_colors);
        mRvIcons = itemView.findViewById(R.id.rv_edit_app_icons);
        mRvTypes.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvColors.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Six icons per row.
        mRvIcons.setLayoutManager(new GridLayoutManager(parent.getContext(), 6));
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped during bind, so loading the saved name is not reported back as if the
                // user had typed it.
                if (!mBinding && mListener != null) {
                    mListener.onNameChange(s.toString());
                }
            }
        });
    }

    public void bind(AppDetailData appDetailData, final ArrayList<AppColor> colorList, final ArrayList<ArrayList<AppIcon>> iconList,
                     final String bgColor, final int currentIconPos, boolean isCustomIconPage, boolean noCustomIconList,
                     String navColor, final String currentSystemKey, final ArrayList<String> typeList, boolean isLineSystem) {
        mBinding = true;
        // The text is only replaced when it differs, which keeps the cursor and any typing intact
        // when bind runs again with the same name.
        if (!TextUtils.equals(mEtName.getText().toString(), appDetailData.name)) {
            mEtName.setText(appDetailData.name);
        }
        // Safe to reset right after the write, because afterTextChanged runs synchronously inside
        // setText and the flag already covered it.
        mBinding = false;
        // The chip equal to currentSystemKey is marked, and a tap reports the type value rather
        // than its position.
        mRvTypes.setAdapter(new ChipAdapter(typeList, currentSystemKey) {
            @Override
            void onChipClick(int position, String value) {
                if (mListener != null) {
                    mListener.onSystemTypeChange(value);
                }
            }
        });
        // The colour chips show the color string of each AppColor in order; a null colour list
        // gives an empty row.
        ArrayList<String> colors = new ArrayList<>();
        if (colorList != null) {
            for (AppColor color : colorList) {
                colors.add(color.color);
            }
        }
        // bgColor decides which colour chip is marked.
        mRvColors.setAdapter(new ChipAdapter(colors, bgColor) {
            @Override
            void onChipClick(int position, String value) {
                if (mListener != null) {
                    mListener.onColorChange(value);
                }
            }
        });
        // currentIconPos picks one icon list from iconList. A null iconList or an index outside 0
        // to size-1 gives an empty grid; for example, position 3 with two lists shows no icons.
        final ArrayList<AppIcon> icons = iconList != null && currentIconPos >= 0 && currentIconPos < iconList.size()
                ? iconList.get(currentIconPos) : new ArrayList<AppIcon>();
        mRvIcons.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // 40 dp converted to pixels: at a density of 2.0 each icon is 80 by 80 pixels.
                int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                AppIcon icon = icons.get(position);
                ImageLoader.displayImageWithGlide(holder.itemView.getContext(), icon.iconUrl, (ImageView) holder.itemView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Reports the icon-list index captured at bind and the icon's current
                            // adapter position, which can be NO_POSITION (-1) while a layout
                            // change is pending.
                            mListener.onIconClick(currentIconPos, holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return icons.size();
            }
        });
    }

    /**
     * A row of text chips; the one equal to the selected value is marked.
     */
    private abstract static class ChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<String> mValues;
        private final String mSelected;

        ChipAdapter(ArrayList<String> values, String selected) {
            // A null value list behaves as an empty row.
            mValues = values != null ? values : new ArrayList<String>();
            mSelected = selected;
        }

        abstract void onChipClick(int position, String value);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_select_section_chip, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final String value = mValues.get(position);
            TextView chip = holder.itemView.findViewById(R.id.tv_section_chip);
            chip.setText(value);
            // TextUtils.equals treats two nulls as equal, so a null value is marked when the
            // selected value is also null.
            boolean selected = TextUtils.equals(value, mSelected);
            chip.setBackgroundResource(selected ? R.drawable.bg_rect_round_corner_blue : R.drawable.bg_rect_round_corner_gray);
            // A value starting with '#' also colours its own chip text, which is how the colour
            // chips show their colour.
            if (value != null && value.startsWith("#")) {
                try {
                    chip.setTextColor(Color.parseColor(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the value captured at bind time together with the holder's current
                    // adapter position.
                    onChipClick(holder.getAdapterPosition(), value);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }
}
