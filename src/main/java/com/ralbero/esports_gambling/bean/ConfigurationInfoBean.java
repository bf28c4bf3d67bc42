/*
 * Besides code and msg, it holds price as an int, so no fraction is kept and an unset price reads
 * 0.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djparam/type?type=invite: the invite reward. */
public class ConfigurationInfoBean {

    private int code;
    private String msg;
    private int price;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPrice() {
        return price;
    }
}
