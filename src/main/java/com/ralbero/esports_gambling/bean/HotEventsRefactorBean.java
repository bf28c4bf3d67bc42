/*
 * Holds the event list reply: the envelope plus rows with a name, content text, begin and end
 * strings and four URLs. Two of the URLs are pictures and two are link targets, one for the app
 * and one for the website. With no setters, the parser fills the private fields, and missing keys
 * leave them null or 0.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /activity/activityList (no type): events with their share data. */
public class HotEventsRefactorBean {

    private String errCode;
    private String message;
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

    /**
     * Maps the same endpoint as HotActivityRefactorBean, called without a type, but reads picture
     * and link keys instead of activityUrl and status.
     */
    public static class DataBean {
        private long id;
        private String activityName;
        private String activityContent;
        private String beginTime;
        private String endTime;
        /**
         * Any of these four URLs may be null if the reply omits it, so check each one on its own.
         */
        private String pictureUrl;
        private String picturePopUrl;
        private String appUrl;
        private String websiteUrl;

        public long getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityContent() {
            return activityContent;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getPicturePopUrl() {
            return picturePopUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }
    }
}
