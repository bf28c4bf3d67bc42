/*
 * Holds just an int code and msg reply envelope.
 */
package com.ralbero.esports_gambling.bean;

public class NoticeCommunityAdapterBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
