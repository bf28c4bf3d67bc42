/*
 * code, msg and an int page count wrap a list of ConsulationBean rows, which is null when unset.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST /djinformation/list and /djinformation/bannerlist: a page of news. */
public class ConsulationBigBean {

    private int code;
    private String msg;
    private int pages;
    private List<ConsulationBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPages() {
        return pages;
    }

    public List<ConsulationBean> getList() {
        return list;
    }
}
