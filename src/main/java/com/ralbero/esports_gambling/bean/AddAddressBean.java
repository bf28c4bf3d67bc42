/*
 * Read-only code and message pair; with no setters or constructor, they stay 0 and null unless
 * filled from outside.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djProduct/useProduct, /djhorn/useFairyBeanAndSaleAndFrame and /djdial/invite. */
public class AddAddressBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
