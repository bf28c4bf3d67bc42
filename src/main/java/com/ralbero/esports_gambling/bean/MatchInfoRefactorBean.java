/*
 * Holds one page of matches: the envelope and a list of rows. Each row has a long matchesId,
 * league name, bo string, int status, long startTime and a list of teams. Each team carries a role
 * id, name, logo, int score and double payout rate. There are getters only, and the parser fills
 * the private fields.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /game/selectMatches: one page of matches (startTime a timestamp). */
public class MatchInfoRefactorBean {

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

    public static class DataBean {
        private long matchesId;
        private String leaguesName;
        private String bo;
        private int status;
        /**
         * startTime is a long timestamp, unlike the matchDays and matchTime strings of
         * HomeListBean, so it needs formatting before display; this class does not fix its unit.
         */
        private long startTime;
        private List<TeamInformationBean> teamInformation;

        public long getMatchesId() {
            return matchesId;
        }

        public String getLeaguesName() {
            return leaguesName;
        }

        public String getBo() {
            return bo;
        }

        public int getStatus() {
            return status;
        }

        public long getStartTime() {
            return startTime;
        }

        public List<TeamInformationBean> getTeamInformation() {
            return teamInformation;
        }

        public static class TeamInformationBean {
            private int roleId;
            private String teamName;
            private String teamLogo;
            /**
             * score is an int, so a team row without a score key reads 0, the same as a real zero.
             */
            private int score;
            /**
             * payoutRate is a double and reads 0.0 when the key is missing.
             */
            private double payoutRate;

            public int getRoleId() {
                return roleId;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public int getScore() {
                return score;
            }

            public double getPayoutRate() {
                return payoutRate;
            }
        }
    }
}
