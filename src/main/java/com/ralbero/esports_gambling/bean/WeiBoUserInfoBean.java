/*
 * Read-only triple of idstr, name and profile_image_url; the id is kept as a string, so no numeric
 * range limits it.
 */
package com.ralbero.esports_gambling.bean;

public class WeiBoUserInfoBean {

    private String idstr;
    private String name;
    private String profile_image_url;

    public String getIdstr() {
        return idstr;
    }

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
