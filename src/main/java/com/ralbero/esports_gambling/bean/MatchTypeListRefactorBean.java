/*
 * Holds the game category reply: the envelope and rows with a long id, name, icon URL, int match
 * count and a selected flag.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /game/list?status=: the game categories with their match counts. */
public class MatchTypeListRefactorBean {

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
        private long id;
        private String name;
        private String iconUrl;
        /**
         * matchesCount reads 0 when the reply leaves it out.
         */
        private int matchesCount;
        /**
         * selected is the one writable field, so it can hold selection state on the parsed row; it
         * starts false unless the reply sends the key.
         */
        private boolean selected;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getMatchesCount() {
            return matchesCount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
