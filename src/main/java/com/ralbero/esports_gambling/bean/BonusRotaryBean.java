/*
 * Besides code and msg, it carries two ints, bonus and count, which read as 0 when unset.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djdial/bonus/rotary: the prize index won and the free spins left. */
public class BonusRotaryBean {

    private int code;
    private String msg;
    private int bonus;
    private int count;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCount() {
        return count;
    }
}
