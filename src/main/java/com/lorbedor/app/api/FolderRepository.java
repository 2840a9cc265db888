/*
 * Builds each request's parameters in a map and sends it through TaskApiClient, as a GET when it
 * only reads and as a POST when it changes something. Project lists go through folders, which
 * brackets the request with the ReferenceHandler's refExecuteBefore and refExecuteFinish. Single
 * answers go through single, which passes the answer or the exception on to the callback. The two
 * put overloads keep optional values out of the map: an empty string or a -1 is never sent, so the
 * server gets only the fields the caller set. The static list helpers filter projects and members
 * already loaded, without any request.
 */
package com.lorbedor.app.api;

import android.text.TextUtils;

import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.FolderFiles;
import com.lorbedor.app.models.Result;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The task centre's projects (folders) and tasks on the server (/task/...): the lists, a project's
 * detail, creating, changing, archiving, leaving and deleting projects, their stages, and the
 * task lists and new tasks. Lists come to a ReferenceHandler; single answers to a
 * SimpleApiRequestCallback (an ApiResult for a change, else the object asked for). A value of -1
 * (or null) leaves that part of a project as it is.
 */
public class FolderRepository {

    /** A project's member kinds (User.type): a member, an administrator, someone asking to join. */
    public static final int MEMBER_TYPE_MEMBER = 1;
    public static final int MEMBER_TYPE_ADMIN = 2;
    /**
     * getMembers leaves out only this type, so any other value, including one not named here,
     * counts as a member.
     */
    public static final int MEMBER_TYPE_APPLICANT = 4;

    private FolderRepository() {
    }

    /**
     * Hears a list of projects: before it is asked for, the list or why it failed, and the end.
     */
    public abstract static class ReferenceHandler {
        public void refExecuteBefore() {
        }

        /**
         * Abstract, so every handler must take a list; the other callbacks do nothing unless
         * overridden. From folders and from the ReferenceHandler form of editFolder it gets an
         * empty list, never null.
         */
        public abstract void refLoadDataSuccess(List<Folder> folders);

        public void refLoadDataFailed(Result result) {
        }

        public void refExecuteFinish(boolean success) {
        }
    }

    // ---- lists of projects ----------------------------------------------------------------

    /** All the user's projects. */
    public static void loadAllFolders(ReferenceHandler handler) {
        // No isArchived is sent, unlike loadFolders, which asks with isArchived 0.
        folders("/task/getFolders", new HashMap<String, String>(), handler);
    }

    /** The user's projects (to pick one from). */
    public static void loadFolders(ReferenceHandler handler) {
        Map<String, String> params = new HashMap<>();
        // 0 is also the value the list helpers below read as not archived.
        params.put("isArchived", "0");
        folders("/task/getFolders", params, handler);
    }

    /** The projects kept in the user's files (and the hidden ones). */
    public static void loadFileFolders(ReferenceHandler handler) {
        folders("/task/getFileFolders", new HashMap<String, String>(), handler);
    }

    /** The projects whose names contain the keywords. */
    public static void searchFolders(String keywords, ReferenceHandler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        folders("/task/getFolders", params, handler);
    }

    /** The projects of a file (all when null), archived or not, from the page. */
    public static void getFolderList(String fFileId, int isArchived, int pageIndex, ReferenceHandler handler) {
        Map<String, String> params = new HashMap<>();
        // A null or empty id leaves fFileID out; isArchived and pageIndex bypass put, so they are
        // always sent as given, even -1.
        if (!TextUtils.isEmpty(fFileId)) {
            params.put("fFileID", fFileId);
        }
        params.put("isArchived", String.valueOf(isArchived));
        params.put("pageIndex", String.valueOf(pageIndex));
        folders("/task/getFolders", params, handler);
    }

    /** The user's files, the projects put on top, and the hidden projects. */
    public static void loadFolderFiles(final SimpleApiRequestCallback callback) {
        // Read with GET; the answer is asked for as one FolderFiles object.
        single("/task/getFolderFiles", new HashMap<String, String>(), false,
                new TaskApiClient.Answer(FolderFiles.class, false, null), callback);
    }

    /** How many tasks the user has in charge, entrusted, taking part in and starred. */
    public static void countTasks(SimpleApiRequestCallback callback) {
        // The answer is asked for as a plain Map rather than a model class.
        single("/task/getTaskCount", new HashMap<String, String>(), false,
                new TaskApiClient.Answer(Map.class, false, null), callback);
    }

