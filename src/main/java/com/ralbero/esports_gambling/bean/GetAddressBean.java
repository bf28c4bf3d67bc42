/*
 * code and msg wrap one DataBean holding consignee, phone, area and address as strings; data is
 * null when unset.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /user/getAddressInfo: the saved delivery address. */
public class GetAddressBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String consignee;
        /**
         * consigneePhone is a String, so leading zeros and symbols are kept.
         */
        private String consigneePhone;
        private String area;
        private String address;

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
