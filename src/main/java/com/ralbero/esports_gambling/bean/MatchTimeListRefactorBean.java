/*
 * Holds the match-date reply: errCode and a list of rows, each holding one days string.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /game/queryDate: the days that have matches, as date strings. */
public class MatchTimeListRefactorBean {

    private String errCode;
    private List<DataBean> data;

    public String getErrCode() {
        return errCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String days;

        public String getDays() {
            return days;
        }

        /**
         * The only setter in this bean, so code outside the parser can change a row's days text
         * after parsing.
         */
        public void setDays(String days) {
            this.days = days;
        }
    }
}
