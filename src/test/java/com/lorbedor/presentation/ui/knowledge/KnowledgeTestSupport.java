package com.lorbedor.presentation.ui.knowledge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import stubserver.StubServer;

/**
 * What the knowledge tests share: the app pointed at stubs/server the way the API setting saves it
 * (API, host and the file store's upload address) and signed in through its own user repository;
 * the knowledge view data as the screens get it; waiting on the main looper.
 */
public final class KnowledgeTestSupport {

    public static final String COMPANY = "c0000000-0000-4000-8000-000000000001";
    public static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    public static final String BOB = "a0000000-0000-4000-8000-000000000003";

    private KnowledgeTestSupport() {
    }

    public static ApplicationComponent signIn(StubServer server, String account, String password) {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        NetConstant.HOST = server.getHost();
        NetConstant.PrivateQiniuUp = server.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        component.useRepository().login(account, password, app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        return component;
    }

    public static KnowledgeViewData knowledge(ApplicationComponent c) {
        return ViewDataModule_ProvideKnowledgeViewDataFactory.provideKnowledgeViewData(new ViewDataModule(),
                c.knowledgeRepository(), c.globalEntity(), c.downloadUploadDataSource());
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from other threads).
     */
    public static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * A file of the device stored in the file store (the upload path of the app) and added to my
     * files.
     */
    public static com.lorbedor.data.model.net.knowledge.Node storeInMyFiles(ApplicationComponent c, java.io.File file) throws Exception {
        com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo info =
                new com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo(file.getAbsolutePath(), 3, true);
        // The upload SDK answers on the main looper, so the looper runs while it works.
        final Object[] done = new Object[1];
        c.qiNiuUploadManage().upload(info, (com.lorbedor.data.model.net.worksheet.FileUploadGroupParam) null, null)
                .subscribeOn(rx.schedulers.Schedulers.io()).last()
                .subscribe(r -> done[0] = Boolean.TRUE, e -> done[0] = e);
        waitUntil(() -> done[0] != null);
        if (done[0] instanceof Throwable) {
            throw new AssertionError((Throwable) done[0]);
        }
        return knowledge(c).addNode(info.getUrl(), null, null, file.getName(), file.length(),
                com.lorbedor.data.model.net.knowledge.Node.TYPE_FILE).toBlocking().first();
    }

    /** The shown TextView under the view with exactly this text, or null. */
    public static android.widget.TextView findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list (RecyclerView) that shows this text. */
    public static android.view.View rowOf(android.app.Activity activity, String text) {
        android.view.View row = findText(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    /** Taps the entry with this title in the list of the dialog now showing (an action sheet). */
    public static void clickListEntry(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (android.view.View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
