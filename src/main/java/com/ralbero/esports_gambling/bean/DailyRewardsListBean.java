/*
 * code and msg with a list of ListBean tasks. Each task's behavior, award and progress are all
 * strings, so no arithmetic is done on them here.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST /djactivity/everyday: the daily tasks. */
public class DailyRewardsListBean {

    private int code;
    private List<ListBean> list;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * progress is a String, not a number, so any comparison needs parsing first.
         */
        private String everydayBehavior;
        private String award;
        private String progress;

        public String getEverydayBehavior() {
            return everydayBehavior;
        }

        public String getAward() {
            return award;
        }

        public String getProgress() {
            return progress;
        }
    }
}
