/*
 * Read-only holder of errCode, message and a DataBean whose one field is a VersionData; the build
 * number is reached through getData().getVersion().getBuildVersion(), and each step can be null.
 */
package com.ralbero.esports_gambling.bean;

public class UpdateBean {

    private String errCode;
    private String message;
    private DataBean data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private VersionData version;

        public VersionData getVersion() {
            return version;
        }
    }

    public static class VersionData {

        /**
         * An int, not a boolean; an absent value reads as 0.
         */
        private int forcibly;
        private String nameVersion;
        private String url;
        /**
         * A long, so builds compare numerically: 120 is greater than 99, which a text comparison
         * of nameVersion strings wouldn't give.
         */
        private long buildVersion;

        public int getForcibly() {
            return forcibly;
        }

        public String getNameVersion() {
            return nameVersion;
        }

        public String getUrl() {
            return url;
        }

        public long getBuildVersion() {
            return buildVersion;
        }
    }
}
