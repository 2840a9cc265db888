/*
 * Runs the download off the main thread and hands the "success" or "failed" string to the callback
 * on the main thread. The real work is in the static download method, which FileDownLoadTask also
 * calls with a different folder. The execute arguments must be at least two strings, url then file
 * name; fewer throws in the background.
 */
package com.zaldarix.internet;

import android.content.Context;
import android.os.AsyncTask;

import com.zaldarix.api.FileDownLoadCallBack;
import com.zaldarix.model.FilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture or file into {@link FilePath#IMAGES_PATH}. Arguments: url, file name.
 */
public class BitmapAsyncTask extends AsyncTask<String, Void, String> {
    /**
     * download returns only these two strings.
     */
    static final String SUCCESS = "success";
    static final String FAILED = "failed";

    private final Context context;
    private final FileDownLoadCallBack callBack;

    public BitmapAsyncTask(Context context, FileDownLoadCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] is the url and params[1] is the file name inside IMAGES_PATH.
        return download(params[0], FilePath.IMAGES_PATH, params[1]);
    }

    @Override
    protected void onPostExecute(String result) {
        // With a null callback, the result is dropped.
        if (callBack != null) {
            callBack.onResult(result);
        }
    }

    /**
     * Saves the body of url as dir/fileName; "success" or "failed".
     */
    static String download(String url, String dir, String fileName) {
        HttpURLConnection connection = null;
        File folder = new File(dir);
        // An existing directory passes. A missing one that cannot be created fails at once, before
        // any network access.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return FAILED;
        }
        File file = new File(folder, fileName);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The 15 s limit covers connecting; the 30 s limit applies to each wait for data, not
            // to the whole download.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200, for example 404 or 304, fails before the output file is
            // opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return FAILED;
            }
            InputStream in = connection.getInputStream();
            // FileOutputStream truncates any existing file with the same name.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, removes whatever is at the target path, so no partial file is left
            // behind.
            file.delete();
            return FAILED;
        } finally {
            if (connection != null) {
                // Runs on every return once a connection has been opened, including the early
                // non-200 return.
                connection.disconnect();
            }
        }
    }
}
