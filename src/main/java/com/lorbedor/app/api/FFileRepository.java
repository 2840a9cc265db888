/*
 * Sends a file's rename or delete through TaskApiClient as a POST and reports back to a
 * ReferenceHandler. refExecuteBefore is called before the request goes out. Then comes either
 * refLoadDataSuccess with the answer cast to FFile, or refLoadDataFailed with the error's code and
 * message, and refExecuteFinish last with the outcome.
 */
package com.lorbedor.app.api;

import com.lorbedor.app.models.FFile;
import com.lorbedor.app.models.Result;
import com.squareup.okhttp.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's files of projects (/task/...): renaming one (the answer is the file) and removing
 * it (its projects stay).
 */
public class FFileRepository {

    private FFileRepository() {
    }

    /**
     * Hears one file request: before it is sent, the file or why it failed, and the end.
     */
    public abstract static class ReferenceHandler {
        public void refExecuteBefore() {
        }

        /**
         * The only abstract method, so every handler must take the file; the other three do
         * nothing unless overridden.
         */
        public abstract void refLoadDataSuccess(FFile file);

        public void refLoadDataFailed(Result result) {
        }

        public void refExecuteFinish(boolean success) {
        }
    }

    public static void renameFile(String fFileId, String fFileName, ReferenceHandler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("fFileID", fFileId);
        params.put("fFileName", fFileName);
        send("/task/editFFile", params, handler);
    }

    public static void deleteFile(String fFileId, ReferenceHandler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("fFileID", fFileId);
        send("/task/deleteFFile", params, handler);
    }

    private static void send(String path, Map<String, String> params, final ReferenceHandler handler) {
        handler.refExecuteBefore();
        // Both requests are posted (true), and the answer is asked for as a single FFile, not a
        // list.
        TaskApiClient.send(path, params, true, new TaskApiClient.Answer(FFile.class, false, null),
                new TaskApiClient.Receiver() {
                    @Override
                    public void onAnswer(Call call, Object answer) {
                        handler.refLoadDataSuccess((FFile) answer);
                        handler.refExecuteFinish(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int code) {
                        // The Result pairs the code given by TaskApiClient with the exception's
                        // message; success and failure both end in refExecuteFinish.
                        handler.refLoadDataFailed(new Result(code, e.getMessage()));
                        handler.refExecuteFinish(false);
                    }
                });
    }
}
