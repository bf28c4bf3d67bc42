/*
 * errCode and message sit beside one nested Data object describing an activity: its id, name,
 * content, pop-up picture and two links.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /activity/homepage: the activity shown as a pop-up on the home page. */
public class CheckEventBean {

    private String errCode;
    private String message;
    /**
     * data is a single object rather than a list, so when unset it stays null and must be checked
     * before its fields are read.
     */
    private Data data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * id is a primitive int, so an unset id reads as 0.
         */
        private int id;
        private String activityName;
        private String activityContent;
        private String picturePopUrl;
        private String appUrl;
        private String websiteUrl;

        public int getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityContent() {
            return activityContent;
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
