/*
 * Holds the comment-reply result as an int code and msg text.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /comment/reply. */
public class MakeCommentsBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
