/*
 * Carries one marquee message, an int level and mesg text, with a getter and setter pair for each
 * field.
 */
package com.ralbero.esports_gambling.bean;

/** A WebSocket (LONG_CONNECTION_URL) marquee message {level,mesg}, parsed with fastjson, which needs the setters. */
public class LongConnBean {

    private int level;
    private String mesg;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }
}
