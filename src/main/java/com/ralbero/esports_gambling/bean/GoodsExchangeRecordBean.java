/*
 * The outer class and PageBean carry no fields; all data sits in the nested PageBean.ListBean,
 * which must be named by that full path.
 */
package com.ralbero.esports_gambling.bean;

/** Goods exchange records; only the row class is used. */
public class GoodsExchangeRecordBean {

    public static class PageBean {

        /**
         * One exchange record: a long id, an int amount and a double payAmount, beside strings for
         * name, type, image, user, date and two forms of order status; all are read-only.
         */
        public static class ListBean {

            private long id;
            private String name;
            private String type;
            private String imageUrl;
            private int amount;
            private double payAmount;
            private String username;
            private String createDate;
            /**
             * orderStatus and orderStatusStr are both strings, kept side by side as received.
             */
            private String orderStatus;
            private String orderStatusStr;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getAmount() {
                return amount;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public String getUsername() {
                return username;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderStatusStr() {
                return orderStatusStr;
            }
        }
    }
}
