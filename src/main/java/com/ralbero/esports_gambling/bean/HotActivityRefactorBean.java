/*
 * Holds a list reply: an errCode/message envelope and a list of rows. Each row carries an id, two
 * names, a target URL, an int status, begin and end times kept as strings, and an image URL. There
 * are no setters, so only the parser fills the private fields.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /activity/activityList: activities (type 2) or tasks (type 1). */
public class HotActivityRefactorBean {

    private String errCode;
    private String message;
    /**
     * A list rather than a single object; it is null if the reply omits it and may also be empty.
     */
    private List<DataBean> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String activityName;
        private String activitySubName;
        private String activityUrl;
        /**
         * status is a bare int code whose values are not defined here, and beginTime and endTime
         * stay unparsed strings.
         */
        private int status;
        private String beginTime;
        private String endTime;
        private String imageUrl;

        public long getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivitySubName() {
            return activitySubName;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
