/*
 * One read-only search hit: long ids for the entry and its tournament, plus name, image and
 * tournament name strings.
 */
package com.ralbero.esports_gambling.bean;

/** A team or player found by DataVosBigBean. */
public class DataVosBean {

    private long id;
    private String name;
    private String imageUrl;
    private long tournamentId;
    private String tournamentName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }
}
