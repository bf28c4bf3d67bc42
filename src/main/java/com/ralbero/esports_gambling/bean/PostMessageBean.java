/*
 * Read-only holder of a code, a msg and one entity of the nested CommunityPostListBean.ListBean
 * type, which stays null when none is set.
 */
package com.ralbero.esports_gambling.bean;

public class PostMessageBean {

    private int code;
    private String msg;
    private CommunityPostListBean.ListBean entity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CommunityPostListBean.ListBean getEntity() {
        return entity;
    }
}
