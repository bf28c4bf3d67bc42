/*
 * errCode and message wrap a list of UseBean rows for unused goods. The row mirrors
 * GoodsHasUseRefactorBean.UseBean, but it has amount instead of usedAmount, no productId and no
 * setters, so rows are fully read-only.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /user/selectUsingGoods: a page of unused goods. */
public class GoodsNotUseRefactorBean {

    private String errCode;
    private String message;
    /**
     * data is null when unset, so it needs a check before iterating.
     */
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
         * userId is a String, though id is a long.
         */
        private String userId;
        private String productName;
        private String url;
        private String source;
        private String sn;
        private String createTime;
        /**
         * amount and proStatus are primitive ints, reading 0 when unset.
         */
        private int amount;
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

        public int getAmount() {
            return amount;
        }

        public int getProStatus() {
            return proStatus;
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
