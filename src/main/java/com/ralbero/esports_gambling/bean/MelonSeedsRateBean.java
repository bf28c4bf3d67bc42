/*
 * Holds the rate reply as an int code, msg and a double melonSeeds; a missing key leaves the rate
 * at 0.0.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /djbetpredictionrecord/paramMelonSeeds: the melon-seed rate. */
public class MelonSeedsRateBean {

    private int code;
    private String msg;
    private double melonSeeds;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public double getMelonSeeds() {
        return melonSeeds;
    }
}
