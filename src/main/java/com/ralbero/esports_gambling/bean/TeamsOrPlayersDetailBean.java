/*
 * Read-only holder of one team's or player's detail page: a code and msg, then one
 * TeamOrPlayersDataVoBean with an id, a name, an image and three lists. baseDetailDataVo is a list
 * of name/value pairs, teamHistoryDataVos holds past matches with home and away TeamBean entries,
 * and playerHistoryDataVos holds per-match hero lines, each with its own Equip list. The class
 * itself doesn't decide which history list is filled, so a caller checks both for null or empty
 * before showing either.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class TeamsOrPlayersDetailBean {

    private int code;
    private String msg;
    private TeamOrPlayersDataVoBean teamOrPlayersDataVo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TeamOrPlayersDataVoBean getTeamOrPlayersDataVo() {
        return teamOrPlayersDataVo;
    }

    public static class TeamOrPlayersDataVoBean {

        private long id;
        private String name;
        private String imageUrl;
        /**
         * A list of pairs rather than fixed fields, so any number of parameters can be carried
         * with no change to this class.
         */
        private List<BaseDetailDataVoBean> baseDetailDataVo;
        private List<TeamHistoryDataVos> teamHistoryDataVos;
        private List<PlayerHistoryDataVos> playerHistoryDataVos;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public List<BaseDetailDataVoBean> getBaseDetailDataVo() {
            return baseDetailDataVo;
        }

        public List<TeamHistoryDataVos> getTeamHistoryDataVos() {
            return teamHistoryDataVos;
        }

        public List<PlayerHistoryDataVos> getPlayerHistoryDataVos() {
            return playerHistoryDataVos;
        }

        /**
         * A parameterName with its value, both strings; the value has no unit or type attached
         * here.
         */
        public static class BaseDetailDataVoBean {

            private String parameterName;
            private String value;

            public String getParameterName() {
                return parameterName;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * One past match: startTime and result are strings, and each side is a TeamBean whose
         * teamScore is also a string, so a score such as "2" must be parsed before any arithmetic.
         */
        public static class TeamHistoryDataVos {

            private String startTime;
            private String result;
            private TeamBean homeTeam;
            private TeamBean awayTeam;

            public String getStartTime() {
                return startTime;
            }

            public String getResult() {
                return result;
            }

            public TeamBean getHomeTeam() {
                return homeTeam;
            }

            public TeamBean getAwayTeam() {
                return awayTeam;
            }
        }

        /**
         * Shared by homeTeam and awayTeam; either side can be null independently of the other.
         */
        public static class TeamBean {

            private String teamName;
            private String teamScore;

            public String getTeamName() {
                return teamName;
            }

            public String getTeamScore() {
                return teamScore;
            }
        }

        public static class PlayerHistoryDataVos {

            private String result;
            private String homeTeamName;
            private String awayTeamName;
            private String startTime;
            private String heroName;
            private String heroURL;
            /**
             * kills, deaths and assists are ints that read as 0 when absent, so integer division
             * by deaths throws ArithmeticException in a case such as kills 5, assists 3, deaths 0.
             */
            private int kills;
            private int deaths;
            private int assists;
            private List<Equip> equipList;

            public String getResult() {
                return result;
            }

            public String getHomeTeamName() {
                return homeTeamName;
            }

            public String getAwayTeamName() {
                return awayTeamName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getHeroName() {
                return heroName;
            }

            public String getHeroURL() {
                return heroURL;
            }

            public int getKills() {
                return kills;
            }

            public int getDeaths() {
                return deaths;
            }

            public int getAssists() {
                return assists;
            }

            public List<Equip> getEquipList() {
                return equipList;
            }
        }

        /**
         * Holds one image string per item; items keep the order in which they appear in equipList.
         */
        public static class Equip {

            private String equipURL;

            public String getEquipURL() {
                return equipURL;
            }
        }
    }
}
