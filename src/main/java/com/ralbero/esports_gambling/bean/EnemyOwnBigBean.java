/*
 * code and msg with a list of EnemyOwnBean rows, which stays null when unset.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST /statistics/selectHistoryByTwoTeam: head-to-head rows. */
public class EnemyOwnBigBean {

    private int code;
    private String msg;
    private List<EnemyOwnBean> historyByTwoTeamDataVoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<EnemyOwnBean> getHistoryByTwoTeamDataVoList() {
        return historyByTwoTeamDataVoList;
    }
}
