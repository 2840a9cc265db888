/*
 * Shows a control's value as a QR code or barcode image inside a worksheet table cell. The
 * constructor inflates the cell layout into the base content area, binds its views and opens a
 * preview screen when the image is tapped. bind chooses the content, either the control value or
 * the sub-row's inner share row id, and draws it. With mEnumDefault 1 the content is cut down to
 * ASCII and at most 80 characters and drawn at once by CodeBar128Util; otherwise a QR bitmap is
 * encoded through an Observable and set when it arrives. bind and the tap handler share newContent
 * and mControl.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ailiwean.core.zxing.core.BarcodeFormat;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.util.qrcode.CodeBar128Util;
import com.lorbedor.presentation.util.qrcode.QRUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class WorkSheetTableQrCodeViewHolder extends BaseWorkSheetTableViewControlViewHolder {

    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.card)
    CardView mCard;
    @BindView(R.id.root_view)
    LinearLayout mRootView;

    private final Context mContext;

    /**
     * Control from the latest bind; the tap handler reads its name and code format.
     */
    private WorksheetTemplateControl mControl;

    /**
     * Content prepared by the latest bind; when it is empty, no image is shown and taps do
     * nothing.
     */
    private String newContent;

    /**
     * Pending QR encoding from the latest bind, or null when none is running.
     */
    private Subscription mQrSubscription;

    public WorkSheetTableQrCodeViewHolder(View itemView) {
        super(itemView, itemView.getContext());
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_qrcode_type, mRlContent, true);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // A single click subscription is made here for the holder's lifetime, and it reads the
        // fields at tap time, so it follows every later bind.
        RxViewUtil.clicks(mIvSignature).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps before any bind, or with empty content, are ignored; the preview receives
                // the content, the control name and mEnumDefault as the code format.
                if (!TextUtils.isEmpty(newContent)) {
                    int type = 11;
                     Bundler.qRPreviewActivity(newContent, mControl.mControlName, type)
                            .codeFormat(mControl.mEnumDefault)
                            .start(itemView.getContext());
                }
            }
        });

    }

    public void bind(WorksheetTemplateControl control, int position, SunRowData sunRowData) {
        // Cancelling the earlier encoding stops a bitmap meant for a previous item from landing on
        // this recycled holder.
        if (mQrSubscription != null) {
            mQrSubscription.unsubscribe();
            mQrSubscription = null;
        }
        mControl = control;
        newContent = !TextUtils.isEmpty(control.value) ? control.value : "";
        // The inner share row id replaces the value only when mEnumDefault2 is 1, sub-row data was
        // given and the id is not empty.
        if (control.mEnumDefault2 == 1) {
            if (sunRowData != null) {
                String innerShareRowId = sunRowData.getInnerShareRowId();
                if (!TextUtils.isEmpty(innerShareRowId)) {
                    newContent = innerShareRowId;
                }
            }
        }
        if (control.mEnumDefault == 1) {
            try {
                if (newContent != null) {
                    for (int i = 0; i < newContent.length(); i++) {
                        char c = newContent.charAt(i);
                        // A non-ASCII character is removed along with all its repeats, and i steps
                        // back so the character that moves into slot i is checked next; for
                        // example, "AB中C" becomes "ABC", and the loop resumes at i = 2 on 'C'.
                        if (c > 0x7F) {
                            newContent = newContent.replace(String.valueOf(c), "");
                            i--;
                        }
                    }
                    // The length cap runs after stripping, so up to 80 ASCII characters survive; a
                    // 100-character input keeps its first 80.
                    if (newContent.length() > 80) {
                        newContent = newContent.substring(0, 80);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(newContent)) {
            mIvSignature.setVisibility(View.VISIBLE);
            if (control.mEnumDefault == 1) {
                CodeBar128Util util128 = new CodeBar128Util();
                Bitmap bitmap = CodeBar128Util.getCodeBar(newContent);
                mIvSignature.setImageBitmap(bitmap);
            } else {
                // The copy pins the content from this bind, so a later bind that changes
                // newContent does not alter the encoding already queued.
                String finalContent = newContent;
                mQrSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        // The bitmap is 32 dp square, black on white, using the control's own
                        // error level.
                        subscriber.onNext(QRUtil.encodeAsBitmap(finalContent, BarcodeFormat.QR_CODE, Color.BLACK, Color.WHITE,
                                DisplayUtil.dp2Px(32), DisplayUtil.dp2Px(32), control.getQrCodeErrorLevel()));
                        subscriber.onCompleted();
                    }
                }).compose(RxUtil.<Bitmap>applyAsySchedulers()).subscribe(new SimpleSubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        mIvSignature.setImageBitmap(bitmap);

                        // Posting logs the image size after the view has had a chance to lay out.
                        mIvSignature.post(new Runnable() {
                            @Override
                            public void run() {
                                L.d("二维码:" + mIvSignature.getWidth() + ":" + mIvSignature.getHeight());
                            }
                        });
                    }
                });
            }
        } else {
            // With no content the image is removed from the layout, which also leaves nothing to
            // tap.
            mIvSignature.setVisibility(View.GONE);
        }
    }


}
