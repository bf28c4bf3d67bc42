/*
 * code and msg with the list of DataVosBean hits, which is null when unset.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST /statistics/selectQueryTeamDataVo: teams or players matching a search. */
public class DataVosBigBean {

    private int code;
    private String msg;
    private List<DataVosBean> queryTeamOrPlayersDataVos;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataVosBean> getQueryTeamOrPlayersDataVos() {
        return queryTeamOrPlayersDataVos;
    }
}