    /** Of these projects, those in use (not archived). */
    public static List<Folder> getFolderList(List<Folder> folders) {
        // A null list gives an empty one. isArchived 0 keeps a project and any other value drops
        // it, so a project with a value other than 0 or 1 is in neither this list nor
        // getFiledFolders.
        List<Folder> projects = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                if (folder.getIsArchived() == 0) {
                    projects.add(folder);
                }
            }
        }
        return projects;
    }

    /** Of these projects, the archived ones. */
    public static ArrayList<Folder> getFiledFolders(List<Folder> folders) {
        ArrayList<Folder> filed = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                if (folder.getIsArchived() == 1) {
                    filed.add(folder);
                }
            }
        }
        return filed;
    }

    /** A project's members (not those asking to join). */
    public static ArrayList<User> getMembers(Folder folder) {
        ArrayList<User> members = new ArrayList<>();
        if (folder != null && folder.getMembers() != null) {
            for (User user : folder.getMembers()) {
                // Only applicants (4) are left out, so admins (2), plain members (1) and any other
                // type stay in. A null folder or a null member list gives an empty list.
                if (user.getType() != MEMBER_TYPE_APPLICANT) {
                    members.add(user);
                }
            }
        }
        return members;
    }

    /** A project's administrators. */
    public static ArrayList<User> getAdmins(Folder folder) {
        ArrayList<User> admins = new ArrayList<>();
        if (folder != null && folder.getMembers() != null) {
            for (User user : folder.getMembers()) {
                // Exact match on 2; a folder with no admins gives an empty list.
                if (user.getType() == MEMBER_TYPE_ADMIN) {
                    admins.add(user);
                }
            }
        }
        return admins;
    }

    // ---- one project ------------------------------------------------------------------------

    public static void getFolderDetail(String folderId, String fields, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // folderID is always put, even when null; fields only when non-empty, so an empty string
        // sends no fields key at all.
        params.put("folderID", folderId);
        if (!TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }
        single("/task/getFolderDetail", params, false, new TaskApiClient.Answer(Folder.class, false, null), callback);
    }

    public static void createFolder(String folderName, String fFileId, String chargeUserId, String des, int isFavorite,
                                    String memberIds, String adminIds, int isVisibility, String visibilityGroupIds,
                                    int isTop, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Every value here goes through put: an empty string or -1 is left out, while 0 is sent.
        // For example, isFavorite -1 and isTop 1 put only isTop "1" of the two.
        put(params, "folderName", folderName);
        put(params, "fFileID", fFileId);
        put(params, "chargeUser", chargeUserId);
        put(params, "des", des);
        put(params, "isFavorite", isFavorite);
        put(params, "members", memberIds);
        put(params, "admins", adminIds);
        put(params, "isVisibility", isVisibility);
        put(params, "visibilityGroupIDs", visibilityGroupIds);
        put(params, "isTop", isTop);
        // Posted; the answer is read as the new Folder.
        single("/task/addFolder", params, true, new TaskApiClient.Answer(Folder.class, false, null), callback);
    }

    /** Changes a project's name, person in charge, star, members, admins, visibility or top. */
    public static void editFolder(String folderId, String folderName, String chargeUserId, int isFavorite,
                                  String memberIds, String adminIds, int isVisibility, String visibilityGroupIds,
                                  int isTop, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The id is put directly, so it is sent even when null or empty; the other fields follow
        // the put rules.
        params.put("folderID", folderId);
        put(params, "folderName", folderName);
        put(params, "chargeUser", chargeUserId);
        put(params, "isFavorite", isFavorite);
        put(params, "members", memberIds);
        put(params, "admins", adminIds);
        put(params, "isVisibility", isVisibility);
        // The group ids go only with a visibility value. With isVisibility -1 both are left out,
        // even when ids are given.
        if (isVisibility != -1) {
            put(params, "visibilityGroupIDs", visibilityGroupIds);
        }
        put(params, "isTop", isTop);
        single("/task/editFolder", params, true, new TaskApiClient.Answer(null, false, null), callback);
    }

    /** Puts a project into a file, stars or orders it, or sets it on top. */
    public static void updateFolder(String folderId, String fFileId, int sort, int isFavorite, int isTop,
                                    String fFileName, SimpleApiRequestCallback callback) {
        // Shares its map with the ReferenceHandler form of editFolder below through updateParams,
        // so both send the same fields to /task/updateFolder.
        single("/task/updateFolder", updateParams(folderId, fFileId, sort, isFavorite, isTop, fFileName), true,
                new TaskApiClient.Answer(null, false, null), callback);
    }

    /** The same change, heard by a list handler (which gets no list: the screen loads it again). */
    public static void editFolder(String folderId, String fFileId, int sort, int isFavorite, int isTop,
                                  String fFileName, final ReferenceHandler handler) {
        // Runs on the calling thread before the request is handed to TaskApiClient.
        handler.refExecuteBefore();
        TaskApiClient.send("/task/updateFolder", updateParams(folderId, fFileId, sort, isFavorite, isTop, fFileName), true,
                new TaskApiClient.Answer(null, false, null), new TaskApiClient.Receiver() {
                    @Override
                    public void onAnswer(Call call, Object answer) {
                        // With no answer type, the answer is cast to ApiResult. mCode 1 counts as
                        // success. Any other code goes to refLoadDataFailed with the server's
                        // message, so a refused change ends in refExecuteFinish(false) even though
                        // the request itself came back.
                        ApiResult result = (ApiResult) answer;
                        if (result.mCode == 1) {
                            // The handler gets an empty list, not the projects; the list has to be
                            // loaded again to show the change.
                            handler.refLoadDataSuccess(new ArrayList<Folder>());
                            handler.refExecuteFinish(true);
                        } else {
                            handler.refLoadDataFailed(new Result(result.mCode, result.mMsg));
                            handler.refExecuteFinish(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int code) {
                        handler.refLoadDataFailed(new Result(code, e.getMessage()));
                        handler.refExecuteFinish(false);
                    }
                });
    }

    private static Map<String, String> updateParams(String folderId, String fFileId, int sort, int isFavorite,
                                                    int isTop, String fFileName) {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId);
        // Unlike put, only null leaves fFileID out; an empty string is sent as an empty value.
        if (fFileId != null) {
            params.put("fFileID", fFileId);
        }
        // These follow put's rule, so -1 leaves each out. For example, sort 3, isFavorite -1 and
        // isTop 0 put sort "3" and isTop "0" only.
        put(params, "sort", sort);
        put(params, "isFavorite", isFavorite);
        put(params, "isTop", isTop);
        put(params, "fFileName", fFileName);
        return params;
    }

    /** Makes a new file of the name and puts the project in it; the answer is the project. */
    public static void moveFolderToNewFFile(String folderId, String fFileName, int sort, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId);
        // fFileName is skipped when empty and sort when -1; only folderID is always sent.
        put(params, "fFileName", fFileName);
        put(params, "sort", sort);
        single("/task/moveFolderToNewFFile", params, true, new TaskApiClient.Answer(Folder.class, false, null), callback);
    }

    public static void archiveFolder(String folderId, int isArchived, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId);
        // isArchived goes out as given, not through put, so -1 is sent too.
        params.put("isArchived", String.valueOf(isArchived));
        single("/task/archiveFolder", params, true, new TaskApiClient.Answer(null, false, null), callback);
    }

    public static void exitFolder(String folderId, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId);
        single("/task/exitFolder", params, true, new TaskApiClient.Answer(null, false, null), callback);
    }

    public static void deleteFolder(String folderId, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId);
        single("/task/deleteFolder", params, true, new TaskApiClient.Answer(null, false, null), callback);
    }

    /** Adds a stage at the position to the project. */
    public static void addStage(String folderId, String stageName, String sort, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId);
        params.put("stageName", stageName);
        // sort is a string here and goes in as is, even null, unlike the int sort of updateFolder.
        params.put("sort", sort);
        single("/task/addFolderStage", params, true, new TaskApiClient.Answer(null, false, null), callback);
    }

    // ---- tasks --------------------------------------------------------------------------------

    /**
     * A page of tasks (found by the keywords when given); the callback gets the list. The returned
     * tag names this request.
     */
    public static String getTaskList(String keywords, String folderId, int filterType, int advancedFilterType,
                                     int advancedSortType, String extraFilterText, String userId, int pageIndex,
                                     int pageSize, int sortType, String extraFilterKeyword,
                                     SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // keywords, folderID, extraFilterText, u_id and extraFilterKeyword are sent only when
        // non-empty, and advancedFilterType only when not -1. filterType, advancedSortType,
        // pageIndex, pageSize and sortType are always sent.
        put(params, "keywords", keywords);
        put(params, "folderID", folderId);
        params.put("filterType", String.valueOf(filterType));
        put(params, "advancedFilterType", advancedFilterType);
        params.put("advancedSortType", String.valueOf(advancedSortType));
        put(params, "extraFilterText", extraFilterText);
        put(params, "u_id", userId);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("sortType", String.valueOf(sortType));
        put(params, "extraFilterKeyword", extraFilterKeyword);
        String tag = "getTaskList:" + System.nanoTime();
        // Read with GET; the true in the Answer asks for a list of Task, which the callback gets
        // as the answer.
        single("/task/getTaskList", params, false, new TaskApiClient.Answer(Task.class, true, null), callback);
        return tag;
    }

    public static void createTask(String title, String parentId, String des, String expireDate, String chargeUserId,
                                  String memberIds, String folderId, int color, String postId, int isFavorite,
                                  SimpleApiRequestCallback callback) {
        // Delegates with stageId null, which put leaves out, so no t_stageID is sent.
        createTask(title, parentId, des, expireDate, chargeUserId, memberIds, folderId, color, postId, null,
                isFavorite, callback);
    }

    /** A new task, in the stage of the project when given; the answer is the task. */
    public static void createTask(String title, String parentId, String des, String expireDate, String chargeUserId,
                                  String memberIds, String folderId, int color, String postId, String stageId,
                                  int isFavorite, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The title is put directly, so it is sent even when empty. color and isStar are always
        // sent, -1 included; the other fields follow the put rules.
        params.put("t_title", title);
        put(params, "t_parentID", parentId);
        put(params, "t_des", des);
        put(params, "t_ed", expireDate);
        put(params, "u_id", chargeUserId);
        put(params, "t_mid", memberIds);
        put(params, "t_folderID", folderId);
        params.put("color", String.valueOf(color));
        put(params, "p_id", postId);
        put(params, "t_stageID", stageId);
        params.put("isStar", String.valueOf(isFavorite));
        single("/task/addTask", params, true, new TaskApiClient.Answer(Task.class, false, null), callback);
    }

    /** Stars (1) or unstars (0) a task. */
    public static void updateTaskStar(String taskId, int isStar, SimpleApiRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("t_id", taskId);
        params.put("isStar", String.valueOf(isStar));
        single("/task/updateTaskStar", params, true, new TaskApiClient.Answer(null, false, null), callback);
    }

    // ---- sending ----------------------------------------------------------------------------

    private static void put(Map<String, String> params, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so both are left out.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static void put(Map<String, String> params, String key, int value) {
        // -1 is the only value left out; 0 and every other number, negatives included, are sent.
        if (value != -1) {
            params.put(key, String.valueOf(value));
        }
    }

    private static void single(String path, Map<String, String> params, boolean post, TaskApiClient.Answer answer,
                               final SimpleApiRequestCallback callback) {
        TaskApiClient.send(path, params, post, answer, new TaskApiClient.Receiver() {
            @Override
            public void onAnswer(Call call, Object answer) {
                // The answer is passed on unchanged as an Object of the type the Answer asked for.
                callback.onSuccess(call, answer);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // Only the call and the exception reach the callback; the code TaskApiClient gives
                // is not passed on, unlike in folders, which puts it in a Result.
                callback.onFailure(call, e);
            }
        });
    }

    private static void folders(String path, Map<String, String> params, final ReferenceHandler handler) {
        handler.refExecuteBefore();
        // Every list is read with GET and asked for as a list of Folder, with "folders" named in
        // the Answer as the reply's field that holds it.
        TaskApiClient.send(path, params, false, new TaskApiClient.Answer(Folder.class, true, "folders"),
                new TaskApiClient.Receiver() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onAnswer(Call call, Object answer) {
                        // A null answer becomes an empty list, so refLoadDataSuccess never gets
                        // null; refExecuteFinish(true) follows it.
                        handler.refLoadDataSuccess(answer != null ? (List<Folder>) answer : new ArrayList<Folder>());
                        handler.refExecuteFinish(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int code) {
                        // The Result pairs the code from TaskApiClient with the exception's
                        // message; refLoadDataFailed comes first, then refExecuteFinish(false).
                        handler.refLoadDataFailed(new Result(code, e.getMessage()));
                        handler.refExecuteFinish(false);
                    }
                });
    }
}
