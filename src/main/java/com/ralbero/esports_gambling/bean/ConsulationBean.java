/*
 * A read-only news row: a long id plus strings for title, brief, update date, image, tag and two
 * links. Only the id is not a String, so it reads 0 when unset.
 */
package com.ralbero.esports_gambling.bean;

/** A news item of ConsulationBigBean. */
public class ConsulationBean {

    private long id;
    private String title;
    private String contentBrief;
    /**
     * updateDate is a String, kept as received with no parsing here.
     */
    private String updateDate;
    private String homeImageUrl;
    private String tagUrl;
    private String webUrl;
    private String appUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentBrief() {
        return contentBrief;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getHomeImageUrl() {
        return homeImageUrl;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
