package com.ralbero.esports_gambling.bean;

/** Rows of ActivityNewListViewAdapter (no caller parses this bean; same row keys as the activity list). */
public class MyFursBean {

    public static class ActivityBean {
        private long id;
        private String activityName;
        private String activitySubName;
        private String activityUrl;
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
