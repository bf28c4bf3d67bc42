/*
 * Read-only holder of tournament statistics: a code and msg, then a list of
 * DjStatisticsDataVoListBean groups, each a parameter name, a selected flag and its own list of
 * ranked team rows. Unlike most fields here, a group's parameter and selected have setters, so a
 * caller can rename or mark a group in place.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class TournamentInfoBean {

    private int code;
    private String msg;
    private List<DjStatisticsDataVoListBean> djStatisticsDataVoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DjStatisticsDataVoListBean> getDjStatisticsDataVoList() {
        return djStatisticsDataVoList;
    }

    public static class DjStatisticsDataVoListBean {

        private String parameter;
        /**
         * Starts false unless set from outside; nothing here ensures that only one group is
         * selected at a time.
         */
        private boolean selected;
        private List<DjStatisticsTeamOrPlayersVoBean> djStatisticsTeamOrPlayersVo;

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<DjStatisticsTeamOrPlayersVoBean> getDjStatisticsTeamOrPlayersVo() {
            return djStatisticsTeamOrPlayersVo;
        }

        public static class DjStatisticsTeamOrPlayersVoBean {

            private long id;
            /**
             * ranking and parameter are strings, so sorting rows by them compares text, and "10"
             * sorts before "9".
             */
            private String ranking;
            private String imageUrl;
            private String teamName;
            private String parameter;

            public long getId() {
                return id;
            }

            public String getRanking() {
                return ranking;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getParameter() {
                return parameter;
            }
        }
    }
}
