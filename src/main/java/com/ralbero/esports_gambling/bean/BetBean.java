/*
 * Only code and message, exposed by getters; unset values read as 0 and null.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /comment/thumb_up, /comment/cancel_thumb_up, /comment/remove and /reply/remove. */
public class BetBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
