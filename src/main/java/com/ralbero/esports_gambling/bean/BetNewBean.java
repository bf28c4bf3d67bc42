/*
 * Holds one bet selection as plain mutable state: two team names, a double rate, and strings for
 * score, odd title, market name and match name. Each field has a getter and setter that store and
 * return values as given, with no checks or conversion. Because it implements Serializable and all
 * of its fields are Strings or a double, instances can be serialized whole.
 */
package com.ralbero.esports_gambling.bean;

import java.io.Serializable;

public class BetNewBean implements Serializable {


    /**
     * 主队
     */
    private String zhuTeamName;
    /**
     * 客队
     */

    private String keTeamName;

    /**
     * 赔率
     */
    private double betRate;


    private String score;

    private String oddTitle;
    private String marketName;
    private String matchName;

    public String getZhuTeamName() {
        return zhuTeamName;
    }

    public void setZhuTeamName(String zhuTeamName) {
        this.zhuTeamName = zhuTeamName;
    }

    public String getKeTeamName() {
        return keTeamName;
    }

    public void setKeTeamName(String keTeamName) {
        this.keTeamName = keTeamName;
    }

    /**
     * Returns 0.0 when no rate was ever set, because betRate is a primitive double and cannot be
     * null.
     */
    public double getBetRate() {
        return betRate;
    }

    public void setBetRate(double betRate) {
        this.betRate = betRate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOddTitle() {
        return oddTitle;
    }

    public void setOddTitle(String oddTitle) {
        this.oddTitle = oddTitle;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }
}
