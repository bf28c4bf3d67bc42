/*
 * Read-only holder of a code, a msg and a list of DjStatisticsTournamentVosBean entries, each a
 * long tournamentId, a name and a tick flag.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class TournamentListBean {

    private int code;
    private String msg;
    private List<DjStatisticsTournamentVosBean> djStatisticsTournamentVos;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DjStatisticsTournamentVosBean> getDjStatisticsTournamentVos() {
        return djStatisticsTournamentVos;
    }

    public static class DjStatisticsTournamentVosBean {

        private long tournamentId;
        private String tournamentName;
        /**
         * The only writable field; setTick changes it in place, and nothing here limits how many
         * entries are ticked.
         */
        private boolean tick;

        public long getTournamentId() {
            return tournamentId;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public boolean isTick() {
            return tick;
        }

        public void setTick(boolean tick) {
            this.tick = tick;
        }
    }
}
