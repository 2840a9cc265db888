/*
 * Reads the first NDEF message from an NFC tag, turns its first record into a string and hands it
 * to the QR scanner presenter. The presenter answers through one of the IQRScannerView callbacks
 * below, which open the matching screen. Tags arrive either with the launching intent or, while
 * the screen is in front, through foreground dispatch into onNewIntent. The last string read is
 * kept in mScanResult because some callbacks receive only ids and not the text.
 */
package com.lorbedor.presentation.ui.app;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IQRScannerPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IQRScannerView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Reads an NFC tag (opened from the developer settings) and treats its text like a scanned QR
 * code: the QR scanner's presenter resolves it and this screen opens what it points at.
 */
public class NFCReaderActivity extends BaseActivityV2 implements IQRScannerView {

    @Inject
    IQRScannerPresenter mPresenter;

    /**
     * Null when the device has no NFC; every use checks for that.
     */
    private NfcAdapter mNfcAdapter;
    private TextView mTvTips;
    private String mScanResult;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_reader;
    }

    @Override
    protected void setView() {
        setTitle(R.string.nfc_reader);
        mTvTips = findViewById(R.id.tv_nfc_tips);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // No adapter shows the not-supported text, an adapter that is switched off shows the
        // disabled text, and otherwise the reading tip is shown.
        mTvTips.setText(mNfcAdapter == null ? R.string.nfc_not_supported
                : mNfcAdapter.isEnabled() ? R.string.nfc_read_tips : R.string.nfc_disabled);
    }

    @Override
    protected void initData() {
        // Handles a tag that came with the launching intent; an intent without NDEF messages, such
        // as one built by the Bundler builder, does nothing.
        handleTag(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // SINGLE_TOP makes the dispatched tag come back to this instance through onNewIntent
            // instead of starting a new one. Null filters and tech lists send every tag here, and
            // FLAG_MUTABLE lets the system add the tag extras to the intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Foreground dispatch may only be active while the activity is resumed, so it is
            // switched off when the activity pauses.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleTag(intent);
    }

    private void handleTag(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only NDEF-formatted tags carry this extra; other tags are ignored.
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return;
        }
        // Only the first message is read; any others on the tag are skipped.
        String text = readText((NdefMessage) messages[0]);
        // An empty or missing result leaves the previous mScanResult and tip text untouched and
        // makes no presenter call.
        if (!TextUtils.isEmpty(text)) {
            mScanResult = text;
            mTvTips.setText(text);
            mPresenter.getQrCodeEntity(text);
        }
    }

    /**
     * The first record as text: a well-known text record (status byte, language code, text) or a
     * URI record; anything else as plain UTF-8.
     */
    private String readText(NdefMessage message) {
        NdefRecord[] records = message.getRecords();
        if (records == null || records.length == 0) {
            return null;
        }
        NdefRecord record = records[0];
        byte[] payload = record.getPayload();
        // A URI record is expanded by toUri, which restores the URI prefix that the record stores
        // in coded form.
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
            Object uri = record.toUri();
            return uri != null ? uri.toString() : null;
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT) && payload.length > 0) {
            // The status byte holds the encoding in its top bit (0 for UTF-8, 1 for UTF-16) and
            // the length of the language code in its low six bits. Example: the payload 0x02 'e'
            // 'n' 'H' 'i' gives a length of 2 and UTF-8, and decodes 5 - 1 - 2 = 2 bytes from
            // offset 3, giving "Hi".
            int languageLength = payload[0] & 0x3f;
            Charset charset = (payload[0] & 0x80) == 0 ? Charset.forName("UTF-8") : Charset.forName("UTF-16");
            return new String(payload, 1 + languageLength, payload.length - 1 - languageLength, charset);
        }
        // Any other record type, including a text record with an empty payload, is decoded whole
        // as UTF-8.
        return new String(payload, Charset.forName("UTF-8"));
    }

    @Override
    public void handleScanResult(String qrStr, InvitationQrcodeEntity invitationQrcode) {
        // fromType 1 opens the group detail for sourceId, and fromType 0 with an account opens
        // that contact. Anything else, including a null entity, opens the raw string in the web
        // view marked as coming from a scan.
        if (invitationQrcode != null && invitationQrcode.fromType == 1) {
            Bundler.groupDetailActivity(invitationQrcode.sourceId).start(this);
        } else if (invitationQrcode != null && invitationQrcode.fromType == 0 && invitationQrcode.createAccount != null) {
            Bundler.contactDetailActivity(invitationQrcode.createAccount.contactId).start(this);
        } else {
            Bundler.webViewActivity(qrStr, getClass(), null).mFromScan(true).start(this);
        }
    }

    @Override
    public void renderCompanySetting(CompanySetting companySetting, Company company) {
        // Opens company card editing for the resolved company with the verification-code input
        // shown.
        Bundler.editCompanyCardActivity(0)
                .companyCode(company.companyCode)
                .showVerifyCodeInput(true)
                .companySetting(companySetting)
                .start(this);
    }

    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds workSheetShareIds) {
        // The callback carries only ids, so the stored mScanResult is passed as the shared URL.
        Bundler.workSheetRecordDetailFragmentActivity(workSheetShareIds.worksheetId, 3, 2)
                .mAppId(workSheetShareIds.appId)
                .mWorkSheetView(new WorkSheetView(workSheetShareIds.viewId))
                .mRowId(workSheetShareIds.rowId)
                .mSharedUrl(mScanResult)
                .start(this);
    }

    @Override
    public void intoBtnScanResultActivity() {
        // Relies on handleTag having set mScanResult before the presenter answered.
        Bundler.customPageBtnQrCodeResultActivity(mScanResult).start(this);
    }
}
