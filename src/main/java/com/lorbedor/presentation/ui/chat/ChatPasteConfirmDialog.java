/*
 * Shows a centered confirmation dialog for content pasted into a chat before it is sent. The
 * constructor inflates the layout and chooses a presentation from the payload's items: a single
 * image or video is shown on its own, and anything else goes into a RecyclerView, as a
 * three-column grid when every item is an image or video and as a vertical list otherwise. Tapping
 * any image or video hands all image and video items to the image preview activity through
 * WeakDataHolder, opening at the tapped one. Send passes the unchanged payload to the listener and
 * then dismisses; cancel or a touch outside just dismisses.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.presentation.ui.chat.util.ChatClipboardPasteHelper;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 粘贴预览发送弹窗。展示要发送的 paste payload（单图/单视频/多图网格/文件列表 + 可选附言），
 * 点击“发送”后把 payload 回调给调用方，之后自行关闭。
 */
public class ChatPasteConfirmDialog extends Dialog {

    public interface OnPasteSendListener {
        void onSend(ChatClipboardPasteHelper.PastePayload payload);
    }

    private final ChatClipboardPasteHelper.PastePayload mPayload;
    private final OnPasteSendListener mListener;

    /**
     * Private so callers go through show; the whole view is built here, before the dialog is
     * shown.
     */
    private ChatPasteConfirmDialog(Context context, ChatClipboardPasteHelper.PastePayload payload,
                                   OnPasteSendListener listener) {
        super(context, R.style.MyDialogStyleBottom);
        mPayload = payload;
        mListener = listener;
        initView();
    }

    public static void show(Context context, ChatClipboardPasteHelper.PastePayload payload,
                            OnPasteSendListener listener) {
        new ChatPasteConfirmDialog(context, payload, listener).show();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_chat_paste_confirm, null);
        setContentView(rootView);
        initWindow();
        setCanceledOnTouchOutside(true);

        TextView tvCount = rootView.findViewById(R.id.tv_paste_count);
        ImageView ivSingle = rootView.findViewById(R.id.iv_paste_single);
        RecyclerView rvItems = rootView.findViewById(R.id.rv_paste_items);
        TextView tvText = rootView.findViewById(R.id.tv_paste_text);
        TextView tvCancel = rootView.findViewById(R.id.tv_paste_cancel);
        TextView tvSend = rootView.findViewById(R.id.tv_paste_send);

