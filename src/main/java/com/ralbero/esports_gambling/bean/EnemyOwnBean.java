/*
 * Bundles a home-team parameter, an away-team parameter, a name and a nameZh value into one
 * object. All four are set together by the constructor and can each be replaced later through
 * setters. Without a no-argument constructor, every instance needs all four values at creation.
 */
package com.ralbero.esports_gambling.bean;

public class EnemyOwnBean {

    private String homeTeamParam;
    private String name;
    private String nameZh;
    private String awayTeamParam;

    /**
     * All four parameters are Strings, so swapping two arguments still compiles; the argument
     * order must match home, name, nameZh, away.
     */
    public EnemyOwnBean(String homeTeamParam, String name, String nameZh, String awayTeamParam) {
        this.homeTeamParam = homeTeamParam;
        this.name = name;
        this.nameZh = nameZh;
        this.awayTeamParam = awayTeamParam;
    }

    public String getHomeTeamParam() {
        return homeTeamParam;
    }

    public void setHomeTeamParam(String homeTeamParam) {
        this.homeTeamParam = homeTeamParam;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getAwayTeamParam() {
        return awayTeamParam;
    }

    public void setAwayTeamParam(String awayTeamParam) {
        this.awayTeamParam = awayTeamParam;
    }
}
