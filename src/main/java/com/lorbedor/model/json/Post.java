/*
 * Serializable post record with nested static types for users, groups, tags, text attributes,
 * search detail and per-item details that include vote options. The user getters return an empty
 * string rather than null when the user or one of its fields is missing. getMyPicOrDocDetails
 * splits details by whether file_type is "1". PostDetail numbers its options lazily on the first
 * getOptions call and caches a vote total, built either from option values or from member counts
 * depending on Anonymous.
 */
package com.lorbedor.model.json;

import com.lorbedor.util.HashUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Post implements Serializable {

    public String text;
    public String id;
    public String guid;
    public String create_time;
    public String type;
    public String reply_count;
    public String like_count;
    public String favorite_count;
    public String reshared_count;
    public String like;
    public String favorite;
    public PostUser user;
    public PostTextAttribute text_attribute;
    public String source;
    public PostForSearchDocDetail detail;
    public List<PostTextTag> tags;
    public String have_bestanswer;
    public String mark;
    public List<PostDetail> details;
    public String share_type;
    public List<PostGroup> groups;
    public Post repost;

    /**
     * Null-safe: a null user and a null id both give an empty string, so these three getters never
     * return null.
     */
    public String getUserId() {
        return user != null && user.id != null ? user.id : "";
    }

    public String getUserName() {
        return user != null && user.name != null ? user.name : "";
    }

    public String getUserAvstar() {
        return user != null && user.avstar != null ? user.avstar : "";
    }

    /**
     * Builds both lists in one pass and returns one of them: type 1 gives the entries with
     * file_type "1", and any other type gives the rest, including entries whose file_type is null.
     * Null details gives an empty list, and every call builds new lists.
     */
    public List<PostDetail> getMyPicOrDocDetails(int type) {
        List<PostDetail> picList = new ArrayList<PostDetail>();
        List<PostDetail> docList = new ArrayList<PostDetail>();

        if (details != null)
            for (int i = 0; i < details.size(); i++) {
                if ("1".equals(details.get(i).file_type)) {
                    picList.add(details.get(i));
                } else {
                    docList.add(details.get(i));
                }
            }

        if (type == 1) {
            return picList;
        } else {
            return docList;
        }
    }

    public static class PostGroup implements Serializable {

        public String id;
        public String name;
        public String avstar;
    }

    public static class PostForSearchDocDetail implements Serializable {

        private String original_filename;

        public String getOriginal_filename() {
            return original_filename;
        }

        public void setOriginal_filename(String original_filename) {
            this.original_filename = original_filename;
        }
    }

    public static class PostTextAttribute implements Serializable {

        public String[] field;
        public String type;
    }

    public static class PostTextTag implements Serializable {

        public String id;
        public String name;
    }

    public static class PostUser implements Serializable {

        public String id;
        public String name;
        public String avstar;
    }

    /**
     * 记录详情数据
     */
    public static class PostDetail implements Serializable {

        public String file_type;
        public String thumbnail_pic;
        public String middle_pic;
        public String original_pic;
        public String original_filename;
        public String original_file;
        public String allow_down;
        public String filesize;

        public String video_url;
        public String video_thumbUrl;
        public String video_fileName;

        private List<Boolean> tempSelect = new ArrayList<Boolean>();

        public String Visble;
        public String Anonymous; //是否匿名投票，1是
        public String Deadline;
        public String link_title;
        public String link_url;
        public String link_des;
        public String is_center;
        public String AvailableNumber;

        public String post_guid;

        /**
         * 选项是否已编好序号
         */
        private boolean optionTag;

        /**
         * Holds -1 until the first getVoteCount. Any value at or below zero makes getVoteCount
         * recount, so a real total of 0 is recounted on every call.
         */
        private int voteCount = -1;

        private List<PostDetailOption> options;

        /**
         * One choice in a vote; the enclosing getOptions fills in num, and isTouguo compares
         * selected with "1".
         */
        public static class PostDetailOption implements Serializable {

            public String name;
            public String original_pic;
            public String thumbnail_pic;

            public String value;

            public List<PostDetailOptionMember> members;

            /**
             * 投票中的序号
             */
            private String num;
            /**
             * 该投票是否已经被我选过
             */
            private String selected;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public static class PostDetailOptionMember implements Serializable {

                public String id;
                public String name;
                public String avstar;
            }
        }

        /**
         * Sets each option's num to its 1-based position, so three options get "1", "2" and "3",
         * then sets optionTag so later calls skip this step. A list passed to setOptions
         * afterwards is not renumbered because optionTag stays true. While options is null, the
         * flag stays false and numbering waits.
         */
        public List<PostDetailOption> getOptions() {
            if (!optionTag && options != null) {
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).setNum(String.valueOf((i + 1)));
                }
                optionTag = true;
            }
            return options;
        }

        public void setOptions(List<PostDetailOption> options) {
            this.options = options;
        }

        public List<Boolean> getTempSelect() {
            return tempSelect;
        }

        public void setTempSelect(List<Boolean> tempSelect) {
            this.tempSelect = tempSelect;
        }

        /**
         * Returns true as soon as any option's selected value is exactly "1". getOptions must not
         * return null here, and an empty list gives false.
         */
        public boolean isTouguo() {
            boolean isTouguo = false;
            for (int i = 0; i < getOptions().size(); i++) {
                if ("1".equals(getOptions().get(i).getSelected())) {
                    isTouguo = true;
                    break;
                }
            }
            return isTouguo;
        }

        /**
         * When Anonymous is "1", the total is the sum of each option's value parsed as an int, so
         * values "3" and "5" give 8. Otherwise it is the sum of the members list sizes. parseInt
         * throws NumberFormatException on a null or non-numeric value, and members must be
         * non-null in the other case.
         */
        public int getVoteCount() {
            boolean isAnonymous = false;
            if (!HashUtil.isEmpty(Anonymous)) {
                isAnonymous = "1".equals(Anonymous);
            }

            // Recounts from zero only when no positive total is held, so a positive value from
            // setVoteCount or from an earlier count is returned as it is.
            if (voteCount <= 0) {
                voteCount = 0;

                if (isAnonymous) { //如果是匿名的，就通过获取value获取总票数
                    for (int i = 0; i < getOptions().size(); i++) {
                        PostDetailOption option = getOptions().get(i);
                        voteCount += Integer.parseInt(option.value);
                    }
                } else {
                    for (int i = 0; i < getOptions().size(); i++) {
                        PostDetailOption option = getOptions().get(i);
                        voteCount += option.members.size();
                    }
                }
            }

            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }
    }
}
