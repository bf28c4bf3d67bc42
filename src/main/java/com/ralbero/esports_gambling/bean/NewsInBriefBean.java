/*
 * Declares only nested types. ListBean rows arrive parsed, while ListBeanX has setters, so code
 * can build a block from a date and a list of those rows.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** News items (ListBean, parsed inside NewInBriefBean) and the date blocks the screen groups them into (ListBeanX). */
public class NewsInBriefBean {

    public static class ListBeanX {
        /**
         * This block's createDate is separate from each row's createDate, and nothing here keeps
         * them in step.
         */
        private String createDate;
        private List<ListBean> list;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String createDate;
            private String informationDate;
            private String contentBrief;
            /**
             * isHot is an int, not a boolean, matching the isHot query parameter; a missing key
             * reads 0.
             */
            private int isHot;

            public String getCreateDate() {
                return createDate;
            }

            public String getInformationDate() {
                return informationDate;
            }

            public String getContentBrief() {
                return contentBrief;
            }

            public int getIsHot() {
                return isHot;
            }
        }
    }
}
