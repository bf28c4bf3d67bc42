/*
 * Read-only holder for a post's details: a top-level code and msg, plus one DjCommentEntityBean
 * that carries the post itself and a list of ReplyListBean entries. No constructor or setter fills
 * the outer levels, so every field there keeps its default (0 or null) unless it is written from
 * outside by something that sets private fields directly. A caller reaches a reply through
 * getDjCommentEntity().getReplyList().get(i), and any step can be null, so each one needs checking
 * before the chain continues.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class PostDetailsBean {

    private int code;
    private String msg;
    /**
     * Null when no entity is set; getDjCommentEntity then returns null, and chained calls on it
     * throw NullPointerException.
     */
    private DjCommentEntityBean djCommentEntity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DjCommentEntityBean getDjCommentEntity() {
        return djCommentEntity;
    }

    /**
     * Holds the post's author, text, counters and replies; the counters are ints, so an absent
     * value reads as 0 rather than as missing.
     */
    public static class DjCommentEntityBean {

        private String username;
        private String userUrl;
        private String iconFrame;
        private String createTime;
        private String title;
        private String content;
        private int thumbUp;
        private int thumbUpFlag;
        private int replyCount;
        /**
         * Kept as given; nothing in this class relates it to replyCount or to the size of
         * replyList.
         */
        private int pages;
        private String commentUrl;
        private List<ReplyListBean> replyList;

        public String getUsername() {
            return username;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getThumbUp() {
            return thumbUp;
        }

        public int getThumbUpFlag() {
            return thumbUpFlag;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getPages() {
            return pages;
        }

        public String getCommentUrl() {
            return commentUrl;
        }

        /**
         * Returns the stored list object itself, so changes made through it are seen by every
         * holder of this bean.
         */
        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * One reply; unlike the levels above, thrmbUp and thumbUpFlag have setters, so a caller
         * can change them in place and later getters return the new values.
         */
        public static class ReplyListBean {

            private long commentId;
            /**
             * A String, while commentId and userId are longs; an absent commentId reads as 0L, not
             * null.
             */
            private String childCommentId;
            private long userId;
            private String username;
            private String userUrl;
            private String childCommentUrl;
            private String content;
            private int thrmbUp;
            private int thumbUpFlag;
            private int replyCountFlag;
            private String updateTime;

            public long getCommentId() {
                return commentId;
            }

            public String getChildCommentId() {
                return childCommentId;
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

            public String getChildCommentUrl() {
                return childCommentUrl;
            }

            public String getContent() {
                return content;
            }

            public int getThrmbUp() {
                return thrmbUp;
            }

            public void setThrmbUp(int thrmbUp) {
                this.thrmbUp = thrmbUp;
            }

            public int getThumbUpFlag() {
                return thumbUpFlag;
            }

            public void setThumbUpFlag(int thumbUpFlag) {
                this.thumbUpFlag = thumbUpFlag;
            }

            public int getReplyCountFlag() {
                return replyCountFlag;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
