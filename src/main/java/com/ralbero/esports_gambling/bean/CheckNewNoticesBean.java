/*
 * Holds an int code and a boolean hasNewMsg, which reads false when unset.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djMessage/msgStatus. */
public class CheckNewNoticesBean {

    private int code;
    private boolean hasNewMsg;

    public int getCode() {
        return code;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }
}
