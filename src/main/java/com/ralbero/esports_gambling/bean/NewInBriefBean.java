/*
 * Holds one page of news: an int code, msg, the total page count and a list of items. The items
 * are typed as NewsInBriefBean.ListBeanX.ListBean, so parsing fills the row type declared in that
 * other class.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST /djinformation/list?page_index=&page_size=&isHot=: one page of news items. */
public class NewInBriefBean {

    private int code;
    private String msg;
    /**
     * pages is taken from the reply and is not derived from the size of list.
     */
    private int pages;
    private List<NewsInBriefBean.ListBeanX.ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPages() {
        return pages;
    }

    public List<NewsInBriefBean.ListBeanX.ListBean> getList() {
        return list;
    }
}
