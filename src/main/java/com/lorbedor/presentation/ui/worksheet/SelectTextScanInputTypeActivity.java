package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * Whether a text field can be filled by scanning, and which codes: 0 typing only, 1 barcode or QR
 * code, 2 QR code only, 3 barcode only. The pick is the activity result.
 */
public class SelectTextScanInputTypeActivity extends WorkSheetSimpleSelectActivity {

    int mCurrentScanType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_scan_input);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        int[] names = {R.string.ws_scan_none, R.string.ws_scan_all, R.string.ws_scan_qr, R.string.ws_scan_barcode};
        for (int type = 0; type < names.length; type++) {
            choices.add(new Choice(getString(names[type]), String.valueOf(type), type == mCurrentScanType));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
