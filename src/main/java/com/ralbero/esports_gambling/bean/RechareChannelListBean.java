/*
 * Read-only holder of a code, a msg and a list of ListBean channels, each with descriptive strings
 * and a selected flag.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class RechareChannelListBean {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String url;
        private String title;
        private String content;
        private String type;
        private String channel;
        /**
         * Starts false unless set from outside, and setSelected is its only writer here; nothing
         * keeps at most one entry selected, so a caller picking a new entry must clear the
         * previous one itself.
         */
        private boolean selected;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getChannel() {
            return channel;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
