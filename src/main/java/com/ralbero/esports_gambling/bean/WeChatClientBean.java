/*
 * Read-only holder of a code, msg, userName and url, all left at 0 or null until set from outside.
 */
package com.ralbero.esports_gambling.bean;

public class WeChatClientBean {

    private int code;
    private String msg;
    private String userName;
    private String url;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUrl() {
        return url;
    }
}
