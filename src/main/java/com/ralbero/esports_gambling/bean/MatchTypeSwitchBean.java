/*
 * Holds the switch list reply: an int code, msg and a list of rows, each with a key, value and
 * status, all three kept as strings.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of /djswitch/list (JSON body {"type":"mach"|"game"}): switches keyed by channel or match type. */
public class MatchTypeSwitchBean {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String key;
        private String value;
        /**
         * status is a String rather than an int or boolean, so it must be compared as text.
         */
        private String status;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getStatus() {
            return status;
        }
    }
}
