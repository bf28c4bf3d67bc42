/*
 * errCode and message wrap a list of UseBean rows for used goods: ids, product details, serial
 * number, time, amount, status and contact fields. proStatus is the only field with a setter, so
 * the status of a kept row can be changed in place.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /user/selectUsedGoods: a page of used goods. */
public class GoodsHasUseRefactorBean {

    private String errCode;
    private String message;
    private List<UseBean> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<UseBean> getData() {
        return data;
    }

    public static class UseBean {

        private long id;
        /**
         * userId is a String, while id and productId are longs.
         */
        private String userId;
        private long productId;
        private String productName;
        private String url;
        private String source;
        private String sn;
        private String createTime;
        /**
         * usedAmount and proStatus are primitive ints, reading 0 when unset.
         */
        private int usedAmount;
        private int proStatus;
        private String lolArea;
        /**
         * The upper-case name QQ gives the getter getQQ.
         */
        private String QQ;
        private String steam;
        private String mobile;

        public long getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }

        public String getSn() {
            return sn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUsedAmount() {
            return usedAmount;
        }

        public int getProStatus() {
            return proStatus;
        }

        /**
         * This changes only this row; nothing here notifies a list or adapter.
         */
        public void setProStatus(int proStatus) {
            this.proStatus = proStatus;
        }

        public String getLolArea() {
            return lolArea;
        }

        public String getQQ() {
            return QQ;
        }

        public String getSteam() {
            return steam;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
