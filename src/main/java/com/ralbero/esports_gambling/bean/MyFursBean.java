/*
 * Holds the earning-ways reply: the errCode/message envelope and a list of ActivityBean rows. Each
 * row has a long id, two names, a target URL and an int status.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /user/myFurs: the ways to earn guapi, rows of ActivityNewListViewAdapter. */
public class MyFursBean {
    private String errCode;
    private String message;
    private List<ActivityBean> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ActivityBean> getData() {
        return data;
    }

    /**
     * Maps a subset of the keys of HotActivityRefactorBean.DataBean, without the begin and end
     * times or the image.
     */
    public static class ActivityBean {
        private long id;
        private String activityName;
        private String activitySubName;
        private String activityUrl;
        /**
         * status is an int code whose values this class does not define; a missing key reads 0.
         */
        private int status;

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
    }
}
