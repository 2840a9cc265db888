/*
 * Shows each bitmap of a list as one full-width image row, in list order.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import java.util.ArrayList;

/**
 * The pages of a print preview, one image each, in the order they will be printed. The screen
 * appends pages to the same list and then notifies.
 */
public class PintPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, so pages the caller adds to it show up once the caller
     * notifies the adapter.
     */
    private final ArrayList<Bitmap> mBitmaps;

    public PintPreviewAdapter(ArrayList<Bitmap> bitmaps) {
        mBitmaps = bitmaps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_cover_banner, parent, false);
        // The inflated image gets new params: full width and wrap-content height. Together with
        // adjusted bounds and FIT_CENTER, this lets each page keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(mBitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no pages.
        return mBitmaps == null ? 0 : mBitmaps.size();
    }
}
