/*
 * Read-only holder of a weekly sign-in table: a code, msg and currentDate string, a WeeksBean with
 * one string per weekday, and a GuapiBean with one Awards per weekday. The two inner beans use the
 * same seven day names, so a caller pairs weeks.getMonday() with guapi.getMonday() and so on;
 * nothing links them beyond that shared naming. A day with no value reads as null in either bean.
 */
package com.ralbero.esports_gambling.bean;

public class SignInListNewBean {

    private int code;
    private String msg;
    /**
     * Kept as a plain string; nothing here parses it or compares it with the weekday fields.
     */
    private String currentDate;
    private WeeksBean weeks;
    private GuapiBean guapi;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public WeeksBean getWeeks() {
        return weeks;
    }

    public GuapiBean getGuapi() {
        return guapi;
    }

    /**
     * Seven separate fields rather than a list, so a caller walking the week must call each getter
     * in turn.
     */
    public static class WeeksBean {

        private String monday;
        private String tuesday;
        private String wednesday;
        private String thursday;
        private String friday;
        private String saturday;
        private String sunday;

        public String getMonday() {
            return monday;
        }

        public String getTuesday() {
            return tuesday;
        }

        public String getWednesday() {
            return wednesday;
        }

        public String getThursday() {
            return thursday;
        }

        public String getFriday() {
            return friday;
        }

        public String getSaturday() {
            return saturday;
        }

        public String getSunday() {
            return sunday;
        }
    }

    public static class GuapiBean {

        private Awards monday;
        private Awards tuesday;
        private Awards wednesday;
        private Awards thursday;
        private Awards friday;
        private Awards saturday;
        private Awards sunday;

        public Awards getMonday() {
            return monday;
        }

        public Awards getTuesday() {
            return tuesday;
        }

        public Awards getWednesday() {
            return wednesday;
        }

        public Awards getThursday() {
            return thursday;
        }

        public Awards getFriday() {
            return friday;
        }

        public Awards getSaturday() {
            return saturday;
        }

        public Awards getSunday() {
            return sunday;
        }
    }

    /**
     * Same shape as SignInBean's AwardsBean, with url and free_good, but a separate class, so a
     * value of one can't be passed where the other is expected.
     */
    public static class Awards {

        private String url;
        private String free_good;

        public String getUrl() {
            return url;
        }

        public String getFree_good() {
            return free_good;
        }
    }
}
