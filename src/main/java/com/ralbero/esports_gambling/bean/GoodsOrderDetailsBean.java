/*
 * An int code and msg wrap one DjOrderBean. It holds the order's serial number, date, game account
 * and area, plus the delivery consignee, phone, area and address, all as strings.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djorder/info: one order by serial number. */
public class GoodsOrderDetailsBean {

    private int code;
    private String msg;
    /**
     * djOrder is a single object that is null when unset, so it must be checked before its fields
     * are read.
     */
    private DjOrderBean djOrder;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DjOrderBean getDjOrder() {
        return djOrder;
    }

    public static class DjOrderBean {
        private String sn;
        /**
         * createDate is a String, kept as received with no parsing.
         */
        private String createDate;
        private String gameAccount;
        private String gameArea;
        private String consignee;
        /**
         * consigneePhone is a String, so leading zeros are kept.
         */
        private String consigneePhone;
        private String area;
        private String address;

        public String getSn() {
            return sn;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getGameAccount() {
            return gameAccount;
        }

        public String getGameArea() {
            return gameArea;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
