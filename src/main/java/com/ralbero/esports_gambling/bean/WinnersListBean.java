/*
 * Read-only holder of a code, a msg and a list of DjdialmsgBean entries, each pairing a username
 * with a productName.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class WinnersListBean {

    private int code;
    private String msg;
    /**
     * Null, not empty, when nothing is set, so a loop over getDjdialmsg() needs a null check
     * first.
     */
    private List<DjdialmsgBean> djdialmsg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DjdialmsgBean> getDjdialmsg() {
        return djdialmsg;
    }

    public static class DjdialmsgBean {

        private String username;
        private String productName;

        public String getUsername() {
            return username;
        }

        public String getProductName() {
            return productName;
        }
    }
}
