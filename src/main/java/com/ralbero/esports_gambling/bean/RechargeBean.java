/*
 * Read-only holder of a code, a msg, a type and a content string, left at 0 or null unless set
 * from outside.
 */
package com.ralbero.esports_gambling.bean;

public class RechargeBean {

    private int code;
    private String msg;
    private String type;
    private String content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
