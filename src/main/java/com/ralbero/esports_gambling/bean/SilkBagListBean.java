/*
 * Read-only holder of a code, a msg and a list of CcontextBean entries, each with a long id and
 * display strings.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class SilkBagListBean {

    private int code;
    private String msg;
    private List<CcontextBean> ccontext;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CcontextBean> getCcontext() {
        return ccontext;
    }

    public static class CcontextBean {

        private long id;
        private String ccontextName;
        /**
         * price and accountBalance are strings, not numbers, so a caller that compares or adds
         * them must parse them first and handle text that isn't numeric.
         */
        private String price;
        private String accountBalance;
        /**
         * url and top_url are two separate strings; this class never derives one from the other.
         */
        private String url;
        private String top_url;
        private String content;

        public long getId() {
            return id;
        }

        public String getCcontextName() {
            return ccontextName;
        }

        public String getPrice() {
            return price;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public String getUrl() {
            return url;
        }

        public String getTop_url() {
            return top_url;
        }

        public String getContent() {
            return content;
        }
    }
}
