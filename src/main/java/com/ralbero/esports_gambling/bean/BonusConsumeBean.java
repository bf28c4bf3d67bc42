/*
 * Only code and msg; both are read-only and default to 0 and null.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djdial/bonus/consume. */
public class BonusConsumeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
