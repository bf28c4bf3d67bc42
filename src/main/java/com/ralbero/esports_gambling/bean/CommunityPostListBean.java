/*
 * A page of posts: code, msg and an int page count wrap a list of ListBean rows, each with author,
 * content, counters and TagListBean tags. Both row types are Serializable, so a post can be put
 * into an Intent or Bundle. For that to work, every nested type, TagListBean included, must stay
 * Serializable.
 */
package com.ralbero.esports_gambling.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of URL_HOST /comment/record and /comment/meinvitation: a page of posts. */
public class CommunityPostListBean {

    private int code;
    private String msg;
    private int pages;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Adding a field of a non-Serializable type here would make serializing a post fail at
     * runtime.
     */
    public static class ListBean implements Serializable {

        private long commentId;
        private long userId;
        private String username;
        private String userUrl;
        private String iconFrame;
        private String title;
        private String content;
        private String commentUrl;
        private String createTime;
        private int status;
        /**
         * isTop is an int, not a boolean, so its meaning rests on the numbers the reply carries.
         */
        private int isTop;
        private int thumbUp;
        private int thumbUpFlag;
        private int replyCount;
        private String massage;
        private List<TagListBean> tagList;

        public long getCommentId() {
            return commentId;
        }

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCommentUrl() {
            return commentUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getThumbUp() {
            return thumbUp;
        }

        /**
         * thumbUp, thumbUpFlag and replyCount are the only settable fields, so those counts can
         * change on a kept row without fetching the post again.
         */
        public void setThumbUp(int thumbUp) {
            this.thumbUp = thumbUp;
        }

        public int getThumbUpFlag() {
            return thumbUpFlag;
        }

        public void setThumbUpFlag(int thumbUpFlag) {
            this.thumbUpFlag = thumbUpFlag;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getMassage() {
            return massage;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }
    }

    public static class TagListBean implements Serializable {

        private int tagType;
        private String tagUrl;
        private String tagContent;

        public int getTagType() {
            return tagType;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public String getTagContent() {
            return tagContent;
        }
    }
}
