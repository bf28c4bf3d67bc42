/*
 * code and msg with count, a primitive int that reads 0 when unset.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djdial/bonus/freecoupon/count. */
public class FreeCouponAmountBean {

    private int code;
    private String msg;
    private int count;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }
}
