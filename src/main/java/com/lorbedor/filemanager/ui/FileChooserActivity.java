/*
 * Lets the user browse external storage as a list and pick a file, returning its absolute path
 * under the FILE_SELECTED extra. Callers start it through one of the actionStart overloads.
 * onCreate reads the optional extension and forwarding extras, then updateView fills the list for
 * the current folder. Taps on folders or the parent row, and the back key, move currentFolder and
 * rebuild the list. A tap on a file either finishes with RESULT_OK or, when a jumpClass was
 * passed, opens that screen and relays its result back through onActivityResult.
 */
package com.lorbedor.filemanager.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.filemanager.R;
import com.lorbedor.filemanager.adapters.FileArrayAdapter;
import com.lorbedor.filemanager.models.FileInfo;

import java.io.File;
import java.io.FileFilter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FileChooser Activity
 * <p/>
 * Use this activiy to allow the user to select a file from the system
 **/
public class FileChooserActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 9027;
    public static final String TAG = "FileChooserActivity";

    /**
     * Last file the user tapped; its absolute path is what gets returned or forwarded.
     */
    private File fileSelected;
    /**
     * Folder currently listed; list taps and the back key move it, and updateView follows each
     * change.
     */
    private File currentFolder;
    private ListView mListView;
    private TextView emptyView;
    private Toolbar mToolbar;
    private ArrayList<String> extensions;
    /**
     * Null unless the EXTENSIONS extra was passed; updateView then lists every entry.
     */
    private FileFilter fileFilter;
    /**
     * Rebuilt by each updateView call; the click handler reads rows from whichever adapter is
     * current.
     */
    private FileArrayAdapter fileArrayListAdapter;
    /**
     * When non-null, a picked file opens this class with requestCode instead of finishing the
     * chooser.
     */
    Class jumpClass;
    int requestCode;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FileChooserActivity.class);
        // Plain start, so no result comes back to the caller.
        context.startActivity(intent);
    }

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, FileChooserActivity.class);
        // The caller receives the pick in its onActivityResult under REQUEST_CODE.
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void actionStart(Fragment fragment, Class jumpClass, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), FileChooserActivity.class);
        // A Class is Serializable, so it travels as an extra and onCreate reads it back with
        // getSerializable.
        intent.putExtra("jumpClass", jumpClass);
        intent.putExtra("requestCode", requestCode);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Divides by 1 MiB to two places, rounding away from zero, and uses MB only above 1. For
     * example, 1,500,000 bytes gives 1.4305… → 1.44 → "1.44MB", while exactly 1,048,576 bytes
     * gives 1.00, which is not above 1, so it becomes "1024.0KB".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_chooser);
        Bundle bundle = getIntent().getExtras();
        // Extras must be read before initData runs, because updateView consults fileFilter.
        if (bundle != null) {
            if (bundle.getStringArrayList("EXTENSIONS") != null) {
                extensions = bundle.getStringArrayList("EXTENSIONS");
                fileFilter = new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        // Directories always pass so the user can descend into them. A file needs
                        // a dot, and the text from its last dot must be in the list, so "a.tar.gz"
                        // is tested as ".gz". Entries must include the dot, and matching is
                        // case-sensitive.
                        return pathname.isDirectory() ||
                                pathname.getName().contains(".") && extensions.contains(pathname.getName().substring(pathname.getName().lastIndexOf(".")));
                    }
                };
            }
            // requestCode is read only together with jumpClass; otherwise it stays 0.
            if (bundle.containsKey("jumpClass")) {
                jumpClass = (Class) bundle.getSerializable("jumpClass");
                requestCode = bundle.getInt("requestCode");
            }
        }
        // Order matters: the list view must be found before initData fills it.
        initView();
        initData();
        setListener();
    }

    public void initView() {
        findView();
        initToolBar();
        mToolbar.setTitle(R.string.file_choose);
    }

    public void initData() {
        currentFolder = Environment.getExternalStorageDirectory();
        updateView(currentFolder);
    }

    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                VdsAgent.onItemClick(this, arg0, v, index, arg3);
                FileInfo fileInfo = fileArrayListAdapter.getItem(index);
                // Parent rows also take the else branch, so tapping one opens the parent path
                // stored in that row.
                if (!fileInfo.isFolder() && !fileInfo.isParent()) {
                    fileSelected = new File(fileInfo.getPath());
                    if (jumpClass != null) {
                        Intent intent = new Intent(FileChooserActivity.this, jumpClass);
                        intent.putExtra("FILE_SELECTED", fileSelected.getAbsolutePath());
                        // The chooser stays open here; onActivityResult later finishes it with the
                        // forwarded result.
                        startActivityForResult(intent, requestCode);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("FILE_SELECTED", fileSelected.getAbsolutePath());
                        setResult(RESULT_OK, intent);
                        Log.i("FILE CHOOSER", "result ok");
                        finish();
                    }
                } else {
                    currentFolder = new File(fileInfo.getPath());
                    updateView(currentFolder);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request code, is passed through unchanged and closes
        // the chooser.
        setResult(resultCode, data);
        finish();
    }

    private void findView() {
        mListView = (ListView) findViewById(R.id.list_view);
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Goes up one level until the folder is the storage root or no parent exists; then
            // cancels and closes.
            if (!currentFolder.equals(Environment.getExternalStorageDirectory())
                    && currentFolder.getParentFile() != null) {
                currentFolder = currentFolder.getParentFile();
                updateView(currentFolder);
            } else {
                Log.i("FILE CHOOSER", "canceled");
                setResult(RESULT_CANCELED);
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateView(File f) {
        File[] folders;
        if (fileFilter != null) {
            folders = f.listFiles(fileFilter);
        } else {
            folders = f.listFiles();
        }
        Log.d(TAG, "_____:" + f.getName());
        List<FileInfo> dirs = new ArrayList<>();
        List<FileInfo> files = new ArrayList<>();
        // listFiles returns null for an unreadable or non-directory path. The loop then throws,
        // the catch swallows it, and only the parent row is shown.
        try {
            for (File file : folders) {
                // Hidden entries are skipped in both branches.
                if (file.isDirectory() && !file.isHidden()) {
                    dirs.add(new FileInfo(file.getName(), "Folder", file.getAbsolutePath(), true, false));
                } else if (!file.isHidden()) {
                    files.add(new FileInfo(file.getName(), getString(R.string.fileSize) + ": " + bytes2kb(file.length()), file.getAbsolutePath(), false, false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Folders come first, and each group keeps FileInfo's own ordering.
        Collections.sort(dirs);
        Collections.sort(files);
        dirs.addAll(files);
        // Same root test as the back key.
        if ((!f.equals(Environment.getExternalStorageDirectory())) && f.getParentFile() != null)
            dirs.add(0, new FileInfo(".." + f.getPath(), getString(R.string.back_parent), f.getParent(), false, true));
        // A fresh adapter replaces the old one on every navigation.
        fileArrayListAdapter = new FileArrayAdapter(this, dirs);
        mListView.setAdapter(fileArrayListAdapter);
    }

    public void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
