/*
 * Holds the real-name check reply as an int code and msg text, read through getters only.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /identification/verify_identity (real-name check). */
public class IdentityBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
