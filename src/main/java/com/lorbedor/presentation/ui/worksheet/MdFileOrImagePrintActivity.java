/*
 * Shows a preview of a worksheet label, either as one image or as the pages of a PDF, and sends
 * the page in view to a Bluetooth printer. A local web page loaded into the WebView is asked, once
 * loaded, to build the label from the print model. When setBase64Value is given an encoded result,
 * renderBitmaps decodes it into the bitmaps list, which backs both the paging RecyclerView and
 * printing, and the saved printer is looked up through the presenter. renderLastAddress opens a
 * printer port off the main thread and reports back through handler. The toothAddress field, the
 * width, height and dpi inputs, and type are shared by setup, rendering and startPrint.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.data.model.local.worksheet.GenerateCodeValue;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.PintPreviewAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeviceConnected;
import com.lorbedor.presentation.ui.worksheet.presenter.IMdFileOrImagePrintPresenter;
import com.lorbedor.presentation.ui.worksheet.util.IMdPrintHelper;
import com.lorbedor.presentation.ui.worksheet.util.PrintSdkManager;
import com.lorbedor.presentation.ui.worksheet.view.IMdFileOrImagePrintView;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.asset.EncryptedLocalAssetsWebViewHelper;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.BitmapUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.functions.Action1;

public class MdFileOrImagePrintActivity extends BaseActivityV2 implements IMdFileOrImagePrintView {
    @BindView(R.id.iv_preview)
    ImageView mIvPreview;
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.tv_print_width_title)
    TextView mTvPrintWidthTitle;
    @BindView(R.id.et_width)
    EditText mEtWidth;
    @BindView(R.id.et_height)
    EditText mEtHeight;
    @BindView(R.id.rb_print_direction_vertical)
    RadioButton mRbPrintDirectionVertical;
    @BindView(R.id.rb_print_direction_hor)
    RadioButton mRbPrintDirectionHor;
    @BindView(R.id.rg_direction)
    RadioGroup mRgDirection;
    @BindView(R.id.sb_print_image)
    Switch mSbPrintImage;
    @BindView(R.id.rb_page_label)
    RadioButton mRbPageLabel;
    @BindView(R.id.rb_page_con)
    RadioButton mRbPageCon;
    @BindView(R.id.rg_page_type)
    RadioGroup mRgPageType;
    @BindView(R.id.et_print_count)
    EditText mEtPrintCount;
    @BindView(R.id.rl_click_to_start)
    RelativeLayout mRlClickToStart;
    @BindView(R.id.rl_click_to_next_page)
    RelativeLayout mRlClickToNextPage;
    @BindView(R.id.rl_click_back)
    RelativeLayout mRlClickBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_index)
    EditText mTvIndex;
    @BindView(R.id.ll_batch_action)
    LinearLayout mLlBatchAction;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_printer_type)
    TextView mTvPrinterType;
    @BindView(R.id.et_print_dpi)
    EditText mEtPrintDpi;
    @BindView(R.id.tv_printer_info)
    DrawableBoundsTextView mTvPrinterInfo;
    @BindView(R.id.ll_change_type)
    LinearLayout mLlChangeType;

    /**
     * When this is still null at setView, it is taken from WeakDataHolder. setView reads its row
     * count right away, so one of the two routes must supply it.
     */
    WorkSheetPrintModel mWorkSheetPrintModel;

    @Inject
    IMdFileOrImagePrintPresenter mPresenter;
    private PagerSnapHelper mSnapHelper;
    private LinearLayoutManager mLayoutManager;
    private PintPreviewAdapter mAdapter;
    private Bitmap bitmap;
    /**
     * Index of the page snapped into view, updated when scrolling stops; the indicator shows it
     * one-based.
     */
    private int mCurrentPosition;
    private MenuItem mMemuStatus;
    /**
     * 0：单张图片 1：多页PDF
     */
    int type;

    /**
     * The current printer, or null when there is none. Most printer actions check it first, and
     * handler sets it back to null after a failed connection.
     */
    private MdBlueToothDevice toothAddress;
    private PdfRenderer.Page mCurrentPage;
    private PdfRenderer mPdfRenderer;
    private ParcelFileDescriptor mFileDescriptor;
    /**
     * The encoded result to render. renderBitmaps replaces it with the inner content it unwraps,
     * so after rendering it no longer holds the original value.
     */
    String mBase64Value;

    /**
     * The same list instance is handed to the preview adapter, and startPrint picks the page to
     * print from it by position.
     */
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();


    @Override
    protected void initInjector() {
        // The event bus registration made here is paired with the unregister in onDestroy.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        if (mWorkSheetPrintModel == null) {
            mWorkSheetPrintModel = (WorkSheetPrintModel) WeakDataHolder.getInstance().getData(WeakDataHolder.PRINT_QRCODE_INFO);
        }

        mTvPrinterType.setText(PrintSdkManager.getInstance().getDevicePrintTypeString(toothAddress));
        // One or zero print rows mean a single image (type 0), and two or more mean a PDF (type
        // 1). This choice decides which script function onPageFinished calls and how renderBitmaps
        // decodes the result.
        type = mWorkSheetPrintModel.getPrintRowDetailsSize() <= 1 ? 0 : 1;
        refreshWidthHeight();
        // The options menu may not exist yet, in which case refreshMenuStatus does nothing;
        // onCreateOptionsMenu repeats the call.
        refreshMenuStatus();

        initWebView();
        mAdapter = new PintPreviewAdapter(bitmaps);
        // A horizontal list with a PagerSnapHelper shows one page at a time, so the snapped view
        // identifies the current page when scrolling stops.
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);

        // When the encoded value is already present, pages are rendered now and initData skips
        // loading the web page.
        if (!TextUtils.isEmpty(mBase64Value)) {
            renderBitmaps();
        }
        initClick();
    }

    private void refreshWidthHeight() {
        // With a device, its saved width, height and dpi fill the input fields and the status
        // shows a green dot. Without one, only the status changes, to a red dot, and the fields
        // keep their text.
        if (toothAddress != null) {
            int width = toothAddress.width;
            int height = toothAddress.height;
            int dpi = toothAddress.dpi;
            mEtWidth.setText(String.valueOf(width));
            mEtHeight.setText(String.valueOf(height));
            mEtPrintDpi.setText(String.valueOf(dpi));
            mTvPrinterInfo.setText(toothAddress.getName());
            mTvPrinterInfo.setCompoundDrawablesWithIntrinsicBounds(
                    res().getDrawable(R.drawable.green_dot), null, null, null);
        } else {
            mTvPrinterInfo.setText(R.string.bluetooth_disconnected);
            mTvPrinterInfo.setCompoundDrawablesWithIntrinsicBounds(
                    res().getDrawable(R.drawable.red_dot), null, null, null);
        }
    }


    private void renderBitmaps() {
        // The block touches views and the adapter, so runOnUiThread runs it at once on the main
        // thread or posts it there. Decoding and PDF rendering therefore also happen on the main
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(mBase64Value)) {
                    Date date1 = new Date();
                    // The value is decoded twice. The outer Base64 gives JSON for a
                    // GenerateCodeValue, and that object's value is itself the encoded image or
                    // PDF data.
                    byte[] decode = Base64.decode(mBase64Value, Base64.DEFAULT);
                    String json = new String(decode);
                    L.d("解码后json：" + json + " 耗时:" + (System.currentTimeMillis() - date1.getTime()));
                    GenerateCodeValue mGenerateCodeValue = new Gson().fromJson(json, GenerateCodeValue.class);
                    mBase64Value = mGenerateCodeValue.getValue();
                    if (!TextUtils.isEmpty(mBase64Value)) {
                        // Everything up to and including the first comma is dropped. With no
                        // comma, indexOf gives -1 and the whole string is kept.
                        mBase64Value = mBase64Value.substring(mBase64Value.indexOf(",") + 1);
                    }
                    if (type == 0) {
                        // A null decode adds nothing, leaving the list empty and the total at 0.
                        bitmap = BitmapUtil.getBitmapFromBase64(mBase64Value);
                        if (bitmap != null) {
                            bitmaps.add(bitmap);
                        }
                    } else {
                        try {
                            BitmapUtil.convertBase64ToPdf(mBase64Value, MdFileOrImagePrintActivity.this);
                            // The pages are read read-only from print.pdf in the app's external
                            // files directory. If opening it fails, an IOException goes to the
                            // catch below, which logs it and adds no pages.
                            File pdfFile = new File(getExternalFilesDir(""), "print.pdf");
                            String filePath = pdfFile.getAbsolutePath();
                            File file = new File(filePath);
                            boolean exists = file.exists();
                            boolean isFile = file.isFile();
                            mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                            if (mFileDescriptor != null) {
                                mPdfRenderer = new PdfRenderer(mFileDescriptor);
                            }
                            // Each page is scaled to fit inside the label size in dots while
                            // keeping its shape. For example, at 203 dpi currentDot is 8, so a 40
                            // by 30 label is 320 by 240 dots. A 612 by 792 page gives ratios 0.523
                            // and 0.303; the smaller wins, and the bitmap is 185 by 240.
                            int currentDot = getCurrentDot();
                            for (int i = 0; i < mPdfRenderer.getPageCount(); i++) {
                                mCurrentPage = mPdfRenderer.openPage(i);
                                double widthRatio = (Integer.parseInt(mEtWidth.getText().toString()) * currentDot * 1.0) / mCurrentPage.getWidth() * 1.0;
                                double heightRatio = (Integer.parseInt(mEtHeight.getText().toString()) * currentDot * 1.0) / mCurrentPage.getHeight() * 1.0;
                                double ratio = Math.min(widthRatio, heightRatio);
                                int imgWidth = (int) (mCurrentPage.getWidth() * ratio);
                                int imgHeight = (int) (mCurrentPage.getHeight() * ratio);
                                bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
                                mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                                // PdfRenderer allows only one open page at a time, so each page is
                                // closed before the next openPage.
                                mCurrentPage.close();
                                bitmaps.add(bitmap);
                            }
                            // For PDFs the first page is also shown in mIvPreview, while single
                            // images only go to the list.
                            mIvPreview.setImageBitmap(bitmaps.get(0));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The indicator and adapter are updated for both types, after all pages are in
                    // the list.
                    updateIndicator();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Divides by 25.4 and rounds, turning a dots-per-inch value into dots per millimetre; for
     * example, 203 gives 7.99, rounded to 8.
     */
    int mmToDot(int mm) {
        return (int) Math.round(mm / 25.4);
    }

    int getCurrentDot() {
        // An empty dpi field falls back to 203, giving 8. Text that is not a number throws
        // NumberFormatException to the caller.
        int dpi = !TextUtils.isEmpty(mEtPrintDpi.getText()) ? Integer.parseInt(mEtPrintDpi.getText().toString()) : 203;
        return mmToDot(dpi);
    }

    /**
     * Scales a page to the largest size that fits within width and height times currentDot,
     * keeping its aspect ratio; filtering is off, so pixels are not smoothed. For example, 320 by
     * 240 dots and a 640 by 400 bitmap give ratios 0.5 and 0.6, so the result is 320 by 200. A
     * ratio of exactly 1 returns the same bitmap.
     */
    private Bitmap getPrintBitmap(Bitmap bitmap) {
        int currentDot = getCurrentDot();
        double widthRatio = (Integer.parseInt(mEtWidth.getText().toString()) * currentDot * 1.0) / bitmap.getWidth() * 1.0;
        double heightRatio = (Integer.parseInt(mEtHeight.getText().toString()) * currentDot * 1.0) / bitmap.getHeight()
                * 1.0;
        double ratio = Math.min(widthRatio, heightRatio);
        if (ratio != 1) {
            int imgWidth = (int) (bitmap.getWidth() * ratio);
            int imgHeight = (int) (bitmap.getHeight() * ratio);
            return Bitmap.createScaledBitmap(bitmap, imgWidth, imgHeight, false);
        }
        return bitmap;
    }

    private void initClick() {
        // Switching the printer type needs a device, so with none the click is ignored.
        RxViewUtil.clicks(mLlChangeType)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (toothAddress != null) {
                            mPresenter.changeToothAddressType(toothAddress);
                        }
                    }
                });
        RxViewUtil.clicks(mRlClickToStart)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // home and Formfeed go to the current printer helper. Any exception,
                        // including the one raised when no device is set and the helper is null,
                        // is logged, and the click has no other effect.
                        try {
                            getPrinterHelper().home();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxViewUtil.clicks(mRlClickToNextPage)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        try {
                            getPrinterHelper().Formfeed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxViewUtil.clicks(mTvPrint)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Printing needs an open port. With no device, or with a closed port, the
                        // click opens the Bluetooth device list instead.
                        if (toothAddress == null || !PrintSdkManager.getInstance().getPrinterHelper(toothAddress.getPrinterType()).isOpened()) {
                            Bundler.selectBlueToothListActivity(toothAddress).start(MdFileOrImagePrintActivity.this);
                        } else {
                            startPrint();
                        }
                    }
                });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The snapped page is read only when scrolling settles, so mCurrentPosition does
                // not change mid-fling. The keyboard is then hidden from the page field if the
                // batch controls are shown.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    View mView = mSnapHelper.findSnapView(mLayoutManager);
                    if (mView != null) {
                        mCurrentPosition = mLayoutManager.getPosition(mView);
                        updateIndicator();
                        if (mLlBatchAction.getVisibility() == View.VISIBLE) {
                            KeyBoardUtils.hideKeyboard(mTvIndex);
                            mTvIndex.clearFocus();
                        }
                    }
                }
            }
        });
        mTvIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps a typed page number to the range 1 to max and writes the clamped text
                // back. setText calls this watcher again, but the value is then in range, so
                // modify stays false and it stops. For example, with 5 pages, typing 9 becomes 5
                // and 0 becomes 1. With no pages, the upper bound is not applied.
                boolean modify = false;
                final int max = mAdapter.getItemCount();
                int index = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    int index1 = Integer.parseInt(s.toString());
                    if (max > 0 && index1 > max) {
                        index1 = max;
                        modify = true;
                    } else if (index1 < 1) {
                        index1 = 1;
                        modify = true;
                    }
                    index = index1;
                }
                if (modify) {
                    mTvIndex.setText(String.valueOf(index));
                    mTvIndex.setSelection(String.valueOf(index).length());
                }
            }
        });
        mTvIndex.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done scrolls to the one-based page typed, or to the first page when the field is
                // empty. Parse errors are logged, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        if (!TextUtils.isEmpty(mTvIndex.getText().toString())) {
                            mRecyclerView.smoothScrollToPosition(Integer.parseInt(mTvIndex.getText().toString()) - 1);
                        } else {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void updateIndicator() {
        // The page controls appear only with two or more pages. The number shown is one-based, so
        // position 0 displays as 1.
        mLlBatchAction.setVisibility(mAdapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        mTvIndex.setText(String.valueOf(mCurrentPosition + 1));
        mTvTotal.setText("/ " + mAdapter.getItemCount());
    }

    private void startPrint() {
        try {
            // The page printed is the first visible one, not mCurrentPosition. With no pages this
            // position is -1, so bitmaps.get throws and the catch below logs it.
            int currentPosition = mLayoutManager.findFirstVisibleItemPosition();
            String m = mEtPrintCount.getText().toString();
            String h = mEtHeight.getText().toString();
            // The printer calls run in a fixed order: area size, direction, CLS, image, then
            // print. The count text m goes to both printImage and print.
            getPrinterHelper().printAreaSize(mEtWidth.getText().toString(), h, m, getCurrentDot());
            String direction = mRbPrintDirectionHor.isChecked() ? "1" : "0";
            getPrinterHelper().direction(direction);
            getPrinterHelper().CLS();
            getPrinterHelper().printImage("0", "0", getPrintBitmap(bitmaps.get(currentPosition)), true, false, m);
            getPrinterHelper().print(m, "1");
            // Settings are stored only after every printer call has returned without an exception,
            // so a failed print leaves the saved device values unchanged.
            saveWidthHeight();
            L.d("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IMdPrintHelper getPrinterHelper() {
        // Returns null when there is no device. Callers either check toothAddress first or make
        // the call inside a try that catches the resulting exception.
        if (toothAddress == null) {
            return null;
        }
        return PrintSdkManager.getInstance().getPrinterHelper(toothAddress.getPrinterType());
    }

    private void saveWidthHeight() {
        if (toothAddress != null) {
            // Writes the parsed fields back into the shared device object before the presenter
            // persists it, so the next refreshWidthHeight shows these values.
            toothAddress.width = Integer.parseInt(mEtWidth.getText().toString());
            toothAddress.height = Integer.parseInt(mEtHeight.getText().toString());
            toothAddress.dpi = Integer.parseInt(mEtPrintDpi.getText().toString());
            mPresenter.saveBlueToothDevice(toothAddress);
        }
    }

    @Override
    protected void initData() {
        // The web page builds the label, so it is loaded only when no encoded value exists. The
        // loading dialog stays up until setBase64Value or handler hides it.
        if (TextUtils.isEmpty(mBase64Value)) {
            showLoadingDialog();
            EncryptedLocalAssetsWebViewHelper.loadLocalAssetPage(mWebView, "file:///android_asset/app-qr/index.html");
        }
    }

    @Override
    public void connectSuccess(Intent intent, MdBlueToothDevice mMdBlueToothDevice) {
        // Result code 3 carries the connection intent back to the caller, and the screen is
        // updated through the same method that handles bus events.
        setResult(3, intent);
        onEventDeviceConnected(new EventDeviceConnected(mMdBlueToothDevice));
    }

    public void setBase64Value(String value) {
        // Stores and renders the encoded value, then restores the last printer from the JSON saved
        // under PRINTER_BLUETOOTH_ADDRESS. If that JSON cannot be read, the error is logged and
        // toothAddress keeps its previous value.
        mBase64Value = value;
        hideLoadingDialog();
        renderBitmaps();

        String address = util().preferenceManager().get("PRINTER_BLUETOOTH_ADDRESS", "");
        if (!TextUtils.isEmpty(address)) {
            try {
                toothAddress = new Gson().fromJson(address, MdBlueToothDevice.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a device with an address and a printer type other than -1 is passed to the
            // presenter for lookup.
            if (toothAddress != null && !TextUtils.isEmpty(toothAddress.getAddress()) &&
                    toothAddress.getPrinterType() != -1) {
                mPresenter.getLocalDeviceByAddress(toothAddress.getAddress());
            }
        }
    }

    @Override
    public void renderLastAddress(MdBlueToothDevice mdBlueToothDevice) {
        this.toothAddress = mdBlueToothDevice;
        showLoadingDialog();
        // The port is opened on a separate thread. Its result code (0 means connected) or -1 on an
        // exception is sent to handler. handler is bound to the looper of the thread that created
        // the activity, so views are updated there.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    int result = PrintSdkManager.getInstance()
                            .getPrinterHelper(toothAddress.getPrinterType())
                            .portOpen("Bluetooth," + toothAddress.getAddress(), MdFileOrImagePrintActivity.this);
                    L.d("print connect status is_connected:" + ((result == 0) ? "OK" : "NO"));
                    Message msg = new Message();
                    msg.what = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    public void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed for the page's label functions and for the bridge object exposed
        // below as Android.
        webSettings.setJavaScriptEnabled(true);
        webSettings.getJavaScriptEnabled();
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //设置像素比根据屏幕自动调整
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //加载缓存模式，使用默认
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDisplayZoomControls(false);
        String ua = webSettings.getUserAgentString();
        // The app marker is appended to the default user agent rather than replacing it.
        ua = ua + " Lorbedor Application";
        webSettings.setUserAgentString(ua);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDatabaseEnabled(true);
        String path = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(path);
        webSettings.setDomStorageEnabled(true);
        MDH5Interface mH5interface = new MDH5Interface(this, mWebView);
        mWebView.addJavascriptInterface(mH5interface, "Android");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);

                // The label request goes out only after the page has finished loading, because the
                // script functions exist only then. printCode goes in as a quoted, escaped string
                // literal, so the script receives it unchanged.
                String printCode = WorkSheetControlUtils.generatePrintCode(mWorkSheetPrintModel, MdFileOrImagePrintActivity.this);
                if (type == 1) {
                    mWebView.loadUrl("javascript:_generateLabelPdf(" + JSONObject.quote(printCode) + ")");
                } else {
                    mWebView.loadUrl("javascript:_generateLabel(" + JSONObject.quote(printCode) + ")");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The helper answers requests for encrypted local assets; any request it returns
                // null for goes through normal loading.
                WebResourceResponse encryptedAssetResponse = EncryptedLocalAssetsWebViewHelper.shouldInterceptEncryptedAssetRequest(MdFileOrImagePrintActivity.this, request);
                return encryptedAssetResponse == null ? super.shouldInterceptRequest(view, request) : encryptedAssetResponse;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError e) {
                // Each SSL error waits for the user's choice in a dialog. The positive button
                // continues loading and the negative one cancels.
                new ShowSslErrorDialog(MdFileOrImagePrintActivity.this, new ShowSslErrorDialog.OnDialogClickListener() {
                    @Override
                    public void onPostive() {
                        handler.proceed();
                    }

                    @Override
                    public void onNegative() {
                        handler.cancel();
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return super.onConsoleMessage(cm);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_image_print;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView stay null until this call fills them from the current
        // content view.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        // The PDF and the port are closed in separate try blocks, so a failure while closing one
        // still lets the other run. The renderer is closed before the descriptor it reads from.
        try {
            if (mPdfRenderer != null) {
                mPdfRenderer.close();
            }
            if (mFileDescriptor != null) {
                mFileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            getPrinterHelper().portClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print, menu);
        // The status item is kept so refreshMenuStatus can retitle it later. Until this runs,
        // mMemuStatus is null and refreshes are skipped.
        mMemuStatus = menu.findItem(R.id.menu_print_status);
        refreshMenuStatus();

        return super.onCreateOptionsMenu(menu);
    }

    private void refreshMenuStatus() {
        if (mMemuStatus != null && toothAddress != null) {
            // The title shows the switch option when the port is open and the connect option
            // otherwise; without a device, nothing changes.
            mMemuStatus.setTitle(getPrinterHelper().isOpened() ? R.string.switch_printer : R.string.bluetooth_connect);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_print_status) {
            // The item opens the device list whether or not there is a current device.
            if (toothAddress != null) {
                PrintSdkManager.getInstance().getPrinterHelper(toothAddress.getPrinterType()).isOpened();
            }
            Bundler.selectBlueToothListActivity(toothAddress)
                    .start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs for bus events and is also called directly by connectSuccess and handler.
     * invalidateOptionsMenu causes the menu to be rebuilt, so its status title is refreshed. After
     * a failed connection the device is null, and refreshWidthHeight then shows the disconnected
     * state.
     */
    @Subscribe
    public void onEventDeviceConnected(EventDeviceConnected event) {
        toothAddress = event.mMdBlueToothDevice;
        invalidateOptionsMenu();
        mTvPrinterType.setText(PrintSdkManager.getInstance().getDevicePrintTypeString(toothAddress));
        refreshWidthHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMenuStatus();
    }

    /**
     * Receives the result of portOpen, where 0 means connected. Any other code shows a toast with
     * that code. It also clears toothAddress, but only after the BTAddress extra has taken the
     * device's address, so result code 3 still reports the failed device. The screen is then
     * updated as for a new device.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            Intent intent = new Intent();
            intent.putExtra("is_connected", msg.what == 0 ? "OK" : "NO");
            if (msg.what != 0) {
                Toastor.showToast(MdFileOrImagePrintActivity.this, util().res().getString(R.string.bluetooth_connect_failed, msg.what));
            }
            intent.putExtra("BTAddress", toothAddress != null ? toothAddress.getAddress() : null);
            setResult(3, intent);
            invalidateOptionsMenu();
            if (msg.what != 0) {
                toothAddress = null;
            }
            onEventDeviceConnected(new EventDeviceConnected(toothAddress));
        }
    };
}
