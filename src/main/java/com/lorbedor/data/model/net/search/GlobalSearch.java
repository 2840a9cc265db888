/*
 * Holds the result of a global search. Sections from the server arrive as wrappers that each hold
 * a count and a list, while other sections are plain lists or totals filled in separately.
 * getCount adds up the section sizes, mostly from count and total fields, and isEmpty looks only
 * at whether the lists have entries. Because of this, getCount can be above zero while isEmpty is
 * true, for example when groups.count is 3 but the groups list is empty.
 */
package com.lorbedor.data.model.net.search;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionUser;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import java.util.List;

/**
 * Result of the global search: contacts, groups, posts, tasks, knowledge files, chats and messages, apps, worksheets and records (the app fills some sections itself from local data and other searches).
 */
public class GlobalSearch {

    public UsersWrapperEntity users;
    public GroupsWrapperEntity groups;
    public PostsWrapperEntity posts;
    public TasksWrapperEntity tasks;
    public KcnodesWrapperEntity kcnodes;
    public ChatWrapperEntity chats;
    public List<Session> sessions;
    public List<Contact> mContacts;
    public List<HomeApp> mApps;
    public List<AppWorkSheet> mAppItems;
    /**
     * getCount adds totalAppItems instead of the size of mAppItems, and mRowsTotalCount instead of
     * the size of mRows.
     */
    public int totalAppItems;
    public List<SearchRow> mRows;
    public int mRowsTotalCount;
    public boolean mOnlySearchRowTitle;

    /**
     * A null list counts as 0, which lets the sums and checks below skip null tests.
     */
    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Number of results in all sections.
     */
    public int getCount() {
        // Example: 2 contacts, null sessions, 1 app, totalAppItems 5 and mRowsTotalCount 0 give 8
        // before the wrapper sections are added.
        int count = sizeOf(mContacts) + sizeOf(sessions) + sizeOf(mApps) + totalAppItems + mRowsTotalCount;
        // Users are counted by the size of their list and not by users.count. Every other wrapper
        // adds its count field, which can be larger than its list.
        count += users != null && users.users != null ? users.users.size() : 0;
        count += groups != null ? groups.count : 0;
        count += posts != null ? posts.count : 0;
        count += tasks != null ? tasks.count : 0;
        count += kcnodes != null ? kcnodes.count : 0;
        count += chats != null ? chats.count : 0;
        return count;
    }

    /**
     * Only the lists are checked here, while the count and total fields are ignored. A null
     * wrapper counts as empty.
     */
    public boolean isEmpty() {
        return sizeOf(mContacts) == 0 && sizeOf(sessions) == 0 && sizeOf(mApps) == 0 && sizeOf(mAppItems) == 0
                && sizeOf(mRows) == 0
                && (users == null || users.isEmpty())
                && (groups == null || groups.isEmpty())
                && (posts == null || posts.isEmpty())
                && (tasks == null || tasks.isEmpty())
                && (kcnodes == null || kcnodes.isEmpty())
                && (chats == null || chats.isEmpty());
    }

    /**
     * Every wrapper below has the same shape: a count, a list, and an isEmpty that is true when
     * the list is null or has no entries.
     */
    public static class UsersWrapperEntity {
        public int count;
        public List<UsersEntity> users;

        public boolean isEmpty() {
            return users == null || users.isEmpty();
        }

        public static class UsersEntity {
            public String accountId;
            public String fullName;
            public String avatar;
            public String companyName;
            public String profession;
        }
    }

    public static class GroupsWrapperEntity {
        public int count;
        public List<GroupsEntity> groups;

        public boolean isEmpty() {
            return groups == null || groups.isEmpty();
        }

        public static class GroupsEntity {
            public String groupId;
            public String name;
            public String avatar;
        }
    }

    public static class PostsWrapperEntity {
        public int count;
        public List<PostsEntity> posts;

        public boolean isEmpty() {
            return posts == null || posts.isEmpty();
        }

        public static class PostsEntity {
            public String postId;
            public String content;
            public String createTime;
            public Contact user;
        }
    }

    public static class TasksWrapperEntity {
        public int count;
        public List<TasksEntity> tasks;

        public boolean isEmpty() {
            return tasks == null || tasks.isEmpty();
        }

        public static class TasksEntity {
            public String taskId;
            public String name;
            public AccountEntity account;

            /**
             * The task's charge user.
             */
            public static class AccountEntity {
                public String accountId;
                public String fullName;
                public String avatar;
            }
        }
    }

    public static class KcnodesWrapperEntity {
        public int count;
        public List<KcnodesEntity> kcnodes;

        public boolean isEmpty() {
            return kcnodes == null || kcnodes.isEmpty();
        }

        /**
         * A knowledge file or folder found (type 1 folder, 2 file).
         */
        public static class KcnodesEntity {
            public String node_id;
            public String node_name;
            public int type;
            public String parent_id;
            public String root_id;
            public String project_id;
            public long size;
            public String file_path;
            public String preview_url;
            public String thumbnail;
            public boolean can_edit;
            public boolean can_download;
            public boolean can_preview;
        }
    }

    public static class ChatWrapperEntity {
        public int count;
        public List<SearchChatMsgEntity> chatMsgs;

        public boolean isEmpty() {
            return chatMsgs == null || chatMsgs.isEmpty();
        }

        /**
         * A chat message found; messageType 1 = one-to-one chat, 2 = group chat.
         */
        public static class SearchChatMsgEntity {
            public String id;
            public String message;
            public int messageType;
            public String time;
            public SessionUser from;
            public SessionUser to;
        }
    }
}