        List<ChatClipboardPasteHelper.PasteItem> items = mPayload.items;
        // The count label is set only for two or more items; for zero or one item it is left as
        // the layout defines it.
        if (items.size() > 1) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(getContext().getString(R.string.chat_paste_item_count, items.size()));
        }

        // A single item that is not an image or video falls through to the list branch, where it
        // is shown with its name and file icon.
        if (items.size() == 1 && items.get(0).isImageOrVideo()) {
            // 单图/单视频：只展示内容本身，不带文件名等额外信息
            ivSingle.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(getContext(), new File(items.get(0).localPath), ivSingle);
            // Index 0 is the only item, so the preview opens on it.
            ivSingle.setOnClickListener(v -> previewImages(0));
        } else {
            rvItems.setVisibility(View.VISIBLE);
            // Computed once and passed to the adapter so the layout manager and the cell type
            // agree.
            boolean imagesOnly = mPayload.isOnlyImagesOrVideos();
            if (imagesOnly) {
                rvItems.setLayoutManager(new GridLayoutManager(getContext(), 3));
            } else {
                rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            rvItems.setAdapter(new PasteItemAdapter(items, imagesOnly));
            // 列表项较多时固定高度为 240dp，内部滚动
            if (items.size() > 6) {
                ViewGroup.LayoutParams lp = rvItems.getLayoutParams();
                lp.height = DisplayUtil.dp2Px(getContext(), 240);
                rvItems.setLayoutParams(lp);
            }
        }

        // The optional note text is hidden when null or empty, since TextUtils.isEmpty treats both
        // alike.
        if (!TextUtils.isEmpty(mPayload.text)) {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(mPayload.text);
        }

        tvCancel.setOnClickListener(v -> dismiss());
        // The listener is optional; the dialog still dismisses after send when none is given.
        tvSend.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSend(mPayload);
            }
            dismiss();
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Replaces the default window background with fully transparent color 0, so only what the
        // inflated layout draws is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width leaves 32dp on each side. Example: a 1080px screen at density 3 gives 1080 - 192 =
        // 888px. dimAmount 0.6 darkens the screen behind the dialog.
        attributes.width = DisplayUtil.getScreenWidthPixel(getContext()) - DisplayUtil.dp2Px(getContext(), 64);
        attributes.dimAmount = 0.6f;
        window.setAttributes(attributes);
    }

    /**
     * clickIndex is a position in the full item list, but the preview list holds only images and
     * videos, so the index is remapped while the list is built.
     */
    private void previewImages(int clickIndex) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        int previewIndex = 0;
        int offset = 0;
        for (int i = 0; i < mPayload.items.size(); i++) {
            ChatClipboardPasteHelper.PasteItem item = mPayload.items.get(i);
            if (!item.isImageOrVideo()) {
                continue;
            }
            ImageFile imageFile = new ImageFile(new File(item.localPath));
            imageFile.isVideo = item.type == ChatClipboardPasteHelper.PasteItem.Type.VIDEO;
            PreviewImage previewImage = PreviewImage.from(imageFile);
            previewImage.setPreviewType(6);
            previewImages.add(previewImage);
            // offset counts the images and videos before this item, so it equals the clicked
            // item's index in previewImages. Example: items file, image, video with clickIndex 2
            // give previewIndex 1.
            if (i == clickIndex) {
                previewIndex = offset;
            }
            offset++;
        }
        // With no images or videos there is nothing to preview, so the click is ignored.
        if (previewImages.isEmpty()) {
            return;
        }
        // The list goes through WeakDataHolder under the key preview_image rather than in the
        // intent. The same type 6 set on each PreviewImage is passed to the preview builder along
        // with the start index.
        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler
                .imagePreviewActivity(null, previewIndex, 6)
                .start(getContext());
    }

    /**
     * Cell for an image or video thumbnail, with a play badge that is shown only for videos.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ImageView play;

        ImageHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_paste_thumb);
            play = view.findViewById(R.id.iv_paste_play);
        }
    }

    private static class FileHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        FileHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_paste_file_icon);
            name = view.findViewById(R.id.tv_paste_file_name);
        }
    }

    /**
     * A non-static inner class so it can call the dialog's getContext and previewImages.
     */
    private class PasteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_FILE = 1;

        private final List<ChatClipboardPasteHelper.PasteItem> mItems;
        private final boolean mImagesOnly;

        PasteItemAdapter(List<ChatClipboardPasteHelper.PasteItem> items, boolean imagesOnly) {
            mItems = items;
            mImagesOnly = imagesOnly;
        }

        @Override
        public int getItemViewType(int position) {
            // In an all-image payload every cell is a thumbnail; in a mixed list, images and
            // videos still get thumbnail cells while other items get file cells.
            if (mImagesOnly || mItems.get(position).isImageOrVideo()) {
                return TYPE_IMAGE;
            }
            return TYPE_FILE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_IMAGE) {
                return new ImageHolder(inflater.inflate(R.layout.item_chat_paste_image, parent, false));
            }
            return new FileHolder(inflater.inflate(R.layout.item_chat_paste_file, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ChatClipboardPasteHelper.PasteItem item = mItems.get(position);
            if (holder instanceof ImageHolder) {
                final ImageHolder imageHolder = (ImageHolder) holder;
                ImageLoader.displayImage(getContext(), new File(item.localPath), imageHolder.thumb);
                imageHolder.play.setVisibility(
                        item.type == ChatClipboardPasteHelper.PasteItem.Type.VIDEO ? View.VISIBLE : View.GONE);
                // Reads the position at click time rather than capturing the bound position, which
                // can change later; NO_POSITION means the holder is no longer bound to an item.
                imageHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = imageHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        previewImages(adapterPosition);
                    }
                });
            } else if (holder instanceof FileHolder) {
                // File cells show only a name and an icon and get no click listener, so tapping
                // them does nothing.
                FileHolder fileHolder = (FileHolder) holder;
                fileHolder.name.setText(item.displayName);
                fileHolder.icon.setImageResource(FileUtil.getFileTypeImgRes(item.displayName));
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
