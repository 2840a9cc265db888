/*
 * Draws a worksheet control's value as a Code 128 barcode or as a QR code inside a list item, and
 * opens a preview screen when the image is tapped. bind chooses the content: the control value, or
 * the listener's inner share row id when mEnumDefault2 is 1. For barcodes it strips non-ASCII
 * characters, cuts the text to 80, and draws synchronously at the layout's own size. Otherwise it
 * encodes a 160dp QR bitmap through an Observable and applies it only if the holder still shows
 * the same control and content. newContent is shared between bind and the click handler, so a tap
 * previews whatever the last bind produced.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ailiwean.core.zxing.core.BarcodeFormat;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.qrcode.CodeBar128Util;
import com.lorbedor.presentation.util.qrcode.QRUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class WorkSheetBarQRCodeV2ViewHolder extends BaseWorkSheetControlViewHolder {
    @BindView(R.id.iv_bar_code)
    ImageView mIvBarCode;
    private final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener mOnNormalOtherClickListener;
    private String newContent;
    private final int mDefaultBarCodeWidth;
    private final int mDefaultBarCodeHeight;

    public WorkSheetBarQRCodeV2ViewHolder(ViewGroup parent, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        this.mOnNormalOtherClickListener = onNormalOtherClickListener;
        // Captured before any bind touches the params, because the QR path overwrites them with
        // 160dp and the barcode path needs these original values to restore them.
        mDefaultBarCodeWidth = mIvBarCode.getLayoutParams().width;
        mDefaultBarCodeHeight = mIvBarCode.getLayoutParams().height;
        RxViewUtil.clicks(mIvBarCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // Empty content means the image is hidden, so there is nothing to preview.
                if (!TextUtils.isEmpty(newContent)) {
                    Bundler.qRPreviewActivity(newContent, mControl.mControlName, 11)
                            .codeFormat(mControl.mEnumDefault)
                            .start(itemView.getContext());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_bar_code_v2;
    }

    public void bind(final WorksheetTemplateControl customControl, boolean isLast) {
        super.bind(customControl, false, isLast);
        mControl = customControl;
        mIvDesc.setVisibility(TextUtils.isEmpty(customControl.mDesc) ? View.GONE : View.VISIBLE);
        // A null or empty value becomes "", so the Code 128 cleanup and the emptiness checks below
        // never see null.
        newContent = !TextUtils.isEmpty(customControl.value) ? customControl.value : "";
        // The share row id replaces the value only when the listener exists and returns a
        // non-empty id; otherwise the control's own value stays.
        if (customControl.mEnumDefault2 == 1) {
            if (mOnNormalOtherClickListener != null) {
                String innerShareRowId = mOnNormalOtherClickListener.getInnerShareRowId();
                if (!TextUtils.isEmpty(innerShareRowId)) {
                    newContent = innerShareRowId;
                }
            }
        }
        if (customControl.mEnumDefault == 1) {
            // Code 128 only supports ASCII and is limited to 80 characters here
            try {
                if (newContent != null) {
                    for (int i = 0; i < newContent.length(); i++) {
                        char ch = newContent.charAt(i);
                        // replace removes every copy of the character, and i-- re-checks the same
                        // index because the string has shifted left. For example, with "aéb" at i
                        // = 1 the string becomes "ab", i drops to 0, and the loop then checks 'b'
                        // at index 1.
                        if (ch > 127) {
                            newContent = newContent.replace(String.valueOf(ch), "");
                            i--;
                        }
                    }
                    // Truncation runs after stripping, so the 80 counts only the ASCII characters
                    // that remain.
                    if (newContent.length() > 80) {
                        newContent = newContent.substring(0, 80);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(newContent)) {
            mIvBarCode.setVisibility(View.VISIBLE);
            if (customControl.mEnumDefault == 1) {
                new CodeBar128Util();
                Bitmap qrCode = CodeBar128Util.getCodeBar(newContent);
                // A recycled holder may have been resized to 160dp by an earlier QR bind, so the
                // original layout size is put back first.
                ViewGroup.LayoutParams barLayoutParams = mIvBarCode.getLayoutParams();
                barLayoutParams.width = mDefaultBarCodeWidth;
                barLayoutParams.height = mDefaultBarCodeHeight;
                mIvBarCode.setLayoutParams(barLayoutParams);
                mIvBarCode.setImageBitmap(qrCode);
            } else {
            // A local copy is captured because newContent is overwritten by the next bind, and the
            // callback compares the two to spot a rebind.
            final String finalContent = newContent;
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // The encoding happens inside the Observable, so the schedulers from
                // applyAsySchedulers decide which thread does it, and the bitmap reaches onNext
                // later.
                Bitmap qrCode = QRUtil.encodeAsBitmap(finalContent, BarcodeFormat.QR_CODE, Color.BLACK, Color.WHITE, DisplayUtil.dp2Px((float) 160), DisplayUtil.dp2Px((float) 160), customControl.getQrCodeErrorLevel());
                subscriber.onNext(qrCode);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applyAsySchedulers()).subscribe(new SimpleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                // The 160dp size is applied only when the QR bitmap arrives. The Code 128 branch
                // restores the layout's own size.
                if (mControl != customControl || customControl.mEnumDefault == 1 || !finalContent.equals(newContent)) {
                    // The holder may have been rebound to another control, switched to a barcode,
                    // or given new content before the bitmap arrived; drawing it then would show a
                    // stale code.
                    return;
                }
                ViewGroup.LayoutParams layoutParams = mIvBarCode.getLayoutParams();
                layoutParams.width = DisplayUtil.dp2Px(160);
                layoutParams.height = DisplayUtil.dp2Px(160);
                mIvBarCode.setLayoutParams(layoutParams);
                mIvBarCode.setImageBitmap(bitmap);
            }
        });
            }
        } else {
            // With no content the image view is removed from layout entirely rather than left
            // blank.
            mIvBarCode.setVisibility(View.GONE);
        }
    }
}
