/*
 * Holds a sign-in reply: an int code, msg, the token string and expire as a long, all filled by
 * the parser since there are no setters.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djweixinuser/accredit and /djweixinuser/callback/wx: a third-party sign-in's token. */
public class LoginBean {

    private int code;
    private String msg;
    private String token;
    /**
     * A long, so large values fit; this class does not fix the unit of expire.
     */
    private long expire;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public long getExpire() {
        return expire;
    }
}
