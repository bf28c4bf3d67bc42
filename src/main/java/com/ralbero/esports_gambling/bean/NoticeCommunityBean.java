/*
 * Holds one page of notices: an int code and a PageBean with the total page count and a list of
 * rows. Each row carries ids, a title, a creation time and a viewed flag.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class NoticeCommunityBean {

    private int code;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        /**
         * totalPage comes from the reply and is not counted from the list length.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * id, userId and articleId are longs, so ids beyond the int range fit.
             */
            private long id;
            private long userId;
            private long articleId;
            private String title;
            private String createTime;
            /**
             * viewStatus is the only writable field, so a row can be marked as viewed after
             * parsing without fetching the page again; it starts false when the key is absent.
             */
            private boolean viewStatus;

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public long getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isViewStatus() {
                return viewStatus;
            }

            public void setViewStatus(boolean viewStatus) {
                this.viewStatus = viewStatus;
            }
        }
    }
}
