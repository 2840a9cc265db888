package com.lorbedor.presentation.ui.worksheet;

import android.view.Menu;
import android.view.MenuItem;
import android.webkit.URLUtil;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;

import in.workarounds.bundler.Bundler;

/**
 * What a custom page's scan button (or an NFC tag) read, when it is not a link the app can open
 * itself: the text, to copy, or - for a web address - to open in the web view.
 */
public class CustomPageBtnQrCodeResultActivity extends WorkSheetTextEditActivity {

    private static final int MENU_COPY = 2;
    private static final int MENU_OPEN = 3;

    String mResult;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_scan_result);
    }

    @Override
    protected String getInitialText() {
        return mResult;
    }

    @Override
    protected boolean isMultiline() {
        return true;
    }

    @Override
    protected boolean isEditable() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_COPY, Menu.NONE, R.string.ws_copy);
        if (URLUtil.isNetworkUrl(mResult)) {
            menu.add(Menu.NONE, MENU_OPEN, Menu.NONE, R.string.ws_open_link).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_COPY) {
            AppUtil.copy(mResult);
            showMsg(R.string.copy_result);
            return true;
        }
        if (item.getItemId() == MENU_OPEN) {
            Bundler.webViewActivity(mResult, CustomPageBtnQrCodeResultActivity.class, "").start(this);
            finishView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
