/*
 * Read-only pair of an int code and a url string, with unset fields left at 0 and null.
 */
package com.ralbero.esports_gambling.bean;

public class UpLoadingImagesBean {

    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
